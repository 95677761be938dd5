/*
 * Table view that, while its table panel is built, installs a FileCellRenderer as the default
 * renderer for File columns and then lets the superclass assemble the panel. The title prefix is
 * computed once in the static initializer by two XOR passes over a char array, and the same
 * interned string is returned on every call.
 */
package com.jgoodies.jdiskreport.view.cell;

import com.jgoodies.app.view.BaseToggleTableView;
import com.jgoodies.uifextras.swing.ConfigurableTable;

import java.io.File;

import javax.swing.JComponent;
import javax.swing.table.TableCellRenderer;

/**
 * Toggle table view that renders File cells with the file's name and icon.
 */
final class FileTableView extends BaseToggleTableView {
    
    // Factory Methods **********************************************************
    
    protected String getTitlePrefix() {
        return titlePrefix;
    }
    
    private TableCellRenderer createCellRenderer() {
        return new FileCellRenderer(this);
    }
    
    protected JComponent createTablePanel(ConfigurableTable table) {
        // The renderer is installed before the superclass builds the panel, so the panel wraps a
        // table that already renders File cells this way.
        table.setDefaultRenderer(File.class, createCellRenderer());
        return super.createTablePanel(table);
    }
    
    // Static Fields ********************************************************

    private static final String titlePrefix;
    
    
    
    // XOR ******************************************************************
    
    private static char[] toXorChars(final String str) {
        // XORs the character with a fixed key only when the string has exactly one character; any
        // other length passes through as an untouched char array.
        char[] chars = str.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x77;
        }
        return chars;
    }
    
    private static String xorToString(final char[] chars) {
        
        // Each character is XORed in place with one of five keys picked by its index modulo 5, so
        // the key sequence repeats every five characters.
        for (int i = 0, d0 = 0, len = chars.length; i < len; i++) {
            switch (i % 5) {
            case 0:
                d0 = 0x33;
                break;
            case 1:
                d0 = 0x1F;
                break;
            case 2:
                d0 = 0x4F;
                break;
            case 3:
                d0 = 0x15;
                break;
            default:
                d0 = 0x77;
                break;
            }
            chars[i] = (char) (chars[i] ^ d0);
        }

        return new String(chars).intern();
    }
    
    static {
       titlePrefix = xorToString(toXorChars(""));   
    }
    
}
