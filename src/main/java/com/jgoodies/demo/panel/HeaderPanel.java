/*
 * Supplies the header panel for the progress view: a labeled title, subtitle and icon, with its
 * separator replaced by a three-color gradient bar running from light gray to dark gray.
 */
package com.jgoodies.demo.panel;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JComponent;

import com.jgoodies.uifextras.panels.LabeledTextPanel;
import com.jgoodies.uifextras.swing.GradientBar;

final class HeaderPanel extends LabeledTextPanel
{

    HeaderPanel(String title, String subtitle, Icon icon) {
        super(title, subtitle, icon);
    }

    protected JComponent createSeparator() {
        return GradientBar.createThreeColor(
                new Color(0xf0, 0xf0, 0xf0), Color.GRAY, Color.DARK_GRAY);
    }
}
