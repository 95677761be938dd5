package com.jgoodies.app.splash;

/**
 * Defines splashing methods.
 *
 */
public interface SplashHandler {

    // Splash Handling *******************************************************

    /**
     * Shows the splash screen.
     */
    void showSplash();


    /**
     * Closes the splash screen.
     */
    void close();


    /**
     * Updates the text that may be displayed, for example, above a progress bar.
     *
     * @param text  the text to be displayed
     */
    void setText(String text);


    /**
     * Updates the percent of some progress on a progress bar.
     *
     * @param percent  the new progress in the range 0 - 100
     */
    void setProgress(int percent);

}
