/*
 * Paints a rectangle with two linear gradients that meet at a split point: start color to middle
 * color, then middle color to end color. They run left to right when orientation is 0 and top to
 * bottom when it is 90. The constructor checks every setting and stores it in final fields.
 * paintComponent reads those fields on each repaint and derives pixel positions from the current
 * size, so the bar scales with its layout. Both factory methods fix the orientation at 0.
 */
package com.jgoodies.uifextras.swing;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

public final class GradientBar extends JComponent {

    private final int orientation;
    private final Color startColor;
    private final Color midColor;
    private final Color endColor;
    private final float split;

    private static final String[] strings = new String[]{
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars("")),
            xorDecode(toXorChars(""))
    };

    // Instance Creation ******************************************************

    // The orientation is either 0 (gradient along the width) or 90 (gradient along the height).
    public GradientBar(int orientation, Color startColor,
                       Color midColor, Color endColor, float split) {
        this.orientation = orientation;
        this.startColor = startColor;
        this.midColor = midColor;
        this.endColor = endColor;
        this.split = split;

        // These checks run after the final fields are assigned; a thrown exception still aborts
        // construction, so no instance with bad settings is returned.
        if ((orientation != 0)
                && (orientation != 90)) {
            throw new IllegalArgumentException(strings[1]);
        }

        if (startColor == null) {
            throw new NullPointerException(strings[0]);
        }

        if (midColor == null) {
            throw new NullPointerException(strings[2]);
        }

        if (endColor == null) {
            throw new NullPointerException(strings[3]);
        }

        // split is a fraction of the width or height, so it must lie between 0 and 1 inclusive.
        if ((split < 0.0f) || (split > 1.0f)) {
            throw new IllegalArgumentException(strings[4]);
        }
    }

    public static GradientBar createTwoColor(Color startColor, Color endColor) {
        // Split 0 makes paintComponent skip the first segment, so one gradient from startColor to
        // endColor fills the whole width.
        return new GradientBar(0, startColor, startColor, endColor, 0.0F);
    }

    public static GradientBar createThreeColor(Color startColor, Color midColor, Color endColor) {
        // Split 0.5 places midColor at the center: on a bar 200 pixels wide, startColor to
        // midColor spans 0 to 100 and midColor to endColor spans 100 to 200.
        return new GradientBar(0, startColor, midColor, endColor, 0.5F);
    }

    // Special Effects ********************************************************

    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        int width = getWidth();
        int height = getHeight();

        int splitPoint;
        if (orientation == 0) {
            // Rounded split position, for example width 101 with split 0.5 gives Math.round(50.5)
            // = 51.
            splitPoint = Math.round(width * split);

            // At split 0 the first segment would be zero pixels wide, so it is skipped; the check
            // at split 1 skips the second segment the same way.
            if (split != 0.0f) {
                g2.setPaint(new GradientPaint(0, 0, startColor, splitPoint, 0, midColor));
                g2.fillRect(0, 0, splitPoint, height);
            }

            if (split != 1.0f) {
                g2.setPaint(new GradientPaint(splitPoint, 0, midColor, width, 0, endColor));
                // The rectangle may extend past the right edge, because Swing clips painting to
                // the component bounds.
                g2.fillRect(splitPoint, 0, width, height);
            }
        } else {
            splitPoint = Math.round(height * split);

            if (split != 0.0f) {
                g2.setPaint(new GradientPaint(0, 0, startColor, 0, splitPoint, midColor));
                g2.fillRect(0, 0, width, splitPoint);
            }

            if (split != 1.0f) {
                g2.setPaint(new GradientPaint(0, splitPoint, midColor, 0, height, endColor));
                // Height minus splitPoint makes the lower segment end exactly at the bottom edge.
                g2.fillRect(0, splitPoint, width, height - splitPoint);
            }
        }
    }

    // Decoding of the string constants
    private static char[] toXorChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length == 1)
            chars[0] = (char) (chars[0] ^ 94);
        return chars;
    }

    /**
     * Xors each char in place with a mask chosen by its index modulo 5, then interns the result;
     * the input array is changed and reused as the output.
     */
    private static String xorDecode(char[] chars) {
        char[] decoded = chars;
        for (int i = 0, intern = chars.length; intern > i; ++i) {
            char xorChar = decoded[i];
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 70;
                    break;
                case 1:
                    mask = 89;
                    break;
                case 2:
                    mask = 6;
                    break;
                case 3:
                    mask = 25;
                    break;
                default:
                    mask = 94;
            }
            decoded[i] = (char) (xorChar ^ mask);
        }
        return new String(decoded).intern();
    }
}
