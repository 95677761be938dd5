package com.jgoodies.e.a.modes;

/**
 * Names the views a statistics panel can show, one card per mode:
 * the charts and the table of the folder views and the three tables
 * of the toggle table view.
 */
public enum OptionMode {

    /** The pie chart. */
    LEFT_CHART,

    /** The ring chart. */
    RIGHT_CHART,

    /** The bar chart. */
    TREE_CHART,

    /** The details table. */
    TABLE,

    FIRST_TABLE,

    SECOND_TABLE,

    THIRD_TABLE
}
