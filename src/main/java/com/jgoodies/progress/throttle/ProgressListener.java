package com.jgoodies.progress.throttle;

/**
 * Describes objects that receive operational progress information.
 */
public interface ProgressListener {

    /**
     * Called to notify about the progress of the underlying operation.
     */
    void setValueOf(int value, int max);
    
    void reset();

    void finish();
    
    /**
     * This method may be throttled internally to avoid GUI throughput 
     * problems. 
     */
    void setValue(int value);
    
    /**
     * Sets the primary progress information.
     */
    void setMessage(String message);
    
    /**
     * Sets the secondary progress information.
     */
    void setDetail(String detail);
}
