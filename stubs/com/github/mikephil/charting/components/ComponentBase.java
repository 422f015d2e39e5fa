// Stand-in for MPAndroidChart (not served here): settings every chart component shares.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    public boolean enabled = true;
    public int textColor = Color.BLACK;
    public float textSize = 10f;
    public float yOffset;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /**
     * Unclamped dp; MPAndroidChart clamps to 6–24 and stores pixels.
     */
    public void setTextSize(float size) {
        textSize = size;
    }

    public void setYOffset(float offset) {
        yOffset = offset;
    }
}
