/*
 * A File that also holds a mutable size and depth, both starting at zero and set by the code that
 * builds the tree; DirectoryScanner stores the summed size of a directory's direct files there,
 * and their count as depth. getDisplayName shows the full path for roots and their direct children
 * and the bare name deeper down.
 */
package com.jgoodies.jdiskreport.files;

import com.jgoodies.base.util.LoopCounter;

import java.io.File;

/**
 * A <code>File</code> specialization with the ability to hold a computed
 * aggregate <code>size</code> and <code>depth</code>
 * for its related File value.
 */
public final class SizedFile extends File {

    private long size;
    private int depth;

    // Public Constructors *********************************************

    public SizedFile(File file) {
        // Only the path is copied; a SizedFile argument's size and depth are not carried over.
        this(file.getPath());
    }

    public SizedFile(String pathname) {
        super(pathname);
    }

    public SizedFile(SizedFile parent, String child) {
        // The new file starts with zero size and depth; the parent's values are not inherited.
        super(parent, child);
    }


    // Accessing *******************************************************

    public boolean hasDepth() {
        // True only for a positive depth, so zero and negative values both count as having none.
        return getDepth() > 0;
    }

    public int getDepth() {
        return depth;
    }

    public long getSize() {
        return size;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * "/" has no parent and returns "/", "/usr" has a root parent and returns "/usr", and
     * "/usr/lib" returns just "lib".
     */
    public String getDisplayName() {
        int flag = trackingEnabled;
        File parent = getParentFile();
        String result;
        if (null == parent) {
            return getPath();
        } else if (null == parent.getParentFile()) {
            result = getPath();
        } else {
            result = getName();
        }
        if (flag != 0)
            LoopCounter.count++;
        return result;
    }

    public static int trackingEnabled;
}
