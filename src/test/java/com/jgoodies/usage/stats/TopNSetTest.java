/*
 * Fills small TopNSet instances with offer and reads them back in iteration order through values.
 * Two tests use long keys and one uses strings, where the expected order is descending by
 * alphabet.
 */
package com.jgoodies.usage.stats;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The top-files lists keep the largest entries, largest first.
 */
class TopNSetTest {

    private static List<Object> values(TopNSet set) {
        List<Object> values = new ArrayList<>();
        for (Iterator<?> i = set.iterator(); i.hasNext();) {
            values.add(i.next());
        }
        return values;
    }

    @Test
    void keepsTheLargestEntriesLargestFirst() {
        TopNSet set = new TopNSet(3);
        long[] sizes = {40, 10, 70, 20, 90, 30};
        for (long size : sizes) {
            set.offer(size, "file" + size);
        }
        // With capacity 3 over 40, 10, 70, 20, 90, 30, the three largest keys 90, 70 and 40 stay,
        // listed from the largest.
        assertEquals(List.of("file90", "file70", "file40"), values(set));
    }

    @Test
    void aFullSetTurnsAwayKeysBelowItsWeakest() {
        TopNSet set = new TopNSet(2);
        for (String name : new String[] {"delta", "echo", "alpha"}) {
            set.offer(name, name);
        }
        // With capacity 2, delta and echo fill the set, and alpha, which sorts before both, is
        // turned away.
        assertEquals(List.of("echo", "delta"), values(set));
    }

    @Test
    void mergeKeepsTheLargestOfBothSets() {
        TopNSet first = new TopNSet(3);
        first.offer(50L, "a50");
        first.offer(30L, "a30");
        TopNSet second = new TopNSet(3);
        second.offer(40L, "b40");
        second.offer(10L, "b10");
        first.merge(second);
        // Merging 50 and 30 with 40 and 10 into capacity 3 keeps 50, 40, 30 and drops 10.
        assertEquals(List.of("a50", "b40", "a30"), values(first));
        assertEquals(3, first.size());
    }
}
