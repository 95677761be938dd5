/*
 * Card panel that shows a still image of a component showcase rendered under a chosen
 * look-and-feel and theme. previewLookAndFeel installs the requested look-and-feel, and for
 * Plastic the requested theme, globally for a moment. While they are installed it refreshes the
 * showcase and paints it into an offscreen image, then restores the previous look-and-feel and
 * theme. paint draws only that offscreen image, so the captured picture is what appears, while the
 * label card is the one switched in between captures.
 */
package com.jgoodies.uifextras.chooser;

import com.jgoodies.f.card.CardPanel;
import com.jgoodies.app.layout.UiRefresher;
import com.jgoodies.looks.plastic.PlasticLookAndFeel;
import com.jgoodies.looks.plastic.PlasticTheme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

final class ThemePreviewPanel extends CardPanel {

        private final JComponent previewComponent;
        /**
         * Created lazily at the panel's size at that moment and never recreated, so a later resize
         * keeps the first size.
         */
        private Image offscreenImage;

        private static final Dimension PREVIEW_SIZE = new Dimension(300, 170);


        ThemePreviewPanel() {
            previewComponent =
                new ComponentShowcase().getComponent();
            previewComponent.setPreferredSize(PREVIEW_SIZE);
            // The showcase is added under labelNames[2] and a label under labelNames[0];
            // renderPreview switches between these two cards.
            add(previewComponent, labelNames[2]);
            add(new JLabel(labelNames[1]), labelNames[0]);
        }


        void previewLookAndFeel(LookAndFeel lookAndFeel, PlasticTheme theme) {
            // Saved so that it can be reinstalled once the image has been captured.
            LookAndFeel original = UIManager.getLookAndFeel();
            PlasticTheme plasticTheme = null;
            try {
                if (lookAndFeel instanceof PlasticLookAndFeel) {
                    // Remembers the current Plastic theme before replacing it; a null theme
                    // argument keeps the current one in place.
                    plasticTheme = PlasticLookAndFeel.getPlasticTheme();
                    if (theme != null) {
                        PlasticLookAndFeel.setPlasticTheme(theme);
                    }
                }
                UIManager.setLookAndFeel(lookAndFeel);
                refreshAll();
                // Restores the theme before reinstalling the original look-and-feel, so the
                // original is set up with its earlier theme.
                if (lookAndFeel instanceof PlasticLookAndFeel)
                    PlasticLookAndFeel.setPlasticTheme(plasticTheme);
                UIManager.setLookAndFeel(original);
                // Refreshes the live showcase under the original look-and-feel again; the captured
                // image keeps the previewed look.
                refreshComponent();
            } catch (UnsupportedLookAndFeelException e) {
                // Ignored
            }
        }

        private void refreshComponent() {
            UiRefresher.refresh(previewComponent);
        }


        private synchronized void refreshAll() {
            refreshComponent();
            // When the image doesn't exist yet, ensureImage already renders once, so the first
            // preview renders twice.
            ensureImage();
            renderPreview();
        }


        /**
         * Draws only the offscreen image, not the card children; painting before any preview first
         * creates and renders the image.
         */
        public void paint(Graphics g) {
            ensureImage();
            g.drawImage(offscreenImage, 0, 0, null);
        }

        private synchronized void ensureImage() {
            if (offscreenImage != null)
                return;
            offscreenImage =
                createImage(getWidth(), getHeight());
            renderPreview();
        }


        private void renderPreview() {
            validate();
            showComponent(previewComponent); // the cards' names may be alike: shown by component
            int width = offscreenImage.getWidth(null);
            int height = offscreenImage.getHeight(null);
            Graphics g = offscreenImage.getGraphics();
            g.setClip(0, 0, width, height);
            // The card panel's own paint draws the showcase card into the image and bypasses this
            // class's paint override.
            super.paint(g);
            g.dispose();
            // Switches back to the label card once the capture is done.
            showByName(labelNames[0]);
        }
        
        /**
         * Index 0 is the label card's name, index 1 the label's text and index 2 the showcase
         * card's name.
         */
        private static final String labelNames[] = {
                decodeString(toXorChars("")),
                decodeString(toXorChars("")), decodeString(toXorChars(""))
}; 

        
    /**
     * Only a one-character input is XOR-ed here; any other input comes back unchanged as a char
     * array.
     */
    private static char[] toXorChars( String theString)
    {
        char[] chars = theString.toCharArray();
        if (chars.length == 1)
            chars[0] = (char)(chars[0] ^ 0x2a);
        return chars;
    }

    /**
     * XORs each char in place with one of five constants picked by position modulo 5 and returns
     * the interned String.
     */
    private static String decodeString(char[] cypherBytes)
    {
        for (int i = 0, variableLength = cypherBytes.length; i < variableLength; i++) {
            switch (i % 5) {
            case 0: cypherBytes[i] = (char)(cypherBytes[i] ^ 0x50);break;
            case 1: cypherBytes[i] = (char)(cypherBytes[i] ^ 0x62);break;
            case 2: cypherBytes[i] = (char)(cypherBytes[i] ^ 0x70);break;
            case 3: cypherBytes[i] = (char)(cypherBytes[i] ^ 0x33);break;
            case 4: cypherBytes[i] = (char)(cypherBytes[i] ^ 0x2a);break;
            default:
            }
        }
        return new String(cypherBytes).intern();
    }

    }
