package com.lansatia.common.util;

import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontUtil {

    private static final String APP_NAMESPACE = "http://schemas.android.com/apk/res-auto";

    /**
     * Sets the font named by the view's "font" attribute, a file under the assets' fonts folder.
     */
    public static void setFont(TextView textView, AttributeSet attrs) {
        String font = attrs == null ? null : attrs.getAttributeValue(APP_NAMESPACE, "font");
        if (font != null) {
            textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/" + font));
        }
    }
}
