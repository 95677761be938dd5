/*
 * Two dialog checks run through the ShownWindows helpers. The first publishes a SEVERE record with
 * a thrown cause to DialogLogHandler through later. It then waits for a dialog holding a
 * JOptionPane, checks the pane's message and type, and answers it so the queued publish can
 * complete. The second opens an AboutDialog with a details text and reads the last text area. It
 * presses the button carrying a CloseListener, checks that the clipboard holds the details, and
 * then closes through the no action.
 */
package com.jgoodies.uifextras.dialogs;

import static com.jgoodies.app.action.ShownWindows.await;
import static com.jgoodies.app.action.ShownWindows.find;
import static com.jgoodies.app.action.ShownWindows.installApplication;
import static com.jgoodies.app.action.ShownWindows.later;
import static com.jgoodies.app.action.ShownWindows.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;

/**
 * A logged error is shown with its cause's message; the error report
 * (the about dialog with details) shows the details and copies them.
 */
class AboutDialogTest {

    @Test
    void aLoggedErrorIsShownWithItsCause() throws Exception {
        LogRecord record = new LogRecord(Level.SEVERE, "Scan failed");
        record.setThrown(new IllegalStateException("disk gone"));
        // publish is queued through later, and its future is awaited only after the prompt has
        // been answered.
        CompletableFuture<Void> answered = later(() -> {
            new DialogLogHandler("Disk report").publish(record);
            return null;
        });
        JDialog prompt = await(JDialog.class, d -> !find(d.getContentPane(), JOptionPane.class).isEmpty());
        onEdt(() -> {
            JOptionPane pane = find(prompt.getContentPane(), JOptionPane.class).get(0);
            // The message is the record's message, a newline, and the cause's message, here "Scan
            // failed" + "\n" + "disk gone".
            assertEquals("Scan failed\ndisk gone", pane.getMessage());
            assertEquals(JOptionPane.ERROR_MESSAGE, pane.getMessageType());
            // Setting the value to the first option answers the prompt, after which the queued
            // publish call can finish within the 20-second wait.
            pane.setValue(pane.getOptions()[0]);
            return null;
        });
        answered.get(20, TimeUnit.SECONDS);
    }

    @Test
    void theErrorReportShowsAndCopiesItsDetails() throws Exception {
        installApplication();
        CompletableFuture<Void> closed = later(() -> {
            // The fourth argument is the details text, and its embedded newline must appear
            // unchanged in the details area.
            new AboutDialog(null, "Disk report", "Error", "Scan failed\njava.version").open();
            return null;
        });
        AboutDialog dialog = await(AboutDialog.class);
        onEdt(() -> {
            java.util.List<JTextArea> areas = find(dialog.getContentPane(), JTextArea.class);
            // The last text area found in the content pane is taken as the details area.
            String details = areas.get(areas.size() - 1).getText();
            assertTrue(details.contains("Disk report") && details.contains("Error")
                && details.contains("Scan failed\njava.version"), details);
            find(dialog.getContentPane(), JButton.class).stream()
                .filter(b -> java.util.Arrays.stream(b.getActionListeners()).anyMatch(CloseListener.class::isInstance)).findFirst().get().doClick();
            // After the click, the system clipboard must hold exactly the details text.
            assertEquals(details, Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
            dialog.getNoAction().actionPerformed(null);
            return null;
        });
        // The open call queued through later finishes once the no action has run.
        closed.get(20, TimeUnit.SECONDS);
    }
}
