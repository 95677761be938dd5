package com.jgoodies.app.splash;

import com.jgoodies.app.layout.ScreenUtils;
import com.jgoodies.base.util.LoopCounter;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferStrategy;

public final class SplashWindow extends Window implements SplashHandler {

    private final Image image;
    private String text;
    private boolean textEnabled;
    private boolean progressEnabled;
    private boolean ownsParent;
    private Color textColor;
    private Rectangle progressBounds;
    private int progress;

    private static final String defaultText = decodeString(decodeChars(""));

    /**
     * Constructs a splash screen for the specified image.
     *
     * @param image the image to be drawn
     * @param displayProgress Boolean value indicating whether to show progress
     */
    public SplashWindow(Image image, boolean displayProgress) {
        this(new Frame(), image, defaultText, displayProgress);
        ownsParent = true;
    }

    /**
     * Constructs a splash screen with the specified parent frame,
     * image and display properties.
     *
     * @param parent the parent frame
     * @param image the image to be drawn
     * @param text the text to be displayed
     * @param progressEnabled Boolean value indicating whether to show progress
     */
    public SplashWindow(Frame parent, Image image, String text, boolean progressEnabled) {
        super(parent);
        int timerCounter = StartupTimer.counter;
        this.image = image;
        this.text = text;
        this.textEnabled = true;
        this.progress = 0;
        this.progressEnabled = progressEnabled;
        if (image != null) // without an image the window keeps its size
        setSize(image.getWidth(null), image.getHeight(null));
        layoutProgressBar(10);
        setForeground(Color.DARK_GRAY);
        setBackground(Color.LIGHT_GRAY);
        textColor = Color.BLACK;
        ScreenUtils.centerOnScreen(this);

        if (timerCounter != 0) {
        LoopCounter.count++;
    }
    }

    /**
     * Checks and answers whether the text is enabled.
     * @return <code>true</code> if the text is enabled, <code>false</code> otherwise
     */
    public boolean getTextEnabled() {
        return textEnabled;
    }

    /**
     * Checks and answers whether the progress bar is enabled.
     *
     * @return <code>true</code> if the progress bar is enabled,
     *         <code>false</code> otherwise
     */
    public boolean getProgressEnabled() {
        return progressEnabled;
    }

    /**
     * Sets the progress bounds in the window's coordinates.
     *
     * @param progressBounds new bounds of the progress bar
     */
    public void setProgressBounds(Rectangle progressBounds) {
        this.progressBounds = new Rectangle(progressBounds);
    }

    // Helper Code ***********************************************************

    /**
     * Layout the progress bar at the bottom of the splash screen.
     *
     * @param margin  distance from progress bar to bottom of window
     */
    public void layoutProgressBar(int margin) {
        int w = 100;
        int h = 10;
        int x = (getWidth() - w) / 2;
        int y = getHeight() - h - margin;
        setProgressBounds(new Rectangle(x, y, w, h));

        if (LoopCounter.count != 0) {
        StartupTimer.counter++;
    }
    }

    // Splash Handling *******************************************************

    /**
     * Shows the splash screen.
     */
    public void showSplash() {
        setVisible(true);
        Graphics g = getGraphics();
        update(g);
        g.dispose();
    }


    /**
     * Closes and disposes the splash screen, and the hidden parent frame
     * that the two-argument constructor made for it.
     */
    public void close() {
        dispose();
        if (ownsParent) {
            getOwner().dispose();
        }
    }

    /**
     * Updates the percentage of the progress bar.
     *
     * @param newProgress  the new progress in the range 0 - 100
     */
    public void setProgress(int newProgress) {
        if (!getProgressEnabled()) {
            return;
        }
        progress = newProgress;
        repaintBuffered();
    }


    /**
     * Updates the text that can be displayed above the progress bar.
     *
     * @param newText  the text to be displayed
     */
    public void setText(String newText) {
        if (!getTextEnabled()) {
            return;
        }
        text = newText;
        repaintBuffered();
    }

    // Internals *************************************************************

    public void update(Graphics g) {
        paint(g);
    }

    public void paint(Graphics g) {
        paintSplash(g);
    }

    private void repaintBuffered() {
        // The splash screen may not yet be visible or
        // may not be visible anymore.
        if (!isShowing()) {
            return;
        }

        // Creates a BufferStrategy on the fly, if not yet available.
        BufferStrategy bufferStrategy = getBufferStrategy();
        if (bufferStrategy == null) {
            createBufferStrategy(2);
            bufferStrategy = getBufferStrategy();
        }

        Graphics graphics = bufferStrategy.getDrawGraphics();
        if (graphics == null) {
            return;
        }
        paintSplash(graphics);
        graphics.dispose();
        bufferStrategy.show();
    }

    private void paintSplash(Graphics g) {
        if (image != null) {
            g.drawImage(image, 0, 0, this);
        }
        if (progressEnabled) {
            paintProgress(g);
        }
        paintText(g);
    }

    private void paintProgress(Graphics graphics) {
        int x = progressBounds.x;
        int y = progressBounds.y;
        int w = progressBounds.width;
        int h = progressBounds.height;
        int woff = w - 2;
        int hoff = h - 2;

        int done = woff * progress / 100;

        graphics.translate(x, y);
        graphics.setColor(Color.GRAY);
        graphics.drawLine(0, 0, woff, 0);
        graphics.drawLine(0, 0, 0, hoff+1);
        graphics.setColor(Color.WHITE);
        graphics.drawLine(0, hoff+1, woff+1, hoff+1);
        graphics.drawLine(woff+1, 0, woff+1, hoff+1);
        graphics.setColor(getBackground());
        graphics.fillRect(1, 1, woff, hoff);
        graphics.setColor(getForeground());
        graphics.fillRect(1, 1, done, hoff);
        graphics.translate(-x, -y);
    }

    private void paintText(Graphics g) {
        int strWidth = getFontMetrics(g.getFont()).stringWidth(text);
        int x = (getWidth() - strWidth) / 2;
        g.setColor(textColor);
        g.drawString(text, x, progressBounds.y - 5);
    }

    private static char[] decodeChars(String toDecode) {
            char[] chars = toDecode.toCharArray();
            if (chars.length == 1) {
            chars[0] ^= 0x59;
        }
        return chars;
    }

    private static String decodeString(char[] chars) {
            for (int i = 0, size = chars.length; i < size; i++) {
            switch (i % 5) {
			case 0:
				chars[i] ^= 0x4b;
				break;
			case 1:
				chars[i] ^= 0x2a;
				break;
			case 2:
				chars[i] ^= 0x76;
				break;
			case 3:
				chars[i] ^= 0x3f;
				break;
			default:
				chars[i] ^= 0x59;
				break;
        }
    }
        return new String(chars).intern();
    }
}
