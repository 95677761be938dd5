package com.jgoodies.uifextras.swing;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

/**
 * A table cell editor implementation that uses a centered check box
 * with a flat border as editor component.
 *
 * @see CheckBoxCellRenderer
 */
public class CheckBoxCellEditor extends DefaultCellEditor {

     /**
     * Constructs a CheckBoxCellEditor with a centered check box
     * that paints a flat border.
     */
    public CheckBoxCellEditor() {
        super(new JCheckBox());
        JCheckBox checkBox = (JCheckBox) getComponent();
        checkBox.setHorizontalAlignment(SwingConstants.CENTER);
        checkBox.setBorderPaintedFlat(true);
    }

    
}
