/*
 * TextView that passes itself and its XML attributes to FontUtil.setFont, except in edit mode; the
 * code-only constructor has no attributes and sets no font.
 */
package com.lansatia.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lansatia.common.util.FontUtil;

public class FontTextView extends TextView {

	public FontTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode()) {
			FontUtil.setFont(this, attrs);
		}
	}

	public FontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) {
			FontUtil.setFont(this, attrs);
		}
	}

	public FontTextView(Context context) {
		super(context);
	}

}
