package com.jgoodies.looks;

import javax.swing.UIDefaults;

/**
 * A font policy that always returns the font scheme it was created with.
 *
 * @see FontPolicies#createFontPolicy(FontScheme)
 */
final class FixedFontPolicy implements FontPolicy {

    private final FontScheme fontScheme;

    FixedFontPolicy(FontScheme fontScheme) {
        this.fontScheme = fontScheme;
    }

    public FontScheme getFontScheme(String keyPrefix, UIDefaults defaults) {
        return fontScheme;
    }

}
