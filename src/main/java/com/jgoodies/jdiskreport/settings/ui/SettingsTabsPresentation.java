/*
 * A settings page that appends two tabs, a command editor and an exclusions editor, to the tabs
 * its superclass creates. Both editors receive the page's result model: the command editor uses it
 * as its buffer trigger, and the exclusions panel uses it as its write-back monitor. This way both
 * commit together when that model changes. The public static dirtyCount is read and written by
 * both editors' createComponent methods.
 */
package com.jgoodies.jdiskreport.settings.ui;

import com.jgoodies.app.MeasureTreeModel;
import com.jgoodies.chart.settings.SettingsPage;
import com.jgoodies.framework.AbstractFrame;
import com.jgoodies.jdiskreport.actions.ReportDocument;

import javax.swing.JTabbedPane;

public final class SettingsTabsPresentation extends SettingsPage {

    /**
     * Creates and configures a SettingsTabsPresentation.
     *
     * @param owner     the owning frame
     * @param model     the model whose settings are edited
     */
    public SettingsTabsPresentation(AbstractFrame owner, MeasureTreeModel model) {
        super(owner, model);
    }

    protected JTabbedPane createTabs() {
        // The command editor adapts a property of settings, buffered against the result model.
        CommandEditorPanel commandEditor = new CommandEditorPanel(
                this,
                settings,
                getResultModel()
                );
        // The cast requires settings to be a ReportDocument; any other type fails here with
        // ClassCastException.
        ExclusionsPanel exclusionsPanel = new ExclusionsPanel(this, (ReportDocument) settings, getResultModel());
        // The superclass's tabs come first, and the two new tabs are appended after them in this
        // order.
        JTabbedPane tabs = super.createTabs();
        tabs.add(
                strings[1], 
                commandEditor.getComponent());
        tabs.add(
                strings[0], 
                exclusionsPanel.getComponent());
        return tabs;
    }

    /**
     * Shared, unsynchronized counter read and updated by CommandEditorPanel and ExclusionsPanel
     * while they build their components.
     */
    public static int dirtyCount;

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        // Only a one-character literal is XORed with the fixed mask.
        if (chars.length == 1) {
            chars[0] ^= 0x27;
        }
        return chars;
    }

    // Restores a string that is stored in scrambled form.
    private static String decode(char[] chars) {
        // The key used for each character depends on its index modulo 5.
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 99;
                    break;
                case 1:
                    key = 14;
                    break;
                case 2:
                    key = 55;
                    break;
                case 3:
                    key = 73;
                    break;
                default:
                    key = 39;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    private static final String[] strings = {decode(toChars("")), decode(toChars(""))};
}
