package com.jgoodies.demo.panel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.jgoodies.timing.tasks.TimeTracker;
import com.jgoodies.timing.tasks.Task;
import com.jgoodies.uifextras.dialogs.TipOfTheDayPanel;
import com.jgoodies.uifextras.panels.GradientPanel;
import com.jgoodies.uifextras.swing.ComponentFactory;
import com.jgoodies.uifextras.swing.TwoToneBorder;

/**
 * A TipOfTheDayPanel with a panel that shows the tip title
 * above an editor panel.
 */
public final class ValueFieldPanel extends TipOfTheDayPanel {

    private final TimeTracker tracker;

    /**
     * Constructs a ValueFieldPanel for the specified Task.
     * 
     * @param task  the Task passed to the tracker
     */
    public ValueFieldPanel(Task task) {
        tracker = new TimeTracker(task, true);
    }

    /**
     * In contrast to superclass we also add the tracker's listener.
     */
    protected JComponent createComponent() {
        JComponent component = super.createComponent();
        component.addComponentListener(tracker.getListener());
        return component;
    }

    /**
     * Creates a panel that shows the tip title and the editor panel.
     * 
     * @return the panel with the tip title and the editor panel
     */
    protected JComponent createFooter() {
        JLabel tipTitleLabel = ComponentFactory.createDefaultLabel(getTipTitle());
        JPanel panel = new JPanel(new BorderLayout(0, 2));
        panel.setOpaque(false);
        panel.add(tipTitleLabel,   BorderLayout.NORTH);
        panel.add(createEditorPanel(), BorderLayout.CENTER);
        return panel;
    }

    /**
     * Creates a bordered panel that wraps the tracker in a GradientPanel.
     * 
     * @return the editor panel
     */
    private Component createEditorPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        Dimension preferredSize = new Dimension(140, 40);
        tracker.setPreferredSize(preferredSize);
        tracker.setMinimumSize(preferredSize);
        panel.add(new GradientPanel(tracker, true));
        panel.setBorder(new TwoToneBorder(1));
        return panel;
    }


    private static final String[] encoded = {decode(toChars("")), decode(toChars(""))};

    private static char[] toChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 32);
        }
        return chars;
    }

    private static String decode(char[] chars) {
        for (int i = 0, count; (count = chars.length) > i; i++) {
            int keyIndex = i % 5;
            int key;
            switch (keyIndex) {
                case 0: key = 39; break;
                case 1: key = 51; break;
                case 2: key = 122; break;
                case 3: key = 12; break;
                default: key = 32;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
