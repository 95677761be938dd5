package com.jgoodies.looks;

import javax.swing.UIDefaults;

/**
 * Chooses the fonts of a look: answers a <code>FontScheme</code>
 * for a look's key prefix and UI defaults.
 *
 * @see FontPolicies
 */
public interface FontPolicy {

    /**
     * Returns the font scheme to use for the look with the given key prefix.
     *
     * @param keyPrefix  the look's key prefix
     * @param defaults   the UI defaults to look up fonts in, may be null
     * @return the font scheme to use
     */
    FontScheme getFontScheme(String keyPrefix, UIDefaults defaults);

}
