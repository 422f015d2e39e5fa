package com.lansatia.travelcurrencyconverter.view.helper;

/**
 * Positions passed here are the holders' adapter positions at the moment of each touch event.
 */
public interface ItemTouchHelperAdapter {

    /**
     * Called when the item at fromPosition is dragged to toPosition
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * Called when the item at position is swiped away and dismissed
     */
    void onItemDismiss(int position);

    /**
     * Called when the item at position is dropped from drag mode
     */
    void onItemDrop(int position);
}
