package com.jgoodies.app.splash;

/**
 * A SplashHandler that does deliver no functionality.
 *
 */
final class NullSplashHandler implements SplashHandler {

    private NullSplashHandler() {
        // Instances are created through the package-private constructor.
    }

    // Splash Handling *******************************************************

    /**
     * This SplashHandler does nothing when asked to show the splash screen.
     */
    public void showSplash() {
        // Do nothing.
    }


    /**
     * This SplashHandler does nothing when asked to close the splash screen.
     */
    public void close() {
        // Do nothing.
    }


    /**
     * This SplashHandler does nothing when asked to show information
     * about the startup status.
     */
    public void setText(String text) {
        // Do nothing.
    }


    /**
     * This SplashHandler does nothing when asked to show the progress
     * of the startup status.
     */
    public void setProgress(int percent) {
        // Do nothing.
    }


    NullSplashHandler(SyntheticTag tag) {
        this();
    }

}
