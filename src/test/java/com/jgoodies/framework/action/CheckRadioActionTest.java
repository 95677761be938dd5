package com.jgoodies.framework.action;

import static com.jgoodies.app.action.ShownWindows.installApplication;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.ButtonModel;

import org.junit.jupiter.api.Test;

import com.jgoodies.app.action.Application;
import com.jgoodies.app.action.ResourceMap;
import com.jgoodies.binding.value.ValueHolder;
import com.jgoodies.swing.components.RadioIconMenuItem;

/**
 * The menus' toggle actions bind their buttons to a value model: choosing
 * a radio item or toggling a check item sets the value, and a value set
 * elsewhere shows in the buttons. A menu item can let go of its action.
 */
class CheckRadioActionTest {

    @Test
    void buttonsAndTheValueModelFollowEachOther() {
        installApplication();
        ResourceMap resources = Application.getResourceMap(CheckRadioAction.class);
        ValueHolder measure = new ValueHolder("size");
        ButtonModel bySize = CheckRadioAction.createRadio("", resources, measure, "size").createButtonModel();
        ButtonModel byCount = CheckRadioAction.createRadio("", resources, measure, "count").createButtonModel();
        assertTrue(bySize.isSelected());
        byCount.setSelected(true);
        assertEquals("count", measure.getValue());
        assertFalse(bySize.isSelected());

        ValueHolder showFiles = new ValueHolder(Boolean.FALSE);
        ButtonModel check = CheckRadioAction.createCheck("", resources, showFiles).createButtonModel();
        check.setSelected(true);
        assertEquals(Boolean.TRUE, showFiles.getValue());
        showFiles.setValue(Boolean.FALSE);
        assertFalse(check.isSelected());
    }

    @Test
    void aMenuItemLetsGoOfItsAction() {
        installApplication();
        ResourceMap resources = Application.getResourceMap(CheckRadioAction.class);
        RadioIconMenuItem item = new RadioIconMenuItem(
                CheckRadioAction.createRadio("", resources, new ValueHolder("size"), "size"));
        item.setAction(null);
        assertNull(item.getAction());
    }
}
