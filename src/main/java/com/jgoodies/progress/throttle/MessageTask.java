package com.jgoodies.progress.throttle;

/**
 * Forwards a message to the target listener and records the update time.
 */
class MessageTask implements Runnable {
    final String message;
    final ThrottledUpdater owner;

    MessageTask(ThrottledUpdater updater, String message)
    {
        owner = updater;
        this.message = message;
    }
    
    public void run() {
        owner.target.setMessage(message);
        owner.recordTime(ThrottledUpdater.MESSAGE_INDEX);
    }
}
