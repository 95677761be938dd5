package com.jgoodies.jdiskreport.model;

import com.jgoodies.jdiskreport.files.SizedFile;
import com.jgoodies.usage.stats.StatDescriptor;
import com.jgoodies.usage.stats.StatNode;
import com.jgoodies.usage.stats.StatTreeNode;
import com.jgoodies.uifextras.filechooser.ExtFileSystemView;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Icon;

/**
 * An extended TreeNode class for the File API
 * of Statistics.
 */
public class FileTreeNode extends StatNode {

    /**
     * Holds the directory's size.
     */
    private long dirSize;

    public FileTreeNode(Object anObject, StatTreeNode aParent) {
        super(anObject, aParent);
    }

    /**
     * Compares this node with the specified object for order.
     * Leaf nodes are ordered after all other nodes.
     */
    public int compareTo(Object o) {
        if (o instanceof FileLeafNode) {
            return this instanceof FileLeafNode ? super.compareTo(o) : -1;
        } else {
            return this instanceof FileLeafNode ? 1 : super.compareTo(o);
        }
    }

    /**
     * Returns the value for this node and the specified descriptor category.
     */
    protected long computeValue(StatDescriptor category) {
        return category.isHierarchical() ? dirSize : total;
    }

    protected String getName2() {
        return getFile().getName();
    }

    public SizedFile getFile() {
        return (SizedFile) object;
    }

    public Icon getIcon(boolean isOpen) {
        return ExtFileSystemView.getInstance().getIcon(
            (File) getObject(),
            isOpen);
    }

    public List fetchChildren(StatDescriptor category, boolean includeLeaf) {
        final boolean sizeMode = KiloByteUnit.sizeMode;
        final List children = new LinkedList();

        long filesCount = getMeasure(FileCountUnit.COUNT);
        if (!includeLeaf || 0L == filesCount) {
            // A single leaf sums up the files of this folder
            children.add(
                new FileLeafNode(
                    filesLeafLabel,
                    this,
                    getMeasure(KiloByteUnit.KILOBYTES),
                    filesCount));
            if (!sizeMode) {
                return children;
            }
        }

        SizedFile dir = getFile();
        String[] fileNames = dir.list();
        if (null == fileNames) {
            return children;
        }

        // Add one leaf for each file
        for (int i = 0, max = fileNames.length; i < max; i++) {
            String filename = fileNames[i];
            File file = new File(dir, filename);
            if (!file.isDirectory()) {
                children.add(
                    new FileLeafNode(
                        filename,
                        this,
                        KiloByteUnit.KILOBYTES.measure(file),
                        FileCountUnit.COUNT.measure(file)));
            }
            if (sizeMode) {
                break;
            }
        }
        return children;
    }

    protected boolean isDetailed() {
        return getFile().hasDepth();
    }

    public String getLabel() {
        return getFile().getPath();
    }

    /**
     * Returns the node's title which is the file's display name.
     */
    public String getTitle() {
        return getFile().getDisplayName();
    }

    protected void setValue(StatDescriptor category, long value) {
        if ((category == KiloByteUnit.KILOBYTES) || (category == ByteUnit.BYTES)) {
            dirSize = value;
            if (!KiloByteUnit.sizeMode) {
                return;
            }
        }
        total = value;
    }

    /**
     * Decrypts some characters.
     */
    private static char[] decryptChars(String encrypted) {
        char[] chars = encrypted.toCharArray();

        if (chars.length == 1) {
            chars[0] ^= 0x28;
        }

        return chars;
    }

    /**
     * Xors the characters with a key that repeats every five positions
     * and returns the interned string.
     */
    private static String decryptString(char[] chars) {
        for (int i = 0, max = chars.length; i < max; i++) {
            int key;

            switch (i % 5) {
                case 0 :
                    key = 25;
                    break;
                case 1 :
                    key = 56;
                    break;
                case 2 :
                    key = 81;
                    break;
                case 3 :
                    key = 113;
                    break;
                default :
                    key = 40;
                    break;
            }

            chars[i] ^= key;
        }

        return new String(chars).intern();
    }

    /**
     * Label of the leaf that sums up the files directly inside a folder.
     */
    private static final String filesLeafLabel = decryptString(decryptChars(""));

}
