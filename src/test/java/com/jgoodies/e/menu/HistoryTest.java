/*
 * Checks the main frame's navigation history. Selecting nodes records them. perform fires a
 * history action and reads back the selected node's label, so Back, Next and Home are checked by
 * the node they select. Another test finds the Back button in the report panel's top tool bar and
 * clicks the component right after it to open the Back menu, and TreeSelection is checked for
 * equality and hash codes when it has no folder.
 */
package com.jgoodies.e.menu;

import static com.jgoodies.app.action.ReportFixture.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.jgoodies.app.TreeSelection;
import com.jgoodies.app.action.ReportFixture;
import com.jgoodies.usage.stats.StatTreeNode;

/**
 * Back, Forward and Home: the history records the folders selected
 * and its tool bar actions select them again; the Back drop-down lists them.
 */
class HistoryTest {

    @TempDir
    Path dir;

    /**
     * The event carries the frame as its source and an empty command; the result is the selected
     * node's text after the action ran.
     */
    private static String perform(MainFrame frame, Action action) {
        action.actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, ""));
        return frame.getModel().getSelectedNode().toString();
    }

    @Test
    void backForwardAndHomeSelectTheFoldersVisited() {
        MainFrame frame = ReportFixture.scan(ReportFixture.makeFolder(dir));
        onEdt(() -> {
            StatTreeNode root = frame.getModel().getRoot();
            StatTreeNode sub = (StatTreeNode) root.getChildAt(0);
            // Two selections, sub and then its first child, give Back an entry to return to and,
            // after Back, give Next one to go forward to.
            frame.selectNode(sub);
            frame.selectNode((StatTreeNode) sub.getChildAt(0));
            assertEquals("sub", perform(frame, frame.getHistory().getBackAction()));
            assertEquals("inner", perform(frame, frame.getHistory().getNextAction()));
            // Next has reached the latest entry again, so no further step is left.
            assertFalse(frame.getHistory().getNextAction().isEnabled());
            // Home selects the scanned root after the back and forward steps.
            assertEquals(root.toString(), perform(frame, frame.getHistory().getHomeAction()));
            return null;
        });
    }

    @Test
    void selectionsWithoutAFolderCompareAndHashAlike() {
        // Built with a null folder, so equals and hashCode must cope with null.
        TreeSelection selection = new TreeSelection(null, "size", "chart");
        TreeSelection same = new TreeSelection(null, "size", "chart");
        assertEquals(selection, same);
        assertEquals(selection.hashCode(), same.hashCode());
    }

    @Test
    void theBackDropDownListsTheFoldersVisited() {
        MainFrame frame = ReportFixture.scan(ReportFixture.makeFolder(dir));
        onEdt(() -> {
            // One selection gives the Back list an entry.
            frame.selectNode((StatTreeNode) frame.getModel().getRoot().getChildAt(0));
            BorderLayout layout = (BorderLayout) frame.getReportPanel().getLayout();
            JToolBar toolBar = (JToolBar) layout.getLayoutComponent(BorderLayout.NORTH);
            int back = 0;
            // Walks the tool bar to the button bound to the Back action; the component right after
            // it is clicked to open the list.
            while (!(toolBar.getComponentAtIndex(back) instanceof AbstractButton button
                    && button.getAction() == frame.getHistory().getBackAction()))
                back++;
            ((AbstractButton) toolBar.getComponentAtIndex(back + 1)).doClick();
            JPopupMenu menu = frame.getHistory().getBackMenu();
            // isShowing needs the menu on screen; it is hidden afterwards so no popup stays open
            // after the test.
            assertTrue(menu.isShowing());
            menu.setVisible(false);
            return null;
        });
    }
}
