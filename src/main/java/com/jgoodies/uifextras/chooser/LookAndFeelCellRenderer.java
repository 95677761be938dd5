/*
 * List cell renderer that shows each LookConfiguration by its look-and-feel's name and leaves all
 * styling to DefaultListCellRenderer.
 */
package com.jgoodies.uifextras.chooser;

import com.jgoodies.framework.config.LookConfiguration;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.LookAndFeel;

/**
 * Renders Look&Feels using their name. 
 *
 */
class LookAndFeelCellRenderer extends DefaultListCellRenderer {
    
    private LookAndFeelCellRenderer() {
        // Overrides the default visibility.
    }

    @Override
    public Component getListCellRendererComponent(
            JList list,
            Object value,
            int index,
            boolean isSelected,
            boolean cellHasFocus) {

        // The cast is unconditional, so the list must hold only LookConfiguration values; a null
        // value or a null look-and-feel ends in an exception.
        LookConfiguration config = (LookConfiguration) value;
        LookAndFeel lookAndFeel = config.getLookAndFeel();
        String name = lookAndFeel.getName();

        return super.getListCellRendererComponent(
                        list, 
                        name, 
                        index, 
                        isSelected, 
                        cellHasFocus);
    }


    /**
     * The marker is ignored, and callers in this package pass null.
     */
    @SuppressWarnings("unused")
	LookAndFeelCellRenderer(PanelAccessMarker marker) {
        this();
    }

}
