/*
 * ButterKnife view binder for CalculatorFragment. bind looks up the display, formula and result
 * views and the delete and clear buttons by id and stores them in the fragment's fields. It then
 * gives the delete, clear, ten digit, decimal point and four operator buttons a click listener
 * that forwards to onButtonClick. unbind drops the five stored views so the fragment holds no view
 * references after its view is gone. A layout missing any of these ids makes bind throw instead of
 * leaving a field null.
 */
package com.lansatia.travelcurrencyconverter.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansatia.travelcurrencyconverter.R;

public class CalculatorFragment$$ViewBinder<T extends CalculatorFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field or method in that error message.
    view = finder.findRequiredView(source, R.id.display, "field 'mDisplayView'");
    // castView converts the plain View to the field's declared type, here a RelativeLayout.
    target.mDisplayView = finder.castView(view, R.id.display, "field 'mDisplayView'");
    view = finder.findRequiredView(source, R.id.formula, "field 'mFormulaEditText'");
    // Formula and result are both CalculatorEditText, bound to the ids formula and result.
    target.mFormulaEditText = finder.castView(view, R.id.formula, "field 'mFormulaEditText'");
    view = finder.findRequiredView(source, R.id.result, "field 'mResultEditText'");
    target.mResultEditText = finder.castView(view, R.id.result, "field 'mResultEditText'");
    view = finder.findRequiredView(source, R.id.del, "field 'mDeleteButton' and method 'onButtonClick'");
    // ButterKnife's debouncing listener drops a click that follows another too closely and calls
    // doClick for the rest.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    // Delete keeps a field reference because the fragment also attaches a long-click listener to
    // it.
    target.mDeleteButton = view;
    view = finder.findRequiredView(source, R.id.clr, "field 'mClearButton' and method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    // Clear is stored as a field too, but its clicks go through the same onButtonClick switch.
    target.mClearButton = view;
    // Digit buttons get no field; they are only wired to onButtonClick, which appends their label.
    view = finder.findRequiredView(source, R.id.digit_0, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.digit_1, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.digit_2, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.digit_3, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.digit_4, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.digit_5, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.digit_6, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.digit_7, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.digit_8, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.digit_9, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    // The decimal point and the four operators below reach onButtonClick's default branch, which
    // appends the button text.
    view = finder.findRequiredView(source, R.id.dec_point, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.op_add, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.op_div, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.op_mul, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.op_sub, "method 'onButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
  }

  /**
   * Only the fields are cleared. The listeners set in bind stay on the views and keep a reference
   * to target until the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.mDisplayView = null;
    target.mFormulaEditText = null;
    target.mResultEditText = null;
    target.mDeleteButton = null;
    target.mClearButton = null;
  }
}
