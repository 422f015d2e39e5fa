/*
 * Lists currencies from a database cursor and lets the user mark each one as a favourite. init()
 * loads the stored favourite codes into a set and then calls filter(""), which gets a cursor from
 * the DAO and swaps it in. Binding reads the symbol and name from the cursor's current row and
 * checks them against the set. A click flips that symbol's membership, saves it through the DAO
 * and reports it to analytics, so init() must have filled the set before rows are bound or
 * clicked.
 */
package com.lansatia.travelcurrencyconverter.view.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.SimpleCurrencyConverterApplication;
import com.lansatia.travelcurrencyconverter.analytics.CurrencyAnalytics;
import com.lansatia.travelcurrencyconverter.database.CurrencyDao;
import com.lansatia.travelcurrencyconverter.helper.rx.DefaultSubscriber;
import com.lansatia.travelcurrencyconverter.interactors.ICacheImageManager;
import com.lansatia.travelcurrencyconverter.view.SearchCoinItemView;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class CursorAdapter extends RecyclerView.Adapter<CursorAdapter.SearchCurrencyViewHolder>{
    /**
     * These fields are filled by the application component in the constructor, so they are set
     * before init(), filter() or any binding uses them.
     */
    @Inject CurrencyDao mCurrencyDao;
    @Inject ICacheImageManager mCacheImageManager;
    @Inject CurrencyAnalytics mCurrencyAnalytics;

    LayoutInflater mInflater;
    /**
     * Holds the favourite symbols. It is null until init() delivers the stored codes, and clicks
     * change it in place, so a rebind shows the new state without a new query.
     */
    Set<String> favs;
    /**
     * The one cursor shared by all holders, moved to a row on each use. The adapter closes it when
     * changeCursor replaces it.
     */
    Cursor dataCursor;


    public class SearchCurrencyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        SearchCoinItemView mView;

        public SearchCurrencyViewHolder(SearchCoinItemView view) {
            super(view);
            mView = view;
            mView.setOnClickListener(this);
        }

        /**
         * Reads the row the cursor is positioned on: column 1 is shown and checked as the symbol,
         * and column 2 is shown as the name.
         */
        void updateData(Cursor cursor) {
            mView.setCoinSymbol(cursor.getString(1));
            mView.setCoinName(cursor.getString(2));
            mView.setCoinSelected(favs.contains(cursor.getString(1)));
        }

        @Override
        public void onClick(View v) {
            // Moves the shared cursor back to this holder's row, because binding other rows may
            // have left it elsewhere.
            Cursor cursor = getItem(getAdapterPosition());
            String currencyCode = cursor.getString(1);
            // The new state is the opposite of the current one: a symbol already in favs becomes
            // unselected.
            boolean selected = !favs.contains(cursor.getString(1));

            mView.setCoinSelected(selected);
            coinSelected(currencyCode, selected);

            mCurrencyAnalytics.trackCurrencyCheck(currencyCode, selected);
        }

        /**
         * Updates the in-memory set as well as the stored favourites, so later binds show the
         * change without reloading.
         */
        public void coinSelected(String symbol, boolean isSelected) {
            if (isSelected)
                favs.add(symbol);
            else
                favs.remove(symbol);

            mCurrencyDao.storeFavoriteCurrency(symbol, isSelected);
        }
    }

    public void init() {

        // The set is replaced before the list is loaded, so the first rows bound already have
        // favourites to check against.
        mCurrencyDao.getFavoriteCodes().subscribe(new DefaultSubscriber<List<String>>() {
            @Override
            public void onNext(List<String> currencyCodes) {
                setFavorites(currencyCodes);
                filter("");
            }
        });

    }

    private void setFavorites(List<String> currencyCodes) {
        // A fresh set replaces any earlier one; duplicate codes collapse, and the list order is
        // kept.
        favs = new LinkedHashSet<String>();
        favs.addAll(currencyCodes);
    }

    public void filter(String query){
        Cursor cursor = mCurrencyDao.getCurrenciesCursor(query);
        changeCursor(cursor);
    }

    public CursorAdapter(Context context) {
        // Injection has to come first, because init(), filter() and onCreateViewHolder all use the
        // injected fields.
        SimpleCurrencyConverterApplication.component(context).injectAdapter(this);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // With no cursor yet, the list is empty.
        return dataCursor == null ? 0 : dataCursor.getCount();
    }

    @Override
    public SearchCurrencyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires the layout's root to be a SearchCoinItemView; every new row gets the
        // same image manager.
        SearchCoinItemView view = (SearchCoinItemView) mInflater.inflate(R.layout.view_search_coin, parent, false);
        view.setImageManager(mCacheImageManager);
        return new SearchCurrencyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchCurrencyViewHolder holder, int position) {
        holder.updateData(getItem(position));
    }

    public void changeCursor(Cursor cursor) {
        // swapCursor returns null when the cursor is unchanged, so a cursor that is still shown is
        // never closed here.
        Cursor old = swapCursor(cursor);
        if (old != null) {
            old.close();
        }
    }

    public Cursor swapCursor(Cursor cursor) {
        if (dataCursor == cursor) {
            return null;
        }
        Cursor oldCursor = dataCursor;
        this.dataCursor = cursor;
        if (cursor != null) {
            this.notifyDataSetChanged();
        }
        return oldCursor;
    }

    private Cursor getItem(int position) {
        // The cursor is only positioned on this row until the next getItem call.
        dataCursor.moveToPosition(position);
        return dataCursor;
    }

}
