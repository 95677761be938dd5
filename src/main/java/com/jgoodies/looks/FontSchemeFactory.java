/*
 * Builds font schemes whose six fonts are fixed at creation, filling each missing font with the
 * control font and wrapping plain fonts as UI resources; the default scheme is a FontSet instead.
 */
package com.jgoodies.looks;

import java.awt.Font;

import javax.swing.plaf.FontUIResource;

/**
 * Creates font schemes from given fonts; a font that is missing
 * is replaced by the control font.
 */
final class FontSchemeFactory {

    private FontSchemeFactory() {
        // Only static members.
    }

    /**
     * Returns the scheme whose fonts are read from the system properties.
     */
    static FontScheme getDefaultScheme() {
        return new FontSet();
    }

    /**
     * The three-font form reuses fonts: create(c, m, b) gives control c, system m, bold b,
     * emphasized b, small c and menu c.
     */
    static FontScheme create(Font controlFont, Font messageFont, Font boldFont) {
        return new FixedScheme(controlFont, messageFont, boldFont,
                boldFont, controlFont, controlFont);
    }

    static FontScheme create(Font controlFont, Font menuFont, Font titleFont,
            Font messageFont, Font smallFont, Font windowTitleFont) {
        // The parameter order differs from the FixedScheme constructor: titleFont becomes bold,
        // windowTitleFont becomes emphasized and menuFont moves to the end.
        return new FixedScheme(controlFont, messageFont, titleFont,
                windowTitleFont, smallFont, menuFont);
    }


    // Helper Class *********************************************************

    private static final class FixedScheme implements FontScheme {

        private final FontUIResource control;
        private final FontUIResource system;
        private final FontUIResource bold;
        private final FontUIResource emphasized;
        private final FontUIResource small;
        private final FontUIResource menu;

        FixedScheme(Font control, Font system, Font bold,
                Font emphasized, Font small, Font menu) {
            // The control font is its own fallback, so a null control font leaves control null,
            // and every other font that is also null stays null.
            this.control    = resource(control, control);
            this.system     = resource(system, control);
            this.bold       = resource(bold, control);
            this.emphasized = resource(emphasized, control);
            this.small      = resource(small, control);
            this.menu       = resource(menu, control);
        }

        private static FontUIResource resource(Font font, Font fallback) {
            Font f = font != null ? font : fallback;
            // A font that is already a FontUIResource is returned unchanged; any other font is
            // wrapped so the look treats it as a UI default it may replace.
            if (f == null || f instanceof FontUIResource)
                return (FontUIResource) f;
            return new FontUIResource(f);
        }

        public FontUIResource getControlFont()    { return control; }
        public FontUIResource getSystemFont()     { return system; }
        public FontUIResource getBoldFont()       { return bold; }
        public FontUIResource getEmphasizedFont() { return emphasized; }
        public FontUIResource getSmallFont()      { return small; }
        public FontUIResource getMenuFont()       { return menu; }
    }

}
