/*
 * Saves the command editor's current field values into its buffered value model on every document
 * change. One instance is shared by all three fields, and every event calls saveValueFor, whatever
 * field caused it.
 */
package com.jgoodies.jdiskreport.settings.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class FieldChangeListener implements DocumentListener {

    private FieldChangeListener(CommandEditorPanel panel) {
        owner = panel;
    }

    /**
     * Attribute changes also trigger a save, not only insertions and removals.
     */
    public void changedUpdate(DocumentEvent event) {
        CommandEditorPanel.saveValueFor(owner);
    }

    public void insertUpdate(DocumentEvent event) {
        CommandEditorPanel.saveValueFor(owner);
    }

    public void removeUpdate(DocumentEvent event) {
        CommandEditorPanel.saveValueFor(owner);
    }

    FieldChangeListener(CommandEditorPanel panel,
        PrivateAccessTag tag) {
        this(panel);
    }

    final CommandEditorPanel owner;
}
