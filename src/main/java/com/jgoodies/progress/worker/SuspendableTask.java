package com.jgoodies.progress.worker;

import com.jgoodies.progress.throttle.ProgressListener;
import com.jgoodies.progress.throttle.ThrottledUpdater;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Supports the processing of data,
 * interruptable and continuable.
 * 
 */
public class SuspendableTask implements Suspendable {
    protected static final NumberFormat numberFormat =
        NumberFormat.getNumberInstance();

    protected ThrottledUpdater controller;

    /**
     * The queued data.
     */
    protected List queue;

    /**
     * Determines wether cancel was called; is used in the context of
     * working on in a thread.
     */
    protected boolean cancelled;

    /**
     * Determines if work is paused; is used in the context of working
     * on in a thread.
     */
    protected boolean paused;

    public SuspendableTask() {
        queue   = new ArrayList();
        cancelled = false;
        paused    = false;

    }

    /**
     * Waits until progress postponed by #pause() is resumed.
     */
    protected void awaitResume() {
        if (paused) {
            try {
                synchronized (this) {
                    while (paused && !cancelled)
                        wait();
                }
            }
            catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * A cancelled progress can be started over again after clearing
     * the queue.
     */
	protected void clearQueue() {
		this.cancelled = false;
		this.queue = new ArrayList();
	}

    public synchronized void resume() {
        paused = false;
        notify();
    }

    public void setController(ProgressListener progressListener) {
        controller = new ThrottledUpdater(progressListener);
    }

    public synchronized void cancel() {
        cancelled = true;
        resume();
    }
    
    /**
      * Postpones progress in a thread.
      * Ongoing processing is blocked or interrupted as soon
      * as appropriate.
      */
    public synchronized void pause() {
        paused = true;
    }
    
    public void advance()
    {
        controller.setValue(controller.getProgress() + 1);
    }
}
