package com.jgoodies.base.util;

/**
 * Holds the flags that guard the counting and looping code
 * inserted into the program. They stay zero, so the guarded
 * code never runs and the normal control flow applies.
 */
public class LoopCounter {

    public static int count;

    public static int counter;

    public static int countingEnabled;

}
