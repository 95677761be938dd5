/*
 * Builds the info dialog the way the program does, then checks from the test thread that its two
 * tabs hold a running animation and a table of system properties. Opening goes through later, so
 * the test thread stays free to find the dialog with await and to drive it. Every component lookup
 * and read goes through onEdt. Closing through the no action lets the opening job end, and the
 * final get waits for that.
 */
package com.jgoodies.uifextras.dialogs;

import static com.jgoodies.app.action.ShownWindows.await;
import static com.jgoodies.app.action.ShownWindows.find;
import static com.jgoodies.app.action.ShownWindows.installApplication;
import static com.jgoodies.app.action.ShownWindows.later;
import static com.jgoodies.app.action.ShownWindows.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import com.jgoodies.demo.panel.ValueFieldPanel;
import com.jgoodies.jdiskreport.settings.TaskFactory;
import com.jgoodies.timing.tasks.TimeTracker;

/**
 * The info dialog, built as the program builds it: its first tab plays the
 * animation while shown, its second lists the system properties.
 */
class HelpDialogTest {

    @Test
    void playsTheAnimationAndListsTheSystemProperties() throws Exception {
        installApplication();
        CompletableFuture<Void> closed = later(() -> {
            new HelpDialog(null, new ValueFieldPanel(TaskFactory.createRandomSchedule()).getComponent()).open();
            return null;
        });
        HelpDialog dialog = await(HelpDialog.class);
        JTabbedPane tabs = onEdt(() -> find(dialog.getContentPane(), JTabbedPane.class).get(0));
        assertEquals(2, tabs.getTabCount());

        TimeTracker animation = onEdt(() -> find(tabs, TimeTracker.class).get(0));
        // The elapsed time is polled until it passes 300 milliseconds. The ten-second limit makes
        // a stalled animation fail the test instead of hanging it.
        long end = System.currentTimeMillis() + 10_000;
        while (onEdt(animation::getElapsedTime) < 300)
            assertTrue(System.currentTimeMillis() < end, "the animation does not play");

        onEdt(() -> {
            tabs.setSelectedIndex(1);
            JTable table = find(tabs, JTable.class).get(0);
            boolean listed = false;
            for (int row = 0; row < table.getRowCount(); row++) {
                // listed is or-ed across all rows, so one row whose name in column 0 and value in
                // column 1 both match is enough.
                listed |= "java.version".equals(table.getValueAt(row, 0))
                    && System.getProperty("java.version").equals(table.getValueAt(row, 1));
            }
            assertTrue(listed, "java.version is not listed");
            dialog.getNoAction().actionPerformed(null);
            return null;
        });
        closed.get(20, TimeUnit.SECONDS);
    }
}
