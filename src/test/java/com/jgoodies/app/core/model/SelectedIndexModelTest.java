/*
 * Checks that a SelectedIndexModel keeps a tabbed pane's selected index and a value holder in step
 * in both directions. It maps between them through the array of choices.
 */
package com.jgoodies.app.core.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jgoodies.binding.value.ValueHolder;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JTabbedPane;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

/**
 * The report's tabs and the value that names the selected tab stay in step.
 */
class SelectedIndexModelTest {

    @Test
    void tabSelectionAndSelectedValueFollowEachOther() {
        ValueHolder selectedTab = new ValueHolder("size");
        JTabbedPane tabs = new JTabbedPane();
        for (int i = 0; i < 3; i++) {
            tabs.addTab("", new JPanel());
        }
        // "size" sits at index 1 of the choices, so installing the model selects the second tab.
        tabs.setModel(new SelectedIndexModel(selectedTab, new Object[] {"tree", "size", "date"}));
        assertEquals(1, tabs.getSelectedIndex());

        // Selecting index 2 writes the choice at that index, "date", into the holder.
        tabs.setSelectedIndex(2);
        assertEquals("date", selectedTab.getValue());

        AtomicInteger changes = new AtomicInteger();
        tabs.addChangeListener(e -> changes.incrementAndGet());
        // Changing the holder to "tree" moves the tabs to index 0 and fires exactly one change
        // event to the pane's listeners.
        selectedTab.setValue("tree");
        assertEquals(0, tabs.getSelectedIndex());
        assertEquals(1, changes.get());
    }
}
