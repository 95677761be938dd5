/*
 * Handles a change of the selected look-and-feel configuration by pointing the binder's theme
 * model at the new configuration and firing a configuration change with it. The binder's theme
 * listener is detached from the theme selection while the bean is swapped and reattached
 * afterwards. As a result, the theme selection change caused by the swap doesn't reach that
 * listener.
 */
package com.jgoodies.uifextras.chooser;

import com.jgoodies.framework.config.LookConfiguration;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Rebinds the theme model to the new look&feel configuration
 * and fires a configuration change. 
 *
 */
class ThemeSelectionListener implements PropertyChangeListener {
        
    final LookConfigurationBinder model;
    
    /**
     * Names the property on which the theme listener is removed and then added again; both calls
     * must use the same name for the removal to match.
     */
    private static final String propertyName = decodeString(toXorChars(""));


    private ThemeSelectionListener(LookConfigurationBinder model) {
        this.model = model;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        LookConfiguration newConfiguration = (LookConfiguration) evt.getNewValue();
        LookConfigurationBinder.accessThemeSelection(model).removePropertyChangeListener(
                propertyName,
                LookConfigurationBinder.accessThemeListener(model));
        // Runs while the theme listener is detached, so the selection changes this causes go
        // unnoticed by it.
        LookConfigurationBinder.accessThemeModel(model).setBean(newConfiguration);
        LookConfigurationBinder.accessThemeSelection(model).addPropertyChangeListener(
                propertyName,
                LookConfigurationBinder.accessThemeListener(model));    
        // Fired after the listener is reattached, and it carries the event's new configuration
        // rather than the binder's selected one.
        LookConfigurationBinder.accessFireConfigurationChange(model, newConfiguration);
    }


    ThemeSelectionListener(LookConfigurationBinder model, BinderAccessMarker marker) {
        this(model);
    }

    private static char[] toXorChars(String string)
    {
        char[] chars = string.toCharArray();
        if (chars.length == 1)
            chars[0] = (char)(chars[0] ^ 0x6c);
        return chars;
    }

    /**
     * XORs each char in place with one of five constants picked by position modulo 5 and returns
     * the interned String.
     */
    private static String decodeString(char[] cypherBytes)
    {
        for (int i = 0, variableLength = cypherBytes.length; i < variableLength; i++) {
            switch (i % 5) {
            case 0: cypherBytes[i] = (char)(cypherBytes[i] ^ 0x76);break;
            case 1: cypherBytes[i] = (char)(cypherBytes[i] ^ 0x46);break;
            case 2: cypherBytes[i] = (char)(cypherBytes[i] ^ 0x1c);break;
            case 3: cypherBytes[i] = (char)(cypherBytes[i] ^ 0x53);break;
            case 4: cypherBytes[i] = (char)(cypherBytes[i] ^ 0x6c);break;
            default:
            }
        }
        return new String(cypherBytes).intern();
    }

}
