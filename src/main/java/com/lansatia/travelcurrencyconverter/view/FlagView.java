/*
 * An image view that shows a currency's flag by mapping a currency code to a drawable. setFlag
 * loads the resource straight into the view. On Honeycomb and later, setFlagCache decodes each
 * flag into one shared bitmap allocated at construction. On older versions it goes through the
 * image manager's memory cache, which must be set first.
 */
package com.lansatia.travelcurrencyconverter.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;

import com.lansatia.travelcurrencyconverter.R;
import com.lansatia.travelcurrencyconverter.interactors.ICacheImageManager;

import java.util.Locale;

public class FlagView extends AppCompatImageView {
  private static final String TAG = null;

  private Bitmap mCurrentBitmap;
  private BitmapFactory.Options mBitmapOptions;
  private ICacheImageManager imageManager;

  public FlagView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initBitmapAllocation();
  }

  /**
   * Reads only the bounds of flag_ag to size a reusable ARGB_8888 bitmap, then switches the
   * options to full decoding into that bitmap at full scale. Later decodes can only reuse it when
   * a flag fits this buffer.
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB) private void initBitmapAllocation() {
    if (!isInEditMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      mBitmapOptions = new BitmapFactory.Options();
      mBitmapOptions.inJustDecodeBounds = true;

      BitmapFactory.decodeResource(getResources(), R.drawable.flag_ag, mBitmapOptions);
      mCurrentBitmap = Bitmap.createBitmap(mBitmapOptions.outWidth, mBitmapOptions.outHeight,
          Bitmap.Config.ARGB_8888);

      mBitmapOptions.inJustDecodeBounds = false;
      mBitmapOptions.inBitmap = mCurrentBitmap;
      mBitmapOptions.inSampleSize = 1;
    }
  }

  public void setImageManager(ICacheImageManager imageManager) {
    this.imageManager = imageManager;
  }

  public void setFlag(String isoCode) {
    int flagId = getFlagId(getContext(), isoCode);
    // An id of 0 means no drawable matched, so the image is cleared and a reused view does not
    // keep an old flag.
    if (flagId != 0) {
      setImageResource(flagId);
    } else {
      setImageDrawable(null);
    }
  }

  public void setFlagCache(String isoCode) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      int flagId = getFlagId(getContext(), isoCode);
      mCurrentBitmap = flagId > 0 ? BitmapFactory.decodeResource(getResources(), flagId,
          mBitmapOptions) : null;
    } else {
      mCurrentBitmap = imageManager.getBitmapFromMemCache(isoCode);
      if (mCurrentBitmap == null) {
        int flagId = getFlagId(getContext(), isoCode);
        mCurrentBitmap =
            flagId > 0 ? BitmapFactory.decodeResource(getResources(), flagId) : null;
        imageManager.addBitmapToMemoryCache(isoCode, mCurrentBitmap);
      }
    }

    setImageBitmap(mCurrentBitmap);
  }

  /**
   * Returns 0 for null or codes shorter than two letters. "BTC" has its own drawable; any other
   * code uses its first two letters, so "EUR" looks up flag_eu. getIdentifier also gives 0 when no
   * such drawable exists.
   */
  private static int getFlagId(Context context, String isoCode) {
    int flagId = 0;
    if (isoCode != null && isoCode.length() >= 2) {
      Log.d(TAG, "getFlagId ISOcode: " + isoCode);
      if ("BTC".equals(isoCode)) {
        flagId = R.drawable.flag_btc;
      } else {
        String iconName = "flag_" + isoCode.substring(0, 2).toLowerCase(Locale.US);
        flagId = context.getResources()
            .getIdentifier(iconName, "drawable", context.getString(R.string.app_package));
      }
    }
    return flagId;
  }
}
