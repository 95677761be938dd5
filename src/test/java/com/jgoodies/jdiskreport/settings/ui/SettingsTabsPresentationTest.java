/*
 * Drives the preferences dialog on the Swing event thread through the ShownWindows helpers,
 * sharing one ReportDocument between two dialog sessions. open builds the dialog on the event
 * thread, queues its open call through later, and waits until that very instance is shown. button
 * picks a dialog button by the type of its action. The first session adds a chosen folder, removes
 * the old entry and applies with OK. The second resets and closes the window, and the document
 * must still hold what the first session applied.
 */
package com.jgoodies.jdiskreport.settings.ui;

import static com.jgoodies.app.action.ShownWindows.await;
import static com.jgoodies.app.action.ShownWindows.find;
import static com.jgoodies.app.action.ShownWindows.installApplication;
import static com.jgoodies.app.action.ShownWindows.later;
import static com.jgoodies.app.action.ShownWindows.onEdt;
import static com.jgoodies.app.action.ShownWindows.selectInTree;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTree;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.jgoodies.jdiskreport.actions.ReportDocument;
import com.jgoodies.uifextras.filechooser.FileChooserDialog;

/**
 * The preferences open with their five tabs; in the exclusions tab a
 * folder is added through the folder chooser and an entry removed, and OK
 * applies the list; reset and then closing the window drops the edits.
 */
class SettingsTabsPresentationTest {

    @TempDir
    Path dir;

    private static SettingsTabsPresentation open(ReportDocument document) throws Exception {
        SettingsTabsPresentation dialog = onEdt(() -> new SettingsTabsPresentation(null, document));
        later(() -> {
            dialog.open();
            return null;
        });
        // The predicate matches this dialog instance only, so an earlier dialog of the same class
        // can't be returned in its place.
        return await(SettingsTabsPresentation.class, shown -> shown == dialog);
    }

    private static JButton button(SettingsTabsPresentation dialog, Class<?> actionType) throws Exception {
        // If no button carries an action of the given type, get throws NoSuchElementException and
        // the test fails here.
        return onEdt(() -> find(dialog.getContentPane(), JButton.class).stream()
            .filter(b -> actionType.isInstance(b.getAction())).findFirst().get());
    }

    @Test
    void exclusionsAreEditedAppliedOnOkAndDroppedWhenClosed() throws Exception {
        installApplication();
        ReportDocument document = new ReportDocument();
        document.setExclusions(new String[] {"/old"});
        // The expected exclusions at the end are built from this canonical path, not from the raw
        // temporary directory path.
        File folder = dir.toFile().getCanonicalFile();

        SettingsTabsPresentation dialog = open(document);
        // The count is read from the first tabbed pane found in the content pane.
        assertEquals(5, (int) onEdt(() -> find(dialog.getContentPane(), JTabbedPane.class).get(0).getTabCount()));
        JButton add = button(dialog, AddExclusionAction.class);
        // The click runs through later, and its future is awaited only after the chooser has been
        // answered.
        CompletableFuture<Void> added = later(() -> {
            add.doClick();
            return null;
        });
        FileChooserDialog chooser = await(FileChooserDialog.class);
        onEdt(() -> {
            selectInTree(find(chooser.getContentPane(), JTree.class).get(0), folder);
            chooser.getOkAction().actionPerformed(null);
            return null;
        });
        // Waits up to 20 seconds for the add click to finish after the chooser's OK.
        added.get(20, TimeUnit.SECONDS);
        JButton remove = button(dialog, RemoveExclusionAction.class);
        onEdt(() -> {
            // After the add, the exclusions list holds two entries, "/old" and the chosen folder,
            // which is how it is told apart from other lists. Removing index 0 leaves only the
            // folder, as checked after OK.
            JList<?> list = find(dialog.getContentPane(), JList.class).stream()
                .filter(l -> l.getModel().getSize() == 2).findFirst().get();
            list.setSelectedIndex(0);
            remove.doClick();
            dialog.getOkAction().actionPerformed(null);
            return null;
        });
        assertArrayEquals(new String[] {folder.getPath()}, document.getExclusions());

        SettingsTabsPresentation again = open(document);
        JButton reset = button(again, ResetExclusionsAction.class);
        onEdt(() -> {
            // In the reopened dialog the list shows the one applied entry, so the size filter is
            // 1.
            JList<?> list = find(again.getContentPane(), JList.class).stream()
                .filter(l -> l.getModel().getSize() == 1).findFirst().get();
            reset.doClick();
            assertEquals(0, list.getModel().getSize(), "this system has no default exclusions");
            // Closing is sent as a window-closing event instead of pressing OK, so the emptied
            // list must not reach the document.
            again.dispatchEvent(new WindowEvent(again, WindowEvent.WINDOW_CLOSING));
            return null;
        });
        assertArrayEquals(new String[] {folder.getPath()}, document.getExclusions());
    }
}
