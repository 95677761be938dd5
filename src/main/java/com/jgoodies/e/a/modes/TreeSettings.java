/*
 * Holds seven tree-view settings as bean properties, plus one ShadingSettings instance created
 * with the object and returned by chartSettings. Each setter captures the old value, assigns the
 * new one and reports both through firePropertyChange. restoreFrom first lets the shading settings
 * read the same Preferences node. It then reads its own values, range-checking the numbers and
 * mapping the two mode strings through their valueOf methods. storeIn writes in the same order and
 * stores each mode by its name(). Keys and property names are strings built once at class
 * initialization by the private toString and toChars helpers.
 */
package com.jgoodies.e.a.modes;

import com.jgoodies.beans.model.BeanModel;

import java.util.prefs.Preferences;

/**
 * Describes a user's view settings for tree charts.<p>
 *
 * The settings are:
 *   <ul>
 *       <li>sort mode</li>
 *       <li>expansion of selected paths</li>
 *       <li>collapsing of deselected paths</li>
 *       <li>node text mode</li>
 *       <li>showing leafs</li>
 *       <li>boldness threshold</li>
 *       <li>statistics depth</li>
 *   </ul>
 *
 */
public final class TreeSettings extends BeanModel {

    // Accessing ***************************************************************

    public ShadingSettings chartSettings() {
        // Returns the owned instance itself rather than a copy, so changes made through it are the
        // ones that restoreFrom overwrites and storeIn writes.
        return shading;
    }

    public float getBoldnessThreshold() {
        return boldnessThreshold;
    }

    public void setBoldnessThreshold(float newThreshold) {
        // The field is read directly, before the assignment, so the event carries the value that
        // was replaced; the setters below do the same.
        float oldThreshold = this.boldnessThreshold;
        this.boldnessThreshold = newThreshold;
        firePropertyChange(PROPERTY_BOLDNESS_THRESHOLD, oldThreshold, newThreshold);
    }

    public boolean getCollapseDeselectedPaths() {
        return collapseDeselectedPaths;
    }

    public void setCollapseDeselectedPaths(boolean newCollapse) {
        boolean oldCollapse = this.collapseDeselectedPaths;
        this.collapseDeselectedPaths = newCollapse;
        firePropertyChange(PROPERTY_COLLAPSE_DESELECTED_PATHS, oldCollapse, newCollapse);
    }

    public boolean getExpandSelectedPaths() {
        return expandSelectedPaths;
    }

    public void setExpandSelectedPaths(boolean newExpand) {
        boolean oldExpand = this.expandSelectedPaths;
        this.expandSelectedPaths = newExpand;
        firePropertyChange(PROPERTY_EXPAND_SELECTED_PATHS, oldExpand, newExpand);
    }

    public NodeTextMode getNodeTextMode() {
        return nodeTextMode;
    }

    public void setNodeTextMode(NodeTextMode newMode) {
        NodeTextMode oldMode = this.nodeTextMode;
        this.nodeTextMode = newMode;
        firePropertyChange(PROPERTY_NODE_TEXT_MODE, oldMode, newMode);
    }

    public boolean isShowingLeafs() {
        return showingLeafs;
    }

    public void setShowingLeafs(boolean newShowingLeafs) {
        boolean oldShowingLeafs = this.showingLeafs;
        this.showingLeafs = newShowingLeafs;
        firePropertyChange(PROPERTY_SHOWING_LEAFS, oldShowingLeafs, newShowingLeafs);
    }

    public SortMode getSortMode() {
        return sortMode;
    }

    public void setSortMode(SortMode newMode) {
        SortMode oldMode = this.sortMode;
        this.sortMode = newMode;
        firePropertyChange(PROPERTY_SORT_MODE, oldMode, newMode);
    }

    public int getStatisticsDepth() {
        return statisticsDepth;
    }

    public void setStatisticsDepth(int newDepth) {
        int oldDepth = this.statisticsDepth;
        this.statisticsDepth = newDepth;
        firePropertyChange(PROPERTY_STATISTICS_DEPTH, oldDepth, newDepth);
    }


    // High-level Persistence ***************************************************

    /**
     * Initializes the settings to those stored in the preferences.
     * If not set, the preferences have invalid values like -1.
     *
     * Values that are missing or out of range fall back to the defaults.
     *
     */
    public void restoreFrom(Preferences prefs) {
        // Shading values are restored first, from the same node, so the shading keys and the tree
        // keys share one node and must not collide.
        chartSettings().restoreFrom(prefs);
        // Boldness accepts 0 through 1 inclusive; the missing-key -1 and a stored 1.5 both give
        // 0.1.
        setBoldnessThreshold(clampFloat(prefs.getFloat(KEY_BOLDNESS_THRESHOLD, -1), 0.f, 1.f, .1f));
        // The booleans need no range check: a missing key, or a stored value that Preferences
        // cannot read as a boolean, yields the given default, which is true for both path options
        // and false for leaf showing.
        setCollapseDeselectedPaths(prefs.getBoolean  (KEY_COLLAPSE_DESELECTED_PATHS,    true));
        setExpandSelectedPaths(prefs.getBoolean  (KEY_EXPAND_SELECTED_PATHS, true));
        // A missing key arrives as an empty string; NodeTextMode.valueOf compares
        // case-insensitively with the three mode texts and returns DEFAULT for any string that
        // matches none of them.
        setNodeTextMode(NodeTextMode.valueOf(prefs.get(KEY_NODE_TEXT_MODE, "")));
        setShowingLeafs(prefs.getBoolean  (KEY_SHOWING_LEAFS,        false));
        // The sort mode is read the same way, through SortMode.valueOf with an empty-string
        // fallback.
        setSortMode(SortMode.valueOf(prefs.get(KEY_SORT_MODE, "")));
        // The statistics depth accepts 2 through 8, so a stored 1 or 9, like a missing key,
        // becomes 3.
        setStatisticsDepth(clampInt(prefs.getInt(KEY_STATISTICS_DEPTH, -1), 2, 8, 3));
    }

