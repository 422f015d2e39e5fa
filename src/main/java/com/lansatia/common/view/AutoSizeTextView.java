/*
 * TextView that shrinks its text size until the text fits the view's width and height, recomputed
 * when the size changes or setAutoText is called. maxTextSize is the starting size for each fit,
 * and a separate TextPaint measures the candidate sizes.
 */
package com.lansatia.common.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class AutoSizeTextView extends FontTextView {

	private static float STEP = 0.25f;

	private float maxTextSize;
	private TextPaint paint;
	private DisplayMetrics dm;

	public AutoSizeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public AutoSizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AutoSizeTextView(Context context) {
		super(context);
		init();
	}

	private void init() {
		// In edit mode paint stays null and no fitting happens.
		if (!isInEditMode()) {
			paint = new TextPaint();
			paint.setTextSize(getTextSize());
			this.maxTextSize = getTextSize();
			dm = new DisplayMetrics();
			dm.setToDefaults();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		if (!isInEditMode()) {
			updateText();
		}
	}

	private void updateText() {
		setAutoText(getText().toString());
	}

	public void setAutoText(String text) {
		// Before layout the width is 0, so sizing is skipped and onSizeChanged reruns it later.
		if (getWidth() != 0) {
			setTextSize(TypedValue.COMPLEX_UNIT_PX, getMaxSizeOf(text));
		}

		setText(text);
	}

	private float getMaxSizeOf(String text) {
		int height = getHeight();
		float size;
		int textHeight;
		float textWidth;

		float width = getWidth();
		size = maxTextSize;
		// Measuring one extra character leaves spare room.
		String newText = text + "8";

		int index = -1;
		// the decrement grows with each pass
		do {
			++index;
			// The size drops by 0, 0.25, 0.5, 0.75, and so on, so from 20 the tries are 20, 19.75,
			// 19.25, 18.5, 17.5.
			size -= index * STEP;
			paint.setTextSize(size);
			textHeight = getTextHeight(newText, paint, (int) width, size);
			textWidth = paint.measureText(newText);
		} while (textWidth > width || textHeight > height);

		return size;
	}


	
	private int getTextHeight(String text, TextPaint paint,
			  int width, float textSize) {
	  paint.setTextSize(textSize);
	  StaticLayout staticLayout = new StaticLayout(text, paint,
	    width, Layout.Alignment.ALIGN_CENTER, 0.9f, 0, true);
	  return staticLayout.getHeight();
	 }

	@Override
	public void setTextSize(float size) {
		super.setTextSize(size);
		paint.setTextSize(size);
		// setAutoText uses the two-argument setTextSize, which is not overridden, so fitting never
		// lowers this starting size.
		maxTextSize = size;
	}
}
