/*
 * Checks the folder context menu built from a popup trigger on the navigation tree. The test first
 * counts the popup's items with an empty command. It then sets a command whose argument names a
 * file under {0} and expects two more items, the last labelled with the command's name. Clicking
 * that item must create the file inside the folder, which is polled for after the event dispatch
 * thread is released, and the former command is restored in a finally block.
 */
package com.jgoodies.e.menu;

import static com.jgoodies.app.action.ReportFixture.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.jgoodies.app.action.ReportFixture;
import com.jgoodies.e.a.modes.ExternalTool;

/**
 * The context menu of a folder offers the custom command, which runs
 * on the selected folder's path (one argument, spaces and all); without a
 * command it offers none.
 */
class ContextMenuTest {

    @TempDir
    Path dir;

    /**
     * Builds the popup directly from a pressed event at (5, 5) marked as a popup trigger, without
     * showing it.
     */
    private static JPopupMenu popupOn(MainFrame frame) {
        NavigationTree tree = frame.getReportPanel().getTree();
        MouseEvent trigger = new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, true);
        return ((ContextMenu) frame.getContextMenu()).createPopup(trigger);
    }

    @Test
    void runsTheCustomCommandOnTheSelectedFolder() throws Exception {
        Path folder = ReportFixture.makeFolder(dir.resolve("my folder"));
        MainFrame frame = ReportFixture.scan(folder);
        Path ran = folder.resolve("ran");
        onEdt(() -> {
            ExternalTool command = frame.getModel().getCustomCommand();
            try {
                // An empty command counts as none, giving the base count to compare with.
                frame.getModel().setCustomCommand(new ExternalTool("x", "", ""));
                int withoutCommand = popupOn(frame).getComponentCount();
                frame.getModel().setCustomCommand(new ExternalTool("Mark", "touch", "{0}/ran"));
                JPopupMenu popup = popupOn(frame);
                assertEquals(withoutCommand + 2, popup.getComponentCount(), "a separator and the command");
                JMenuItem item = (JMenuItem) popup.getComponent(popup.getComponentCount() - 1);
                assertEquals("Mark", item.getText());
                item.doClick();
            } finally {
                frame.getModel().setCustomCommand(command);
            }
            return null;
        });
        // The command may finish after the click returns, so the file is polled for up to 100 × 50
        // ms = 5 s.
        for (int i = 0; i < 100 && !Files.exists(ran); i++)
            Thread.sleep(50);
        assertTrue(Files.exists(ran), "the command did not run on " + folder);
    }
}
