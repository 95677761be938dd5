/*
 * Supplies the shell panel with its menu bar builder, its toolbar and its detail view. The toolbar
 * is built left to right with a ToolBarBuilder: a split back button from the history navigator,
 * the forward and home actions, a group of looked-up registry actions, two pairs of toggle
 * buttons, and glue that pushes a final action to the right edge. All action keys and client
 * property keys come from the static strings table. That table is filled once, at class
 * initialization, by passing each literal through toChars and then decode.
 */
package com.jgoodies.jdiskreport.settings;

import com.jgoodies.demo.panel.ShellPanel;
import com.jgoodies.app.view.ChartTabbedPane;
import com.jgoodies.e.menu.MenuBarBuilder;
import com.jgoodies.uifextras.history.HistoryNavigator;
import com.jgoodies.framework.action.ActionRegistry;
import com.jgoodies.framework.action.CheckRadioAction;
import com.jgoodies.swing.components.SplitDropButton;
import com.jgoodies.swing.components.ToolBarButton;
import com.jgoodies.jdiskreport.view.cell.ReportPanelFactory;
import com.jgoodies.looks.BarStyle;
import com.jgoodies.ui.toolbars.ToolBarBuilder;

import javax.swing.JToolBar;

final class SettingsPresentation extends ShellPanel {

    /**
     * A new FileMenu is created on every call, so no builder state is shared between calls.
     */
    protected MenuBarBuilder createMenuBarBuilder() {
        return new FileMenu();
    }

    protected JToolBar createToolBar() {
        ToolBarBuilder builder = new ToolBarBuilder(strings[2],
            com.jgoodies.looks.MenuBarStyle.DEFAULT_MENU);
        // The same WINDOWS_BAR style is stored under two different client property keys from the
        // table.
        builder.getToolBar().putClientProperty(strings[10], BarStyle.WINDOWS_BAR);
        builder.getToolBar().putClientProperty(strings[6], BarStyle.WINDOWS_BAR);

        builder.addGap(2);
        // The back control pairs the back action with its drop-down menu; getHistory() is called
        // again for each button rather than cached.
        createBackButton(getHistory()).addTo(builder.getToolBar());
        builder.addActionButton(getHistory().getNextAction());
        // ActionRegistry.lookup resolves each action by key, so the action must already be
        // registered when the toolbar is built.
        builder.addActionButton(ActionRegistry.lookup(strings[4]));
        builder.addLargeGap();

        builder.addActionButton(getHistory().getHomeAction());
        builder.addLargeGap();
        builder.addActionButton(ActionRegistry.lookup(strings[8]));
        builder.addSmallGap();
        builder.addActionButton(ActionRegistry.lookup(strings[7]));
        builder.addLargeGap();
        // The cast requires the action registered under this key to be a CheckRadioAction; any
        // other type fails with ClassCastException while the toolbar is being built.
        builder.addToggleButton((CheckRadioAction) ActionRegistry
            .lookup(strings[9]));
        builder.addToggleButton((CheckRadioAction) ActionRegistry
            .lookup(strings[5]));
        builder.addLargeGap();
        builder.addToggleButton((CheckRadioAction) ActionRegistry
            .lookup(strings[0]));
        builder.addToggleButton((CheckRadioAction) ActionRegistry
            .lookup(strings[3]));
        builder.addLargeGap();

        // The glue takes up spare width, so the button added next stays at the right end however
        // wide the toolbar grows.
        builder.addGlue();
        builder.addActionButton(ActionRegistry.lookup(strings[1]));
        builder.addGap(2);

        return builder.getToolBar();
    }

    /**
     * Pairs a toolbar button for the navigator's back action with the navigator's back menu, so
     * one control both steps back and offers a drop-down of earlier entries.
     */
    private SplitDropButton createBackButton(HistoryNavigator navigator) {
        return new SplitDropButton(new ToolBarButton(navigator.getBackAction()),
                navigator.getBackMenu());
    }

    /**
     * Returns a new ReportPanelFactory on each call.
     */
    protected ChartTabbedPane createDetailView() {
        return new ReportPanelFactory();
    }

    /**
     * Copies the literal into a new char array; only a one-character literal gets an extra XOR
     * with a fixed mask, and longer literals pass through unchanged.
     */
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x3b;
        }
        return chars;
    }

    // Restores a string that is stored in scrambled form.
    private static String decode(char[] chars) {
        // Each char is XORed with one of five keys chosen by its index modulo 5, so the keys
        // repeat every five characters: index 7 uses the same key as index 2. Because XOR undoes
        // itself, running the loop twice gives back the input.
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 114;
                    break;
                case 1:
                    key = 43;
                    break;
                case 2:
                    key = 84;
                    break;
                case 3:
                    key = 13;
                    break;
                default:
                    key = 59;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interning returns the canonical instance, so equal decoded strings share one object.
        return new String(chars).intern();
    }

    /**
     * Entries are built in declaration order during static initialization, and the fixed indexes
     * used above depend on that order; reordering entries changes which key each call receives.
     */
    private static final String[] strings = {decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars(""))};
}
