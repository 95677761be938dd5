/*
 * Holds one report's model on top of MeasureTreeModel, starting with kilobytes as the measure and
 * tracking the current File. String paths are turned into Files, and each set path is also added
 * to the history. Exclusions are path prefixes stored in Preferences as one comma-joined string,
 * with platform defaults when nothing is stored, and every change fires a property change.
 * Preference keys, default prefixes, the root path and the external tool's arguments come from a
 * static string table.
 */
package com.jgoodies.jdiskreport.actions;

import com.jgoodies.app.MeasureTreeModel;
import com.jgoodies.usage.stats.StatDescriptor;
import com.jgoodies.usage.stats.StatRoot;
import com.jgoodies.e.a.modes.ExternalTool;
import com.jgoodies.app.layout.SystemInfo;
import com.jgoodies.jdiskreport.model.ByteUnit;
import com.jgoodies.jdiskreport.model.FileCountUnit;
import com.jgoodies.jdiskreport.model.FileRootNode;
import com.jgoodies.jdiskreport.model.KiloByteUnit;
import com.jgoodies.jdiskreport.files.SizedFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

/**
 * Holds a report's domain model.
 */
public final class ReportDocument extends MeasureTreeModel {

    /**
     * Starts as an empty array; parseExclusions never returns null, so values restored from
     * preferences keep it non-null.
     */
    private String[] exclusions = new String[0];
    private File currentFile;

    public ReportDocument() {
        super(KiloByteUnit.KILOBYTES);
    }


    // Model Naming and Paths (Abstract) **********************************

    public String getTitleName() {
        // Null until a path has been set.
        return null == currentFile ? null : currentFile.getPath();
    }


    // Model Root and Measures ********************************************

    public Object getCurrentPath() {
        return currentFile;
    }

    protected Object resolvePath(String pathAsString) {
        return new File(pathAsString);
    }

    public void setCurrentPath(Object path) {
        // The argument must be a String; any other type fails with a ClassCastException.
        setCurrentPath(new File((String) path));
    }

    public void setCurrentPath(File currentDir) {
        this.currentFile = currentDir;
        addToHistory(currentDir);
    }

    protected StatRoot createRoot() {
        // The root starts with zero size and zero depth.
        SizedFile root = new SizedFile(new File(strings[0]));
        root.setSize(0L);
        root.setDepth(0);
        return new FileRootNode(root);
    }

    protected List createAllMeasures() {
        // Kilobytes come first, then file count.
        List measures = new ArrayList(2);
        measures.add(KiloByteUnit.KILOBYTES);
        measures.add(FileCountUnit.COUNT);
        return measures;
    }

    public StatDescriptor getExportMeasure() {
        // Export uses bytes, while the model starts displaying kilobytes.
        return ByteUnit.BYTES;
    }

    @Override
    protected ExternalTool createCustomCommand() {
        // Only Unix-like systems get a tool built from table entries; elsewhere all three
        // arguments are empty strings.
        return SystemInfo.isUnixLike ?
                new ExternalTool(strings[9], strings[11], strings[10]) :
                new ExternalTool("", "", "");
    }


    // Model Validation ***************************************************

    public boolean isValidPath(String pathAsString) {
        // Any existing path passes, whether it is a file or a directory.
        return new File(pathAsString).exists();
    }


    // Access the Exclusions **********************************************

    public String[] getExclusions() {
        // The internal array itself is returned, so changing its elements bypasses setExclusions
        // and fires no event.
        return exclusions;
    }

    public void setExclusions(String[] newExclusions) {
        String[] oldValue = getExclusions();
        this.exclusions = newExclusions;
        // Listeners receive both the previous array and the new one.
        firePropertyChange(strings[7], oldValue, newExclusions);
    }

    public static String[] createDefaultExclusions() {
        // The checks run in order, so whenever isUnixLike is true the empty array is returned
        // whatever the later flags say; other systems get two prefixes.
        if (SystemInfo.isUnixLike)
            return new String[0];
        if (SystemInfo.isMacOs)
            return new String[]{
                    strings[5],
                    strings[1],
                    strings[3]
            };
        if (SystemInfo.isWindows)
            return new String[]{
                    strings[6],
                    strings[2],
                    strings[4]
            };
        return new String[]{
                strings[6],
                strings[2]
        };
    }

    public void restoreFrom(Preferences prefs) {
        super.restoreFrom(prefs);

        // The defaults are joined into one string so that a missing preference parses just like a
        // stored one.
        final String defaultValue = joinExclusions(createDefaultExclusions());
        setExclusions(
                parseExclusions(
                        prefs.get(strings[8], defaultValue)));
    }

    public void storeIn(Preferences prefs) {
        super.storeIn(prefs);

        // Stored in the same comma-joined form that restoreFrom parses.
        prefs.put(strings[8], joinExclusions(getExclusions()));
    }

    private String[] parseExclusions(String joined) {
        // Blank input gives an empty array; otherwise the string is split on commas without
        // trimming, so "a, b" yields " b" and "a,,b" keeps an empty middle entry.
        return isBlank(joined)
                ? new String[0]
                : joined.split(",");
    }

    private String joinExclusions(String[] elements) {
        int flag = trackingEnabled;
        StringBuffer buffer = new StringBuffer();
        // {"A","B"} joins to "A,B", and an empty array joins to an empty string; commas inside
        // elements are not escaped.
        for (int i = 0; i < elements.length; i += 1) {
            if (i > 0) {
                buffer.append(',');
            }
            buffer.append(elements[i]);
            if (flag != 0)
                break;
        }
        return buffer.toString();
    }

    private boolean isBlank(String text) {
        // Null and whitespace-only text both count as blank.
        return text == null || text.trim().length() == 0;
    }


    // Helper Code ********************************************************

    private static char[] encodeChars(String src) {
        char chars[] = src.toCharArray();
        // Only a single-character input is first XORed with 0x03.
        if (chars.length == 1)
            chars[0] = (char) ((chars[0]) ^ 0x03);
        return chars;
    }

    private static String decodeString(char[] xorChars) {
        // XORs each character in place with one of five keys chosen by index modulo 5, then
        // interns the result.
        for (int i = 0, max = xorChars.length; i < max; i++) {
            int keyCode = 0;
            switch (i % 5) {
                case 0:
                    keyCode = 55;
                    break;
                case 1:
                    keyCode = 75;
                    break;
                case 2:
                    keyCode = 127;
                    break;
                case 3:
                    keyCode = 16;
                    break;
                default:
                    keyCode = 3;
                    break;
            }
            xorChars[i] = (char) ((xorChars[i]) ^ keyCode);
        }
        return new String(xorChars).intern();
    }

    /**
     * A shared static counter that DirectoryScanner and FileActions read and that
     * DirectoryScanner.scanTree writes.
     */
    public static int trackingEnabled;

    private static final String[] strings = {
            decodeString(encodeChars("")),
            decodeString(encodeChars("")),
            decodeString(encodeChars("")),
            decodeString(encodeChars("")),
            decodeString(encodeChars("")),
            decodeString(encodeChars("")),
            decodeString(encodeChars("")),
            decodeString(encodeChars("")),
            decodeString(encodeChars("")),
            decodeString(encodeChars("")),
            decodeString(encodeChars("")),
            decodeString(encodeChars("")),
    };
}
