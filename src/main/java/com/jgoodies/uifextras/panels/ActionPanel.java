package com.jgoodies.uifextras.panels;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.RowSpecs;
import com.jgoodies.forms.layout.CellSpec;
import com.jgoodies.forms.layout.PanelContext;
import com.jgoodies.app.action.Application;
import com.jgoodies.app.action.ResourceMap;
import com.jgoodies.app.layout.CompositeIcon;
import com.jgoodies.app.layout.FixedSizeIcon;
import com.jgoodies.swing.components.ToolBarButton;
import com.jgoodies.uifextras.swing.ActionLinkLabel;
import com.jgoodies.uifextras.swing.ComponentFactory;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A panel that can hold a set of actions.
 */
public final class ActionPanel extends JPanel {

    public static final Color enabledColor = Color.DARK_GRAY.brighter();
    public static final Color disabledColor = Color.LIGHT_GRAY.darker();

    private final Icon defaultIcon;
    private final boolean suppressActionIcons;

    private boolean showDescription = true;

    private static final ResourceMap iconResources;

    static {
        iconResources = Application.getResourceMap(ActionPanel.class);
    }

    // Instance Creation ******************************************************

    /**
     * Constructs a panel ready to hold actions.
     */
    public ActionPanel() {
        this(null, false);
    }

    /**
     * Constructs an ActionPanel with a custom default icon, and optionally
     * instructing this panel to ignore action icons.
     */
    public ActionPanel(Icon icon, boolean suppressIcons) {
        super(new PanelContext(labelKeys[1], ""));
        this.suppressActionIcons = suppressIcons;
        setOpaque(false);

        if (icon != null && !GradientPanel.flag) {
            defaultIcon = icon;
        } else {
            Icon realIcon = iconResources.getIcon(labelKeys[2]);
            defaultIcon = new CompositeIcon(realIcon, new FixedSizeIcon(14, 10));
        }
    }

    // Public API *************************************************************

    public boolean getShowDescription() {
        return showDescription;
    }

    public void setShowDescription(boolean b) {
        this.showDescription = b;
    }

    /**
     * Adds the given <code>action</code>;
     * does not add the action if it is not enabled.
     */
    public JComponent addAction(Action action) {
        return addAction(action, null);
    }

    /**
     * Adds the given <code>action</code>;
     * does not add the action if it is not enabled.
     * Uses the given <code>icon</code> instead of the action's icon.
     */
    public JComponent addAction(Action action, Icon icon) {
        if (!action.isEnabled()) {
            return null;
        }

        JComponent rowPanel = createRow(action, icon);
        addToLayout(rowPanel);
        return rowPanel;
    }

    // Add to ActionPanel Layout **********************************************

    /**
     * Adds the given component to this panel.
     */
    private void addToLayout(JComponent rowPanel) {
        PanelContext layout = (PanelContext) getLayout();
        layout.appendRow(RowSpecs.GAP_ROW);
        layout.appendRow(RowSpecs.PREF_ROW);

        add(rowPanel, new CellSpec(1, layout.getRowCount()));
    }

    // Create Components ******************************************************

    /**
     * Creates and returns an action row, a panel that consists of an
     * icon-only button, a primary (title) text and an optional secondary
     * (description) text.
     */
    private JComponent createRow(Action action, Icon icon) {
        String title = (String) action.getValue(labelKeys[5]);
        String description = (String) action.getValue(labelKeys[4]);

        JButton button = new ToolBarButton(action);
        button.setContentAreaFilled(false);
        button.setIcon(icon != null ? icon : resolveIcon(action));
        if (suppressActionIcons) {
            button.setRolloverIcon(null);
        }
        button.setBorder(Borders.EMPTY_BORDER);
        button.setMargin(new Insets(0, 0, 0, 0));

        // create the column and add components
        PanelContext rowLayout =
            new PanelContext(labelKeys[3], labelKeys[6]);
        JPanel rowPanel = new JPanel(rowLayout);
        rowPanel.setOpaque(false);

        // add primary 'button' and secondary 'description'
        CellSpec rowSpec = new CellSpec();
        rowPanel.add(button, rowSpec.xy(1, 1));
        rowPanel.add(createLabel(title, action), rowSpec.xy(3, 1));

        if (getShowDescription()) {
            rowSpec.insets = new Insets(0, 1, 0, 0);
            JLabel descLabel =
                ComponentFactory.createLabelInColor(
                    description,
                    Color.BLACK);
            rowPanel.add(descLabel, rowSpec.xy(3, 3));
        }

        return rowPanel;
    }

    private JLabel createLabel(String text, Action action) {
        ActionLinkLabel label = new ActionLinkLabel(action);
        label.setText(text);
        label.setForeground(action.isEnabled() ? enabledColor : disabledColor);
        label.setIcon(null);
        label.setFontStyle(Font.BOLD);
        label.setFontSizeDelta(6);
        label.setDisplayedMnemonic(-1);
        label.setUnderlineColor(Color.BLACK);
        label.setToolTipText(null);
        label.setUnderlineVisible(true);
        return label;
    }

    // Helper Methods *********************************************************

    private Icon resolveIcon(Action action) {
        Icon icon = (Icon) action.getValue(labelKeys[0]);
        return suppressActionIcons || null == icon ? defaultIcon : icon;
    }

    final private static String[] labelKeys =
    {
        decodeString(toCharKey("")),
        decodeString(toCharKey("")),
        decodeString(toCharKey("")),
        decodeString(toCharKey("")),
        decodeString(toCharKey("")),
        decodeString(toCharKey("")),
        decodeString(toCharKey("")),
    };

	private static char[] toCharKey(String s) {
        char[] key = s.toCharArray();
        if (key.length == 1)
            key[0] ^= 0x51;
        return key;
    }

	private static String decodeString(char[] encoded) {
        for (int i = 0, y = encoded.length; i < y; i++) {
            switch (i % 5) {
                case 0 : encoded[i] ^= 0x4f; break;
                case 1 : encoded[i] ^= 0x65; break;
                case 2 : encoded[i] ^= 0x76; break;
                case 3 : encoded[i] ^= 0x0f; break;
                default: encoded[i] ^= 0x51; break;
            }
        }
        return new String(encoded).intern();
    }

}
