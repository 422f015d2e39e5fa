/*
 * Shows the favourite-currency screen and keeps its rates fresh. onCreate injects dependencies,
 * wires the toolbar and pull-to-refresh, shows the last-update label and reads a shared link from
 * either the launch intent or a Google App Invite; both paths end in loadPathParameters, which
 * rewrites the favourites list. update starts CurrencyService, and the result comes back as
 * UpdateJob events on the main thread while the activity is resumed, handled in onUpdate.
 * mBackgroundUpdate, set by each update call, decides whether a failure is reported to the user.
 * Full-screen ads are shown through the inherited ad interactor on back press and on
 * ShowFullScreenAd events.
 */
package com.lansatia.travelcurrencyconverter.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lansatia.common.ads.AdManager;
import com.lansatia.common.event.ShowFullScreenAd;
import com.lansatia.common.rate.IAppRate;
import com.lansatia.common.util.ConnectionUtils;
import com.lansatia.common.util.LansatiaPreferences;
import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.SimpleCurrencyConverterApplication;
import com.lansatia.travelcurrencyconverter.database.CurrencyDao;
import com.lansatia.travelcurrencyconverter.database.model.Currency;
import com.lansatia.travelcurrencyconverter.fragment.FavoriteCurrenciesFragment;
import com.lansatia.travelcurrencyconverter.jobs.UpdateJob;
import com.lansatia.travelcurrencyconverter.service.CurrencyService;
import com.lansatia.travelcurrencyconverter.settings.SimpleCurrencyPreferences;
import com.lansatia.travelcurrencyconverter.util.Constants;
import com.lansatia.travelcurrencyconverter.util.CurrencyPreferences;
import com.lansatia.travelcurrencyconverter.view.dialog.ShareDialog;
import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.appinvite.AppInviteInvitationResult;
import com.google.android.gms.appinvite.AppInviteReferral;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AdManager.AdManagerListener,
        GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = MainActivity.class.getName();
    /**
     * Request code for the search screen; onActivityResult does not check it, so any returning
     * activity triggers mAppRate.appSecondAction.
     */
    private static final int REQUEST_COIN_CODE = 1001;

    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.main_coordinatorLayout) CoordinatorLayout mCoordinatorLayout;
    @Bind(R.id.main_pulltorefresh) SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.toolbar_lastupdate) TextView mLastUpdateText;

    @Inject IAppRate mAppRate;
    @Inject CurrencyDao mCurrencyDao;

    FavoriteCurrenciesFragment mFavoriteCurrenciesFragment;
    Handler mHandler = new Handler();
    /**
     * True while the latest update was started automatically; onUpdate reads it to skip the error
     * Snackbar and its Retry action for such updates.
     */
    boolean mBackgroundUpdate;

    /**
     * Minimum age of the stored update time before onResume refreshes automatically: 1000 * 60 *
     * 30 = 1,800,000 ms, i.e. 30 minutes.
     */
    private static long UPDATE_GRANT = 1000 * 60 * 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Injection must come before loadDeepLink below, because loadPathParameters reads
        // mCurrencyDao.
        SimpleCurrencyConverterApplication.component(this)
                .injectActivity(this);

        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);

        // Kept so finished updates, shared links and ad changes can reload the list through
        // updateData.
        mFavoriteCurrenciesFragment = (FavoriteCurrenciesFragment) getSupportFragmentManager().findFragmentById(R.id.main_favorite_currencies);

        int color1 = getResources().getColor(R.color.progress_1);
        int color2 = getResources().getColor(R.color.progress_2);
        int color3 = getResources().getColor(R.color.progress_3);
        // The spinner cycles through the three progress colours; this activity handles the pull
        // gesture itself in onRefresh.
        mSwipeRefreshLayout.setColorSchemeColors(color1, color2, color3);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        setLastUpdateText();
        // Both link sources are read on each creation; a usable link from either one replaces the
        // saved favourites.
        loadDeepLink();
        loadDynamicLink();

        WhatsNewActivity.openWhatsNewIfNecessary(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes to the front, not only at creation, so a long-paused app
        // refreshes on return.
        updateIfNecessary();
        mAdInteractor.attachDisclaimer(this);
        // Registration here and unregistration in onPause keep update events reaching onUpdate
        // only while resumed; EventBus throws if the same subscriber is registered twice, which
        // this pairing avoids.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        mAdInteractor.unAttachDisclaimer();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so unhandled items are also reported as consumed.
        switch (item.getItemId()) {
            case R.id.action_add:
                Intent searchIntent = new Intent(this, SearchCurrencyActivity.class);
                startActivityForResult(searchIntent, REQUEST_COIN_CODE);
                // Enter animation for search; SearchCurrencyActivity plays the mirror pair when
                // the user goes back.
                overridePendingTransition(R.anim.slide_in_horizontal, android.R.anim.fade_out);
                LansatiaPreferences.addOnboardingCount(MainActivity.this);
                break;

            case R.id.action_share:
                createShareLink();
                break;
        }
        return true;
    }

    private void createShareLink() {
        // Sharing needs a connection, so offline the dialog is not opened and a short Snackbar is
        // shown instead.
        if (ConnectionUtils.isNetworkAvailable()) {
            ShareDialog.newInstance().show(getSupportFragmentManager(), "Share dialog");

        } else Snackbar.make(mCoordinatorLayout, R.string.connection_problem, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mAppRate.appSecondAction();
    }

    /**
     * Starts a service update whose result arrives later through onEvent. A foreground update
     * (false) shows the spinner; a background one (true) leaves it hidden and silences the error
     * Snackbar. The flag is overwritten by each call, so it reflects the latest request.
     */
    private void update(boolean isBackground) {
        mBackgroundUpdate = isBackground;
        CurrencyService.startUpdate(this);
        mSwipeRefreshLayout.setRefreshing(!isBackground);
    }

    /**
     * Delivered on the main thread, so onUpdate may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateJob.UpdateEvent updateEvent) {
        onUpdate(updateEvent.status);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowFullScreenAd event) {
        mAdInteractor.showInterstitialNow(getString(R.string.lansatia_ad_interstitial_id));
    }

    /**
     * FINISHED refreshes the label and the favourites list and stops the spinner; ERROR also stops
     * the spinner and, for user-started updates only, shows a long Snackbar whose Retry starts a
     * new foreground update.
     */
    public void onUpdate(int status) {
        switch (status) {
            case UpdateJob.STATUS_DOWNLOADING:
                if (!mBackgroundUpdate) {
                }
                break;
            case UpdateJob.STATUS_FINISHED:
                setLastUpdateText();
                mFavoriteCurrenciesFragment.updateData();
                mSwipeRefreshLayout.setRefreshing(false);
                break;
            case UpdateJob.STATUS_ERROR:
                if (!mBackgroundUpdate) {
                    Snackbar.make(mCoordinatorLayout, R.string.ConnectionProblem,
                            Snackbar.LENGTH_LONG).setAction(R.string.Retry, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            update(false);
                        }
                    }).show();
                }
                mSwipeRefreshLayout.setRefreshing(false);
                break;
        }
    }

    @Override
    public void onRefresh() {
        update(false);
        mCurrencyAnalytics.trackDragList();
        LansatiaPreferences.addOnboardingCount(MainActivity.this);
    }

    /**
     * Turns the stored update time into a relative label. A stored 0 hides the label. Otherwise
     * the age picks one bucket: under Constants.DAY on the same day of month shows today's time;
     * under a month shows yesterday's time when whole days are 0 or 1, else a day count; under a
     * year shows months; beyond that shows years.
     */
    public void setLastUpdateText() {
        long date = CurrencyPreferences.getLastUpdate(this);
        String displayTime = ""; // Displayed time

        if (date == 0) {
            mLastUpdateText.setVisibility(View.GONE);
            return;
        }
        mLastUpdateText.setVisibility(View.VISIBLE);

        Calendar now = Calendar.getInstance(); // Current date
        Calendar gc = Calendar.getInstance(); // Getting date
        gc.setTimeInMillis(date);

        long difference = now.getTimeInMillis() - gc.getTimeInMillis();

        if (difference < Constants.YEAR) {
            if (difference < Constants.MONTH) {

                // An age under Constants.DAY that crosses midnight fails the day-of-month check,
                // e.g. an update late one evening viewed just after midnight goes to the else
                // branch, where days is 0 and the yesterday format with the update's hour and
                // minute is used.
                if (difference < Constants.DAY && gc.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH)) {
                    displayTime = getResources().getString(R.string.today, gc.get(Calendar.HOUR_OF_DAY),
                            gc.get(Calendar.MINUTE));

                } else {
                    // Integer division truncates: an age of 2.9 times Constants.DAY gives days = 2
                    // and the days-ago text.
                    int days = (int) (difference / Constants.DAY);

                    if (days <= 1) {
                        displayTime = getResources().getString(R.string.yesterday, gc.get(Calendar.HOUR_OF_DAY),
                                gc.get(Calendar.MINUTE));
                    } else displayTime = getResources().getString(R.string.daysago, days);
                }
            } else {
                // Truncated month count; exactly 1 picks the singular string, larger counts the
                // plural one.
                int month = (int) (difference / Constants.MONTH);
                if (month == 1) displayTime = getResources().getString(R.string.monthago, month);
                else displayTime = getResources().getString(R.string.monthsago, month);
            }

        } else {
            int year = (int) (difference / Constants.YEAR);
            if (year == 1) displayTime = getResources().getString(R.string.yearago, year);
            else displayTime = getResources().getString(R.string.yearsago, year);
        }

        // The chosen phrase is inserted into the Updated format string.
        mLastUpdateText.setText(getResources().getString(R.string.Updated, displayTime));
    }

    /**
     * If nothing was ever stored, the getter's 0 makes the age the whole current epoch time, so a
     * first launch always updates. E.g. a last update 31 minutes ago gives 1,860,000 > 1,800,000
     * ms, so a background update is scheduled.
     */
    void updateIfNecessary() {
        long timeFromUpdate = System.currentTimeMillis() - CurrencyPreferences.getLastUpdate(this);
        if (timeFromUpdate > UPDATE_GRANT) {
            // Posted 800 ms later on a Handler for the calling thread's looper; update(true) runs
            // without the spinner and without error prompts.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    update(true);
                }
            }, 800);
        }
    }

    @Override
    public void adFullScreenDismiss() {
    }

    @Override
    protected void hideAds() {
        // After the base class hides ads, the favourites list is reloaded so it reflects the
        // change.
        super.hideAds();
        if (mFavoriteCurrenciesFragment != null) {
            mFavoriteCurrenciesFragment.updateData();
        }
    }

    @Override
    public void onBackPressed() {
        // If an interstitial is shown, the back press is consumed and the activity stays; only
        // when none is shown does normal back handling run.
        if (!mAdInteractor.showInterstitialNow()) super.onBackPressed();
    }

    @Override
    protected boolean canShowInterstitialHere() {
        return true;
    }

    /**
     * Handles links that open the app directly: only ACTION_VIEW intents carrying a data URI are
     * passed on.
     */
    private void loadDeepLink() {
        Intent intent = getIntent();
        if (intent != null && intent.getAction() != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                loadPathParameters(uri);
            }
        }
    }

    private void loadDynamicLink() {
        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and sends connection failures to onConnectionFailed below.
        GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this /* FragmentActivity */, this)
                .addApi(AppInvite.API)
                .build();
        // false asks the API not to launch the deep link itself; the callback applies it here
        // instead, through the same path as direct links.
        AppInvite.AppInviteApi.getInvitation(mGoogleApiClient, this, false)
                .setResultCallback(
                        new ResultCallback<AppInviteInvitationResult>() {
                            @Override
                            public void onResult(@NonNull AppInviteInvitationResult result) {
                                if (result.getStatus().isSuccess()) {
                                    Intent intent = result.getInvitationIntent();
                                    String deepLink = AppInviteReferral.getDeepLink(intent);
                                    Log.d(TAG, "Deeplink " + deepLink);
                                    loadPathParameters(Uri.parse(deepLink));
                                } else Log.d(TAG, "getInvitation: no deep link found.");
                            }
                        });
    }

    /**
     * Reads links of the form ?from=KEY&to=KEY1,KEY2 and acts only when from and at least one to
     * key name known currencies; unknown keys are dropped. E.g. from=EUR&to=USD,EUR,GBP resolves
     * to [USD, EUR, GBP]; the EUR entry is removed where equals matches it, and EUR is inserted
     * first, giving [EUR, USD, GBP] as the new favourites.
     */
    private void loadPathParameters(final Uri uri) {
        if (uri != null) {
            String fromCurrencyKey = uri.getQueryParameter("from");
            String toCurrencies = uri.getQueryParameter("to");
            if (fromCurrencyKey != null && toCurrencies != null) {
                Currency fromCurrency = mCurrencyDao.getCurrency(fromCurrencyKey);
                if (fromCurrency != null) {
                    String[] split = toCurrencies.split(",");
                    List<Currency> currencies = new ArrayList<>();
                    if (split != null && split.length > 0) {
                        for (String key : split) {
                            Currency currency = mCurrencyDao.getCurrency(key);
                            if (currency != null) {
                                currencies.add(currency);
                            }
                        }
                    }
                    if (currencies.size() > 0) {
                        currencies.remove(fromCurrency);
                        currencies.add(0, fromCurrency);
                        // Existing favourites are cleared synchronously before the new positions
                        // are saved on the computation scheduler.
                        mCurrencyDao.cleanFavorites();
                        mCurrencyDao.savePositionsAsync(currencies)
                                .subscribeOn(Schedulers.computation())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<List<Currency>>() {
                                    @Override
                                    public void onCompleted() {
                                        // Select fromCurrency, which is now in the first place
                                        SimpleCurrencyPreferences.setSelectedCoin(MainActivity.this, 0);
                                        mFavoriteCurrenciesFragment.updateData();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onNext(List<Currency> currencies) {
                                    }
                                });
                    }
                }
            }
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.e(TAG, "onConnectionFailed " + connectionResult.getErrorMessage());
    }
}
