/*
 * Drives ReportActions on a temp folder without a main frame. A one-time setup launches a minimal
 * application when none is installed, gives JOptionPane an AppShell as its root frame and joins
 * the controller's scanner to a progress panel. The shared controller and its document then serve
 * every test. Helpers write files of a set size and age, recompute measures and read slice values
 * and table columns. Tests that open modal dialogs start the action with invokeLater and answer
 * the dialog from the test thread by polling the open windows.
 */
package com.jgoodies.jdiskreport.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.jgoodies.app.action.Application;
import com.jgoodies.app.action.ResourceManager;
import com.jgoodies.demo.panel.ProgressPanel;
import com.jgoodies.jdiskreport.model.FileCountUnit;
import com.jgoodies.jdiskreport.model.KiloByteUnit;
import com.jgoodies.jdiskreport.settings.AppShell;
import com.jgoodies.piechart.Slice;
import com.jgoodies.usage.stats.StatDescriptor;
import com.jgoodies.usage.stats.StatRoot;
import com.jgoodies.usage.stats.StatTreeNode;
import com.jgoodies.usage.stats.StatsModel;
import com.jgoodies.usage.stats.UsageStatistics;

/**
 * Runs the controller's own scan, path and report code: the scanner is
 * joined to a progress card the way the main frame joins them.
 */
class ReportActionsTest {

    /** An application that only installs itself, so the controller finds its preferences. */
    public static final class InstalledApplication extends Application {
        /**
         * Nothing runs; launching only installs the application.
         */
        protected void run(String[] arguments) {
        }
    }

    /**
     * One day in milliseconds, used to age files.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @TempDir
    Path dir;

    /**
     * The controller singleton, shared by all tests, so a test that changes exclusions sets them
     * back.
     */
    private static ReportActions actions;

    /**
     * Restored after all tests.
     */
    private static Frame formerRootFrame;

    /**
     * True only when this class launched the application, so only then are its preferences
     * removed.
     */
    private static boolean installedHere;

    @BeforeAll
    static void createController() throws Exception {
        installedHere = ResourceManager.getInstance().getApplication() == null;
        if (installedHere) {
            Application.launch(InstalledApplication.class, new String[0]);
            // Waiting for an empty task on the event dispatch thread lets the work the launch
            // queued finish first.
            EventQueue.invokeAndWait(() -> { });
        }
        formerRootFrame = JOptionPane.getRootFrame();
        // Set on the event dispatch thread; JOptionPane dialogs without a parent then get this
        // AppShell as their owner.
        EventQueue.invokeAndWait(() -> JOptionPane.setRootFrame(new AppShell()));
        actions = ReportActions.getInstance();
        // The built UI is dropped; building it joins the scanner to the panel as the main frame
        // does.
        new ProgressPanel(actions.getScanner()).buildUI();
    }

    @AfterAll
    static void restoreRootFrameAndPreferences() throws Exception {
        JOptionPane.setRootFrame(formerRootFrame);
        if (installedHere) {
            // Only the node this launch made is removed; an application that was already present
            // keeps its preferences.
            ResourceManager.getInstance().getPreferences().removeNode();
        }
    }

    private File file(String path, int size) throws IOException {
        return file(path, size, 0);
    }

    /**
     * Writes size zero bytes and dates the file age milliseconds back; the canonical file is
     * returned so it can be compared with the tables' entries.
     */
    private File file(String path, int size, long age) throws IOException {
        Path file = dir.resolve(path);
        Files.createDirectories(file.getParent());
        Files.write(file, new byte[size]);
        file.toFile().setLastModified(System.currentTimeMillis() - age);
        return file.toFile().getCanonicalFile();
    }

    private static ReportDocument document() {
        return (ReportDocument) actions.getNavigator();
    }

