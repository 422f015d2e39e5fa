package com.lansatia.travelcurrencyconverter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.lansatia.travelcurrencyconverter.service.ChartApi;
import com.lansatia.travelcurrencyconverter.service.CurrencyApi;
import com.lansatia.travelcurrencyconverter.service.ServerUrl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * Test helper: points the app's servers at the stand-in server, and waits on conditions while the
 * main looper runs.
 */
public final class StandIn {

    private static StandInServer server;

    private StandIn() {
    }

    /** Starts the stand-in once, points the setting at it and rebuilds the APIs. */
    public static synchronized String use() throws Exception {
        if (server == null) {
            server = new StandInServer();
        }
        return pointAt(server.getAddress());
    }

    /** Points the setting at an address and rebuilds the APIs that read it. */
    public static String pointAt(String address) {
        System.setProperty(ServerUrl.PROPERTY, address);
        CurrencyApi.init(RuntimeEnvironment.getApplication());
        ChartApi.init(RuntimeEnvironment.getApplication());
        return address;
    }

    /** An address on this machine where nothing listens. */
    public static String stopped() throws Exception {
        StandInServer closed = new StandInServer();
        String address = closed.getAddress();
        closed.stop();
        return address;
    }

    /** Runs the services the app has started, as the system would; true when there were any. */
    public static boolean runStartedServices() throws ClassNotFoundException {
        boolean started = false;
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (service.getComponent() != null) {
                Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(type, service).create().startCommand(0, 1);
                started = true;
            }
        }
        return started;
    }

    /** Runs the main looper, its clock moving on 10 ms a turn, until the condition holds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met in time");
    }
}
