/*
 * Banner that slides in, counts down five seconds, then shows an interstitial ad and hides itself.
 * showAd starts the slide animation, and when it ends startCountDown runs a CountDownTimer that
 * updates the count text each second. On finish the ad is shown only if an activity is running.
 * The timer field also serves as the busy flag.
 */
package com.lansatia.common.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansatia.common.R;
import com.lansatia.common.app.LansatiaApplication;
import com.lansatia.common.util.LansatiaPreferences;
import com.google.android.gms.ads.InterstitialAd;

public class AdDisclaimerView extends LinearLayout {

    final static int MAX_SECONDS = 5;

    TextView mCountDown;
    CountDownTimer timer;


    public AdDisclaimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // mCountDown stays null until inflation finishes, so setCountDown needs this to run first.
        mCountDown = (TextView) findViewById(R.id.ad_disclaimer_count);
    }

    public void showAd(final InterstitialAd interstitial) {
        // timer is set only after the animation ends, so a second call during the slide still
        // animates; the check in startCountDown keeps it to one timer.
        if (timer != null) {
            return;
        }

        Animation slide = AnimationUtils.loadAnimation(getContext(), R.anim.show_from_top);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setCountDown(MAX_SECONDS);
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startCountDown(interstitial);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        startAnimation(slide);
    }

    private void startCountDown(final InterstitialAd interstitial) {
        if (timer != null) {
            return;
        }

        // Total time and tick interval are in milliseconds.
        timer = new CountDownTimer(MAX_SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The value is truncated: 4,600 ms left shows 4.
                setCountDown((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                setCountDown(0);

                // The ad is shown and recorded in preferences only while the app has a live
                // activity; either way the view is hidden.
                if (LansatiaApplication.getInstance().getRealTimeActivityCount() > 0) {
                    interstitial.show();
                    LansatiaPreferences.adFullScreenShowed(getContext());
                }
                setVisibility(GONE);

                // Clearing timer lets showAd run again.
                timer = null;
            }
        }.start();
    }

    private void setCountDown(int seconds) {
        mCountDown.setText(getContext().getString(R.string.full_screen_ad_disclaimer, seconds));
    }
}
