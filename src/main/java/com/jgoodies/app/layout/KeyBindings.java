package com.jgoodies.app.layout;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

public final class KeyBindings {

    /**
     * Binds the KeyStrokes to the Action.
     * For example, you can bind CTRL-Q and VK_F4 to the application's
     * Action for Quit.
     *
     * @param component  the component to bind to
     * @param action   the Action to invoke on keyStroke
     * @param keyStroke  the key to invoke the action
     * @param condition one of the WHEN values defined in the interface
     */
    public static void bindKey(
        JComponent component,
        Action action,
        KeyStroke keyStroke,
        int condition) {
        Action key = action;
        InputMap inputMap = component.getInputMap(condition);

        ActionMap actionMap = component.getActionMap();
        actionMap.put(key, action);
        inputMap.put(keyStroke, key);
    }

}
