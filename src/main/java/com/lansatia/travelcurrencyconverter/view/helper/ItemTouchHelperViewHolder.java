/*
 * Lets a row react when a drag picks it up and when it is released.
 */
package com.lansatia.travelcurrencyconverter.view.helper;

public interface ItemTouchHelperViewHolder {
    void onItemSelected();
    void onItemClear();
}
