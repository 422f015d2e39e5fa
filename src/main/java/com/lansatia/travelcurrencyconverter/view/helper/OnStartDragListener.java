/*
 * Callback used to ask for a drag to start on a given row.
 */
package com.lansatia.travelcurrencyconverter.view.helper;

import android.support.v7.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
