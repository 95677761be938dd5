/*
 * Checks the report's statistics tabs against the fixture folder. The tab helper scans the folder
 * into a fresh frame, takes the tab at an index and refreshes it on the event dispatch thread.
 * Each test then reads either the table or a chart of that view, and the chart helper turns the
 * slices hit when painting into a string that can be compared.
 */
package com.jgoodies.app.view;

import static com.jgoodies.app.action.ReportFixture.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.table.TableModel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.jgoodies.app.action.ReportFixture;
import com.jgoodies.e.menu.MainFrame;
import com.jgoodies.piechart.AbstractChart;
import com.jgoodies.piechart.Slice;

/**
 * The statistics tabs of the report, each shown for the scanned folder
 * as the tabbed pane shows its current view.
 */
class StatisticsTabsTest {

    @TempDir
    Path dir;

    /**
     * Set by each call of tab, so it holds the frame of the latest scan.
     */
    private MainFrame frame;

    /**
     * Scans anew on each call; refreshView runs before the view is returned so its table and
     * charts hold the scanned folder.
     */
    private AbstractStatisticsPanel tab(int index) {
        frame = ReportFixture.scan(ReportFixture.makeFolder(dir));
        return onEdt(() -> {
            AbstractStatisticsPanel view = (AbstractStatisticsPanel) ReportViews.tabs(frame).getComponentAt(index);
            view.refreshView();
            return view;
        });
    }

    /** The labels and values of the non-empty slices, largest first. */
    private static String shown(AbstractChart chart) {
        // Zero slices are dropped so empty buckets don't show in the string; the sort is stable,
        // so slices of equal value keep the order in which painting hit them.
        return onEdt(() -> ReportViews.shown(chart).stream().filter(s -> s.getValue() > 0)
                .sorted((a, b) -> Long.compare(b.getValue(), a.getValue()))
                .map(s -> s.getLabel() + "=" + s.getValue()).collect(Collectors.joining(", ")));
    }

    @Test
    void topFilesListsTheLargestFilesFirst() {
        BaseToggleTableView view = (BaseToggleTableView) tab(1);
        List<String> names = onEdt(() -> {
            TableModel rows = view.firstTable.getModel();
            List<String> list = new ArrayList<>();
            // Column 1 holds each row's File; only its name is compared, so the temp folder's path
            // doesn't matter.
            for (int row = 0; row < rows.getRowCount(); row++)
                list.add(((File) rows.getValueAt(row, 1)).getName());
            return list;
        });
        // Sizes, read from the other tabs: big.bin 400000, mid.dat 200000, small.txt 100000,
        // tiny.log 50000, top.txt 30000.
        assertEquals(List.of("big.bin", "mid.dat", "small.txt", "tiny.log", "top.txt"), names);
    }

    @Test
    void sizeBucketsSumTheFilesOfEachSizeRange() {
        AbstractMeasurePanel view = (AbstractMeasurePanel) tab(2);
        // 400000 is big.bin alone, 300000 is mid.dat + small.txt, and 80000 is tiny.log + top.txt.
        assertEquals("=400000, =300000, =80000", shown(view.secondaryView));
    }

    @Test
    void dateBucketsPutTheNewFilesInOneBucket() {
        AbstractMeasurePanel view = (AbstractMeasurePanel) tab(3);
        // One bucket holds the folder's whole 780000.
        assertEquals("=780000", shown(view.secondaryView));
    }

    @Test
    void fileTypesSumTheFilesOfEachExtension() {
        AbstractMeasurePanel view = (AbstractMeasurePanel) tab(4);
        // txt is small.txt 100000 + top.txt 30000 = 130000.
        assertEquals("bin=400000, dat=200000, txt=130000, log=50000", shown(view.primaryView));
    }
}
