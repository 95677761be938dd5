package com.jgoodies.progress.throttle;

/**
 * Forwards a detail to the target listener and records the update time.
 */
class DetailTask implements Runnable {
    final String detail;
    final ThrottledUpdater owner;

    DetailTask(ThrottledUpdater updater, String detail)
    {
        owner = updater;
        this.detail = detail;
    }
    
    public void run() {
        owner.target.setDetail(detail);
        owner.recordTime(ThrottledUpdater.DETAIL_INDEX);
    }
}
