/*
 * Shows a vertical list of currencies and narrows it as search text arrives. The adapter is built
 * and attached to the list once the view exists. After that, each search call logs the query,
 * reports it to the shared analytics object inherited from BaseFragment, and passes it to the
 * adapter's filter.
 */
package com.lansatia.travelcurrencyconverter.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.view.adapters.CursorAdapter;

public class SimpleSearchFragment extends BaseFragment {
    private static final String TAG = SimpleSearchFragment.class.getName();

    @Bind(R.id.search_list)
    RecyclerView mSearchView;

    /**
     * Stays null until onViewCreated runs, so search must not be called before the view has been
     * created.
     */
    CursorAdapter mCursorAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is recreated with every new view, so a recreated view starts from init()
        // with no filter applied.
        mCursorAdapter = new CursorAdapter(getContext());
        mCursorAdapter.init();

        mSearchView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSearchView.setAdapter(mCursorAdapter);
    }

    /**
     * The query is passed to analytics and the adapter unchanged, so an empty string is tracked
     * and filtered like any other query.
     */
    public void search(String s) {
        Log.i(TAG, "search query: " + s);

        mCurrencyAnalytics.trackCurrencySearch(s);

        mCursorAdapter.filter(s);
    }
}
