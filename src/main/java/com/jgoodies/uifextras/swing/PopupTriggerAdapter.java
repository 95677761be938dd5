package com.jgoodies.uifextras.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPopupMenu;
import javax.swing.UIManager;

/**
 * Extends MouseAdapter and forwards PopupTrigger events to
 * the abstract #createPopup method.
 * 
 * <pre>
 * PopupTriggerAdapter popupTrigger =
 *     new PopupTriggerAdapter() {
 *         protected JPopupMenu createPopup(MouseEvent e) {
 *             return buildPopupMenu(e);
 *         }  
 * };
 * table.addMouseListener(popupTrigger);
 * </pre>
 */
public abstract class PopupTriggerAdapter extends MouseAdapter {

    private final boolean reusePopup;

    private JPopupMenu     popupMenu;
    private PropertyChangeListener uiListener;


    /**
     * Constructs a <code>PopupTriggerAdapter</code> that creates
     * a new popup menu whenever a popup trigger was received.
     */
    public PopupTriggerAdapter() {
        this(false);
    }


    /**
     * Constructs a <code>PopupTriggerAdapter</code> that creates
     * a new popup menu when a trigger is received, all further popup menus
     * only as required by <code>reuseMenu</code>.
     * 
     * @param   reuseMenu   a flag to decide whether a cached menu is reused
     */
    public PopupTriggerAdapter(boolean reuseMenu) {
        this.reusePopup = reuseMenu;
    }


    // Popup Creation Callback *********************************************

    /**
     * Instantiates or reinstantiates the popup menu, initializes
     * menu items with regard to current selection or focus and
     * returns a menu ready to be shown through a pop up trigger.
     * 
     * @param e      the mouse event that triggered the menu to be shown
     * @return       a JPopupMenu instance
     */
    protected abstract JPopupMenu createPopup(MouseEvent e);


    // MouseListener Implementation ****************************************

    /**
     * Delegates to #showIfTriggered.
     */
    public void mousePressed(MouseEvent e) {
        showIfTriggered(e);
    }


    /**
     * Delegates to #showIfTriggered.
     */
    public void mouseReleased(MouseEvent e) {
        showIfTriggered(e);
    }


    // Helper Code *********************************************************

    /**
     * Calls #createPopup to get a popup menu to be shown.
     * This method does not consume the original event.
     * 
     * @param e      the mouse event that triggered the menu to be shown
     */
    private void showIfTriggered(MouseEvent e) {
        if (e.isPopupTrigger())
            getPopup(e).show(e.getComponent(), e.getX(), e.getY());
    }


    /**
     * Returns a menu after calling #createPopup (if required 
     * according to this instance's #reuseMenu property) or
     * a cached popup menu instance.
     * 
     * @param  e     the mouse event that triggered the menu to be shown
     * 
     * @return a JPopupMenu instance
     */
    private JPopupMenu getPopup(MouseEvent e) {
        if ((popupMenu == null) || !reusePopup) { 
            popupMenu = createPopup(e);
            installUiListener();
        }
        return popupMenu;
    }


    private void installUiListener() {
        if (uiListener != null) return;
        uiListener = new PopupResetListener(this, null);
        UIManager.addPropertyChangeListener(uiListener);
    }


 // Delegates ***********************************************************
    
    static JPopupMenu assignPopup(PopupTriggerAdapter adapter, JPopupMenu popup) {
    	adapter.popupMenu = popup;
    	return popup;
    }
}
