/*
 * Checks how two model settings reshape the folder distribution pie: switching the measure to file
 * counts, and showing leaf entries. Each test scans the fixture folder and changes one setting on
 * the event dispatch thread. It reads the pie's slices through the pie helper, then sets the
 * former value back in a finally block so the checks after it see the setting as it was.
 */
package com.jgoodies.app.view;

import static com.jgoodies.app.action.ReportFixture.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.jgoodies.app.action.ReportFixture;
import com.jgoodies.e.a.modes.OptionMode;
import com.jgoodies.e.a.modes.TreeSettings;
import com.jgoodies.e.menu.MainFrame;
import com.jgoodies.jdiskreport.model.FileCountUnit;
import com.jgoodies.piechart.AbstractChart;
import com.jgoodies.usage.stats.StatDescriptor;

/**
 * The measure and the "show files" setting change what the folder
 * distribution tab shows.
 */
class ReportSettingsTest {

    @TempDir
    Path dir;

    /**
     * Switches the folder view to its left chart and takes the chart as that panel's first
     * component. It renders each slice hit on the painted chart as label=value, sorted by label so
     * the string does not depend on painting order.
     */
    private static String pie(MainFrame frame) {
        BaseMeasureView view = ReportViews.folderView(frame);
        ReportViews.show(view, OptionMode.LEFT_CHART);
        AbstractChart pie = (AbstractChart) view.leftChart.getComponent(0);
        return ReportViews.shown(pie).stream()
                .sorted((a, b) -> a.getLabel().compareTo(b.getLabel()))
                .map(s -> s.getLabel() + "=" + s.getValue()).collect(Collectors.joining(", "));
    }

    @Test
    void theFileCountMeasureShowsHowManyFilesEachFolderHolds() {
        MainFrame frame = ReportFixture.scan(ReportFixture.makeFolder(dir));
        onEdt(() -> {
            // Kept so the finally block can set the size measure back even when the count
            // assertion fails.
            StatDescriptor size = frame.getModel().getMeasure();
            frame.getModel().setMeasure(FileCountUnit.COUNT);
            try {
                assertEquals("=1, docs=2, sub=2", pie(frame));
            } finally {
                frame.getModel().setMeasure(size);
            }
            // Back on the former measure the same slices carry sizes: 30000 + 150000 + 600000 =
            // 780000 for the whole folder.
            assertEquals("=30000, docs=150000, sub=600000", pie(frame));
            return null;
        });
    }

    @Test
    void showingFilesGivesEachFileItsOwnSlice() {
        MainFrame frame = ReportFixture.scan(ReportFixture.makeFolder(dir));
        onEdt(() -> {
            TreeSettings settings = frame.getModel().presentationSettings();
            // With leafs shown, the slice with no label gives way to one named top.txt that still
            // holds 30000.
            settings.setShowingLeafs(true);
            try {
                assertEquals("docs=150000, sub=600000, top.txt=30000", pie(frame));
            } finally {
                settings.setShowingLeafs(false);
            }
            return null;
        });
    }
}
