/*
 * Holds five chart-shading values as bean properties, and each setter reports its old and new
 * value through firePropertyChange. restoreFrom reads each value from a Preferences node, using -1
 * when a key is missing, and passes it through a range check that substitutes the value the field
 * starts with. storeIn writes the current values back under the same keys. The property names and
 * preference keys are strings built once at class initialization by the private toString and
 * toChars helpers. TreeSettings owns one instance and calls its restoreFrom and storeIn on its own
 * node.
 */
package com.jgoodies.e.a.modes;

import com.jgoodies.beans.model.BeanModel;

import java.util.prefs.Preferences;

/**
 * Describes a user's view settings for shading charts.
 * Encapsulates those user settings that refer to color-shading in charts.<p>
 * 
 * The settings are:
 *   <ul>
 *     <li>brightness</li>
 *     <li>depth</li>
 *     <li>element limit</li>
 *     <li>element threshold</li>
 *     <li>saturation</li>
 *   </ul>
 *
 */
public final class ShadingSettings extends BeanModel {

    // Instance Creation ****************************************************

    public ShadingSettings() {
    }


    // Accessing ************************************************************

    public float getBrightness() {
        return brightness;
    }

    public void setBrightness(float newBrightness) {
        // The previous value is read before the assignment so that the event can carry both
        // values; every setter below follows the same pattern.
        float oldBrightness = getBrightness();
        brightness = newBrightness;
        firePropertyChange(PROPERTY_BRIGHTNESS, oldBrightness, newBrightness);
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int newDepth) {
        int oldDepth = getDepth();
        depth = newDepth;
        firePropertyChange(PROPERTY_DEPTH, oldDepth, newDepth);
    }

    public int getElementLimit() {
        return elementLimit;
    }

    public void setElementLimit(int newElementLimit) {
        int oldElementLimit = getElementLimit();
        elementLimit = newElementLimit;
        firePropertyChange(PROPERTY_ELEMENT_LIMIT, oldElementLimit, newElementLimit);
    }

    public float getElementThreshold() {
        return elementThreshold;
    }

    public void setElementThreshold(float newElementThreshold) {
        float oldElementThreshold = getElementThreshold();
        elementThreshold = newElementThreshold;
        firePropertyChange(PROPERTY_ELEMENT_THRESHOLD, oldElementThreshold, newElementThreshold);
    }

    public float getSaturation() {
        return saturation;
    }

    public void setSaturation(float newSaturation) {
        float oldSaturation = getSaturation();
        saturation = newSaturation;
        firePropertyChange(PROPERTY_SATURATION, oldSaturation,  newSaturation);
    }


    // High-level Persistence ************************************************

    /**
     * Initializes the settings to those stored in the preferences.
     * If not set, the preferences have invalid values like -1.<p>
     * 
     * Values that are missing or out of range fall back to the defaults.
     * 
     */
    public void restoreFrom(Preferences prefs) {
        // Each read uses -1 as the fallback, which lies below every minimum in this method, so a
        // missing key always ends at the default; for example a stored brightness of 0.2 is below
        // 0.3 and becomes 0.9, while 0.6 is kept.
        setBrightness(clampFloat(prefs.getFloat(KEY_BRIGHTNESS, -1),    .3f,  1.f,  .9f));
        // Depth accepts 1 through 10 inclusive; a stored 12, like the missing-key -1, yields 5.
        setDepth(clampInt(prefs.getInt(KEY_DEPTH, -1),             1,   10,    5));
        // The element limit accepts 5 through 20, so a stored 4 becomes 9 and a stored 20 is kept.
        setElementLimit(clampInt(prefs.getInt(KEY_ELEMENT_LIMIT, -1),     5,   20,    9));
        // The threshold range is 0 to 0.1 inclusive, so a stored 0 is accepted, and a missing key,
        // read as -1, gives 0.01.
        setElementThreshold(clampFloat(prefs.getFloat(KEY_ELEMENT_THRESHOLD, -1), 0.f, 0.1f, .01f));
        setSaturation(clampFloat(prefs.getFloat(KEY_SATURATION, -1),   .1f,  1.f,  .5f));
    }
    
    public void storeIn(Preferences prefs) {
        // Values are written unchecked, so a value set out of range through a setter is stored as
        // it is and replaced by its default on the next restoreFrom.
        prefs.putFloat(KEY_BRIGHTNESS,  getBrightness());
        prefs.putInt  (KEY_DEPTH,    getDepth());
        prefs.putInt  (KEY_ELEMENT_LIMIT, getElementLimit());
        prefs.putFloat(KEY_ELEMENT_THRESHOLD, getElementThreshold());
        prefs.putFloat(KEY_SATURATION,  getSaturation());
    }

    private static float clampFloat(float value, float min, float max, float defaultValue) {
        // Both bounds are inclusive, and a NaN value fails both comparisons and so also yields the
        // default.
        return min <= value && value <= max ? value : defaultValue;
    }

    private static int clampInt(int value, int min, int max, int defaultValue) {
        return min <= value && value <= max ? value : defaultValue;
    }

    // Instance Data ********************************************************
    
    private float brightness        = 0.9f;
    /**
     * These starting values match the defaults in restoreFrom, so an instance that was never
     * restored holds the same settings as one restored from a node without these keys.
     */
    private int   depth             = 5; 
    private int   elementLimit = 9; 
    private float elementThreshold    = 0.01f;
    private float   saturation      = 0.5f;
    
    
    // Constants ************************************************************

    private static final String PROPERTY_DEPTH=toString(toChars(""));

    private static final String PROPERTY_ELEMENT_LIMIT=toString(toChars(""));

    private static final String PROPERTY_SATURATION=toString(toChars(""));

    private static final String PROPERTY_BRIGHTNESS=toString(toChars(""));

    private static final String PROPERTY_ELEMENT_THRESHOLD=toString(toChars(""));

    private static final String KEY_ELEMENT_THRESHOLD=toString(toChars(""));

    private static final String KEY_DEPTH=toString(toChars(""));

    private static final String KEY_SATURATION=toString(toChars(""));

    private static final String KEY_ELEMENT_LIMIT=toString(toChars(""));

    private static final String KEY_BRIGHTNESS=toString(toChars(""));

    /**
     * Decodes the given characters and returns the interned string.
     */
    private static String toString(char[] chars) {
        // Each character is XORed with one of five fixed values chosen by its index modulo 5 and
        // written back into the given array, so the array passed in is modified in place; the
        // string built from it is interned.
        int charsLength = chars.length;
        for (int i = 0; i < charsLength; i++) {
            char character = chars[i];
            switch (i % 5) {
                case 0:  character ^= 'n'; break;
                case 1:  character ^= 27; break;
                case 2:  character ^= 'x'; break;
                case 3:  character ^= '7'; break;
                default: character ^= '+';
            }
            chars[i] = character;
        }
        return intern(new String(chars));
    }

    private static char[] toChars(String s) {
        char[] result = s.toCharArray();
        // A one-character input gets an extra XOR here with the value that the default branch of
        // toString uses, on top of the index-0 value applied there.
        if( result.length == 1)
            result[0]^='+';
        return result;
    }

    private static String intern(String s) { return s.intern(); }
}
