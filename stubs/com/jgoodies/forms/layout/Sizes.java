/*
 * Stand-in for the grid/form layout library, absent from this build:
 * size factories, dialog-unit conversion and size constants.
 */
package com.jgoodies.forms.layout;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JLabel;

import com.jgoodies.forms.util.LayoutSetup;

public final class Sizes {

    public static final ConstantSize DLUX3 = dluX(3);
    public static final ConstantSize DLUX4 = dluX(4);
    public static final ConstantSize DLUX7 = dluX(7);
    public static final ConstantSize DLUX8 = dluX(8);
    public static final ConstantSize DLUX9 = dluX(9);
    public static final ConstantSize DLUY2 = dluY(2);
    public static final ConstantSize DLUY3 = dluY(3);
    public static final ConstantSize DLUY4 = dluY(4);
    public static final ConstantSize DLUY5 = dluY(5);
    public static final ConstantSize DLUY6 = dluY(6);
    public static final ConstantSize DLUY7 = dluY(7);
    public static final ConstantSize DLUY9 = dluY(9);

    /** The largest preferred size of the track's components. */
    public static final Size PREFERRED = (container, minimum, preferred) -> preferred;

    /** The largest minimum size of the track's components. */
    public static final Size MINIMUM = (container, minimum, preferred) -> minimum;

    private static final Pattern CONSTANT = Pattern.compile("(\\d+)\\s*(px|dlu)?");

    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    private Sizes() {
    }

    public static ConstantSize pixel(int pixels) {
        return new ConstantSize(pixels, ConstantSize.PIXEL);
    }

    public static ConstantSize dluX(int dlus) {
        return new ConstantSize(dlus, ConstantSize.DLU_X);
    }

    public static ConstantSize dluY(int dlus) {
        return new ConstantSize(dlus, ConstantSize.DLU_Y);
    }

    /** Converts horizontal dialog units to pixels for the given component's font. */
    public static int dluXToPixels(int dlus, Component component) {
        return dluToPixels(dlus, true, component);
    }

    /** A size that measures as the basis, kept between the bounds; a null bound is open. */
    public static Size bounded(Size basis, Size lower, Size upper) {
        return (container, minimum, preferred) -> {
            int pixels = basis.pixels(container, minimum, preferred);
            if (upper != null)
                pixels = Math.min(pixels, upper.pixels(container, minimum, preferred));
            if (lower != null)
                pixels = Math.max(pixels, lower.pixels(container, minimum, preferred));
            return pixels;
        };
    }

    /**
     * Parses a track size: "pref", "min", or a number with an optional unit
     * ("px" or "dlu"; a bare number takes the setup's default unit).
     * Anything else reads as the preferred size.
     */
    public static Size parse(String text, boolean horizontal) {
        text = text.trim().toLowerCase(Locale.ENGLISH);
        if (text.startsWith("m"))
            return MINIMUM;
        Matcher matcher = CONSTANT.matcher(text);
        if (!matcher.matches())
            return PREFERRED;
        String unit = matcher.group(2) != null ? matcher.group(2) : LayoutSetup.getInstance().getDefaultUnit();
        int value = Integer.parseInt(matcher.group(1));
        if (!"dlu".equals(unit))
            return pixel(value);
        return horizontal ? dluX(value) : dluY(value);
    }

    static int dluToPixels(int dlus, boolean horizontal, Component component) {
        Component source = component != null && component.getFont() != null ? component : new JLabel();
        Font font = source.getFont();
        FontMetrics metrics = source.getFontMetrics(font);
        if (horizontal)
            return Math.round(dlus * metrics.stringWidth(ALPHABET) / (ALPHABET.length() * 4f));
        return Math.round(dlus * metrics.getHeight() / 8f);
    }

}