    /**
     * Drops the measures computed before and computes kilobytes anew, so the value reflects the
     * current root. In these tests it equals the sum of the file sizes written, for example 1000 +
     * 500 = 1500.
     */
    private static long scannedKilobytes() {
        StatRoot root = actions.getNavigator().getRoot();
        actions.getNavigator().resetComputedMeasures();
        actions.getNavigator().ensureMeasureIsComputed(KiloByteUnit.KILOBYTES);
        return root.getValue(KiloByteUnit.KILOBYTES);
    }

    /**
     * The formatter is set to the measure before the entries are created, so the slices carry that
     * measure; the list keeps the order createEntries gives.
     */
    private static List<Long> values(UsageStatistics statistics, StatDescriptor measure) {
        statistics.setFormatter(measure);
        List<Long> values = new ArrayList<>();
        for (Object slice : statistics.createEntries()) {
            values.add(((Slice) slice).getValue());
        }
        return values;
    }

    /**
     * Column 1 of each row, which holds the files the tests compare.
     */
    private static List<Object> files(TableModel table) {
        List<Object> files = new ArrayList<>();
        for (int row = 0; row < table.getRowCount(); row++) {
            files.add(table.getValueAt(row, 1));
        }
        return files;
    }

    @Test
    void scanGivesTreeSizesCountsAndStatisticsWithoutTheExcludedFolder() throws IOException {
        File today = file("a.txt", 1000, 0);
        File lastYear = file("b.log", 3000, 400 * DAY);
        File lastMonth = file("sub/c.txt", 5000, 40 * DAY);
        // d.TXT has an upper-case extension, yet it is summed with the txt files below.
        File old = file("sub/deep/d.TXT", 20000, 4000 * DAY);
        file("skip/e.txt", 7000, 0);
        // Excluded by canonical path; cleared in finally so later scans on the shared document
        // exclude nothing.
        document().setExclusions(new String[] {dir.resolve("skip").toFile().getCanonicalPath()});
        document().setCurrentPath(dir.toString());
        try {
            assertTrue(actions.scanCurrentPath());
        } finally {
            document().setExclusions(new String[0]);
        }

        StatRoot root = actions.getNavigator().getRoot();
        // 1000 + 3000 + 5000 + 20000 = 29000; the 7000 of skip/e.txt is left out.
        assertEquals(29000, scannedKilobytes());
        // Only sub: skip is excluded, and the root's files are not child nodes.
        assertEquals(1, root.getChildCount());
        StatTreeNode sub = (StatTreeNode) root.getChildAt(0);
        // sub includes its deep folder: 5000 + 20000.
        assertEquals(25000, sub.getValue(KiloByteUnit.KILOBYTES));
        actions.getNavigator().ensureMeasureIsComputed(FileCountUnit.COUNT);
        assertEquals(4, root.getValue(FileCountUnit.COUNT));
        assertEquals(2, sub.getValue(FileCountUnit.COUNT));

        StatsModel stats = root.getStatsModels();
        // The four files fill four different buckets with their own sizes; the other eight buckets
        // stay at 0.
        assertEquals(List.of(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 20000L, 5000L, 3000L, 1000L),
                values(stats.getFirstStats(), KiloByteUnit.KILOBYTES));
        // By file count each of the four files falls in a bucket of its own, each holding 1.
        assertEquals(List.of(1L, 0L, 0L, 0L, 1L, 0L, 0L, 1L, 0L, 0L, 0L, 1L),
                values(stats.getSecondStats(), FileCountUnit.COUNT));
        UsageStatistics types = stats.getThirdStats();
        // txt sums a.txt, c.txt and d.TXT, 1000 + 5000 + 20000 = 26000, and comes ahead of log
        // with 3000.
        assertEquals(List.of(26000L, 3000L), values(types, KiloByteUnit.KILOBYTES));
        assertEquals(List.of("txt", "log"), List.of(
                ((Slice) types.createEntries().get(0)).getLabel(),
                ((Slice) types.createEntries().get(1)).getLabel()));

        // Oldest first: 4000, 400, 40 and 0 days.
        assertEquals(List.of(old, lastYear, lastMonth, today), files(stats.getFirstTable()));
        // Largest first: 20000, 5000, 3000, 1000.
        assertEquals(List.of(old, lastMonth, lastYear, today), files(stats.getSecondTable()));
        // Newest first.
        assertEquals(List.of(today, lastMonth, lastYear, old), files(stats.getThirdTable()));
    }

