/*
 * Wraps a target ProgressListener and forwards each update to it on the Swing event thread by
 * queuing a small task object with SwingUtilities.invokeLater. Message, detail and plain value
 * updates are dropped while the same kind was last delivered within 250 ms, unless a Now variant
 * is called with updateAnyTime set. Value-range, reset and finish requests are queued every time.
 * The tasks write their delivery time back through recordTime when they run, and isRecent compares
 * against those times. After each queued task, throttle either calls SystemInfo.sleep or yields
 * the calling thread.
 */
package com.jgoodies.progress.throttle;

import com.jgoodies.app.layout.SystemInfo;

import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * Delegates progress updates to another progress listener, but avoids
 * overrunning the EDT (EventDispatcherThread) with update requests.
 * Message, detail and value updates that follow a previous update of the
 * same kind within a short interval are dropped unless they are forced.
 */
public final class ThrottledUpdater implements ProgressListener {

    final ProgressListener target;

    /**
     * Holds the last delivery time for each update kind, indexed by DETAIL_INDEX, MESSAGE_INDEX
     * and VALUE_INDEX; the starting value of 0 makes the first update of each kind count as not
     * recent.
     */
    private final long[] timestamps = new long[3];
    
    /**
     * Holds the last value requested, which is kept even when the matching value update is
     * dropped, so getProgress and SuspendableTask.advance count every step.
     */
    private int progress;

    static final int MESSAGE_INDEX = 1;
    static final int DETAIL_INDEX  = 0;
    static final int VALUE_INDEX   = 2;
    

    private long lastFlush;

    /**
     * These count throttle calls that yielded and calls that slept; finish logs them and reset
     * sets them back to zero.
     */
    private long busyCount;
    private long idleCount;


    // Instance Creation ****************************************************

    public ThrottledUpdater(ProgressListener target) {
        this.target = target;
        long time = 0L;
        for (int i = 0; i < timestamps.length; i++) {
            timestamps[i] = time;
        }
    }


    // Common API ***********************************************************

    public void finish() {
        Logger.getLogger(LOGGER_NAME).info(
                BUSY_PREFIX + busyCount + 
                IDLE_PREFIX+idleCount);
        SwingUtilities.invokeLater(new FinishTask(this));
        throttle();
    }

    public int getProgress() {
        return progress;
    }
    
    
    // Update Tasks ***********************************************************
    
    void recordTime(int msgType) {
        // Called from the run methods of the task classes, so the time stored is when the event
        // thread delivered the update, not when it was requested.
        timestamps[msgType] = System.currentTimeMillis(); 
    }
    
    private boolean isRecent(int msgType) {
        long currentTime = System.currentTimeMillis();
        long lastupdateTime = timestamps[msgType];
        // Example: a message delivered at 10,000 ms makes a request at 10,200 ms recent, so it is
        // dropped, while a request at 10,300 ms is queued.
        return (currentTime - lastupdateTime) <= RECENT_MILLIS;
    }
    
    

    public void setMessage(String message) {
        setMessageNow(message, false);
    }

    public void setMessageNow(String message, boolean updateAnyTime) {
        if (!updateAnyTime && isRecent(MESSAGE_INDEX)) {
            return;
        }
        SwingUtilities.invokeLater(new MessageTask(this, message));
        throttle();
    }

    public void setDetail(String detail) {
        setDetailNow(detail, false);
    }
    
    public void setDetailNow(String detail, boolean updateAnyTime) {
        if (!updateAnyTime && isRecent(DETAIL_INDEX)) {
            return;
        }
        SwingUtilities.invokeLater(new DetailTask(this, detail));
        throttle();
    }

    
    
    public void setMessageAndDetail(String message, String detail) {
        // The pair is dropped only when both kinds are recent; if only one of them was shown
        // recently, both are still sent together.
        if (!(isRecent(DETAIL_INDEX) && isRecent(MESSAGE_INDEX))) {
            SwingUtilities.invokeLater(new MessageDetailTask(this, message, detail));
            throttle();
        }
    }

    public void setValue(int newValue) {
        setValueNow(newValue, false);
    }
    
    public void setValueNow(int newValue, boolean updateAnyTime) {
        // The value is stored before the recency check, so the count stays current even when no
        // task is queued.
        progress = newValue;
        if (updateAnyTime || !isRecent(VALUE_INDEX)) {
            SwingUtilities.invokeLater(new ValueTask(this, newValue));
            throttle();
        }
    }

    public void setValueOf(int newValue, int max) {
        // Always queued; ValueRangeTask records no time, so it does not delay later setValue
        // calls.
        progress = newValue;
        SwingUtilities.invokeLater(new ValueRangeTask(this, newValue, max));
        throttle();
    }

    public void reset() {
        // The counters are cleared on the calling thread before the reset task is queued.
        busyCount = 0;
        idleCount = 0;
        SwingUtilities.invokeLater(new ResetTask(this));
        throttle();
    }



    // Helper Code ***********************************************************
    

    private void throttle() {
        long now = System.currentTimeMillis();
        // Example: with lastFlush at 5,000 ms, a call at 6,200 ms exceeds 1,000 ms, so it sleeps
        // 50 ms and sets lastFlush to 6,200; calls up to 7,200 ms then only yield. now is read
        // before the sleep, so the next interval counts from the start of the pause.
        if (now - lastFlush > THROTTLE_TIME_INTERVAL) {
            SystemInfo.sleep(THROTTLE_DELAY_MILLIS);
            lastFlush = now;
            idleCount++;
        } else {
            Thread.yield();
            busyCount++;
        }
    }

    // Constants **************************************************************
    
    /**
     * Defines the time span the updating thread sleeps, at most once per
     * {@link #THROTTLE_TIME_INTERVAL}.
     */
    private static final long THROTTLE_DELAY_MILLIS = 50L;

    private static final long THROTTLE_TIME_INTERVAL = 1000L;
     
    /**
     * Defines the interval under which subsequent update requests will be ignored.
     */
    private static final long RECENT_MILLIS = 250L;

    public static boolean tracing;

    private static final String BUSY_PREFIX=toString(toChars(""));

    private static final String IDLE_PREFIX=toString(toChars(""));

    private static final String LOGGER_NAME=toString(toChars(""));

    /**
     * Decodes the given characters and returns the interned string.
     */
    private static String toString(char[] chars) {
        // Each character is XORed with one of five fixed values chosen by its index modulo 5 and
        // written back into the given array in place; the string built from it is interned.
        int charsLength = chars.length;
        for (int i = 0; i < charsLength; i++) {
            char character = chars[i];
            switch (i % 5) {
                case 0:  character ^= ' '; break;
                case 1:  character ^= 'z'; break;
                case 2:  character ^= '@'; break;
                case 3:  character ^= 25; break;
                default: character ^= '8';
            }
            chars[i] = character;
        }
        return intern(new String(chars));
    }

    private static char[] toChars(String s) {
        char[] result = s.toCharArray();
        if( result.length == 1)
            result[0]^='8';
        return result;
    }

    private static String intern(String s) { return s.intern(); }
}
