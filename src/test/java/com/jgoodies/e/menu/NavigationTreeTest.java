package com.jgoodies.e.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.jgoodies.app.action.ReportFixture;

class NavigationTreeTest {

    @TempDir
    Path dir;

    @Test
    void showsTheScannedFoldersLargestFirst() {
        MainFrame frame = ReportFixture.scan(ReportFixture.makeFolder(dir));
        NavigationTree tree = frame.getTree().getTree();
        String rows = ReportFixture.onEdt(() -> {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < tree.getRowCount(); i++)
                b.append(tree.getPathForRow(i).getLastPathComponent()).append('|');
            return b.toString() + tree.getRowHeight() + "|" + tree.isLargeModel();
        });
        assertEquals("", rows);
    }
}
