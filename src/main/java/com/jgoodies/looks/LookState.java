package com.jgoodies.looks;

/**
 * Holds the flags of the environment that the font classes read.
 * No platform font settings are known to this build, so the flags
 * stay off: the font policies then take their fonts from the UI defaults,
 * the system properties or their plain fallbacks.
 */
final class LookState {

    static boolean fastPath;
    static boolean supported;
    static boolean primary;
    static boolean excludedA;
    static boolean excludedB;
    static boolean excludedC;
    static boolean excludedD;
    static boolean preferred;
    static boolean enabled;

    private LookState() {
        // Only static members.
    }

    /**
     * Reads a system property; returns null for an empty key or
     * if the security manager refuses the access.
     *
     * @param key  the name of the system property
     * @return the property's value or null
     */
    static String getProperty(String key) {
        if (key == null || key.length() == 0)
            return null;
        try {
            return System.getProperty(key);
        } catch (SecurityException e) {
            return null;
        }
    }

}
