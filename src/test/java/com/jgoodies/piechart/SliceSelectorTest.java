/*
 * Checks slice selection through a PieChart holding a folder slice of 300 and a remainder slice of
 * 100 with a null first argument and an empty label. A SliceSelector sized 200 by 200 wraps the
 * pie, and a counter records its change events. pointOf searches the pie on a 2-pixel grid for a
 * point where getItemAt returns the slice, so the tests don't depend on slice angles. press
 * dispatches a synthetic left-button press there.
 */
package com.jgoodies.piechart;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

/**
 * Pressing a slice selects it and notifies the listeners; the grey
 * remainder slice and the space beside the pie can't be selected.
 */
class SliceSelectorTest {

    private final Slice folder = new Slice("folder", 300, Color.RED, "folder");
    private final Slice remainder = new Slice(null, 100, Color.LIGHT_GRAY, "");
    private final PieChart pie = new PieChart();
    private final SliceSelector selector = new SliceSelector(pie);
    private final AtomicInteger notified = new AtomicInteger();

    /**
     * JUnit creates a new instance for each test method by default, so the counter starts at 0 in
     * each test. The listener also asserts that each event comes from the selector.
     */
    SliceSelectorTest() {
        selector.configure();
        selector.addChangeListener(e -> {
            assertSame(selector, e.getSource());
            notified.incrementAndGet();
        });
        pie.setItems(new Slice[] {folder, remainder});
        selector.setSize(200, 200);
        selector.doLayout();
    }

    private Point pointOf(Slice slice) {
        for (int x = 0; x < 200; x += 2)
            for (int y = 0; y < 200; y += 2)
                if (pie.getItemAt(new Point(x, y)) == slice)
                    return new Point(x, y);
        // Fails the test when no grid point shows the slice.
        throw new AssertionError("no point shows " + slice.getLabel());
    }

    private void press(Point p) {
        // A press with the left button down, a click count of 1 and no popup trigger.
        pie.dispatchEvent(new MouseEvent(pie, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK,
                p.x, p.y, 1, false, MouseEvent.BUTTON1));
    }

    @Test
    void pressingASliceSelectsItAndShowsTheHandCursor() {
        press(pointOf(folder));
        assertSame(folder, selector.getSelectedSlice());
        assertEquals(1, notified.get());
        assertEquals(Cursor.HAND_CURSOR, pie.getCursor().getType());
    }

    @Test
    void theRemainderSliceAndThePlaceBesideThePieAreRefused() {
        press(pointOf(remainder));
        // The point (1, 1) lies in the corner of the 200 by 200 area, outside the round pie.
        press(new Point(1, 1));
        assertNull(selector.getSelectedSlice());
        assertEquals(0, notified.get());
        // Neither refused press changes the cursor or fires an event.
        assertEquals(Cursor.DEFAULT_CURSOR, pie.getCursor().getType());
    }
}
