/*
 * Checks how the navigation tree renders and selects scanned folders. render asks the tree's cell
 * renderer for a row's label as it would paint it. The test changes the node text mode and the
 * boldness threshold between calls to see each take effect at once. The second test presses the
 * mouse inside a row and expects the model's selection and the frame's title to follow.
 */
package com.jgoodies.e.menu;

import static com.jgoodies.app.action.ReportFixture.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Path;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.jgoodies.app.action.ReportFixture;
import com.jgoodies.e.a.modes.NodeTextMode;
import com.jgoodies.e.a.modes.TreeSettings;
import com.jgoodies.usage.stats.StatTreeNode;

/**
 * The folder tree: the scanned folders with their sizes, largest first,
 * labelled by the node text mode, bold above the threshold; a click
 * on a folder selects it for every view.
 */
class NavigationTreeTest {

    @TempDir
    Path dir;

    /**
     * Calls the renderer with the node at the row as expanded, not selected, not a leaf and
     * without focus, and casts the component it returns to JLabel.
     */
    private static JLabel render(NavigationTree tree, int row) {
        Object node = tree.getPathForRow(row).getLastPathComponent();
        return (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(
                tree, node, false, true, false, row, false);
    }

    @Test
    void showsTheFoldersLargestFirstWithTheirSizes() {
        MainFrame frame = ReportFixture.scan(ReportFixture.makeFolder(dir));
        onEdt(() -> {
            NavigationTree tree = frame.getReportPanel().getTree();
            TreeSettings settings = frame.getModel().presentationSettings();
            // Row 0 is the root; rows 1 and 2 are its two folders.
            assertEquals(3, tree.getRowCount());
            assertEquals("sub", render(tree, 1).getText());
            assertEquals("docs", render(tree, 2).getText());

            StatTreeNode sub = (StatTreeNode) tree.getPathForRow(1).getLastPathComponent();
            settings.setNodeTextMode(NodeTextMode.SHORT);
            // sub holds 600000 of 780000, about 76.92 %; the pattern allows either decimal sign
            // and an optional space before the percent sign.
            assertTrue(render(tree, 1).getText().matches("76[.,]9\\s?% sub"), render(tree, 1).getText());
            settings.setNodeTextMode(NodeTextMode.HIDDEN);
            // The expected prefix comes from the measure's own formatting of sub's value, so units
            // and number format stay out of the test.
            String size = frame.getModel().getMeasure().formatCountAndSize(sub.getValue(frame.getModel().getMeasure()));
            assertEquals(size + "sub", render(tree, 1).getText());
            settings.setNodeTextMode(NodeTextMode.FULL);

            // The former threshold is restored at the end; 0.5 lies between docs at 150000 /
            // 780000 ≈ 19 % and sub at ≈ 77 %.
            float threshold = settings.getBoldnessThreshold();
            settings.setBoldnessThreshold(0.5f);
            assertTrue(render(tree, 1).getFont().isBold(), "sub holds 77 %");
            assertFalse(render(tree, 2).getFont().isBold(), "docs holds 19 %");
            settings.setBoldnessThreshold(threshold);
            return null;
        });
    }

    @Test
    void clickingAFolderSelectsItForTheViews() {
        MainFrame frame = ReportFixture.scan(ReportFixture.makeFolder(dir));
        onEdt(() -> {
            NavigationTree tree = frame.getReportPanel().getTree();
            Rectangle docs = tree.getRowBounds(2);
            // A left press 5 px inside row 2's bounds is enough to select it; no release is sent.
            tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                    InputEvent.BUTTON1_DOWN_MASK, docs.x + 5, docs.y + 5, 1, false, MouseEvent.BUTTON1));
            assertEquals("docs", frame.getModel().getSelectedNode().toString());
            assertTrue(frame.getTitle().startsWith(frame.getModel().getSelectedNode().getLabel()), frame.getTitle());
            return null;
        });
    }
}
