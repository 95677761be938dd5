/*
 * Renders each File cell of the owning table view as a label showing the file's name and its
 * system icon, reusing the aligned label built by the superclass. If the shared
 * ReportPanelFactory.enabled flag is set when a render call starts, the shared LoopCounter.count
 * is incremented, and TreeTableView.toolTipAt reads that counter.
 */
package com.jgoodies.jdiskreport.view.cell;

import com.jgoodies.base.util.LoopCounter;
import com.jgoodies.uifextras.filechooser.ExtFileSystemView;
import com.jgoodies.uifextras.swing.AlignedCellRenderer;

import java.awt.Component;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * Renders a File object as a label with an icon.
 */
class FileCellRenderer extends AlignedCellRenderer {
    
    // Instance creation ****************************************************
    
    FileCellRenderer(final FileTableView table) {
        this.owner = table;
    }
    
    
    // Overriding ***********************************************************
    
    public Component getTableCellRendererComponent(
        JTable table, 
        Object value, 
        boolean selected,
        boolean focus,
        int row,
        int column) {
            boolean enabled = ReportPanelFactory.enabled;
            // False is passed for focus, so the superclass is always told this cell has no focus.
            JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, 
                    selected, false,
                    row, column);
            // The cast relies on FileTableView registering this renderer only for File.class
            // columns.
            File file = (File) value;
            label.setText(file.getName());
            label.setIcon(ExtFileSystemView.getInstance().getFileIcon(file));
            if (enabled) {
                LoopCounter.count++;
            }
            return label;
    }
    
    
    // Instance Fields ******************************************************
    
    final FileTableView owner;
    
}
