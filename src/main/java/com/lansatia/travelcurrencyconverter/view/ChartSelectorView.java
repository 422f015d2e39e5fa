/*
 * A selectable date label for charts, with a line beneath it that marks the chosen entry. Child
 * views are bound after inflation, outside the layout editor, so setDate and setSelector only work
 * once inflation has finished.
 */
package com.lansatia.travelcurrencyconverter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lansatia.travelcurrencyconverter.R;

public class ChartSelectorView extends LinearLayout {
  @Bind(R.id.chart_selector_text) TextView mDateText;
  @Bind(R.id.chart_selector_line) View mLineView;

  public ChartSelectorView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    if (!isInEditMode()){
      ButterKnife.bind(this, this);
    }
  }
  public void setDate(String date) {
    mDateText.setText(date);
  }

  public void setSelector(boolean isSelected) {
    if (isSelected) {
      mDateText.setTextColor(getResources().getColor(R.color.chart_selector_selected));
      mLineView.setVisibility(VISIBLE);
    } else {
      mDateText.setTextColor(getResources().getColor(R.color.chart_selector_unselected));
      // INVISIBLE rather than GONE keeps the line's space, so the label does not shift when the
      // selection changes.
      mLineView.setVisibility(INVISIBLE);
    }
  }
}
