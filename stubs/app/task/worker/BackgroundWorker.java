/*
 * Stand-in for the outside background-worker library, absent from this
 * build. It hands on to javax.swing.SwingWorker: compute() runs on a
 * worker thread, complete() on the event dispatch thread once it is done.
 */
package app.task.worker;

import javax.swing.SwingWorker;

public abstract class BackgroundWorker<T, V> extends SwingWorker<T, V> {

    /** Does the work in the background and returns its result. */
    protected abstract T compute() throws Exception;

    /** Called on the event dispatch thread when the work is done. */
    protected void complete() {
    }

    /** Starts the work on a worker thread. */
    public final void start() {
        execute();
    }

    protected final T doInBackground() throws Exception {
        return compute();
    }

    protected final void done() {
        complete();
    }

}
