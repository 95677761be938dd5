/*
 * Writes two one-line HTML tip pages to a temporary folder, serves them through a TipProvider that
 * cycles over them, and drives the tip dialog from the test thread. The dialog opens through later
 * and is found with await. After each click on its next button, the editor pane's text is polled
 * until the expected tip shows, because the new page need not be in place when the click returns.
 * Closing through the no action completes the opening job.
 */
package com.jgoodies.uifextras.dialogs;

import static com.jgoodies.app.action.ShownWindows.await;
import static com.jgoodies.app.action.ShownWindows.find;
import static com.jgoodies.app.action.ShownWindows.installApplication;
import static com.jgoodies.app.action.ShownWindows.later;
import static com.jgoodies.app.action.ShownWindows.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JEditorPane;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The tip of the day shows the provider's first tip, pages forward with
 * its next button, from the last tip back to the first, and closes.
 */
class TipOfTheDayDialogTest {

    @TempDir
    Path dir;

    /** Pages through tip pages the test writes, as TipOfTheDay pages through its resources. */
    private static final class Tips implements TipProvider {
        final List<URL> pages = new ArrayList<>();
        /**
         * index starts at -1 so that the first nextTip call returns page 0.
         */
        int index = -1;

        public URL nextTip() {
            // Wraps modulo the page count: with two pages, index goes 0, 1, 0, which brings the
            // last tip back to the first. pages must be filled before the first call, since an
            // empty list makes the modulo throw ArithmeticException.
            index = (index + 1) % pages.size();
            return pages.get(index);
        }
    }

    private static String shownText(TipOfTheDayDialog dialog) throws Exception {
        return onEdt(() -> {
            JEditorPane pane = find(dialog.getContentPane(), JEditorPane.class).get(0);
            // The text is trimmed so that line breaks around the rendered body do not spoil the
            // comparison with the plain tip text.
            return pane.getDocument().getText(0, pane.getDocument().getLength()).trim();
        });
    }

    private static void awaitText(TipOfTheDayDialog dialog, String text) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!shownText(dialog).equals(text)) {
            assertTrue(System.currentTimeMillis() < end, "shown: " + shownText(dialog) + ", not " + text);
            // Polls every 50 milliseconds for up to ten seconds; the failure message reports the
            // text actually shown.
            Thread.sleep(50);
        }
    }

    @Test
    void showsTheTipsOneAfterAnotherAndWrapsAround() throws Exception {
        installApplication();
        Tips tips = new Tips();
        for (String text : new String[] {"First tip", "Second tip"}) {
            Path page = dir.resolve(text.replace(' ', '_') + ".html");
            Files.writeString(page, "<html><body>" + text + "</body></html>");
            tips.pages.add(page.toUri().toURL());
        }
        CompletableFuture<Void> closed = later(() -> {
            new TipOfTheDayDialog(null, tips).open();
            return null;
        });
        TipOfTheDayDialog dialog = await(TipOfTheDayDialog.class);
        awaitText(dialog, "First tip");

        JButton next = onEdt(() -> find(dialog.getContentPane(), JButton.class).stream()
            .filter(button -> button.getAction() instanceof NewAction).findFirst().get());
        onEdt(() -> { next.doClick(); return null; });
        awaitText(dialog, "Second tip");
        onEdt(() -> { next.doClick(); return null; });
        awaitText(dialog, "First tip");

        onEdt(() -> { dialog.getNoAction().actionPerformed(null); return null; });
        closed.get(20, TimeUnit.SECONDS);
        // The opening call and the two clicks moved index 0, 1, 0, so it ends back at the first
        // page.
        assertEquals(0, tips.index);
    }
}
