/*
 * The top node of a file tree, which also acts as its own StatRoot and is built with a null
 * parent. getSortedChildren takes the list from the superclass and puts this node in front, so
 * callers see the root as the first entry, followed by its sorted children. getIcon uses a
 * UIManager icon when the root file's name matches strings[0] and otherwise uses the file-system
 * icon from FileTreeNode.
 */
package com.jgoodies.jdiskreport.model;

import com.jgoodies.jdiskreport.files.SizedFile;
import com.jgoodies.usage.stats.StatDescriptor;
import com.jgoodies.usage.stats.StatRoot;
import com.jgoodies.e.a.modes.SortMode;

import java.io.File;
import java.util.List;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * The root node of a file tree.
 */
public final class FileRootNode extends FileTreeNode implements StatRoot {

    /**
     * Index 0 is matched against the root file's name, and index 1 is the UIManager icon key used
     * when it matches.
     */
    private static final String[] strings = new String[] {
        decryptString(decryptChars("")),
        decryptString(decryptChars("")) };

    public FileRootNode(SizedFile root) {
        super(root, null);
    }

    /**
     * Returns the sorted children with this node inserted in front.
     */
    public List getSortedChildren(
        StatDescriptor category,
        SortMode sortOrder,
        boolean includeLeaf) {
        // The list from the superclass is changed in place by the insert at index 0, so it must be
        // mutable.
        List children = super.getSortedChildren(category, sortOrder, includeLeaf);
        children.add(0, this);
        return children;
    }

    public Icon getIcon(boolean isOpen) {
        // getObject is cast to File, which the SizedFile passed to the constructor satisfies.
        File file = (File) getObject();
        return strings[0].equals(file.getName())
            ? UIManager.getIcon(strings[1])
            : super.getIcon(isOpen);
    }

    public StatRoot getRoot() {
        return this;
    }

    /**
     * Shows the file path, since getLabel returns getFile().getPath().
     */
    public String toString() {
        return getLabel();
    }

    /**
     * Decrypts some characters.
     */
    private static char[] decryptChars(String encrypted) {
        char[] chars = encrypted.toCharArray();

        if (chars.length == 1) {
            chars[0] ^= 0x35;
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
                    key = 101;
                    break;
                case 1 :
                    key = 95;
                    break;
                case 2 :
                    key = 42;
                    break;
                case 3 :
                    key = 46;
                    break;
                default :
                    key = 53;
                    break;
            }

            chars[i] ^= key;
        }

        return new String(chars).intern();
    }

}
