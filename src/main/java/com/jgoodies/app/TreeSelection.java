package com.jgoodies.app;

import com.jgoodies.usage.stats.StatTreeNode;

/**
 * Represents a tree node selection; holds the selected node,
 * a name and a kind.
 */
public final class TreeSelection {

    // Fields *****************************************************************

    /**
     * Holds the name of the selection.
     */
    private final String name;

    /**
     * Holds the kind information for the selection.
     */
    private final String kind;

    /**
     * Holds the selected tree node.
     */
    private final StatTreeNode node;


    public TreeSelection(StatTreeNode node, String name, String kind) {
        this.node = node;
        this.name = name;
        this.kind = kind;
    }


    // Instance Creation ******************************************************

    /**
     * Returns an empty selection - all fields are <code>null</code>.
     */
    public static TreeSelection empty() {
        return new TreeSelection(null, null, null);
    }


    // Accessing Components ***************************************************

    public String getKind() {
        return kind;
    }


    /**
     * Returns the name of this selection.
     */
    public String getName() {
        return name;
    }


    /**
     * Answers if this selection holds a node.
     *
     * @return true if a node is selected
     */
    public boolean hasNode() {
        return node != null;
    }


    /**
     * Returns the tree node selected in this selection; returns
     * <code>null</code> if the selection is empty.
     */
    public StatTreeNode getNode() {
        return node;
    }


    public boolean isEmpty() {
        return null == getNode()
                && null == getName()
                && null == getKind();
    }


    // Equality and Hashing ***************************************************

    public boolean equals(Object obj) {
        if (!(obj instanceof TreeSelection)) {
            return false;
        }
        TreeSelection other = (TreeSelection) obj;
        if (isEmpty()) {
            return other.isEmpty();
        }
        return (hasNode() ? getNode().equals(other.getNode()) : !other.hasNode())
                && getName().equals(other.getName())
                && getKind().equals((other.getKind()));
    }

    public int hashCode() {
        return isEmpty()
                ? 0
                : (hasNode() ? getNode().hashCode() : 0)
                + getName().hashCode()
                + getKind().hashCode();
    }


    // Debugging **************************************************************

    public String toString() {
        if (isEmpty()) {
            return strings[1];
        }
        String heading = hasNode()
                ? strings[0] + getNode().toString()
                : "";
        return getName() + ' ' + getKind() + heading;
    }

    private static char[] encodeChars(String strings) {
        char[] chars = strings.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 9);
        }
        return chars;
    }
    private static String decodeString(char[] chars) {
        for (int i = 0, l = chars.length; i < l; i++) {
            int c = 9;
            switch (i % 5) {
                case 0: c = 44; break;
                case 1: c = 62; break;
                case 2: c = 96; break;
                case 3: c = 80;
            }
            chars[i] = (char) (chars[i] ^ c);
        } return new String(chars).intern();
    }

    private static final String[] strings = {
            decodeString(encodeChars("")),
            decodeString(encodeChars("")),
    };
}
