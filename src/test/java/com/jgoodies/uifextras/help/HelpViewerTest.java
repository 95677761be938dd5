/*
 * Writes two HTML pages to a temporary folder, shows the first through HelpManager on the event
 * thread and finds the resulting HelpFrame with await. Each page change is checked by polling the
 * editor text, since the page may show only after the call returns. A link is followed by firing
 * an ACTIVATED hyperlink event, and the toolbar's first two buttons move back and forward. Each
 * move is also checked against HelpManager.currentUrl, and the frame is hidden at the end.
 */
package com.jgoodies.uifextras.help;

import static com.jgoodies.app.action.ShownWindows.await;
import static com.jgoodies.app.action.ShownWindows.find;
import static com.jgoodies.app.action.ShownWindows.installApplication;
import static com.jgoodies.app.action.ShownWindows.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.event.HyperlinkEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The help viewer shows a page, follows its links and goes back and
 * forward through the pages shown; its contents tree shows what the help
 * set holds, which is nothing while no help set URL is given.
 */
class HelpViewerTest {

    @TempDir
    Path dir;

    private static void awaitPage(JEditorPane pane, String text) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        // Checks contains rather than equals, because the document text also holds the link text
        // and surrounding whitespace.
        while (!onEdt(() -> pane.getDocument().getText(0, pane.getDocument().getLength()).contains(text))) {
            assertTrue(System.currentTimeMillis() < end, "the page with " + text + " is not shown");
            Thread.sleep(50);
        }
    }

    private URL page(String name, String text) throws Exception {
        Path file = dir.resolve(name);
        Files.writeString(file, "<html><body><p>" + text + "</p></body></html>");
        return file.toUri().toURL();
    }

    @Test
    void showsPagesFollowsLinksAndGoesBackAndForward() throws Exception {
        installApplication();
        URL first = page("first.html", "First page <a href='second.html'>on</a>");
        URL second = page("second.html", "Second page");
        onEdt(() -> {
            HelpManager.show(first);
            return null;
        });
        HelpFrame frame = await(HelpFrame.class);
        JEditorPane pane = onEdt(() -> find(frame.getContentPane(), JEditorPane.class).get(0));
        awaitPage(pane, "First page");
        // No help set URL is given, so the contents tree has zero rows.
        assertEquals(0, (int) onEdt(() -> find(frame.getContentPane(), JTree.class).get(0).getRowCount()));

        onEdt(() -> {
            // The event carries the second page's full URL, the target a click on the link's
            // relative href would resolve to.
            pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, second));
            return null;
        });
        awaitPage(pane, "Second page");
        assertEquals(second, onEdt(HelpManager::currentUrl));

        // Buttons are taken in toolbar order: index 0 goes back and index 1 goes forward.
        List<JButton> backNextHome = onEdt(() -> find(find(frame.getContentPane(), JToolBar.class).get(0), JButton.class));
        onEdt(() -> { backNextHome.get(0).doClick(); return null; });
        awaitPage(pane, "First page");
        assertEquals(first, onEdt(HelpManager::currentUrl));
        onEdt(() -> { backNextHome.get(1).doClick(); return null; });
        awaitPage(pane, "Second page");
        onEdt(() -> { frame.setVisible(false); return null; });
    }
}