    @Test
    void exclusionsAndRecentPathsSurviveStoreAndRestore() throws Exception {
        // A fresh node name per run keeps the stored values apart from real preferences and other
        // runs; the node is removed in finally.
        Preferences prefs = Preferences.userRoot().node("diskreport-test-" + System.nanoTime());
        try {
            document().setCurrentPath(dir.toString());
            document().setExclusions(new String[] {"/tmp/one", "/tmp/two"});
            document().storeIn(prefs);
            // Cleared after storing so later scans on the shared document exclude nothing.
            document().setExclusions(new String[0]);

            ReportDocument restored = new ReportDocument();
            restored.initialize(prefs);
            assertEquals(List.of("/tmp/one", "/tmp/two"), List.of(restored.getExclusions()));
            // The recent paths are compared as the stored document had them, order included.
            assertEquals(document().getAllHistoryPaths().toList(), restored.getAllHistoryPaths().toList());
        } finally {
            prefs.removeNode();
        }
    }

    @Test
    void favoritesSurviveStoreAndRestore() throws Exception {
        Preferences prefs = Preferences.userRoot().node("diskreport-test-" + System.nanoTime());
        try {
            ReportDocument stored = new ReportDocument();
            // Initialized from the empty node before adding, as a document is before use.
            stored.initialize(prefs);
            stored.addToFavorites(dir.toFile());
            stored.storeIn(prefs);

            ReportDocument restored = new ReportDocument();
            restored.initialize(prefs);
            assertEquals(List.of(dir.toFile()), restored.getAllFavoritePaths());
        } finally {
            prefs.removeNode();
        }
    }

    @Test
    void scanAndRescanShowTheFolderAsItIsNow() throws IOException {
        file("a.txt", 1000);
        document().setCurrentPath(dir.toString());
        assertTrue(actions.scanCurrentPath());
        assertEquals(1000, scannedKilobytes());

        file("sub/b.txt", 500);
        assertTrue(actions.scanCurrentPath());
        assertEquals(1500, scannedKilobytes());
    }

    @Test
    void cancelledScanKeepsTheFormerReportAndTheNextScanRuns() throws Exception {
        file("a.txt", 1000);
        document().setCurrentPath(dir.toString());
        assertTrue(actions.scanCurrentPath());
        StatRoot former = actions.getNavigator().getRoot();

        // Paused first so the scan started next blocks and stays cancellable.
        actions.getScanner().pause();
        // Starts as true, so a false result proves the scan returned false.
        boolean[] result = {true};
        Thread worker = new Thread(() -> result[0] = actions.scanCurrentPath());
        worker.start();
        // After 300 ms a paused scan must still be running.
        worker.join(300);
        assertTrue(worker.isAlive(), "a paused scan waits");
        actions.getScanner().cancel();
        // Waits up to 5 s for the cancelled scan to return.
        worker.join(5000);
        assertFalse(result[0]);
        // The report of the earlier scan is kept as the same object.
        assertSame(former, actions.getNavigator().getRoot());

        // A new scan runs after the cancelled one and gives the same 1000.
        assertTrue(actions.scanCurrentPath());
        assertEquals(1000, scannedKilobytes());
    }

