/*
 * Stand-in for the grid/form layout library, absent from this build:
 * the library's global setup; it holds the unit that bare numbers in
 * spec strings take ("px" or "dlu"; anything else reads as pixels).
 */
package com.jgoodies.forms.util;

public final class LayoutSetup {

    private static final LayoutSetup INSTANCE = new LayoutSetup();

    private String defaultUnit = "px";

    private LayoutSetup() {
    }

    public static LayoutSetup getInstance() {
        return INSTANCE;
    }

    public String getDefaultUnit() {
        return defaultUnit;
    }

    public void setDefaultUnit(String unit) {
        defaultUnit = unit;
    }

}
