package com.jgoodies.progress.throttle;

/**
 * Forwards a progress value and its maximum to the target listener.
 */
class ValueRangeTask implements Runnable {
    final int value;
    final int max;
    final ThrottledUpdater owner;

    ValueRangeTask(ThrottledUpdater updater, int value, int max)
    {
        owner = updater;
        this.value = value;
        this.max = max;
    }
    
    public void run() {
        owner.target.setValueOf(value, max);
    }
}
