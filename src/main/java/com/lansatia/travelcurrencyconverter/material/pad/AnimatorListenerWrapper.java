package com.lansatia.travelcurrencyconverter.material.pad;

import android.animation.AnimatorListenerAdapter;

/**
 * Told of the keypad's reveal animation; does nothing unless overridden.
 */
public class AnimatorListenerWrapper extends AnimatorListenerAdapter {
}
