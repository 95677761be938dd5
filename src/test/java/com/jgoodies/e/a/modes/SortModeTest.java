/*
 * Checks that SortMode.valueOf gives back the same constant for a stored name and falls back to
 * DEFAULT for an empty or null name.
 */
package com.jgoodies.e.a.modes;

import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class SortModeTest {

    @Test
    void storedNamesRestoreTheSameModeAndUnknownNamesTheDefault() {
        assertSame(SortMode.UNSORTED, SortMode.valueOf(SortMode.UNSORTED.name()));
        assertSame(SortMode.ASCENDING, SortMode.valueOf(SortMode.ASCENDING.name()));
        assertSame(SortMode.DEFAULT, SortMode.valueOf(""));
        assertSame(SortMode.DEFAULT, SortMode.valueOf(null));
    }
}
