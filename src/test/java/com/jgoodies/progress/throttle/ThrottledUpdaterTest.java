package com.jgoodies.progress.throttle;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashSet;
import java.util.Set;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The scan reports its counts and the current folder in one update;
 * the progress card must get each on its own channel.
 */
class ThrottledUpdaterTest {

    @Test
    void messageAndDetailReachTheirOwnChannels() throws Exception {
        Set<String> received = new HashSet<>();
        ThrottledUpdater updater = new ThrottledUpdater(new ProgressListener() {
            public void setValueOf(int value, int max) { }
            public void reset() { }
            public void finish() { }
            public void setValue(int value) { }
            public void setMessage(String message) { received.add("message " + message); }
            public void setDetail(String detail) { received.add("detail " + detail); }
        });
        Thread.sleep(300); // past the interval in which repeated updates are dropped
        updater.setMessageAndDetail("12 folders, 345 files", "/data/photos");
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(Set.of("message 12 folders, 345 files", "detail /data/photos"), received);
    }
}
