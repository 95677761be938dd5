/*
 * Slider that keeps its natural preferred width but always reports a preferred height of 50
 * pixels. The stored showcase reference isn't read here.
 */
package com.jgoodies.uifextras.chooser;

import java.awt.Dimension;

import javax.swing.JSlider;

class ScaledSlider extends JSlider {

        final ComponentShowcase showcase;

        ScaledSlider(ComponentShowcase showcase, int orientation)
        {
            super(orientation);
            this.showcase = showcase;
        }

        public Dimension getPreferredSize()
        {
            Dimension dimen = super.getPreferredSize();
            return new Dimension(dimen.width, 50);
        }

    }
