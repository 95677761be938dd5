/*
 * A childless tree node whose value comes from two numbers fixed at construction instead of from
 * reading the disk. FileTreeNode.fetchChildren creates these nodes, either as one summary leaf for
 * a folder or as one leaf per file, and the label is wrapped in a new SizedFile. getValue returns
 * the stored size for hierarchical descriptors and the stored count otherwise. getIcon finds the
 * icon by joining the parent folder's file with this label.
 */
package com.jgoodies.jdiskreport.model;

import com.jgoodies.jdiskreport.files.SizedFile;
import com.jgoodies.app.NodeColorizer;
import com.jgoodies.usage.stats.StatDescriptor;
import com.jgoodies.uifextras.filechooser.ExtFileSystemView;

import java.awt.Color;
import java.io.File;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * A leaf node that holds a group of files in a folder.
 */
final class FileLeafNode extends FileTreeNode {

    /**
     * Index 0 is compared with the label, and index 1 is a UIManager icon key.
     */
    private static final String[] strings = new String[] {
        decryptString(decryptChars("")),
        decryptString(decryptChars("")) };

    private final long size;
    private final long count;

    /**
     * The parent must be a FileTreeNode, because getIcon casts getParent to one to find the
     * folder.
     */
    FileLeafNode(String label, FileTreeNode parent, long size, long count) {
        super(new SizedFile(label), parent);
        this.size = size;
        this.count = count;
    }

    public Icon getIcon(boolean isOpen) {
        // A label equal to strings[0] gets a look-and-feel icon instead of a file-system lookup.
        if (strings[0].equals(getLabel())) {
            return UIManager.getIcon(strings[1]);
        }
        SizedFile folder = ((FileTreeNode) getParent()).getFile();
        // The icon is looked up for the parent folder joined with the label, not for this node's
        // own SizedFile.
        return ExtFileSystemView.getInstance().getFileIcon(
            new File(folder, getLabel()));
    }

    protected Color getColor() {
        return NodeColorizer.backgroundColor;
    }

    /**
     * Returns the stored size for hierarchical categories,
     * otherwise the stored count.
     */
    public long getValue(StatDescriptor category) {
        // For KILOBYTES or BYTES, both hierarchical, this returns the size; for
        // FileCountUnit.COUNT it returns the count.
        return category.isHierarchical() ? size : count;
    }

    public boolean hasSingleChild() {
        return false;
    }

    public boolean isLeaf() {
        return true;
    }

    /**
     * Decrypts some characters.
     */
    private static char[] decryptChars(String encrypted) {
        char[] chars = encrypted.toCharArray();

        // Only a one-character input gets this extra XOR.
        if (chars.length == 1) {
            chars[0] ^= 0x45;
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

            // The key is chosen by the position modulo 5.
            switch (i % 5) {
                case 0 :
                    key = 117;
                    break;
                case 1 :
                    key = 110;
                    break;
                case 2 :
                    key = 12;
                    break;
                case 3 :
                    key = 110;
                    break;
                default :
                    key = 69;
                    break;
            }

            chars[i] ^= key;
        }

        return new String(chars).intern();
    }

}
