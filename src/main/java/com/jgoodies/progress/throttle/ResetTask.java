package com.jgoodies.progress.throttle;

/**
 * Forwards the reset request to the target listener.
 */
class ResetTask implements Runnable {
    final ThrottledUpdater owner;

    ResetTask(ThrottledUpdater updater)
    {
        owner = updater;
    }
    
    public void run() {
        owner.target.reset();
    }
}
