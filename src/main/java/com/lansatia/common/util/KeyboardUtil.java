/*
 * Static helpers that show or hide the soft keyboard for an EditText through InputMethodManager.
 * They also detect keyboard visibility by watching layout changes of the activity's first content
 * view. On every global layout, the listener compares the root view height with the window's
 * visible frame and reports only changes between open and closed.
 */
package com.lansatia.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {
    public interface OnKeyboardVisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    /**
     * Focus comes first because showSoftInput acts on the focused view; SHOW_IMPLICIT marks the
     * request as not made explicitly by the user.
     */
    public static final void openKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        editText.requestFocus();
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * HIDE_IMPLICIT_ONLY hides only a keyboard that was shown implicitly, so one the user opened
     * explicitly stays up.
     */
    public static final void closeKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Flag 0 hides the keyboard however it was opened.
     */
    public static final void closeKeyboardAllways(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
    }

    public static final void setKeyboardListener(Activity activity, final OnKeyboardVisibilityListener listener) {
        final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        final View activityRootView = content.getChildAt(0);
        // Without a child in android.R.id.content no listener is registered, so the callback never
        // fires.
        if (activityRootView == null) {
            return;
        }
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                private boolean wasOpened;
                private final Rect r = new Rect();

                @Override
                public void onGlobalLayout() {
                    // r will be populated with the coordinates of your view that area still visible.
                    activityRootView.getWindowVisibleDisplayFrame(r);

                    // With root height 1920, a frame from top 63 to bottom 1920 gives 63 and reads
                    // as closed; a bottom of 1100 gives 883 and reads as open.
                    int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
                    // if more than 100 pixels, its probably a keyboard...
                    boolean isOpen = heightDiff > 100;
                    // wasOpened starts false, so layouts while closed report nothing and only real
                    // transitions reach the listener.
                    if (isOpen == wasOpened) {
                        return;
                    }
                    wasOpened = isOpen;
                    listener.onVisibilityChanged(isOpen);
                }
            }
        );
    }
}
