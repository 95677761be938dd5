package com.jgoodies.piechart;

import java.awt.Color;

/**
 * Holds a key together with a related pie chart slice.
 */

public class Slice implements Comparable {

    private final Object key;
    private final long value;
    private final Color color;
    private final String label;


    /**
     * Constructs a <code>Slice</code> from the given key.
     */
    public Slice( Object key, long value, Color color, String label ) {
        this.key = key;
        this.value = value;
        this.color = color;
        this.label = label;
    }


    /**
     * Returns the sub item's Color.
     */
    public Color getColor() {
        return color;
    }


    /**
     * Returns the label or null if none.
     * 
     * @return the label text
     */
    public String getLabel() {
        return label;
    }


    /**
     * Returns this sub item's value.
     */
    public long getValue() {
        return value;
    }

    /**
     * Returns this sub item's key object. The key object allows
     * to associate any object with the related sub item.
     *
     * @return	this sub item's key object
     */
    public Object getKey() {
        return key;
    }


    // Implementing Comparable **********************************************

    /**
     * Compares objects by value. The object with the largest value is
     * lowest in a sorted list.
     *
     * @param obj	to be compared with
     * @return		-1 if obj has a lower value, +1 if obj has a higher value
     *               and 0 if these values are equal
     */
    public int compareTo( Object obj ) {
        long value1 = getValue();
        long value2 = ( ( Slice ) obj ).getValue();
        return ( value1 < value2 ) ? 1 : ( value1 == value2 ) ? 0 : -1;
    }

}
