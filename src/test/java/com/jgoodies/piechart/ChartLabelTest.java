package com.jgoodies.piechart;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Color;
import java.awt.Point;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The ring chart draws the items as the inner ring and their children
 * as the next ring, from the top clockwise, around a hole.
 */
class ChartLabelTest {

    @Test
    void findsTheNestedNodeOfTheRingAtAPoint() {
        SliceNode big = new SliceNode("big", 300, Color.RED, "big");
        SliceNode first = new SliceNode("first", 200, Color.ORANGE, "first");
        SliceNode second = new SliceNode("second", 100, Color.YELLOW, "second");
        big.setChildren(List.of(first, second));
        SliceNode small = new SliceNode("small", 100, Color.GREEN, "small");
        ChartLabel ring = new ChartLabel();
        ring.setItems(new Slice[] {big, small});
        // radius 90: the hole up to 30, the inner ring up to 60, the outer ring up to 90
        ring.setSize(200, 200);

        assertNull(ring.getItemAt(new Point(100, 100)), "the hole");
        assertSame(big, ring.getItemAt(new Point(145, 100)), "inner ring, three o'clock");
        assertSame(first, ring.getItemAt(new Point(175, 100)), "outer ring, three o'clock");
        assertSame(second, ring.getItemAt(new Point(50, 150)), "outer ring, half past seven");
        assertSame(small, ring.getItemAt(new Point(65, 65)), "inner ring, half past ten");
        assertNull(ring.getItemAt(new Point(45, 45)), "no child of small in the outer ring");
        assertNull(ring.getItemAt(new Point(198, 100)), "beside the rings");
    }
}
