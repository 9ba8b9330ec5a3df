package ru.selletor.bass_booster.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import ru.selletor.bass_booster.Attrs;

/**
 * LinearLayout that can cap its measured width at a maximum set in layout attributes.
 */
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
      final TypedArray typedArray = context.obtainStyledAttributes(attrs, Attrs.linearLayout);
      // Reads index 0 of Attrs.linearLayout and keeps the current default if it is unset.
      maxWidth = typedArray.getDimensionPixelSize(0, maxWidth);
      typedArray.recycle();
    }
  }

  @Override
  protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    final int w = MeasureSpec.getSize(widthMeasureSpec);

    int widthMeasureSpec$ = widthMeasureSpec;

    // Values below 1 turn the cap off. With maxWidth 600, a 1080 px spec becomes 600 in the same
    // mode, and a 500 px spec is left as is.
    if (1 <= maxWidth && w > maxWidth) {
      widthMeasureSpec$ = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec));
    }

    super.onMeasure(widthMeasureSpec$, heightMeasureSpec);
  }
}
