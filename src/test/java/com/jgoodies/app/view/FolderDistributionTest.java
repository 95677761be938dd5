/*
 * Scans the temporary folder built by ReportFixture and works on the folder distribution view of
 * the shared main frame. It checks the slices of the pie and of the ring chart, the rows of the
 * summary table, and that clicking a slice, a ring segment or a row selects that folder in the
 * model. Tests that change the shown mode or the chart depth set them back, because every test
 * reuses the same frame. A standalone CardPanel test covers the container that holds the view's
 * charts and table.
 */
package com.jgoodies.app.view;

import static com.jgoodies.app.action.ReportFixture.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Dimension;
import java.awt.Point;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.jgoodies.app.action.ReportFixture;
import com.jgoodies.e.a.modes.OptionMode;
import com.jgoodies.e.menu.MainFrame;
import com.jgoodies.f.card.CardPanel;
import com.jgoodies.piechart.AbstractChart;
import com.jgoodies.piechart.Slice;
import com.jgoodies.usage.stats.StatTreeNode;

/**
 * The folder distribution tab: the charts and the table show the selected
 * folder's subfolders, and a click on a slice or a row drills into it.
 */
class FolderDistributionTest {

    @TempDir
    Path dir;

    /** The labels and values of the slices, largest first. */
    private static String describe(List<Slice> slices) {
        // Sorting by value, largest first, makes the text independent of the order in which the
        // chart holds its slices; sub (600000) comes before docs (150000) and the remainder
        // (30000).
        return slices.stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue()))
                .map(s -> s.getLabel() + "=" + s.getValue()).collect(Collectors.joining(", "));
    }

    private static String selected(MainFrame frame) {
        return frame.getModel().getSelectedNode().toString();
    }

    @Test
    void pressingASliceOfThePieDrillsIntoItsFolder() {
        MainFrame frame = ReportFixture.scan(ReportFixture.makeFolder(dir));
        onEdt(() -> {
            BaseMeasureView view = ReportViews.folderView(frame);
            ReportViews.show(view, OptionMode.LEFT_CHART);
            // The chart is the first child of the leftChart container.
            AbstractChart pie = (AbstractChart) view.leftChart.getComponent(0);
            // the files directly in the folder form the grey remainder slice
            assertEquals("sub=600000, docs=150000, =30000", describe(ReportViews.shown(pie)));

            // The root's first child is sub, the largest subfolder, and the click goes to a point
            // inside its slice.
            ReportViews.click(pie, ReportViews.pointOf(pie, frame.getModel().getRoot().getChildAt(0)));
            assertEquals("sub", selected(frame));
            // Inside sub, inner holds big.bin (400000), and mid.dat (200000) lies directly in sub,
            // so it forms the unnamed remainder slice.
            assertEquals("inner=400000, =200000", describe(ReportViews.shown(pie)));
            return null;
        });
    }

    @Test
    void clickingARowOfTheTableDrillsIntoItsFolder() {
        MainFrame frame = ReportFixture.scan(ReportFixture.makeFolder(dir));
        onEdt(() -> {
            BaseMeasureView view = ReportViews.folderView(frame);
            ReportViews.show(view, OptionMode.TABLE);
            JTable table = view.summaryTable;
            // the folder itself, its subfolders by size, then its files
            assertEquals(4, table.getRowCount());
            // Row 2 is docs because sub, with 600000 bytes against 150000, takes row 1 right after
            // the folder's own row.
            assertEquals("docs", table.getValueAt(2, 0).toString());
            // The click lands on the top-left corner of the row's first cell.
            ReportViews.click(table, table.getCellRect(2, 0, true).getLocation());
            assertEquals("docs", selected(frame));
            // Switches back to the pie so that later tests on the shared frame start from the same
            // mode.
            ReportViews.show(view, OptionMode.LEFT_CHART);
            return null;
        });
    }

    @Test
    void theRingChartNestsSubfoldersAndDrillsIntoTheRingPressed() {
        MainFrame frame = ReportFixture.scan(ReportFixture.makeFolder(dir));
        onEdt(() -> {
            int depth = frame.getModel().chartSettings().getDepth();
            // A depth of 2 puts the children of subfolders, such as inner, in an outer ring; the
            // old depth is put back at the end.
            frame.getModel().chartSettings().setDepth(2);
            BaseMeasureView view = ReportViews.folderView(frame);
            ReportViews.show(view, OptionMode.RIGHT_CHART);
            AbstractChart ring = (AbstractChart) view.rightChart.getComponent(0);
            Point center = new Point(ring.getWidth() / 2, ring.getHeight() / 2);
            // The ring has a hole, so the center hits no item.
            assertNull(ring.getItemAt(center), "the hole in the middle");
            // sub's folder inner is in the outer ring
            Object inner = ((StatTreeNode) frame.getModel().getRoot().getChildAt(0)).getChildAt(0);
            Point p = ReportViews.pointOf(ring, inner);
            assertEquals(inner, ring.getItemAt(p).getKey());
            ReportViews.click(ring, p);
            assertEquals("inner", selected(frame));
            frame.getModel().chartSettings().setDepth(depth);
            ReportViews.show(view, OptionMode.LEFT_CHART);
            return null;
        });
    }

    /** The tab's charts and table are the cards of a card panel; here one with a border. */
    @Test
    void aCardPanelHoldsItsBorderAndShowsTheNextCardWhenTheShownOneIsRemoved() {
        onEdt(() -> {
            CardPanel cards = new CardPanel();
            cards.setBorder(BorderFactory.createEmptyBorder(12, 10, 10, 10));
            JLabel first = new JLabel();
            first.setPreferredSize(new Dimension(200, 100));
            JLabel second = new JLabel();
            cards.add(first, "first");
            cards.add(second, "second");
            // The widest and tallest card is the first, 200 by 100, because the empty second label
            // has a smaller preferred size; adding the border's insets gives 200+10+10 = 220 and
            // 100+12+10 = 122.
            assertEquals(new Dimension(220, 122), cards.getPreferredSize());
            cards.remove(first);
            // Removing the visible card makes the next card visible.
            assertSame(second, cards.getVisibleComponent());
            return null;
        });
    }
}
