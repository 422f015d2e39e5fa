/*
 * Checks UpdateJob. It stores the server's rates, posts DOWNLOADING, UPDATING and FINISHED in that
 * order, and records a last-update time. When the server is down it posts ERROR and leaves the
 * last-update time unset. A Statuses subscriber registered in setUp collects each posted status on
 * the default EventBus and is unregistered in tearDown. The tests wait until a given status
 * appears before checking the list.
 */
package com.lansatia.travelcurrencyconverter.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lansatia.travelcurrencyconverter.SimpleCurrencyConverterApplication;
import com.lansatia.travelcurrencyconverter.StandIn;
import com.lansatia.travelcurrencyconverter.database.CurrencyDao;
import com.lansatia.travelcurrencyconverter.database.DatabaseHelper;
import com.lansatia.travelcurrencyconverter.util.CurrencyPreferences;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest {

    public static class Statuses {
        /**
         * A synchronized list, because events can be posted from the job's thread while the test
         * thread reads the list.
         */
        public final List<Integer> seen = Collections.synchronizedList(new ArrayList<Integer>());

        @Subscribe
        public void onEvent(UpdateJob.UpdateEvent event) {
            seen.add(event.status);
        }
    }

    private final Statuses statuses = new Statuses();
    private SimpleCurrencyConverterApplication app;

    @Before
    public void setUp() {
        app = (SimpleCurrencyConverterApplication) RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(statuses);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(statuses);
    }

    @Test
    public void storesTheServersRatesAndPostsEachStatus() throws Exception {
        StandIn.use();
        app.getJobManager().addJob(new UpdateJob(app));
        StandIn.await(() -> statuses.seen.contains(UpdateJob.STATUS_FINISHED));

        // The full list must be exactly these three statuses in this order, with no error or
        // repeat.
        assertEquals(Arrays.asList(UpdateJob.STATUS_DOWNLOADING, UpdateJob.STATUS_UPDATING, UpdateJob.STATUS_FINISHED), statuses.seen);
        CurrencyDao dao = new CurrencyDao(app, new DatabaseHelper(app));
        // EUR must hold the server's 0.9292 within 1e-4, and VEFB must hold 52.
        assertEquals(0.9292f, dao.getCurrency("EUR").lastPrice, 1e-4);
        assertEquals(52f, dao.getCurrency("VEFB").lastPrice, 1e-4);
        assertTrue(CurrencyPreferences.getLastUpdate(app) > 0);
    }

    @Test
    public void postsTheErrorStatusWhenTheServerIsDown() throws Exception {
        StandIn.pointAt(StandIn.stopped());
        app.getJobManager().addJob(new UpdateJob(app));
        StandIn.await(() -> statuses.seen.contains(UpdateJob.STATUS_ERROR));

        // Checks the last status rather than the whole list, since statuses posted before the
        // failure are not fixed here.
        assertEquals(UpdateJob.STATUS_ERROR, (int) statuses.seen.get(statuses.seen.size() - 1));
        // A last-update time of 0 shows that a failed update records no time.
        assertEquals(0L, CurrencyPreferences.getLastUpdate(app));
    }
}
