/*
 * Stand-in for the "plastic" look-and-feel library (outside code this build
 * can't have): the JDK's Metal look and feel, painted with the selected
 * PlasticTheme.
 */
package com.jgoodies.looks.plastic;

import java.util.Arrays;
import java.util.List;

import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.OceanTheme;

public class PlasticLookAndFeel extends MetalLookAndFeel {

    private static PlasticTheme plasticTheme;

    public String getID() {
        return "Plastic";
    }

    public String getName() {
        return "Plastic";
    }

    public String getDescription() {
        return "Plastic look and feel on Metal";
    }

    /** The themes on offer: the JDK's Metal themes. */
    public static List<PlasticTheme> getInstalledThemes() {
        return Arrays.asList(new PlasticTheme(new OceanTheme()),
                new PlasticTheme(new DefaultMetalTheme()));
    }

    public static PlasticTheme getPlasticTheme() {
        return plasticTheme;
    }

    /** Sets the theme used the next time this look is installed; null for the default. */
    public static void setPlasticTheme(PlasticTheme theme) {
        plasticTheme = theme;
    }

    protected void createDefaultTheme() {
        if (plasticTheme == null)
            plasticTheme = getInstalledThemes().get(0);
        setCurrentTheme(plasticTheme);
    }
}
