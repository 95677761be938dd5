/*
 * Checks that changing the sort mode reorders the tree's first two child rows. The helper sets the
 * mode on the event dispatch thread, then polls rows 1 and 2 from that thread. Since the sorting
 * runs in the background, it keeps polling until the rows read as expected or about 5 s pass. The
 * test checks one mode after the other on the same frame.
 */
package com.jgoodies.e.menu;

import static com.jgoodies.app.action.ReportFixture.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.jgoodies.app.action.ReportFixture;
import com.jgoodies.e.a.modes.SortMode;

/**
 * Choosing the sort mode sorts the tree again: by name, or by size.
 */
class SortModeChangeTest {

    @TempDir
    Path dir;

    /** Chooses the mode and waits for the tree rows the sorting in the background gives. */
    private static void assertRowsAfterSorting(String expected, MainFrame frame, SortMode mode)
            throws InterruptedException {
        onEdt(() -> {
            frame.getModel().presentationSettings().setSortMode(mode);
            return null;
        });
        String rows = "";
        // Up to 100 rounds of 50 ms; a failing run ends after about 5 s with the last rows read.
        for (int i = 0; i < 100 && !expected.equals(rows); i++) {
            Thread.sleep(50);
            rows = onEdt(() -> {
                NavigationTree tree = frame.getReportPanel().getTree();
                return tree.getPathForRow(1).getLastPathComponent() + " " + tree.getPathForRow(2).getLastPathComponent();
            });
        }
        assertEquals(expected, rows);
    }

    @Test
    void sortsTheFoldersByNameOrBySize() throws InterruptedException {
        MainFrame frame = ReportFixture.scan(ReportFixture.makeFolder(dir));
        // docs comes before sub when unsorted; sub, the larger folder at 600000 against 150000,
        // comes first when ascending.
        assertRowsAfterSorting("docs sub", frame, SortMode.UNSORTED);
        assertRowsAfterSorting("sub docs", frame, SortMode.ASCENDING);
    }
}
