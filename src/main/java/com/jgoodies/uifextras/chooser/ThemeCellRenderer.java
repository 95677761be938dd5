/*
 * List cell renderer that shows MetalTheme values by their name and passes any other value, null
 * included, to DefaultListCellRenderer unchanged.
 */
package com.jgoodies.uifextras.chooser;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.plaf.metal.MetalTheme;

class ThemeCellRenderer extends DefaultListCellRenderer {

    private ThemeCellRenderer() {
        // Overrides the visibility
    }

    @Override
    public Component getListCellRendererComponent(
            JList list,
            Object value,
            int index,
            boolean isSelected,
            boolean cellHasFocus) {

        // Any value that isn't a MetalTheme is shown the way the superclass shows it, for example
        // through its toString.
        Object name =
            (value instanceof MetalTheme)
             ? ((MetalTheme) value).getName()
             : value;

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
	ThemeCellRenderer(PanelAccessMarker marker) {
        this();
    }

}
