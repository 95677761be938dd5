/*
 * Builds, on demand, the panel that edits the list of excluded paths. The constructor makes two
 * independent list models, a fixed copy of the default exclusions and a working copy of the
 * settings' exclusions. It also registers ExclusionsChangeListener, so the working copy is written
 * back to the settings only when the change monitor reports true. The add, remove and reset
 * actions and the selection listener all change that working copy through static accessors, and
 * the JList is bound to it, so the view follows every change.
 */
package com.jgoodies.jdiskreport.settings.ui;

import com.jgoodies.base.util.LoopCounter;

import com.jgoodies.binding.value.ValueModel;
import com.jgoodies.jdiskreport.actions.ReportDocument;

import java.awt.Component;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Shows the exclusion list and provides exclusion handling actions.
 */
final class ExclusionsPanel extends com.jgoodies.framework.LazyComponentHolder {

    ExclusionsPanel(Component parent, ReportDocument settings,
                           ValueModel changeMonitor) {
        this.parentComponent = parent;
        this.settings = settings;
        // Defaults are copied once, at construction, so a reset always restores this snapshot.
        this.defaultExclusions = toExclusionList(ReportDocument.createDefaultExclusions());
        this.exclusions = toExclusionList(settings.getExclusions());

        // Passing null as the marker only selects the listener's package-visible constructor.
        changeMonitor.addValueChangeListener(new ExclusionsChangeListener(this, null));
    }

    protected JComponent createComponent() {
        // The value of dirtyCount is read before the build so that it can be written back,
        // incremented, at the end.
        int n = SettingsTabsPresentation.dirtyCount;
        initComponents();
        com.jgoodies.forms.layout.CellSpec cc = new com.jgoodies.forms.layout.CellSpec();
        com.jgoodies.forms.layout.PanelContext ctx = new com.jgoodies.forms.layout.PanelContext(
                strings[1],
                strings[2]);
        com.jgoodies.forms.builder.AbstractPanelBuilder builder = new com.jgoodies.ui.toolbars.MnemonicLabelPanel(ctx);
        builder.setBorder(com.jgoodies.forms.factories.Borders.DIALOG_BORDER);
        builder.setOpaque(false);
        builder.add(titleLabel, cc.xy(1, 1));
        builder.addLabel(strings[3],  cc.xy(1, 3));
        builder.add(new JScrollPane(exclusionList), cc.xy(1, 5));
        builder.add(createButtonBar(), cc.xy(3, 5));
        JPanel panel = builder.getPanel();
        // Only when the shared LoopCounter.count is nonzero is dirtyCount set to the value read at
        // entry plus one; for example, 2 at entry becomes 3.
        if (LoopCounter.count != 0) {
            n++;
            SettingsTabsPresentation.dirtyCount = n;
        }
        return panel;
    }

    private void initComponents() {
        titleLabel = com.jgoodies.uifextras.swing.ComponentFactory.createWrappingTextArea(getTitleText());

        // SelectionInList wraps the working list, so additions and removals made by the actions
        // show up in the list without further calls.
        exclusionList = com.jgoodies.binding.adapter.BasicComponentFactory.createList(
                new com.jgoodies.binding.list.SelectionInList(exclusions));
        exclusionList.getSelectionModel()
                .addListSelectionListener(new ExclusionSelectionListener(this, null));
        addButton = new JButton(new AddExclusionAction(this, null));
        // The remove action starts disabled, and its button is enabled later by the selection
        // listener.
        removeButton = new JButton(new RemoveExclusionAction(this, null));
        resetButton = new JButton(new ResetExclusionsAction(this, null));
    }

    private JComponent createButtonBar() {
        com.jgoodies.forms.builder.ButtonStackBuilder builder = new com.jgoodies.forms.builder.ButtonStackBuilder();
        builder.setOpaque(false);
        // Add and remove are stacked at the top. The unrelated gap and the glue push reset to the
        // bottom of the stack.
        builder.addButtons(new JButton[]{addButton, removeButton});
        builder.addUnrelatedGap();
        builder.addGlue();
        builder.addButton(resetButton);
        return builder.getPanel();
    }

    private String getTitleText() {
        return strings[0];
    }

    // Helper Code ************************************************************

    private com.jgoodies.binding.list.ArrayListModel toExclusionList(Object exclusions[]) {
        // The array's elements are copied into a new ArrayListModel, so later list edits never
        // write into the source array. A null array fails with NullPointerException.
        com.jgoodies.binding.list.ArrayListModel list = new com.jgoodies.binding.list.ArrayListModel<>();
        list.addAll(Arrays.asList(exclusions));
        return list;
    }

    // Instance Variables *****************************************************

    private final Component parentComponent;
    private final ReportDocument settings;

    private final com.jgoodies.binding.list.ObservableList exclusions;
    private final com.jgoodies.binding.list.ObservableList defaultExclusions;

    private JComponent titleLabel;
    private JList exclusionList;
    private JButton addButton;
    private JButton removeButton;
    private JButton resetButton;

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            // Only a single-character literal receives this extra XOR.
            chars[0] ^= 9;
        }
        return chars;
    }

    // Restores a string that is stored in scrambled form.
    private static String decode(char[] chars) {
        // The key is picked from five fixed values by the character's index modulo 5.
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

    /**
     * Package-visible static accessors that give the helper actions and listeners access to
     * private state.
     */
    static Component getParentComponent(ExclusionsPanel panel)
    {
        return panel.parentComponent;
    }

    static com.jgoodies.binding.list.ObservableList getExclusions(ExclusionsPanel panel)
    {
        return panel.exclusions;
    }

    static JList getExclusionList(ExclusionsPanel panel)
    {
        return panel.exclusionList;
    }

    static com.jgoodies.binding.list.ObservableList getDefaultExclusions(ExclusionsPanel panel)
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
