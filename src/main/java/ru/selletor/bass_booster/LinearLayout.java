/*
 * Limits the measured width of a LinearLayout to a maxWidth attribute read from XML, keeping the
 * width's measure mode and leaving the height spec untouched.
 */
package ru.selletor.bass_booster;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class LinearLayout extends android.widget.LinearLayout {
    /**
     * Width cap in pixels; Integer.MAX_VALUE means no cap.
     */
    private int maxSize;

    public LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.maxSize = Integer.MAX_VALUE;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LinearLayout);
            // When the attribute is absent, the cap falls back to MAX_VALUE, so the layout
            // measures like a plain LinearLayout.
            this.maxSize = typedArray.getDimensionPixelSize(R.styleable.LinearLayout_maxWidth, Integer.MAX_VALUE);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For example, a spec of 1200 px with a maxSize of 800 becomes 800 in the same mode, and a
        // maxSize below 1 disables the cap.
        if (1 <= this.maxSize && width > this.maxSize) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(this.maxSize, MeasureSpec.getMode(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public LinearLayout(Context context) {
        // Views created in code have no attributes, so they get no cap.
        this(context, null);
    }
}
