/*
 * Runs a recording subclass of AbstractTaskWorker through SwingWorker.execute. It checks that
 * doInBackground runs off the event thread and that onResult gets the value on the event thread. A
 * thrown exception must reach onError as the same object while the result stays null. Each hook
 * records its thread or argument in volatile fields, and onDone releases a latch that the tests
 * wait on before reading them.
 */
package com.jgoodies.app.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.junit.jupiter.api.Test;

/**
 * A background task, started as the application starts its scan task,
 * computes off the event thread and hands its outcome to the hooks on it.
 */
class AbstractTaskWorkerTest {

    /** Records where and with what the worker's hooks were called. */
    private static final class RecordingWorker extends AbstractTaskWorker<Object, Object> {

        /**
         * Null makes doInBackground succeed with Boolean.TRUE; otherwise this exception is thrown
         * from it.
         */
        private final Exception failure;
        private final CountDownLatch done = new CountDownLatch(1);
        /**
         * Starts true so that the assertFalse in the first test fails if doInBackground never ran.
         */
        volatile boolean computedOnEventThread = true;
        volatile boolean resultOnEventThread;
        volatile Object result;
        volatile Throwable error;

        RecordingWorker(Exception failure) {
            this.failure = failure;
        }

        protected Object doInBackground() throws Exception {
            computedOnEventThread = SwingUtilities.isEventDispatchThread();
            if (failure != null)
                throw failure;
            return Boolean.TRUE;
        }

        protected void onResult(Object value) {
            resultOnEventThread = SwingUtilities.isEventDispatchThread();
            result = value;
        }

        protected void onError(Throwable cause) {
            error = cause;
        }

        protected void onDone() {
            // Both tests block on this latch, so onDone must be reached on the success and the
            // failure path, or awaitDone fails after ten seconds.
            done.countDown();
        }

        void awaitDone() throws InterruptedException {
            assertTrue(done.await(10, TimeUnit.SECONDS), "the worker never finished");
        }
    }

    @Test
    void deliversTheResultOnTheEventThread() throws Exception {
        RecordingWorker task = new RecordingWorker(null);
        // The worker is started through the plain SwingWorker type, as any caller of the task
        // would start it.
        SwingWorker<Object, Object> worker = task;
        worker.execute();
        task.awaitDone();
        assertFalse(task.computedOnEventThread, "computed on the event thread");
        assertTrue(task.resultOnEventThread, "result handed on off the event thread");
        assertEquals(Boolean.TRUE, task.result);
    }

    @Test
    void handsTheCauseOfAFailureToOnError() throws Exception {
        IllegalStateException failure = new IllegalStateException();
        RecordingWorker task = new RecordingWorker(failure);
        task.execute();
        task.awaitDone();
        // assertSame shows the cause is handed on unwrapped rather than inside an
        // ExecutionException.
        assertSame(failure, task.error);
        assertEquals(null, task.result);
    }
}
