/*
 * Offers to unlock premium through in-app billing. onCreate registers with the default EventBus,
 * which onDestroy unregisters, and shows the store price on the unlock button when the billing
 * service has one. Tapping unlock makes sure the billing permission is held, asking for it first
 * if needed, and then starts the purchase; tapping skip logs the choice and closes the screen.
 * Activity results are passed to the billing service, and its IabPremium event arrives on the main
 * thread, is logged, and on success records a purchase and closes the screen. onResume also closes
 * the screen when premium is already owned.
 */
package com.lansatia.travelcurrencyconverter.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.PurchaseEvent;
import com.lansatia.common.iab.IIabService;
import com.lansatia.common.iab.IabService;
import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.SimpleCurrencyConverterApplication;

import java.math.BigDecimal;
import java.util.Currency;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IABActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Base value for the permission request code; getRequestCode mixes it with the class hash.
     */
    private static final int PERMISSIONS_REQUEST_BILLING = 90;

    @Inject
    IIabService mIabService;

    @Bind(R.id.activity_iab_skip)
    View mSkipButton;
    @Bind(R.id.activity_iab_unlock)
    TextView mUnlockButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iab);
        // Must run before mIabService is read a few lines below.
        SimpleCurrencyConverterApplication.getInstance().getComponent().injectActivity(this);
        EventBus.getDefault().register(this);

        mUnlockButton.setOnClickListener(this);
        mSkipButton.setOnClickListener(this);

        String price = mIabService.getPremiumPrice();
        // When there is no price, the button keeps the text from the layout.
        if (price != null) {
            mUnlockButton.setText(getString(R.string.iab_activity_unlock_for, price));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Covers returning to this screen after premium has already been obtained.
        if (mIabService.isPremium()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The purchase flow's answer goes to the billing service; other results go on as usual.
        if (!mIabService.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void initAds() {
    }

    @Override
    public void onClick(View v) {
        // Compares by reference against the two bound views.
        if (v == mUnlockButton) {
            if ( ContextCompat.checkSelfPermission(this , "com.android.vending.BILLING" )
                    != PackageManager.PERMISSION_GRANTED ) {

                ActivityCompat.requestPermissions(this,
                        new String[]{ "com.android.vending.BILLING" },
                        getRequestCode( PERMISSIONS_REQUEST_BILLING ) );
            } else {
                buy();
            }

        } else if (v == mSkipButton) {
            mCurrencyAnalytics.trackIABSkip();
            finish();
        }
    }

    private void buy(){
        mCurrencyAnalytics.trackIABBuy();
        mIabService.buyPremium(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IabService.IabPremium premium) {
        mCurrencyAnalytics.trackIABFinish(premium.isPremium);

        if (premium.isPremium) {
            // Any parse failure or non-positive value ends up reported as 1.0. For example, a
            // price string with a currency sign such as "$0.99" makes Double.valueOf throw, and
            // the empty catch leaves price at 0.
            double price = 0;
            try {
                String priceStr = mIabService.getPremiumPrice();
                if (priceStr != null) {
                    price = Double.valueOf(priceStr);
                }
            } catch (Exception e) {
            }
            if (price <= 0.0) {
                price = 1.0;
            }

            // The currency is fixed at USD, whatever currency the price string was in.
            Answers.getInstance().logPurchase(new PurchaseEvent()
                    .putItemPrice(BigDecimal.valueOf(price))
                    .putCurrency(Currency.getInstance("USD"))
                    .putItemName("Remove Ads")
                    .putItemType("Ads")
                    .putItemId("remove_ads")
                    .putSuccess(true));

            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Checks the permission state as it is now instead of reading grantResults, and ignores
        // requestCode, so the purchase starts whenever the permission is held.
        if ( ContextCompat.checkSelfPermission(this , "com.android.vending.BILLING" )
                == PackageManager.PERMISSION_GRANTED ) {
            buy();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Replaces the default exit animation after the back navigation.
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_horizontal);
    }

    /**
     * Masking with 0xff keeps the code between 0 and 255, even when the hash is negative. For
     * example, i = 90 with a hash of 1000 gives 1090 & 0xff = 66.
     */
    private int getRequestCode(int i) {
        // Keep the request code within the lower 8 bits.
        return (i + getClass().hashCode()) & 0x000000ff;
    }
}
