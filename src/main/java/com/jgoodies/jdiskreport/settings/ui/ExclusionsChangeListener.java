/*
 * Copies the exclusions panel's working list into the report settings when the change monitor's
 * value turns true. Until then, edits stay only in the panel's observable list.
 */
package com.jgoodies.jdiskreport.settings.ui;

import com.jgoodies.jdiskreport.actions.ReportDocument;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class ExclusionsChangeListener implements PropertyChangeListener {

    private ExclusionsChangeListener(ExclusionsPanel panel) {
        owner = panel;
    }

    public void propertyChange(PropertyChangeEvent event) {
        // Only a new value equal to Boolean.TRUE causes a write; false, null or any other value is
        // ignored.
        boolean flag = Boolean.TRUE.equals(event.getNewValue());
        if (!flag)
            return;
        ReportDocument settings = ExclusionsPanel.getSettings(owner);
        // The list is copied into a new String array of exactly its size, so the settings receive
        // a snapshot that later list edits do not touch.
        settings
            .setExclusions((String[]) ExclusionsPanel
                .getExclusions(owner).toArray(
                    new String[ExclusionsPanel.getExclusions(owner).size()]));
    }

    ExclusionsChangeListener(ExclusionsPanel panel,
        PrivateAccessMarker marker) {
        this(panel);
    }

    final ExclusionsPanel owner;
}
