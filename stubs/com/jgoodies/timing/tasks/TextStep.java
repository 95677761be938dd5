/*
 * Part of the stand-in for the outside timing library: shows one text,
 * centred, fading in and out.
 */
package com.jgoodies.timing.tasks;

import java.awt.AlphaComposite;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

final class TextStep extends Task {

    private final String text;
    private final int fontSize;
    private final long millis;

    /** A font size of 0 or less keeps the tracker's font. */
    TextStep(String text, int fontSize, long millis) {
        this.text = text;
        this.fontSize = fontSize;
        this.millis = millis;
    }

    long duration() {
        return millis;
    }

    void paint(Graphics2D g, long time, int width, int height) {
        float fade = Math.max(1, Math.min(300, millis / 4));
        float alpha = Math.min(1f, Math.min(time, millis - time) / fade);
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setComposite(AlphaComposite.SrcOver.derive(Math.max(0f, alpha)));
        if (fontSize > 0)
            g2.setFont(g2.getFont().deriveFont((float) fontSize));
        FontMetrics metrics = g2.getFontMetrics();
        int x = (width - metrics.stringWidth(text)) / 2;
        int y = (height - metrics.getHeight()) / 2 + metrics.getAscent();
        g2.drawString(text, x, y);
        g2.dispose();
    }

}
