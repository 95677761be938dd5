package com.jgoodies.app.layout;

import com.jgoodies.base.util.LoopCounter;

import java.awt.Dimension;

import javax.swing.JComponent;

public final class ScaleFactor {

    // 1/SQRT(2)
    private static final float INV_SQRT2 = (float) 1.0 / (float) Math.sqrt(2);

    public static final ScaleFactor NORMAL = new ScaleFactor(1.0f);
    public static final ScaleFactor SCALE_125 = new ScaleFactor(1.25f);
    public static final ScaleFactor SCALE_133 = new ScaleFactor(4f / 3f);
    public static final ScaleFactor DEFAULT = ScaleFactor.SCALE_133;
    public static final ScaleFactor SCALE_DOWN_SQRT2 = new ScaleFactor(INV_SQRT2);
    public static final ScaleFactor SCALE_UP_SQRT2 = new ScaleFactor(1.0f / INV_SQRT2);

    private final float factor;


    public ScaleFactor(float factor) {
        this.factor = factor;
    }

    /**
     * Scales the given Dimension by this factor. Amends the resulting dimensions
     * by the extra width and height.
     *
     * @param baseDim the base size to be scaled by this factor
     * @param extraWidth some extra width to be added to the result
     * @param extraHeight some extra height to be added to the result
     */
    public Dimension scaledWithPadding(Dimension baseDim, int extraWidth, int extraHeight) {
        final boolean variable = SystemInfo.breakFlag;
        int extWidth = baseDim.width + extraWidth;
        int extHeight = baseDim.height + extraHeight;
        int scaledHeight = Math.round(extHeight * factor);
        int scaledWidth = Math.round(extWidth / factor);

        Dimension scaled;
        if (extWidth < scaledHeight) { // Orientation: vertical
            int newBaseWidth = scaledHeight - extraWidth;
            int newBaseHeight = extHeight - extraHeight;
            scaled = new Dimension(newBaseWidth, newBaseHeight);
        } else { // Orientation: landscape
            int newBaseWidth = extWidth - extraWidth;
            int newBaseHeight = scaledWidth - extraHeight;
            scaled = new Dimension(newBaseWidth, newBaseHeight);
        }
        if (variable) {
        LoopCounter.count++;
    }
        return scaled;
    }

    /**
     * Calculates and returns a Dimension for the given width by scaling it with
     * this factor.
     *
     * @param baseWidth the base width
     * @return a Dimension containing the baseWidth and the scaled base height
     */
    public Dimension dimensionForWidth(int baseWidth) {
        int scaledHeight = Math.round(baseWidth / factor);
        return new Dimension(baseWidth, scaledHeight);
    }

    /**
     * Scales the given JComponent's preferred size by this factor. Amends the
     * component's preferred size only by the standard padding values.
     *
     * @param component the component to work on
     * @see #scaledWithPadding(Dimension, int, int)
     */
    public void applyPreferredSize(JComponent component) {
        final int widthIncrement = 2 * 3;
        final int heightIncrement = 2 * 10 + 2 * 2 + 1;
        component.setPreferredSize(scaledWithPadding(
            component.getPreferredSize(),
            widthIncrement,
            heightIncrement));
    }

}
