/*
 * Shows the favorite currencies in a reorderable list, each row converting the current amount from
 * one selected currency, with a purchase banner as the last row for non-premium users. Data comes
 * in from the DAO and preferences through updateData and setMainCurrency, and amounts arrive as
 * AmountChangeEvent on the event bus; both refresh the adapter, which reads the fragment's fields
 * directly when binding rows. Row callbacks write back to the DAO, the preferences and those same
 * fields. The selection and the favorites are also reported to App Indexing, ending the old action
 * before a selection changes and starting the new one after it.
 */
package com.lansatia.travelcurrencyconverter.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;

import com.crashlytics.android.Crashlytics;
import com.lansatia.common.iab.IIabService;
import com.lansatia.common.rate.AppRateImpl;
import com.lansatia.common.rate.IAppRate;
import com.lansatia.common.rate.RateDialog;
import com.lansatia.common.util.LansatiaPreferences;
import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.SimpleCurrencyConverterApplication;
import com.lansatia.travelcurrencyconverter.activity.ChartActivity;
import com.lansatia.travelcurrencyconverter.activity.IABActivity;
import com.lansatia.travelcurrencyconverter.activity.WikiActivity;
import com.lansatia.travelcurrencyconverter.database.CurrencyDao;
import com.lansatia.travelcurrencyconverter.database.model.Currency;
import com.lansatia.travelcurrencyconverter.event.AmountChangeEvent;
import com.lansatia.travelcurrencyconverter.event.CoinSelectedEvent;
import com.lansatia.travelcurrencyconverter.settings.SimpleCurrencyPreferences;
import com.lansatia.travelcurrencyconverter.util.CurrencyFormatterHelper;
import com.lansatia.travelcurrencyconverter.util.CurrencyUtil;
import com.lansatia.travelcurrencyconverter.view.CurrencyQuantityView;
import com.lansatia.travelcurrencyconverter.view.helper.ItemTouchHelperAdapter;
import com.lansatia.travelcurrencyconverter.view.helper.SimpleItemTouchHelperCallback;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;

import java.text.DecimalFormatSymbols;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the favorite currencies with the amount converted from the selected currency.
 */
public class FavoriteCurrenciesFragment extends BaseFragment {

    private static final String TAG = FavoriteCurrenciesFragment.class.getCanonicalName();
    /**
     * Filled by the members injector in onCreate, before the adapter or any row can use it.
     */
    @Inject
    IIabService mIabService;

    @Inject
    CurrencyDao mCurrencyDao;

    @Inject
    IAppRate mAppRate;

