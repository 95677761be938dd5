package com.jgoodies.jdiskreport.settings.ui;

import com.jgoodies.base.util.LoopCounter;

import com.jgoodies.b.e.db;
import com.jgoodies.framework.o;
import com.jgoodies.jdiskreport.actions.ReportDocument;

import java.awt.Component;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;

/**
 * Shows the exclusion list and provides exclusion handling actions.
 */
final class ExclusionsPanel extends o {

    ExclusionsPanel(Component parent, ReportDocument settings,
                           db changeMonitor) {
        this.parentComponent = parent;
        this.settings = settings;
        this.defaultExclusions = toExclusionList(ReportDocument.createDefaultExclusions());
        this.exclusions = toExclusionList(settings.getExclusions());

        changeMonitor.addValueChangeListener(new ExclusionsChangeListener(this, null));
    }

    protected JComponent b() {
        int n = SettingsTabsPresentation.dirtyCount;
        initComponents();
        com.jgoodies.d.c.b o = new com.jgoodies.d.c.b();
        com.jgoodies.d.c.h ctx = new com.jgoodies.d.c.h(
                strings[1],
                strings[2]);
        com.jgoodies.d.a.d builder = new com.jgoodies.f.c.a_2(ctx);
        builder.a(com.jgoodies.d.b.a_2.e_2);
        builder.a(false);
        builder.a(titleLabel, o.a(1, 1));
        builder.a(strings[3],  o.a(1, 3));
        builder.a(new JScrollPane(exclusionList), o.a(1, 5));
        builder.a(createButtonBar(), o.a(3, 5));
        JPanel panel = builder.n();
        if (LoopCounter.count != 0) {
            n++;
            SettingsTabsPresentation.dirtyCount = n;
        }
        return panel;
    }

    private void initComponents() {
        titleLabel = com.jgoodies.uifextras.swing.ComponentFactory.createWrappingTextArea(getTitleText());

        exclusionList = com.jgoodies.b.a.c.createList(
                new com.jgoodies.b.d.b((ListModel) exclusions));
        exclusionList.getSelectionModel()
                .addListSelectionListener(new ExclusionSelectionListener(this, null));
        addButton = new JButton(new AddExclusionAction(this, null));
        removeButton = new JButton(new RemoveExclusionAction(this, null));
        resetButton = new JButton(new ResetExclusionsAction(this, null));
    }

    private JComponent createButtonBar() {
        com.jgoodies.d.a.f builder = new com.jgoodies.d.a.f();
        builder.a(false);
        builder.a(new JButton[]{addButton, removeButton});
        builder.s();
        builder.q();
        builder.a(resetButton);
        return builder.n();
    }

    private String getTitleText() {
        return strings[0];
    }

    // Helper Code ************************************************************

    private com.jgoodies.b.d.l toExclusionList(Object exclusions[]) {
        com.jgoodies.b.d.l list = new com.jgoodies.b.d.l<>();
        list.addAll(Arrays.asList(exclusions));
        return list;
    }

    // Instance Variables *****************************************************

    private final Component parentComponent;
    private final ReportDocument settings;

    private final com.jgoodies.b.d.g exclusions;
    private final com.jgoodies.b.d.g defaultExclusions;

    private JComponent titleLabel;
    private JList exclusionList;
    private JButton addButton;
    private JButton removeButton;
    private JButton resetButton;

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 9;
        }
        return chars;
    }

    // Restores a string that is stored in scrambled form.
    private static String decode(char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 10;
                    break;
                case 1:
                    key = 30;
                    break;
                case 2:
                    key = 74;
                    break;
                case 3:
                    key = 2;
                    break;
                default:
                    key = 9;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    static Component getParentComponent(ExclusionsPanel panel)
    {
        return panel.parentComponent;
    }

    static com.jgoodies.b.d.g getExclusions(ExclusionsPanel panel)
    {
        return panel.exclusions;
    }

    static JList getExclusionList(ExclusionsPanel panel)
    {
        return panel.exclusionList;
    }

    static com.jgoodies.b.d.g getDefaultExclusions(ExclusionsPanel panel)
    {
        return panel.defaultExclusions;
    }

    static JButton getRemoveButton(ExclusionsPanel panel)
    {
        return panel.removeButton;
    }

    static ReportDocument getSettings(ExclusionsPanel panel)
    {
        return panel.settings;
    }

    private static final String[] strings = {decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars(""))};
}
