package com.jgoodies.app;

import static com.jgoodies.app.action.ReportFixture.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.datatransfer.DataFlavor;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.jgoodies.app.action.ReportFixture;
import com.jgoodies.e.menu.MainFrame;
import com.jgoodies.uifextras.dialogs.StartupManager;
import com.jgoodies.usage.stats.StatTreeNode;

/**
 * The controller's report jobs: copy the current view as text, go up;
 * and storing the preferences at quit counts the start.
 */
class AppControllerTest {

    @TempDir
    Path dir;

    @Test
    void copiesTheCurrentViewAsTextToTheClipboard() {
        MainFrame frame = ReportFixture.scan(ReportFixture.makeFolder(dir));
        String text = onEdt(() -> {
            frame.getController().copyViewToClipboard();
            return (String) frame.getToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
        });
        // one line per row of the details table: the folder, its subfolders, its files
        assertTrue(text.contains(dir + "\t762\t5\t"), text);
        assertTrue(text.contains("\nsub\t586\t2\t"), text);
        assertTrue(text.contains("\ndocs\t147\t2\t"), text);
    }

    @Test
    void goesUpToTheParentFolder() {
        MainFrame frame = ReportFixture.scan(ReportFixture.makeFolder(dir));
        onEdt(() -> {
            StatTreeNode sub = (StatTreeNode) frame.getModel().getRoot().getChildAt(0);
            frame.selectNode((StatTreeNode) sub.getChildAt(0));
            frame.getController().goToParent();
            assertEquals(sub, frame.getModel().getSelectedNode());
            return null;
        });
    }

    @Test
    void storingThePreferencesCountsTheStartThatReadNoCount() {
        MainFrame frame = ReportFixture.frame(); // a start with a folder reads no count
        onEdt(() -> {
            frame.getController().storePreferences();
            return null;
        });
        assertTrue(StartupManager.getStartupCount() > 0, "the start is counted");
    }
}
