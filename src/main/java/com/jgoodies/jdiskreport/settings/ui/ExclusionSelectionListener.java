/*
 * Enables the exclusions panel's remove button only while the exclusion list has a selection. It
 * listens to the list's selection model and reaches the button through a static accessor on
 * ExclusionsPanel.
 */
package com.jgoodies.jdiskreport.settings.ui;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class ExclusionSelectionListener implements ListSelectionListener {

    private ExclusionSelectionListener(ExclusionsPanel panel) {
        owner = panel;
    }

    public void valueChanged(ListSelectionEvent event) {
        // Intermediate events during a drag are skipped; only the final state of a selection
        // change is acted on.
        if (event.getValueIsAdjusting())
            return;
        ListSelectionModel source = (ListSelectionModel) event
            .getSource();
        // An empty selection disables the button, and any selected row enables it.
        ExclusionsPanel.getRemoveButton(owner).setEnabled(
            !source.isSelectionEmpty());
    }

    ExclusionSelectionListener(ExclusionsPanel panel,
        PrivateAccessMarker marker) {
        this(panel);
    }

    final ExclusionsPanel owner;
}
