/*
 * A search result row showing a currency's flag, code, name and a checkbox. Child views are found
 * by id after inflation, outside the layout editor, so the setters work only once inflation is
 * done.
 */
package com.lansatia.travelcurrencyconverter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.interactors.ICacheImageManager;

public class SearchCoinItemView extends RelativeLayout {

  private TextView coinSymbol;
  private TextView coinName;
  private FlagView flag;
  String mCode;
  CheckBox mIsSelected;

  public SearchCoinItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    if (!isInEditMode()) {
      flag = (FlagView) findViewById(R.id.search_coin_flag);
      coinSymbol = (TextView) findViewById(R.id.search_coin_code);
      coinName = (TextView) findViewById(R.id.search_coin_name);
      mIsSelected = (CheckBox) findViewById(R.id.search_coin_selector);
    }
  }

  public void setCoinName(String name) {
    coinName.setText(name);
  }

  /**
   * The flag comes from the cached path; below Honeycomb that path reads the image manager, so
   * setImageManager has to be called first.
   */
  public void setCoinSymbol(String code) {
    mCode = code;
    coinSymbol.setText(code);
    flag.setFlagCache(code);
  }

  public void setCoinSelected(boolean isSelected) {
    mIsSelected.setChecked(isSelected);
  }

  /**
   * Returns the code as displayed rather than mCode.
   */
  public String getSymbol() {
    return coinSymbol.getText().toString();
  }

  public void setImageManager(ICacheImageManager imageManager) {
    flag.setImageManager(imageManager);
  }
}
