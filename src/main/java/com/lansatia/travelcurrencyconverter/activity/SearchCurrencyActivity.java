/*
 * Hosts a currency search list and drives it from the toolbar SearchView: each text change is
 * passed to SimpleSearchFragment.search, and closing the search passes null. Leaving by back first
 * requests a full-screen ad, then finishes with a slide-out animation that mirrors the one
 * MainActivity uses to open this screen.
 */
package com.lansatia.travelcurrencyconverter.activity;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.fragment.SimpleSearchFragment;

public class SearchCurrencyActivity extends BaseActivity {
	
	private SimpleSearchFragment searchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_currency);
        
        searchFragment = (SimpleSearchFragment) getSupportFragmentManager().findFragmentById(R.id.search_currency_list);
        
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
   	 
        MenuItem searchItem = menu.findItem(R.id.action_search);
   	 	SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

		SearchView searchView = null;
		if (searchItem != null) {
			searchView = (SearchView) searchItem.getActionView();
		}

		if (searchView != null) {
			searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		}

   	 	searchView.setOnCloseListener(new SearchView.OnCloseListener() {
			@Override
			public boolean onClose() {
				searchFragment.search(null);
				// false lets the SearchView run its default close handling after the list is
				// reset.
				return false;
			}
		});
   	 	
   	 	searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				// false leaves submit to the SearchView's default handling; filtering already
				// happens on every change.
				return false;
			}
			
			@Override
			public boolean onQueryTextChange(String newText) {
				searchFragment.search(newText);
				return true;
			}
		});
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public void onBackPressed() {
    	showFullAd();
        // The transition override follows super.onBackPressed, which finishes the activity, so it
        // applies to this exit.
        super.onBackPressed();
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_horizontal);
    }

    public void script() {
    }
}
