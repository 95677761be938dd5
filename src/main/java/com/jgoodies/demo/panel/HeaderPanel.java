package com.jgoodies.demo.panel;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JComponent;

final class HeaderPanel extends com.jgoodies.uifextras.e.d
{

    HeaderPanel(String title, String subtitle, Icon icon) {
        super(title, subtitle, icon);
    }

    protected JComponent i() {
        return com.jgoodies.uifextras.g.n.a(
                new Color(0xf0, 0xf0, 0xf0), Color.GRAY, Color.DARK_GRAY);
    }
}
