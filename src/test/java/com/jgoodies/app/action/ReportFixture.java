package com.jgoodies.app.action;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import com.jgoodies.app.AppActions;
import com.jgoodies.e.menu.MainFrame;
import com.jgoodies.f.card.CardPanel;
import com.jgoodies.jdiskreport.JDiskReport;
import com.jgoodies.jdiskreport.actions.ReportActions;
import com.jgoodies.jdiskreport.settings.AppShell;

/**
 * Builds the program's main frame as the start does once the licence is
 * accepted (application installed, actions and menus, frame built and shown)
 * and scans folders through the controller.
 */
public final class ReportFixture {

    private ReportFixture() {
    }

    /** Returns the main frame, building it on the first call. */
    public static MainFrame frame() {
        return onEdt(() -> {
            if (JOptionPane.getRootFrame() instanceof MainFrame) {
                return (MainFrame) JOptionPane.getRootFrame();
            }
            if (ResourceManager.getInstance().getApplication() == null) {
                ResourceManager.getInstance().install(new JDiskReport());
            }
            AppShell frame = new AppShell();
            JOptionPane.setRootFrame(frame);
            AppActions.install(ReportActions.getInstance());
            frame.buildFrame();
            frame.setVisible(true);
            return frame;
        });
    }

    /**
     * Makes the files sub/inner/big.bin (400000 bytes), sub/mid.dat (200000),
     * docs/small.txt (100000), docs/tiny.log (50000) and top.txt (30000):
     * the larger folder comes last by name.
     */
    public static Path makeFolder(Path dir) {
        try {
            write(dir.resolve("sub/inner/big.bin"), 400000);
            write(dir.resolve("sub/mid.dat"), 200000);
            write(dir.resolve("docs/small.txt"), 100000);
            write(dir.resolve("docs/tiny.log"), 50000);
            write(dir.resolve("top.txt"), 30000);
            return dir;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void write(Path file, int size) throws IOException {
        Files.createDirectories(file.getParent());
        Files.write(file, new byte[size]);
    }

    /** Scans the folder as a path opened by the user and waits for the report. */
    public static MainFrame scan(Path folder) {
        MainFrame frame = frame();
        onEdt(() -> {
            ReportActions.getInstance().openPath(folder.toString());
            return null;
        });
        long end = System.currentTimeMillis() + 20000;
        // the progress card is shown now; the report card comes back with the result
        // (the report card is the second of the frame's cards)
        while (!onEdt(() -> ((CardPanel) frame.getContentPane()).getVisibleIndex() == 1
                && folder.toString().equals(frame.getModel().getRoot().getLabel()))) {
            assertTrue(System.currentTimeMillis() < end, "the report was never shown");
            pause(50);
        }
        flush();
        return frame;
    }

    /** Waits until the event queue has handled what is queued now. */
    public static void flush() {
        onEdt(() -> null);
    }

    public static <T> T onEdt(Callable<T> task) {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result.set(task.call());
                } catch (Exception e) {
                    failure.set(e);
                }
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (failure.get() != null) {
            throw new IllegalStateException(failure.get());
        }
        return result.get();
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