    @Test
    void invalidRecentPathShowsAnErrorAndIsNeitherOpenedNorRecorded() throws Exception {
        document().setCurrentPath(dir.toString());
        // Copied as a list before the action so it can be compared afterwards.
        List<?> history = actions.getNavigator().getAllHistoryPaths().toList();
        Action recentPath = FileActions.createFileAction(dir.resolve("missing").toFile());

        // Run later on the event dispatch thread because the error dialog is modal and would block
        // this thread until closed.
        EventQueue.invokeLater(() -> recentPath.actionPerformed(null));
        JDialog error = awaitDialog();
        assertNotNull(error, "an error is shown");
        // Disposed on the event dispatch thread, which also lets the action return.
        EventQueue.invokeAndWait(error::dispose);

        assertEquals(dir.toFile(), actions.getNavigator().getCurrentPath());
        assertEquals(history, actions.getNavigator().getAllHistoryPaths().toList());
    }

    @Test
    void savedReportLoadsBackWithTheSameNumbers() throws Exception {
        file("a.txt", 1000);
        file("sub/b.txt", 500);
        document().setCurrentPath(dir.toString());
        assertTrue(actions.scanCurrentPath());
        StatRoot saved = actions.getNavigator().getRoot();

        // Saving opens a modal file dialog, so it is started later and answered from this thread.
        EventQueue.invokeLater(actions::chooseAndSaveReport);
        answerFileDialog("report");
        // The file must exist and be non-empty; length is 0 for a missing file.
        assertTrue(dir.resolve("report").toFile().length() > 0);

        // c.txt, with 700, is written after saving and the root is set to null, so only loading
        // can set the root. 1500 rather than 2200 then shows the numbers come from the file.
        file("c.txt", 700);
        actions.getNavigator().setRoot(null);
        EventQueue.invokeLater(actions::chooseAndLoadReport);
        answerFileDialog("report");
        StatRoot loaded = actions.getNavigator().getRoot();
        assertNotNull(loaded);
        assertEquals(saved.getLabel(), loaded.getLabel());
        assertEquals(1500, scannedKilobytes());
        // Two rows, a.txt and sub/b.txt, the two files saved.
        assertEquals(2, loaded.getStatsModels().getSecondTable().getRowCount());
    }

    /**
     * Polls up to 100 × 50 ms for a showing FileDialog, taking the last one listed in a round. It
     * then sets the folder and name and hides the dialog on the event dispatch thread, which
     * returns control to the waiting save or load.
     */
    private void answerFileDialog(String name) throws Exception {
        FileDialog dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(50);
            for (Window window : Window.getWindows()) {
                if (window instanceof FileDialog && window.isShowing()) {
                    dialog = (FileDialog) window;
                }
            }
        }
        assertNotNull(dialog, "a file dialog is shown");
        FileDialog shown = dialog;
        EventQueue.invokeAndWait(() -> {
            shown.setDirectory(dir.toString());
            shown.setFile(name);
            shown.setVisible(false);
        });
        // An empty task and 200 ms give the save or load that follows the dialog time to finish
        // before the test reads the result.
        EventQueue.invokeAndWait(() -> { });
        Thread.sleep(200);
    }

    @Test
    void titleNameIsTheCurrentFolder() {
        document().setCurrentPath(dir.toString());
        assertEquals(dir.toString(), document().getTitleName());
    }

    @Test
    void currentFolderIsAddedToTheFavoritesOnce() {
        document().setCurrentPath(dir.toString());
        actions.getNavigator().addToFavorites(actions.getNavigator().getCurrentPath());
        actions.getNavigator().addToFavorites(actions.getNavigator().getCurrentPath());
        // Counting the folder's entries rather than the list's size keeps other favorites out of
        // the check.
        assertEquals(1, Collections.frequency(actions.getNavigator().getAllFavoritePaths(), dir.toFile()));
    }

    /**
     * Returns the first showing JDialog found, checking before each 50 ms sleep, or null after 100
     * rounds, about 5 s.
     */
    private static JDialog awaitDialog() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    return (JDialog) window;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }
}
