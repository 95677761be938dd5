package com.jgoodies.progress.throttle;

/**
 * Forwards a detail and a message to the target listener and records
 * both update times.
 */
class MessageDetailTask implements Runnable {
    final String message;
    final String detail;
    final ThrottledUpdater owner;

    MessageDetailTask(ThrottledUpdater updater, String message, String detail)
    {
        owner = updater;
        this.message = message;
        this.detail = detail;
    }
    public void run() {
        owner.target.setDetail(detail);
        owner.target.setMessage(message);
        owner.recordTime(ThrottledUpdater.DETAIL_INDEX);
        owner.recordTime(ThrottledUpdater.MESSAGE_INDEX);
    }
}
