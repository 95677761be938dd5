/*
 * A java.util.logging handler that turns WARNING and SEVERE records into modal Swing dialogs.
 * publish formats each record and shows a plain message dialog when no throwable is attached.
 * Otherwise it asks through a two-button option dialog whether to see a report. Choosing the
 * second button builds a text from the message, selected system properties and the stack trace,
 * and opens it in an AboutDialog together with the application name. close and flush are empty
 * because nothing is buffered.
 */
package com.jgoodies.uifextras.dialogs;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import javax.swing.JOptionPane;

/**
 * Logs an error to a modal dialog.
 * <p>
 * Maps SEVERE logging levels to JOptionPane.ERROR_MESSAGE,
 * WARNING to JOptionPane.WARNING_MESSAGE and other levels 
 * to JOptionPane.INFORMATION_MESSAGE.
 * <p>
 * Filters log records below WARNING level.
 * 
 * @see java.util.logging.Logger
 */
public final class DialogLogHandler extends Handler {

    // Fields *****************************************************************

    private final String appName;

    /**
     * Button labels for askToReport: index 0 is the default choice and index 1 opens the report.
     * They are assigned in the static block after the strings table, since static initializers run
     * in textual order and the first label reads strings[3].
     */
    private static final Object buttonOptions[];
    private static final String[] strings = { decode(toChars("")),
                                              decode(toChars("")),
                                              decode(toChars("")),
                                              decode(toChars("")),
                                              decode(toChars("")),
                                              decode(toChars("")),
                                              decode(toChars("")),
                                              decode(toChars("")),
                                              decode(toChars("")),
                                              decode(toChars("")),
                                              decode(toChars("")) };

    static {
        buttonOptions = (new Object[] { strings[3], decode(toChars("")) });
    }

    // Instance Creation *******************************************************

    public DialogLogHandler(String appName) {
        // Passed to AboutDialog when a report is shown.
        this.appName = appName;
    }

    // Log Overrides ************************************************************

    public void publish(LogRecord logrecord) {
        // Compares numeric level values, so a custom level between WARNING and SEVERE also passes,
        // while INFO (800) falls below WARNING (900) and is dropped.
        if (logrecord.getLevel().intValue() < Level.WARNING.intValue())
            return;
        // formatMessage localizes and fills in the record's parameters but adds no timestamp or
        // source information.
        String s = new java.util.logging.SimpleFormatter().formatMessage(logrecord);
        if (logrecord.getThrown() == null) {
            // A null parent makes JOptionPane fall back to its root frame, which
            // DefaultUIFApplication sets to the main frame.
            JOptionPane.showMessageDialog(null, s, getLevelName(logrecord.getLevel()), getMessageType(logrecord.getLevel()));
            if (!StartupManager.silentMode) {
                return;
            }
        }
        askToReport(logrecord.getLevel(), s, logrecord.getThrown());
    }

    public void close() {
    }

    public void flush() {
    }

    // Helper Methods *********************************************************

    private int getMessageType(Level level) {
        // Comparing from the constant side means a null level does not throw and falls through to
        // INFORMATION_MESSAGE.
        if (Level.SEVERE.equals(level))
            return JOptionPane.ERROR_MESSAGE;
        return !Level.WARNING.equals(level) ? JOptionPane.INFORMATION_MESSAGE : JOptionPane.WARNING_MESSAGE;
    }

    private String getTitlePrefix(Level level) {
        // A report title is a fixed prefix from the table followed by the level name.
        return strings[4] + getLevelName(level);
    }

    private String getLevelName(Level level) {
        if (Level.SEVERE.equals(level))
            return strings[2];
        // Uses the same three-way choice as getMessageType, so the title text and the dialog icon
        // agree.
        return !Level.WARNING.equals(level) ? strings[1] : strings[0];
    }

    private void showErrorReport(Level level, String s, Throwable throwable) {
        StringWriter stringwriter = new StringWriter();
        stringwriter.write(s);
        stringwriter.write("\n");
        // Five property keys from the table are passed; a key without a value is left out of the
        // report.
        appendSystemProperties(stringwriter, new String[] { strings[6], strings[8], strings[7], strings[10], strings[9] });
        if (throwable != null) {
            stringwriter.write(strings[5]);
            // The stack trace follows a string from the table and is printed through a PrintWriter
            // into the same buffer.
            throwable.printStackTrace(new PrintWriter(stringwriter));
        }
        (new AboutDialog(null, appName, getTitlePrefix(level), stringwriter.toString())).open();
    }

    private void appendSystemProperties(StringWriter stringwriter, String propertyKeys[]) {
        boolean flag = StartupManager.silentMode;
        String keys[] = propertyKeys;
        int i = keys.length;
        int j = 0;
        do {
            if (j >= i)
                break;
            // Each found property is written on a new line as the key followed directly by its
            // value.
            String key = keys[j];
            String value = System.getProperty(key);
            if (value != null) {
                stringwriter.write("\n");
                stringwriter.write(key);
                stringwriter.write("");
                stringwriter.write(value);
            }
            j++;
        } while (!flag);
    }

    private void askToReport(Level level, String s, Throwable throwable) {
        int i = getMessageType(level);
        String title = getLevelName(level);
        // The message and the throwable's localized message appear on separate lines. With
        // DEFAULT_OPTION and custom options the call returns the chosen index, or -1 when the
        // dialog is closed, which shows no report.
        int j = JOptionPane.showOptionDialog(null, s + "\n" + throwable.getLocalizedMessage(), title, JOptionPane.DEFAULT_OPTION, i, null, buttonOptions, strings[3]);
        if (j == 1)
            showErrorReport(level, s, throwable);
    }

    private static char[] toChars(String s) {
        char ac[] = s.toCharArray();
        if (ac.length == 1)
            ac[0] ^= '\031';
        return ac;
    }

    /**
     * Each character is XORed with one of five keys picked by index modulo 5; one-character inputs
     * already carry an extra XOR from toChars.
     */
    private static String decode(char ac[]) {
        int j = ac.length;
        for (int i = 0; j > i; i++)
            ac[i] ^= i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? '\031' : 's' : 'a' : '\025' : 'l';
        return (new String(ac)).intern();
    }
}
