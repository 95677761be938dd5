package com.jgoodies.progress.worker;

import com.jgoodies.progress.throttle.ProgressListener;

public interface Suspendable {
    void setController(ProgressListener progressListener);

    /**
     * Postpones progress in a thread.
     * Ongoing processing is blocked or interrupted as soon
     * as appropriate.
     */
    void pause();

    void resume();

    void cancel();
}
