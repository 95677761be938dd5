/*
 * Runs each printing call through later, waits for the first Dialog window with await, and closes
 * it with a WINDOW_CLOSING event. Page setup comes first, then printing of a one-row table
 * document.
 */
package com.jgoodies.uifextras.printing;

import static com.jgoodies.app.action.ShownWindows.await;
import static com.jgoodies.app.action.ShownWindows.installApplication;
import static com.jgoodies.app.action.ShownWindows.later;

import java.awt.Dialog;
import java.awt.event.WindowEvent;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

/**
 * Page setup and printing a table open their dialog (without a printer,
 * the message that there is none) and return once it is closed.
 */
class PrintSupportTest {

    private static void openAndClose(Callable<Void> job) throws Exception {
        CompletableFuture<Void> done = later(job);
        Dialog dialog = await(Dialog.class);
        later(() -> {
            dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
            return null;
        });
        // If closing the dialog does not end the call, get throws a TimeoutException after 20
        // seconds and the test fails.
        done.get(20, TimeUnit.SECONDS);
    }

    @Test
    void pageSetupAndPrintOpenTheirDialog() throws Exception {
        installApplication();
        openAndClose(() -> {
            PrintSupport.showPageSetup();
            return null;
        });
        openAndClose(() -> {
            PrintableDocument document = PrintableDocument.fromTable(
                new DefaultTableModel(new Object[][] {{"docs", 200}}, new Object[] {"Name", "Size"}), new int[] {});
            document.setTitle("Sizes");
            document.printWithDialog();
            return null;
        });
    }
}
