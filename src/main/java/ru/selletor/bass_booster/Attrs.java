package ru.selletor.bass_booster;

/**
 * The attribute sets that the widgets read, from res/values/attrs.xml.
 */
public final class Attrs {
    public static final int[] linearLayout = R.styleable.LinearLayout;
}
