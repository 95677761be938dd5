package com.jgoodies.app.layout;

public interface Condition {

    /**
     * Checks a condition and answers <code>true</code> if
     * the condition is met, <code>false</code> otherwise.
     *
     * @return the result of the condition check
     */
    boolean evaluate();

}