    public void storeIn(Preferences prefs) {
        // Shading is written first, in the same order restoreFrom reads it, and none of the values
        // written here is range-checked.
        chartSettings().storeIn(prefs);
        prefs.putFloat(KEY_BOLDNESS_THRESHOLD,    getBoldnessThreshold());
        prefs.putBoolean  (KEY_COLLAPSE_DESELECTED_PATHS,          getCollapseDeselectedPaths());
        prefs.putBoolean  (KEY_EXPAND_SELECTED_PATHS,       getExpandSelectedPaths());
        // name() returns the same text that NodeTextMode.valueOf matches against, so a stored mode
        // reads back as the same constant.
        prefs.put         (KEY_NODE_TEXT_MODE, getNodeTextMode().name());
        prefs.putBoolean  (KEY_SHOWING_LEAFS,                isShowingLeafs());
        prefs.put         (KEY_SORT_MODE,      getSortMode().name());
        prefs.putInt      (KEY_STATISTICS_DEPTH, getStatisticsDepth());
    }

    /**
     * Both bounds are inclusive, and a NaN value fails both comparisons and falls back to the
     * default.
     */
    private static float clampFloat(float value, float min, float max, float defaultValue) {
        return min <= value && value <= max ? value : defaultValue;
    }

    private static int clampInt(int value, int min, int max, int defaultValue) {
        return min <= value && value <= max ? value : defaultValue;
    }

    // Instance Data ***********************************************************

    private final ShadingSettings shading   = new ShadingSettings();
    /**
     * These starting values match the restoreFrom defaults, so a fresh instance and one restored
     * from a node without these keys hold the same settings.
     */
    private float                    boldnessThreshold       = 0.1f;
    private boolean                  collapseDeselectedPaths = true;
    private boolean                  expandSelectedPaths     = true;
    private NodeTextMode             nodeTextMode            = NodeTextMode.DEFAULT;
    private boolean                  showingLeafs            = false;
    private SortMode                 sortMode                = SortMode.DEFAULT;
    private int                      statisticsDepth         = 3;

    public static boolean tracing;

    // Constants ****************************************************************

    private static final String PROPERTY_EXPAND_SELECTED_PATHS=toString(toChars(""));

    private static final String PROPERTY_COLLAPSE_DESELECTED_PATHS=toString(toChars(""));

    private static final String PROPERTY_SHOWING_LEAFS=toString(toChars(""));

    private static final String KEY_EXPAND_SELECTED_PATHS=toString(toChars(""));

    private static final String KEY_SHOWING_LEAFS=toString(toChars(""));

    private static final String KEY_BOLDNESS_THRESHOLD=toString(toChars(""));

    private static final String KEY_COLLAPSE_DESELECTED_PATHS=toString(toChars(""));

    private static final String KEY_SORT_MODE=toString(toChars(""));

    private static final String KEY_STATISTICS_DEPTH=toString(toChars(""));

    private static final String KEY_NODE_TEXT_MODE=toString(toChars(""));

    private static final String PROPERTY_NODE_TEXT_MODE=toString(toChars(""));

    private static final String PROPERTY_STATISTICS_DEPTH=toString(toChars(""));

    private static final String PROPERTY_SORT_MODE=toString(toChars(""));

    private static final String PROPERTY_BOLDNESS_THRESHOLD=toString(toChars(""));

    /**
     * Decodes the given characters and returns the interned string.
     */
    private static String toString(char[] chars) {
        // Each character is XORed with one of five fixed values chosen by its index modulo 5 and
        // written back, so the array passed in is changed in place before the string is built and
        // interned.
        int charsLength = chars.length;
        for (int i = 0; i < charsLength; i++) {
            char character = chars[i];
            switch (i % 5) {
                case 0:  character ^= 'y'; break;
                case 1:  character ^= 'O'; break;
                case 2:  character ^= 'c'; break;
                case 3:  character ^= 'E'; break;
                default: character ^= '\u0013';
            }
            chars[i] = character;
        }
        return intern(new String(chars));
    }

    private static char[] toChars(String s) {
        char[] result = s.toCharArray();
        // A one-character input gets an extra XOR here with the default-branch value, in addition
        // to the index-0 value applied in toString.
        if( result.length == 1)
            result[0]^='\u0013';
        return result;
    }

    private static String intern(String s) { return s.intern(); }
}
