/*
 * Callbacks for a picked coin code and for refreshing favorites.
 */
package com.lansatia.travelcurrencyconverter.interfaces;

public interface CoinSelectorInterface {

    public void coinSelected(String code);
    public void refreshFavorites();
}
