package com.lansatia.travelcurrencyconverter.event;

/**
 * Add coin event.
 */
public class AddCoinEvent {
    /**
     * This event carries no data, so its type alone is the signal.
     */
    public AddCoinEvent() {
    }
}
