package com.jgoodies.looks;

import javax.swing.UIDefaults;

/**
 * A font policy that lets a policy or a font configured for the key prefix
 * take precedence over the wrapped policy.
 *
 * @see FontPolicies#decorate(FontPolicy)
 */
final class DecoratedFontPolicy implements FontPolicy {

    private final FontPolicy delegate;

    DecoratedFontPolicy(FontPolicy delegate) {
        this.delegate = delegate;
    }

    public FontScheme getFontScheme(String keyPrefix, UIDefaults defaults) {
        FontPolicy policy = FontPolicies.getPolicy(keyPrefix);
        if (policy != null)
            return policy.getFontScheme(keyPrefix, defaults);
        FontScheme scheme = FontPolicies.getScheme(keyPrefix);
        return scheme != null
            ? scheme
            : delegate.getFontScheme(keyPrefix, defaults);
    }

}
