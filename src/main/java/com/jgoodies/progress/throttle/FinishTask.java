package com.jgoodies.progress.throttle;

/**
 * Forwards the finish notification to the target listener.
 */
class FinishTask implements Runnable {
    final ThrottledUpdater owner;

    FinishTask(ThrottledUpdater updater)
    {
        owner = updater;
    }
    public void run() {
        owner.target.finish();
    }
}
