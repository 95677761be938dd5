package com.jgoodies.jdiskreport.model;

import com.jgoodies.app.layout.SystemInfo;

import java.io.File;
import java.io.IOException;

/**
 * Offers convenience methods to test if a file's absolute path
 * <em>differs</em> from its canonical path.
 * <p/>
 * Canonical paths are considered only on non-UNIX-like systems.
 */
public final class PathUtils {

    /**
     * Checks and answers whether the given file's absolute path is
     * not canonical, i.e. differs from the canonical path.
     *
     * @param file the File to test
     * @return true if the absolute path is different from the canonical path
     *         on a non-UNIX-like system; false otherwise
     */
    public static boolean isNonCanonical(File file) {
        return differsFrom(file, canonicalPath(file));
    }

    /**
     * Tests if a file's absolute path differs from the specified canonical
     * path. Answers <tt>true</tt> only on non-UNIX-like platforms.
     *
     * @param file the file to test
     * @param canonicalPath the canonical path to compare with
     * @return true if the paths differ on a non-UNIX-like system
     */
    public static boolean differsFrom(File file, String canonicalPath) {
        return useCanonicalPaths && !file.getAbsolutePath().equals(canonicalPath);
    }

    /**
     * Answers the number of characters in the canonical path for the given
     * file.
     * <p/>
     * Example: The canonical path length for the File "c:\temp" is 7.
     *
     * @param file the file
     * @return the number of characters in the canonical path for the given file
     */
    public static int canonicalLength(File file) {
        return canonicalPath(file).length();
    }

    /**
     * Answers the file's canonical path. This is a convenience
     * method that does not throw an IOException. If such an exception occurs,
     * this method returns the absolute path.
     *
     * @return the String representation for the underlying canonical file
     */
    public static String canonicalPath(File file) {
        try {
            return file.getCanonicalPath();
        }
        catch (IOException ex) {
            return file.getAbsolutePath();
        }
    }


    // Constants ********************************************

    /**
     * False for UNIX-like systems; true for all others.
     */
    private static final boolean useCanonicalPaths = !SystemInfo.isUnixLike;

}
