/*
 * Drives a HistoryNavigator of capacity 3 with plain strings, calling its actions directly through
 * perform and reading its back drop-down through labels. The sequence checks how selecting items
 * fills the history, how back and next move within it, how a click in the back menu jumps several
 * steps, and how home is enabled only away from the home item.
 */
package com.jgoodies.uifextras.history;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.jupiter.api.Test;

/**
 * The navigator's rules: back, forward and home move through the items
 * shown, the history keeps at most its capacity, showing an item after
 * going back drops the items ahead, and the back drop-down jumps back.
 */
class HistoryNavigatorTest {

    private static void perform(Action action) {
        action.actionPerformed(new ActionEvent(action, ActionEvent.ACTION_PERFORMED, null));
    }

    private static List<String> labels(JPopupMenu menu) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < menu.getComponentCount(); i++)
            labels.add(((JMenuItem) menu.getComponent(i)).getText());
        return labels;
    }

    @Test
    void backForwardHomeAndTheBackMenu() {
        HistoryNavigator<String> navigator = new HistoryNavigator<>(3);
        navigator.setHome("home");
        assertFalse(navigator.getBackAction().isEnabled());
        for (String item : new String[] {"a", "b", "c", "d"})
            navigator.select(item);
        assertEquals("d", navigator.peekCurrent());
        // With capacity 3 and a to d selected, the history keeps b, c, d. The back menu lists the
        // items behind d, newest first, so a is gone.
        assertEquals(List.of("c", "b"), labels(navigator.getBackMenu()), "the oldest item fell out");
        assertFalse(navigator.getNextAction().isEnabled());

        perform(navigator.getBackAction());
        assertEquals("c", navigator.peekCurrent());
        assertTrue(navigator.getNextAction().isEnabled());
        perform(navigator.getNextAction());
        assertEquals("d", navigator.peekCurrent());

        ((JMenuItem) navigator.getBackMenu().getComponent(1)).doClick();
        // After back and next the current item is d, and item 1 of the back menu is b, two steps
        // back.
        assertEquals("b", navigator.peekCurrent());
        navigator.select("e");
        assertFalse(navigator.getNextAction().isEnabled(), "the items ahead were dropped");
        assertEquals(List.of("b"), labels(navigator.getBackMenu()));

        assertTrue(navigator.getHomeAction().isEnabled());
        perform(navigator.getHomeAction());
        assertEquals("home", navigator.peekCurrent());
        assertFalse(navigator.getHomeAction().isEnabled());
        // Back after home returns e, so going home left e one step behind.
        perform(navigator.getBackAction());
        assertEquals("e", navigator.peekCurrent());
    }
}
