package com.jgoodies.e.a.modes;

/**
 * A typesafe enumeration that indicates how tree nodes are sorted:
 * in their natural (name) order or by the current measure.
 */
public final class SortMode {

    private final String name;

    /**
     * Keeps the nodes' natural order.
     */
    public static final SortMode UNSORTED = new SortMode("UNSORTED");

    /**
     * Orders the nodes by the current measure, largest first.
     */
    public static final SortMode ASCENDING = new SortMode("ASCENDING");

    public static final SortMode DEFAULT = ASCENDING;

    // Instance Creation ****************************************************

    private SortMode(String name) {
        this.name = name;
    }

    /**
     * Returns the SortMode with the given name, or the default mode
     * if there is none.
     *
     * @param s the stored name
     * @return SortMode
     */
    public static SortMode valueOf(String s) {
        return UNSORTED.name.equals(s)
                ? UNSORTED
                : ASCENDING.name.equals(s)
                ? ASCENDING
                : DEFAULT;
    }

    public String name() {
        return name;
    }
}
