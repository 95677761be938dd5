/*
 * A lazily built editor for an external tool's label, command and parameter format. The
 * constructor wraps one property of the model in a BufferedValueModel, so edits are held in a
 * buffer until the trigger model commits them. createComponent first creates the three text fields
 * and the browse button, then attaches a single document listener, then lays them out in a form.
 * After that, every edit to any field writes a complete new ExternalTool into the buffer.
 * BrowseAction and FieldChangeListener reach private members through the static accessors at the
 * end of the class.
 */
package com.jgoodies.jdiskreport.settings.ui;

import com.jgoodies.base.util.LoopCounter;
import com.jgoodies.app.MeasureTreeModel;
import com.jgoodies.e.a.modes.ExternalTool;

import com.jgoodies.binding.value.BufferedValueModel;
import com.jgoodies.binding.value.ValueModel;

import java.awt.Component;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Builds and configures the panel that lets the user configure an
 * external tool: its label, command and parameter format.
 */
final class CommandEditorPanel extends com.jgoodies.framework.LazyComponentHolder {

    CommandEditorPanel(Component parent, MeasureTreeModel model,
                              ValueModel trigger) {
        this.parent = parent;
        // The PropertyAdapter reads and writes the model property named by the table entry. The
        // buffer keeps writes away from the model until the trigger commits them.
        this.valueModel = new BufferedValueModel(
                new com.jgoodies.binding.beans.PropertyAdapter<>(
                model, strings[5]),
                trigger
                );
    }

    @Override
    protected JComponent createComponent() {
        // SettingsTabsPresentation.dirtyCount is read before any components are built; only
        // whether it is zero matters further down.
        int n = SettingsTabsPresentation.dirtyCount;
        initComponents();
        addListeners();
        com.jgoodies.forms.layout.PanelContext ctx = new com.jgoodies.forms.layout.PanelContext(
                strings[4],
                strings[3]);
        // Rows 3, 5 and 7 hold the label, command and parameter fields, and grouping them gives
        // all three the same height.
        ctx.setRowGroups(new int[][]{
                    {3, 5, 7},
                }
                );
        com.jgoodies.forms.builder.AbstractPanelBuilder builder = new com.jgoodies.ui.toolbars.MnemonicLabelPanel(ctx);
        builder.setBorder(com.jgoodies.forms.factories.Borders.DIALOG_BORDER);
        builder.setOpaque(false);
        com.jgoodies.forms.layout.CellSpec cc = new com.jgoodies.forms.layout.CellSpec();
        // The description spans columns 1 to 6. Field labels sit in column 1, fields start in
        // column 3, the command and parameter fields span two columns, and the browse button sits
        // in column 6 beside the command field.
        builder.add(description,       cc.xyw(1, 1, 6));
        builder.addLabel(strings[0], cc.xy(1, 3));
        builder.add(labelField,        cc.xy(3, 3));
        builder.addLabel(strings[2],  cc.xy(1, 5));
        builder.add(commandField,      cc.xyw(3, 5, 2));
        builder.add(browseButton,      cc.xy(6, 5));
        builder.addLabel(strings[1], cc.xy(1, 7));
        builder.add(parameterField,    cc.xyw(3, 7, 2));
        JPanel panel = builder.getPanel();
        // When dirtyCount was nonzero at entry, the shared LoopCounter.count goes up by exactly
        // one per component built.
        if (n != 0) {
            int counter = LoopCounter.count;
            counter++;
            LoopCounter.count = counter;
        }
        return panel;
    }

    // Initialization *********************************************************

    private void initComponents() {
        description = com.jgoodies.uifextras.swing.ComponentFactory
                .createWrappingTextArea(strings[7]);
        // Reads the current buffered value, which is either the model's value or an uncommitted
        // earlier edit.
        ExternalTool tool = (ExternalTool) valueModel.getValue();
        if (tool == null) // no tool is set: the fields start empty
            tool = new ExternalTool("", "", "");
        // The label field asks for a preferred width of 15 columns; the other two fields take
        // their width from the layout.
        labelField = new JTextField(tool.getLabel(), 15);
        commandField = new JTextField(tool.getCommand());
        parameterField = new JTextField(tool.getParameterFormat());
        // Passing null as the access tag only selects BrowseAction's package-visible constructor.
        browseButton = new JButton(new BrowseAction(this, null));
    }

    /**
     * Must run after initComponents, because it attaches to the documents of fields created there;
     * a null field would fail here with NullPointerException.
     */
    private void addListeners() {
        // One listener instance serves all three fields, so an edit in any of them saves the whole
        // triple.
        FieldChangeListener listener = new FieldChangeListener(this, null);
        labelField.getDocument().addDocumentListener(listener);
        commandField.getDocument().addDocumentListener(listener);
        parameterField.getDocument().addDocumentListener(listener);
    }

    // Private Actions and Helpers ********************************************

    /**
     * Shows a file dialog and returns the selected file or <code>null</code>
     * if no file is selected.
     */
    private File showFileDialog() {
        JFileChooser dialog = new JFileChooser();
        dialog.setDialogTitle(strings[6]);
        // showDialog blocks until the dialog closes. Any return code other than APPROVE_OPTION,
        // such as cancel or error, yields null.
        int rc = dialog.showDialog(parent, null);
        File file = null;
        if (rc == JFileChooser.APPROVE_OPTION) {
            file = dialog.getSelectedFile();
        }
        return file;
    }

    /**
     * Saves the triple specified in the UI in the value model.
     */
    private void saveValue() {
        // All three fields are read each time, so the buffer always holds a full, consistent
        // triple, never a partial update.
        valueModel.setValue(
                new ExternalTool(
                labelField.getText(),
                commandField.getText(),
                parameterField.getText()));
    }

    // Instance Variables ****************************************************

    private final Component parent;
    private JTextArea description;
    private final ValueModel valueModel;

    private JTextField labelField;
    private JTextField commandField;
    private JTextField parameterField;
    
    private JButton browseButton;

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x1f;
        }
        return chars;
    }

    // Restores a string that is stored in scrambled form.
    private static String decode(char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 51;
                    break;
                case 1:
                    key = 33;
                    break;
                case 2:
                    key = 116;
                    break;
                case 3:
                    key = 41;
                    break;
                default:
                    key = 31;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Static accessors let the package's helper classes reach this panel's private members.
     */
    static File showFileDialogFor(CommandEditorPanel panel)
    {
        return panel.showFileDialog();
    }

    static JTextField getCommandField(CommandEditorPanel panel)
    {
        return panel.commandField;
    }

    /**
     * Called by FieldChangeListener on every document change.
     */
    static void saveValueFor(CommandEditorPanel panel)
    {
        panel.saveValue();
    }

    private static final String[] strings = {decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars(""))};
}
