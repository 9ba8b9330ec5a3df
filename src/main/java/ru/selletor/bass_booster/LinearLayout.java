package ru.selletor.bass_booster;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * A layout whose width can be capped by a styleable dimension.
 */
public final class LinearLayout extends android.widget.LinearLayout {
    private int maxSize;

    public LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Integer.MAX_VALUE means no cap. It is kept when there are no attributes or the attribute
        // is absent.
        this.maxSize = Integer.MAX_VALUE;
        if (attrs != null) {
            TypedArray tyoedArray = context.obtainStyledAttributes(attrs, Attrs.linearLayout);
            this.maxSize = tyoedArray.getDimensionPixelSize(0, Integer.MAX_VALUE);
            // The TypedArray must be recycled once it has been read.
            tyoedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int maxSize2 = this.maxSize;
        // Values below 1 disable the cap. Only the size shrinks and the mode is kept, so EXACTLY
        // 1200 with a cap of 600 becomes EXACTLY 600.
        if (1 <= maxSize2 && width > maxSize2) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(this.maxSize, MeasureSpec.getMode(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public LinearLayout(Context context) {
        this(context, (AttributeSet) null);
    }
}
