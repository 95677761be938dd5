package com.jgoodies.app.splash;

import java.util.logging.Logger;

/**
 * A simple utility to measure and incrementally log
 * the application startup time.
 *
 */
public final class StartupTimer {

    private static final Logger logger;

    static {
        logger = Logger.getLogger(decodeString(decodeChars("")));
    }

    private static SplashHandler provider;
    private static long startTime = System.currentTimeMillis();
    private static boolean running = false;
    public static int counter;

    private static final String[] messages = { decodeString(decodeChars("")),
				                                  decodeString(decodeChars("")),
                                                  decodeString(decodeChars("")),
                                                  decodeString(decodeChars("")),
                                                  decodeString(decodeChars("")),
                                                  decodeString(decodeChars("")) };

    /**
     * Resets the base timezero.
     */
    public static void resetTimer() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Returns the elapsed time since initialization.
     * @return a long value of the elapsed time in milliseconds
     */
    public static long elapsedMillis() {
        return System.currentTimeMillis() - startTime;
    }

    /**
     * Stops the logging and closes the splash screen
     * if currently shown.
     */
    public static synchronized void stopIfRunning() {
        if (running) {
            stop();
        }
    }

    /**
     * Starts the logging and shows the splash screen.
     *
     * @throws IllegalStateException if the splash is already running
     */
    public static synchronized void start() {
        if (running) {
            throw new IllegalStateException(messages[0]);
        }
        getProvider().showSplash();
        running = true;
        logger.config(elapsedMillis() + messages[1]);
    }

    /**
     * Stops the logging and closes the splash screen
     *
     * @throws IllegalStateException if the splash is not already running
     */
    public static synchronized void stop() {
        if (!running) {
            throw new IllegalStateException(messages[4]);
        }
        logger.config(elapsedMillis() + messages[5]);
        getProvider().close();
        running = false;
    }

    /**
     * Logs the elapsed time as well as the startup status.
     *
     * @param status  information of the current startup status
     */
    public static void logStatus(String status) {
        logger.config(elapsedMillis() + messages[2] + status);
        getProvider().setText(status);
    }


    /**
     * Logs the elapsed time as well as the startup progress percentage.
     *
     * @param percent  the current state of the progress in percents (0..100)
     */
    public static void logProgress(int percent) {
        logger.config(elapsedMillis() + messages[3] + percent + "");
        getProvider().setProgress(percent);
    }


    /**
     * Logs both the startup status and the progress percentage.
     *
     * @param status information of the current startup status
     * @param percent  the current state of the progress in percents (0..100)
     */
    public static void logStatusAndProgress(String status, int percent) {
        logStatus(status);
        logProgress(percent);
    }


    /**
     * Returns the SplashHandler of this startup timer.
     *
     * @return the splash handler in use
     */
    public static SplashHandler getProvider() {
        if (provider == null) {
            provider = new NullSplashHandler(null);
        }
        return provider;
    }


    /**
     * Sets the SplashHandler for this startup timer.
     *
     * @param splashProvider the SplashHandler to use
     */
    public static void setProvider(SplashHandler splashProvider) {
        provider = splashProvider;
    }

    private static char[] decodeChars(String toDecode) {
            char[] chars = toDecode.toCharArray();
            if (chars.length == 1) {
            chars[0] ^= 0x5F;
        }
        return chars;
    }

    private static String decodeString(char[] chars) {
            for (int i = 0, size = chars.length; i < size; i++) {
            switch (i % 5) {
			case 0:
				chars[i] ^= 0x31;
				break;
			case 1:
				chars[i] ^= 0x7A;
				break;
			case 2:
				chars[i] ^= 0x02;
				break;
			case 3:
				chars[i] ^= 0x69;
				break;
			default:
				chars[i] ^= 0x5F;
				break;
        }
    }
        return new String(chars).intern();
    }
}
