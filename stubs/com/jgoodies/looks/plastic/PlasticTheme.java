/*
 * Stand-in for the "plastic" look-and-feel library's theme class (outside
 * code this build can't have). A theme takes its name and colours from one
 * of the JDK's Metal themes.
 */
package com.jgoodies.looks.plastic;

import javax.swing.UIDefaults;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalTheme;

public class PlasticTheme extends DefaultMetalTheme {

    private final MetalTheme base;

    public PlasticTheme(MetalTheme base) {
        this.base = base;
    }

    public String getName() {
        return base.getName();
    }

    protected ColorUIResource getPrimary1() {
        return base.getPrimaryControlDarkShadow();
    }

    protected ColorUIResource getPrimary2() {
        return base.getPrimaryControlShadow();
    }

    protected ColorUIResource getPrimary3() {
        return base.getPrimaryControl();
    }

    protected ColorUIResource getSecondary1() {
        return base.getControlDarkShadow();
    }

    protected ColorUIResource getSecondary2() {
        return base.getControlShadow();
    }

    protected ColorUIResource getSecondary3() {
        return base.getControl();
    }

    protected ColorUIResource getBlack() {
        return base.getUserTextColor();
    }

    protected ColorUIResource getWhite() {
        return base.getWindowBackground();
    }

    public void addCustomEntriesToTable(UIDefaults table) {
        super.addCustomEntriesToTable(table);
        base.addCustomEntriesToTable(table);
    }
}
