package com.jgoodies.progress.throttle;

/**
 * Forwards a progress value to the target listener and records the update time.
 */
class ValueTask implements Runnable {
    final int value;
    final ThrottledUpdater owner;

    ValueTask(ThrottledUpdater updater, int value)
    {
        owner = updater;
        this.value = value;
    }
    
    public void run() {
        owner.target.setValue(value);
        owner.recordTime(ThrottledUpdater.VALUE_INDEX);
    }
}
