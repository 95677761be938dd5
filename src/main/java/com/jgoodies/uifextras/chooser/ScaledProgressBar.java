/*
 * Progress bar that keeps its natural preferred width but always reports a preferred height of 50
 * pixels. The stored showcase reference isn't read here.
 */
package com.jgoodies.uifextras.chooser;

import java.awt.Dimension;

import javax.swing.JProgressBar;

class ScaledProgressBar
extends JProgressBar
{
    final ComponentShowcase showcase;

    ScaledProgressBar(ComponentShowcase showcase, int orientation, int min, int max)
    {
        super(orientation, min, max);
        this.showcase = showcase;
    }

    public Dimension getPreferredSize()
    {
        Dimension dimen = super.getPreferredSize();
        return new Dimension(dimen.width, 50);
    }


}