    @Bind(R.id.favorite_currencies_list)
    RecyclerView mFavoriteList;
    @Bind(R.id.main_pulltorefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Favorites in display order, reassigned on each updateData; the adapter, the indexing and the
     * row callbacks all index into this same list.
     */
    List<Currency> mCurrencies;

    CurrencyAdapter mAdapter;

    /**
     * The currency that amounts are converted from; updateData clears it so that setMainCurrency
     * chooses it again.
     */
    Currency mSelectedCurrency;

    /**
     * These three come from the latest AmountChangeEvent and survive recreation through the KEY_
     * bundle entries; the defaults mean one unit with no typed input.
     */
    double mQuantity = 1.0;
    String mFormula = "";
    String mInput = null;
    /**
     * Adapter position of the row whose action buttons are open, or -1 when none is open.
     */
    int mActionsPosition = -1;
    int clicCount = 0;

    private GoogleApiClient mGoogleApi;
    private ItemTouchHelper mItemTouchHelper;
    private DecimalFormatSymbols mDecimalFormatSymbols;
    private static String KEY_QUANTITY = "key_quantity";
    private static String KEY_INPUT = "key_input";
    private static String KEY_FORMULA = "key_formula";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come first, because the adapter's hasAds and the row callbacks use the
        // injected services and analytics.
        SimpleCurrencyConverterApplication.component(getActivity()).injectFragment(this);

        mAdapter = new CurrencyAdapter(getActivity());
        mGoogleApi = new GoogleApiClient.Builder(getActivity())
                .addApi(AppIndex.API).build();
        // Looked up once and shared by every row for formatting amounts.
        mDecimalFormatSymbols = CurrencyFormatterHelper.getDecimalFormatSymbols(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite_currencies, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With an empty bundle each getter below falls back to the field's current value, so a
        // first creation keeps 1.0, the empty formula and the null input.
        if (savedInstanceState == null) {
            savedInstanceState = Bundle.EMPTY;
        }
        mQuantity = savedInstanceState.getDouble(KEY_QUANTITY, mQuantity);
        mFormula = savedInstanceState.getString(KEY_FORMULA, mFormula);
        mInput = savedInstanceState.getString(KEY_INPUT, mInput);
        mFavoriteList.setLayoutManager(new LinearLayoutManager(getContext()));
        mFavoriteList.setAdapter(mAdapter);

        // The touch helper drives the adapter's onItemMove and onItemDrop while a row is dragged.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mFavoriteList);
        // Any change of scroll state closes an open action row; revealActionRow(-1) also redraws
        // the row that was open.
        mFavoriteList.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mActionsPosition != -1) {
                    mAdapter.revealActionRow(-1);
                }
            }

        });


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putDouble(KEY_QUANTITY, mQuantity);
        outState.putString(KEY_FORMULA, mFormula);
        outState.putString(KEY_INPUT, mInput);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the favorites and the stored selection each time the fragment resumes, then
        // closes any open action row.
        updateData();
        mAdapter.revealActionRow(-1);
    }


    public void updateData() {
        mCurrencies = mCurrencyDao.getCurrencies();
        // With the selection cleared, setMainCurrency treats the stored index as a change, so it
        // always posts a CoinSelectedEvent and starts indexing; the stopIndexing it calls does
        // nothing, because hasDataToIndex is false while the selection is null.
        mSelectedCurrency = null;
        setMainCurrency(SimpleCurrencyPreferences.getSelectedCoin(getActivity()));
        mAdapter.notifyDataSetChanged();

    }


    /**
     * An index below 0 or above the size becomes 0, while an index equal to the size fails the
     * next check and selects nothing. With three favorites, 5 selects the first and 1 selects the
     * second; 3 leaves the selection as it is, or if it is null the fallback below takes the first
     * without posting an event.
     */
    public void setMainCurrency(int mainCurrency) {
        if (mCurrencies != null && mCurrencies.size() > 0) {
            if (mainCurrency < 0 || mainCurrency > mCurrencies.size()) {
                mainCurrency = 0;
            }
            if (mainCurrency < mCurrencies.size()) {
                // A matching code means the selection is unchanged, so no event is posted and the
                // indexing is left as it is.
                if (mSelectedCurrency != null && mSelectedCurrency.code.equals(mCurrencies.get(mainCurrency).code)) {
                    Log.d(TAG, "setMainCurrency same coin");
                } else {
                    // End must be reported before the field changes, because getAction builds the
                    // action from mSelectedCurrency.
                    stopIndexing();
                    mSelectedCurrency = mCurrencies.get(mainCurrency);
                    EventBus.getDefault().post(new CoinSelectedEvent(mSelectedCurrency));
                    startIndexing();
                }
            }
            // Fallback so that rows and indexing always have a source currency whenever the list
            // is not empty.
            if (mSelectedCurrency == null) {
                mSelectedCurrency = mCurrencies.get(0);
                Crashlytics.log("Still null set first position");
            }
        } else {
            Crashlytics.log("Currencies empty");
        }
    }

    /**
     * Delivered on the main thread only while registered between onStart and onStop; every row is
     * rebound because each converted amount depends on these values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AmountChangeEvent event) {
        mQuantity = event.amount;
        mFormula = event.formula;
        mInput = event.input;
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppRateImpl.AppRateEvent event) {
        RateDialog rateDialog = new RateDialog(getActivity());
        rateDialog.showRateDialog();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registration covers only the started period, so events posted while the fragment is
        // stopped reach none of its handlers.
        EventBus.getDefault().register(this);
        if (mGoogleApi != null) {
            mGoogleApi.connect();
            // The client is connected before indexing starts; onStop does the same steps in
            // reverse order.
            startIndexing();
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        if (mGoogleApi != null) {
            stopIndexing();
            mGoogleApi.disconnect();
        }
        super.onStop();
    }


    /**
     * With favorites USD, EUR and JPY and USD selected, the description joins the codes as "USD,
     * EUR, JPY", the title as "USD,EUR,JPY", and the URL gets from=USD and to=USD,EUR,JPY; without
     * a selection or favorites the name and description stay empty and the base URL is used.
     */
    public Action getAction() {
        Uri baseUrl = Uri.parse(getString(R.string.app_indexing_url_base));
        String description = "";
        String title = "";
        Uri uri;
        if (mSelectedCurrency != null && mCurrencies != null && mCurrencies.size() > 0) {
            String codeDescription = mCurrencies.get(0).code;
            String codeTitle = codeDescription;
            // The loop starts at 1 because the first code already starts both strings; the
            // selected currency stays in the list as well.
            for (int i = 1; i < mCurrencies.size(); i++) {
                codeDescription += ", " + mCurrencies.get(i).code;
                codeTitle += "," + mCurrencies.get(i).code;
            }
            description = getString(R.string.app_indexing_description, mSelectedCurrency.code, codeDescription);
            title = getString(R.string.app_indexing_title, mSelectedCurrency.code, codeTitle);
            uri = baseUrl.buildUpon()
                    .appendQueryParameter("from", mSelectedCurrency.code)
                    .appendQueryParameter("to", codeTitle).build();
        } else {
            uri = baseUrl;
        }
        Log.d(TAG, "Indexing getAction title: " + title);
        Log.d(TAG, "Indexing getAction description: " + description);
        Log.d(TAG, "Indexing getAction url: " + uri);
        Thing object = new Thing.Builder()
                .setName(title)
                .setDescription(description)
                .setUrl(uri)
                .build();

        // Reported as a completed view of the Thing built above, for both the start and the end of
        // indexing.
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    private void startIndexing() {
        if (hasDataToIndex()) {
            Log.d(TAG, "Indexing start");
            AppIndex.AppIndexApi.start(mGoogleApi, getAction());
        }
    }

    private void stopIndexing() {
        if (hasDataToIndex()) {
            Log.d(TAG, "Indexing end");
            AppIndex.AppIndexApi.end(mGoogleApi, getAction());
        }
    }

    /**
     * Guards both indexing calls, so nothing is sent before injection, before a selection exists,
     * or when the list is empty.
     */
    private boolean hasDataToIndex() {
        return mGoogleApi != null && mSelectedCurrency != null && mCurrencies != null && mCurrencies.size() > 0;
    }

    /**
     * Rows index into mCurrencies directly; when ads are shown, one extra position at the end
     * holds the banner row.
     */
    private class CurrencyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

        static final int CURRENCY_TYPE = 0;
        static final int BANNER_TYPE = 1;

        private LayoutInflater inflater;


        public CurrencyAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public boolean onItemMove(int fromPosition, int toPosition) {
            // Swaps, notifies and then saves the whole order, so the stored positions match the
            // list after every move.
            Collections.swap(mCurrencies, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            mCurrencyDao.savePositions(mCurrencies);
            // The stored selection follows the selected currency to its new position.
            SimpleCurrencyPreferences.setSelectedCoin(getActivity(), mCurrencies.indexOf(mSelectedCurrency));
            return true;
        }

        @Override
        public void onItemDismiss(int position) {
            Log.d(TAG, "onItemDismiss: " + position);

        }

        @Override
        public void onItemDrop(int position) {
            mCurrencyAnalytics.trackDragCurrency();
        }

        /**
         * Only the row that was open before is notified, so it redraws closed; the new position is
         * just recorded.
         */
        public void revealActionRow(int position) {
            int oldPosition = mActionsPosition;
            mActionsPosition = position;
            if (oldPosition >= 0) {
                notifyItemChanged(oldPosition);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            // The view type from getItemViewType chooses between a currency row and the banner
            // layout.
            if (viewType == CURRENCY_TYPE) {
                CurrencyQuantityView view = (CurrencyQuantityView) inflater.inflate(R.layout.view_currency_quantity, parent, false);
                holder = new CurrencyViewHolder(view);
            } else {
                View view = inflater.inflate(R.layout.view_iab_banner, parent, false);
                holder = new BannerViewHolder(view);

            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Banner holders need no data, so only currency rows are bound.
            if (holder instanceof CurrencyViewHolder) {
                ((CurrencyViewHolder) holder).updateData(getItem(position), position);

            }
        }

        @Override
        public int getItemViewType(int position) {
            // The banner always takes the last position: with four favorites and no premium the
            // count is 5 and position 4 is the banner.
            if (hasAds() && position == getItemCount() - 1) {
                return BANNER_TYPE;
            }
            return CURRENCY_TYPE;
        }

        @Override
        public int getItemCount() {
            // One extra position for the banner whenever hasAds is true, even when the favorites
            // list is null or empty.
            int count = (mCurrencies != null ? mCurrencies.size() : 0) + (hasAds() ? 1 : 0);
            return count;
        }

        private Currency getItem(int position) {
            // Returns null for the banner position or any index past the list.
            return mCurrencies != null && mCurrencies.size() > position ? mCurrencies.get(position) : null;
        }

        private boolean hasAds() {
            return !mIabService.isPremium();
        }

        private class CurrencyViewHolder extends RecyclerView.ViewHolder implements CurrencyQuantityView.CurrencyQuantityListener {

            CurrencyQuantityView mView;
            Currency mCurrency;

            public CurrencyViewHolder(CurrencyQuantityView view) {
                super(view);
                mView = view;
                // The holder itself is the listener, so taps, swipes and action buttons in the
                // view reach the callbacks below.
                mView.initQuantityView(mDecimalFormatSymbols, this);
            }

            public void updateData(Currency currency, int position) {
                mCurrency = currency;
                // Passes the fragment's shared amount state and selection, so a row shows its
                // currency converted from mSelectedCurrency.
                mView.setCurrency(currency, mInput, mQuantity, mSelectedCurrency, mFormula, position);
            }


            @Override
            public void onCurrencyClic() {
                // Stores the tapped position before selecting it, so a later updateData restores
                // the same currency.
                int position = getAdapterPosition();
                SimpleCurrencyPreferences.setSelectedCoin(getActivity(), position);
                setMainCurrency(position);
                // Every row is rebound, because every converted amount depends on the new source
                // currency.
                mAdapter.notifyDataSetChanged();
                Currency currency = mAdapter.getItem(position);
                mCurrencyAnalytics.trackSelectCurrency(currency);
                LansatiaPreferences.addOnboardingCount(getActivity());
                // When appMainAction returns true, the full-screen ad is recorded as shown in the
                // preferences.
                if (mAppRate.appMainAction()) {
                    LansatiaPreferences.adFullScreenShowed(getActivity());
                }
            }


            @Override
            public void onActionsReveal() {
                CurrencyAdapter.this.revealActionRow(getAdapterPosition());
                mCurrencyAnalytics.trackSwipeCurrency(mCurrency);
            }

            @Override
            public void onActionsClose() {
                // Clears the shared position only when it points at this row, so closing one row
                // does not reset a reveal that has moved to another row.
                if (mActionsPosition == getAdapterPosition()) {
                    mActionsPosition = -1;
                }
            }

            @Override
            public void onCopyToClipboard() {
                // mCurrency is set on bind; without it nothing is copied.
                if (mCurrency != null) {
                    // The text reads as the source code with its formatted amount, then this row's
                    // code with the converted value, joined through the clipboard string resource.
                    String title = mSelectedCurrency.code + " " + CurrencyUtil.formatSelectedCurrency(mDecimalFormatSymbols, mSelectedCurrency, mInput, mQuantity, mFormula, false);
                    String description = mCurrency.code + " " + CurrencyUtil.calculateValue(mSelectedCurrency, mCurrency, mQuantity, false);
                    String text = getContext().getString(R.string.clipboard_description, title, description);
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // The same text serves as both the clip label and its content.
                    ClipData clip = ClipData.newPlainText(text, text);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getContext(), getContext().getString(R.string.clipboard_copied_message, text), Toast.LENGTH_SHORT).show();
                    mCurrencyAnalytics.trackCopyToClipboard(mSelectedCurrency.code, mCurrency.code);
                }
            }

            @Override
            public void onRemoveClicked(Currency currency) {
                mCurrencyAnalytics.trackRemove();
                // The currency is unmarked as a favorite in storage before it leaves the in-memory
                // list.
                mCurrencyDao.storeFavoriteCurrency(currency.code, false);
                mCurrencies.remove(currency);
                // Removing the selected currency resets the stored selection to 0 and selects the
                // new first favorite if any remain. Otherwise the stored selection follows the
                // selected currency, which moves up when a row above it goes.
                if (mSelectedCurrency.code.equals(currency.code)) {
                    SimpleCurrencyPreferences.setSelectedCoin(getActivity(), 0);
                    if (mCurrencies.size() > 0) {
                        setMainCurrency(0);
                    }
                } else {
                    SimpleCurrencyPreferences.setSelectedCoin(getActivity(), mCurrencies.indexOf(mSelectedCurrency));
                }
                // Any open action row is closed, and only this row's removal is animated.
                mActionsPosition = -1;
                mAdapter.notifyItemRemoved(getAdapterPosition());
            }

            @Override
            public void onWikiActionClicked(Currency currency) {
                mCurrencyAnalytics.trackWiki();
                Intent intent = WikiActivity.getStartIntent(getContext(), currency.wiki);
                // Nothing is started when getStartIntent returns null.
                if (intent != null) {
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_horizontal, android.R.anim.fade_out);
                }
            }

            @Override
            public void onChartActionClicked(Currency currency) {
                mCurrencyAnalytics.trackChart();
                // Opens the chart from the selected currency to this row's currency.
                startActivity(ChartActivity.getStartIntent(getContext(), mSelectedCurrency, currency));
                getActivity().overridePendingTransition(R.anim.slide_in_horizontal, android.R.anim.fade_out);

            }

        }

        /**
         * The whole banner row is clickable and opens the purchase screen.
         */
        private class BannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public BannerViewHolder(View view) {
                super(view);
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                mCurrencyAnalytics.trackIabBanner();
                startActivity(new Intent(getActivity(), IABActivity.class));
                getActivity().overridePendingTransition(R.anim.slide_in_horizontal, android.R.anim.fade_out);
            }
        }


    }
}
