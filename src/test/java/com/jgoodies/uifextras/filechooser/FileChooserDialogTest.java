/*
 * Runs each chooser call through later, so its future carries the file the dialog returns. The
 * shown dialog is found with await, and its tree and OK action are worked on the event thread. The
 * first test makes one choice with OK and a second by closing the window. The second test opens
 * the variant that accepts files and picks a ten-byte file. Expected files are made canonical so
 * that a temporary path reached through a link is resolved before comparing.
 */
package com.jgoodies.uifextras.filechooser;

import static com.jgoodies.app.action.ShownWindows.await;
import static com.jgoodies.app.action.ShownWindows.find;
import static com.jgoodies.app.action.ShownWindows.later;
import static com.jgoodies.app.action.ShownWindows.onEdt;
import static com.jgoodies.app.action.ShownWindows.selectInTree;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JTree;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The folder chooser of the scan: the folder selected in its tree is
 * returned on OK; closing the window returns none. Where files are
 * selectable (the exclusions), the tree lists them too.
 */
class FileChooserDialogTest {

    @TempDir
    Path dir;

    @Test
    void returnsTheFolderChosenInTheTreeAndNoneWhenClosed() throws Exception {
        // Creates chosen/inner but expects chosen itself: getParentFile steps up from inner, so
        // the chosen folder is not empty.
        File folder = Files.createDirectories(dir.resolve("chosen/inner")).toFile().getParentFile().getCanonicalFile();

        CompletableFuture<File> chosen = later(() -> FileChooserDialog.chooseFile(null));
        FileChooserDialog dialog = await(FileChooserDialog.class);
        onEdt(() -> {
            // OK starts disabled and is enabled by selecting a tree node; the asserts on either
            // side of selectInTree check both states.
            assertFalse(dialog.getOkAction().isEnabled(), "nothing selected yet");
            selectInTree(find(dialog.getContentPane(), JTree.class).get(0), folder);
            assertTrue(dialog.getOkAction().isEnabled());
            dialog.getOkAction().actionPerformed(new ActionEvent(dialog, ActionEvent.ACTION_PERFORMED, null));
            return null;
        });
        assertEquals(folder, chosen.get(20, TimeUnit.SECONDS));

        CompletableFuture<File> closed = later(() -> FileChooserDialog.chooseFile(null));
        FileChooserDialog second = await(FileChooserDialog.class);
        onEdt(() -> {
            selectInTree(find(second.getContentPane(), JTree.class).get(0), folder);
            // A WINDOW_CLOSING event closes the dialog as the title-bar button would. Although a
            // folder is selected, the future must then hold null.
            second.dispatchEvent(new WindowEvent(second, WindowEvent.WINDOW_CLOSING));
            return null;
        });
        assertNull(closed.get(20, TimeUnit.SECONDS));
    }

    @Test
    void listsAndReturnsAFileWhereFilesAreSelectable() throws Exception {
        File file = Files.write(Files.createDirectories(dir.resolve("folder")).resolve("excluded.log"), new byte[10])
            .toFile().getCanonicalFile();

        // The true argument makes files selectable; with it, a file inside folder can be found and
        // selected in the tree.
        CompletableFuture<File> chosen = later(() -> FileChooserDialog.chooseFileOptions(null, true));
        FileChooserDialog dialog = await(FileChooserDialog.class);
        onEdt(() -> {
            selectInTree(find(dialog.getContentPane(), JTree.class).get(0), file);
            dialog.getOkAction().actionPerformed(new ActionEvent(dialog, ActionEvent.ACTION_PERFORMED, null));
            return null;
        });
        assertEquals(file, chosen.get(20, TimeUnit.SECONDS));
    }
}
