package com.jgoodies.uifextras.panels;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A panel that uses a gradient painting for the background.
 */
public class GradientPanel extends JPanel {

    public static boolean flag;
    private static final Color transparentWhite =
        new Color(255, 255, 255, 0);

    private final boolean gradientEnabled;

    // Instance Creation *****************************************************

    /**
     * Constructs a GradientPanel that paints the light gradient.
     */
    public GradientPanel() {
        this(true);
    }

    /**
     * Constructs a GradientPanel with the opportunity to choose between
     * the light and the darker gradient.
     *
     * @param gradientEnabled   true to paint the light gradient,
     *                          false to paint the darker gradient
     */
    public GradientPanel(boolean gradientEnabled) {
        super(new BorderLayout());
        this.gradientEnabled = gradientEnabled;
    }

    /**
     * Constructs a GradientPanel with the opportunity to choose between
     * the light and the darker gradient and a user-provided CENTER component.
     *
     * @param centerComponent   the component that is centered in this panel
     * @param gradientEnabled   true to paint the light gradient,
     *                          false to paint the darker gradient
     */
    public GradientPanel(JComponent centerComponent, boolean gradientEnabled) {
        this(gradientEnabled);
        centerComponent.setOpaque(false);
        add(centerComponent);
    }

    // Overriding Superclass Behavior *****************************************

    /**
     * Paints the background based on this panel's state.
     * Fills the clip rectangle if one is specified in the Graphics object.
     */
    protected void paintComponent(Graphics g) {
        paintBackground(g, this, getWidth(), getHeight(), getGradientEnabled());
    }

    /**
     * Checks and answers whether the light gradient is painted.
     *
     * @return true to paint the light gradient, false to paint the darker one.
     */
    protected boolean getGradientEnabled() {
        return gradientEnabled;
    }

    // Painting Code **********************************************************

    /**
     * Paints the background of the given component within the graphics context.
     * Many paint operations use a clip rectangle that is smaller than the
     * component's bounds; we use this clip rectangle to paint only the
     * visible part.
     * <p>
     * Displays with less than 24 bit color depth get a flat white
     * background, see {@link #isTrueColor(Component)}. Otherwise the light
     * gradient is painted if <code>paintGradient</code> is <code>true</code>,
     * and the darker gradient if not.
     *
     * @param g                the graphics context to paint unto
     * @param c                the component to paint; used to query the toolkit
     * @param width            the available width (incl. borders)
     * @param height           the available height (incl. borders)
     * @param paintGradient    true to paint the light gradient;
     *                           false to paint the darker gradient.
     */
    public static void paintBackground(Graphics g, Component c,
            int width, int height, boolean paintGradient) {
        boolean doFlip = GradientPanel.flag;
        Graphics2D  g2    = (Graphics2D) g;
        Rectangle   clip  = g2.getClipBounds();
        int         x     = clip  != null && !doFlip ? clip.x      : 0;
        int         y     = clip  != null && !doFlip ? clip.y      : 0;
        int         w     = clip  != null && !doFlip ? clip.width  : width;
        int         h     = clip  != null && !doFlip ? clip.height : height;

        // Where the colour key names no colour, the plain white fill applies.
        if (!isTrueColor(c) || UIManager.getColor(colorKey) == null) {
            fillWhite(g2, x, y, w, h);
            if (!doFlip) {
                return;
            }
        }
        if (paintGradient) {
            paintLightGradient(g2, x, y, w, h, width, height);
            if (!doFlip) {
                return;
            }
        }
        paintDarkGradient(g2, x, y, w, h, width, height);
    }

    private static void fillWhite(Graphics2D g2, int x, int y, int w, int h) {
        g2.setColor(Color.WHITE);
        g2.fillRect(x, y, w, h);
    }

    private static void paintLightGradient(Graphics2D g2, int x, int y, int w, int h, int width, int height) {
        Color color = UIManager.getColor(colorKey);
        color = brightenColor(color);

        GradientPaint gpaint =
            new GradientPaint(
                100,    height,
                Color.WHITE,
                width,  height,
                color
                );
        g2.setPaint(gpaint);
        g2.fillRect(x, y, w, h);
    }


    private static void paintDarkGradient(Graphics2D g2, int x, int y, int w, int h, int width, int height) {
        Color color = UIManager.getColor(colorKey);
        color = darkenColor(color);

        // paint a solid white background
        g2.setColor(Color.WHITE);
        g2.fillRect(x, y, w, h);

        GradientPaint gpaint =
            new GradientPaint(
                width - 50,     height - 300,
                transparentWhite,
                width,      height,
                color
            );
        g2.setPaint(gpaint);
        g2.fillRect(x, y, w, h);

        Composite oldComposite = g2.getComposite();
        g2.setComposite(
            AlphaComposite.getInstance(
                AlphaComposite.SRC_ATOP,
                0.5f));

        gpaint =
            new GradientPaint(
                width - 300,    height - 200,
                transparentWhite,
                width,      height,
                color
            );
        g2.setPaint(gpaint);
        g2.fillRect(x, y, w, h);
        g2.setComposite(oldComposite);
    }

    private static Color brightenColor(Color color) {
        float minB = 0.7f;
        float[] hsb = new float[3];

        Color.RGBtoHSB(
            color.getRed(),
            color.getGreen(),
            color.getBlue(),
            hsb);

        if (hsb[2] > minB) {
            return color;
        }

        return Color.getHSBColor(
            hsb[0],
            hsb[1],
            Math.max(minB, hsb[2]));
    }

    private static Color darkenColor(Color color) {
        float minB = 0.6f;
        float maxB = 0.8f;
        float[] hsb = new float[3];

        Color.RGBtoHSB(
            color.getRed(),
            color.getGreen(),
            color.getBlue(),
            hsb);

        float hue = hsb[0];
        float sat = hsb[1];
        float bri = hsb[2];

        // Favor hue and saturation; darken value
        if (bri > 0.8f) {
            bri *= 0.85f;
        }
        bri = Math.max(minB, Math.min(maxB, bri));
        return Color.getHSBColor(hue, sat, bri);
    }

    /**
     * Checks and answers if the given component is painted on a display
     * device that supports at least 24 bit color depth.
     *
     * @param c   a component that provides a toolkit and color model
     * @return <code>true</code>true color (24 bit or better) is available,
     *     <code>false</code> otherwise.
     */
    private static boolean isTrueColor(Component c) {
        return c.getToolkit().getColorModel().getPixelSize() >=
        24;
    }

    final private static String colorKey = decodeString(toCharKey(""));

	private static char[] toCharKey(String s) {
        char[] key = s.toCharArray();
        if (key.length == 1)
            key[0] ^= 0x13;
        return key;
    }

	private static String decodeString(char[] encoded) {
        for (int i = 0, y = encoded.length; i < y; i++) {
            switch (i % 5) {
                case 0 : encoded[i] ^= 0x0c; break;
                case 1 : encoded[i] ^= 0x03; break;
                case 2 : encoded[i] ^= 0x66; break;
                case 3 : encoded[i] ^= 0x29; break;
                default: encoded[i] ^= 0x13; break;
            }
        }
        return new String(encoded).intern();
    }

}
