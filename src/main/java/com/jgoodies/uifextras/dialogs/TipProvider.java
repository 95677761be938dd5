package com.jgoodies.uifextras.dialogs;

import java.net.URL;

/**
 * Provides the tips shown by the {@link TipOfTheDayDialog}.
 *
 * @see TipOfTheDay
 */
public interface TipProvider {

    /**
     * Steps to the next tip, after the last one back to the first.
     *
     * @return the URL of the page that holds the next tip
     */
    URL nextTip();

}
