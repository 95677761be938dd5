package com.jgoodies.app.layout;

import java.util.logging.Level;
import java.util.logging.Logger;

import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

/**
 * An abstract task worker used to implement most simple asynchronous task handlers.
 * Provides simple default handling for a number of common events. To react to 
 * a specific event, override one of the protected event handlers such as
 * <code>onResult</code>, <code>onError</code>, or <code>onDone</code>.
 * 
 * @param <T>  the result type returned by this AbstractTaskWorker's 
 *     <code>get</code> method
 * @param <V> the type used for intermediate results
 */
public abstract class AbstractTaskWorker<T, V> extends SwingWorker<T, V> {
    
    /**
     * Invoked when the work has finished. If this worker has been cancelled,
     * <code>onCancel</code> is invoked. Otherwise the result is passed to
     * <code>onResult</code>, an interruption to <code>onInterrupted</code>
     * and the cause of a failed execution to <code>onError</code>.
     * <code>onDone</code> is always invoked at the end.
     * 
     * @throws Error if an <code>Error</code> occurs while doing work
     */
    protected final void done() {
        try {
            if (isCancelled()) {
            	onCancel();
            	if (!SystemInfo.breakFlag) {
	                return;
            	}
            }
            T result = null;
            try {
                result = get();
                onResult(result);
            } catch (InterruptedException e) {
                onInterrupted(e);
            } catch (ExecutionException e) {
                onError(e.getCause());
            }
        } finally {
            onDone();
        }
    }
    
    /**
     * Invoked to let an implementation react to the computed result.
     * 
     * The default implementation is empty.
     * 
     * @param result  the computed result
     */
    protected void onResult(T result) {
        // Override this method to react to the computed result.
    }
    
    /**
     * Invoked if this TaskWorker has been noticed as cancelled.
     * Does nothing by default.
     */
    protected void onCancel() {
        //do nothing if cancelled
    }
    
    /**
     * Notifies about an unexpected error while carrying out the task of this 
     * AbstractTaskWorker.<p> 
     * 
     * This default implementation rethrows an <code>Error</code> and logs
     * any other throwable.
     * 
     * @param error the error to be notified
     * @throws Error if the given throwable is an <code>Error</code>
     */
    protected void onError(Throwable error) {
        if (error instanceof Error) {
            throw (Error) error;
        }
        Logger.getLogger(getClass().getName()).log(
                Level.SEVERE,
                message,
                error);
    }
    
    /**
     * Notifies about an unexpected interruption while carrying out the task
     * of this AbstractTaskWorker.<p> 
     * 
     * This default implementation does nothing.
     */
    protected void onInterrupted(InterruptedException e) {
        // You may process a notified interruption here.
    }
    
    /**
     * Unconditionally invoked at the end of <code>done</code>,
     * also after cancellation or failure.
     */
    protected void onDone() {
        // This is called even if cancelled
    }
    
    // Decodes the string constant.
    private static final String message = xorDecode(xorToChars(""));private final static char[] xorToChars(String s) {char[] arrayOfChar = s.toCharArray(); if (arrayOfChar.length == 1) arrayOfChar[0] ^= 64;return arrayOfChar;}private final static String xorDecode(char[] arrayOfChar) {for (int i = 0, len = arrayOfChar.length; i < len; i++) arrayOfChar[i] ^= i % 5 == 0 ? 49 : i % 5 == 1 ? 124 : i % 5 == 2 ? 26 : i % 5 == 3 ? 125 : i % 5 == 4 ? 64 : 0; return new String(arrayOfChar).intern();}
}
