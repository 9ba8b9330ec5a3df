/*
 * LinearLayout that caps its measured width at a maxWidth value taken from its XML attributes.
 * When the parent offers more width than the cap, it rebuilds the width spec with the cap and the
 * original mode before the normal measurement.
 */
package ru.selletor.bass_booster.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import ru.selletor.bass_booster.R;

public final class LinearLayout
  extends android.widget.LinearLayout {

  /**
   * Integer.MAX_VALUE means no cap when the attribute is absent.
   */
  private int maxWidth = Integer.MAX_VALUE;

  public LinearLayout(final Context context) {
    this(context, null);
  }

  public LinearLayout(final Context context, final AttributeSet attrs) {
    super(context, attrs);

    if (attrs != null) {
      final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LinearLayout);
      // Keeps the current default if the attribute is unset.
      maxWidth = typedArray.getDimensionPixelSize(R.styleable.LinearLayout_maxWidth, maxWidth);
      typedArray.recycle();
    }
  }

  @Override
  protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    final int w = MeasureSpec.getSize(widthMeasureSpec);

    int cappedWidthMeasureSpec = widthMeasureSpec;

    // For example, with maxWidth 600 and an AT_MOST spec of 1080, the spec becomes AT_MOST 600; an
    // offer of 400 is left unchanged. A maxWidth below 1 turns the cap off.
    if (1 <= maxWidth && w > maxWidth) {
      cappedWidthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec));
    }

    super.onMeasure(cappedWidthMeasureSpec, heightMeasureSpec);
  }
}
