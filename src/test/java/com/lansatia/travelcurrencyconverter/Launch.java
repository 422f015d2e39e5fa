package com.lansatia.travelcurrencyconverter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lansatia.travelcurrencyconverter.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start (README): launches the app as a launcher does, with the stand-in server
 * running, follows the splash to the screen it opens, runs the services it starts, and prints what
 * the main screen shows. Not part of the test suite: run it with -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() throws Exception {
        System.out.println("Stand-in server: " + StandIn.use());
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(intent);
        while (!(activity instanceof MainActivity)) {
            final Activity current = activity;
            StandIn.await(() -> shadowOf(current).peekNextStartedActivity() != null);
            activity = start(shadowOf(current).getNextStartedActivity());
        }
        final MainActivity main = (MainActivity) activity;
        // The main screen asks for an update shortly after it shows; the started service runs it.
        StandIn.await(StandIn::runStartedServices);
        final TextView label = main.findViewById(R.id.toolbar_lastupdate);
        StandIn.await(() -> label.getVisibility() == View.VISIBLE);

        System.out.println("Main screen: " + label.getText());
        RecyclerView list = main.findViewById(R.id.favorite_currencies_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView code = row.findViewById(R.id.currency_quantity_code);
            if (code != null) {
                TextView name = row.findViewById(R.id.currency_quantity_name);
                TextView amount = row.findViewById(R.id.currency_quantity_number);
                String shown = amount.getText().length() > 0 ? amount.getText().toString() : amount.getHint().toString();
                System.out.println("  " + code.getText() + "  " + name.getText() + "  " + shown);
            }
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Started " + type.getSimpleName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
