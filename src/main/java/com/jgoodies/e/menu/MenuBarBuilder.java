package com.jgoodies.e.menu;

import com.jgoodies.app.MeasureTreeModel;
import com.jgoodies.framework.action.ActionRegistry;
import com.jgoodies.framework.action.CheckRadioAction;
import com.jgoodies.ui.toolbars.MenuBuilder;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;

/**
 * Builds the main frame's menu bar: the File menu provided by subclasses
 * and the View menu with the sort, leaf and node text actions
 * that the main frame registers.
 *
 * @see MainFrame#createMenus()
 */
public abstract class MenuBarBuilder {

    public JMenuBar createMenuBar() {
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(createFileMenu());
        menuBar.add(createViewMenu());
        return menuBar;
    }

    /**
     * Builds and returns the File menu.
     */
    protected abstract JMenu createFileMenu();

    /**
     * Builds and returns the View menu: the two sort modes, the leaf
     * visibility and the two node text modes.
     */
    protected JMenu createViewMenu() {
        String[] ids = MainFrame.viewActionIds();
        MenuBuilder builder = new MenuBuilder("", 'V');
        builder.addActionItem((CheckRadioAction) ActionRegistry.lookup(ids[0]));
        builder.addActionItem((CheckRadioAction) ActionRegistry.lookup(ids[1]));
        builder.addSeparator();
        builder.addActionItem((CheckRadioAction) ActionRegistry.lookup(ids[2]));
        builder.addSeparator();
        builder.addActionItem((CheckRadioAction) ActionRegistry.lookup(ids[3]));
        builder.addActionItem((CheckRadioAction) ActionRegistry.lookup(ids[4]));
        return builder.getMenu();
    }

    /**
     * Updates the menus after the history of paths has changed.
     */
    public abstract void updateState();

    /**
     * Updates the menus after the favorites have changed.
     */
    protected abstract void updateMenus();

    protected MeasureTreeModel getDocument() {
        return ((MainFrame) JOptionPane.getRootFrame()).getModel();
    }
}
