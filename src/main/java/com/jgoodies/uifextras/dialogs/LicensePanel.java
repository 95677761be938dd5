/*
 * A panel that shows an agreement page in an HTML pane and offers two grouped radio buttons to
 * accept or decline it. The constructor creates the pane and the buttons. layoutAgreement must
 * then be called to place the header, the scrolling page, the buttons and a caller-supplied
 * component on a grid. loadPage fills the page, and isAccepted and isDeclined report the user's
 * current choice.
 */
package com.jgoodies.uifextras.dialogs;

import com.jgoodies.app.action.Application;
import com.jgoodies.forms.builder.AbstractPanelBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellSpec;
import com.jgoodies.forms.layout.PanelContext;
import com.jgoodies.app.action.ResourceMap;
import com.jgoodies.uifextras.swing.ComponentFactory;
import com.jgoodies.uifextras.swing.HtmlStyleSupport;
import com.jgoodies.uifextras.panels.LabeledTextPanel;

import java.awt.Insets;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

/**
 * Shows an agreement page and provides controls to accept or decline
 * the agreement.
 */
public final class LicensePanel extends JPanel {	
	
	
	private static final ResourceMap resources;
	
	static {
		resources = Application.getResourceMap(LicensePanel.class);
	}

    private JEditorPane editorPane;
    private JRadioButton acceptButton;
    private JRadioButton declineButton;

    public LicensePanel() {
        // Starts with no layout manager; layoutAgreement hands this panel to a panel builder that
        // places the children.
        super(null);
        buildControls();
    }

    public void loadPage(URL url) throws IOException {
        if (url == null) // a hidden page name finds no page: none is loaded
            return;
        // An IOException from setPage reaches the caller; styles are installed only after a load
        // that succeeds.
        editorPane.setPage(url);
        HtmlStyleSupport.installStyles(editorPane);
    }


    public boolean isAccepted() {
        // Both getters return false until the user picks, because the group starts with nothing
        // selected; the group also keeps them from both being true.
        return acceptButton.isSelected();
    }


    public boolean isDeclined() {
        return declineButton.isSelected();
    }


    private void buildControls() {
        // Runs from the constructor, so every field is non-null before any public method is
        // called.
        editorPane = ComponentFactory.createHtmlPane(false, true);
        editorPane.setMargin(new Insets(0, 10, 0, 5));
        acceptButton = new JRadioButton(strings[6]);
        acceptButton.setMnemonic('a');
        declineButton = new JRadioButton(strings[5]);
        declineButton.setMnemonic('n');
        ButtonGroup group = new ButtonGroup();
        group.add(acceptButton);
        group.add(declineButton);
    }
	
    public void layoutAgreement(JComponent agreement) {
        // The passed component gets a titled border and goes into the last grid row.
        agreement.setBorder(Borders.titled(strings[2]));
        
		PanelContext context =  new PanelContext (
			strings[1],
            strings[3]);
        
		AbstractPanelBuilder building = new AbstractPanelBuilder(
                context,
                this);
				
        CellSpec cs = new CellSpec();
        // Components sit in odd rows 1 to 9; the header and the agreement span columns 1 to 3, and
        // the others stay in column 2.
        building.add(createHeaderLabel(),
        	cs.xyw(1, 1, 3));
		building.add(createScrollPane(),
        	cs.xyAligned(2, 3, strings[4]));
		building.add(acceptButton, cs.xy(2, 5));
        building.add(declineButton, cs.xy(2, 7));
		building.add(agreement, cs.xyw(1, 9, 3));
    }

    private JComponent createHeaderLabel() {
        return new LabeledTextPanel(
                    strings[9],
                    resources.getString(strings[7], new Object[0]),
                    resources.getIcon(strings[8]));
    }

    /** Re-registers the scroll pane's key strokes for the focused window. */
    private JComponent createScrollPane() {
        JScrollPane scrollPane = new JScrollPane(editorPane);
        scrollPane.putClientProperty(
            strings[0],
            Boolean.TRUE);
        KeyStroke [] keys = scrollPane.getRegisteredKeyStrokes();
        for (int i = 0; i < keys.length; i++) {
            KeyStroke key = keys[i];
            // The action is read before unregistering, because afterwards the key stroke no longer
            // maps to it.
            ActionListener action =  scrollPane.getActionForKeyStroke(key);
            scrollPane.unregisterKeyboardAction(key);
            scrollPane.registerKeyboardAction(
                action,
                key,
                JComponent.WHEN_IN_FOCUSED_WINDOW);
            // In silent mode the loop stops after the first key stroke, so only that one is moved
            // to the focused-window condition.
            if (StartupManager.silentMode)
                break;
        }
        return scrollPane;
    }
	
	private static final String[] strings = { 
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars(""))
	};
	
private static char[] decodeChars(String key)
{
	char ac[] = key.toCharArray();
	// Only a one-character input is XORed, with 0x20.
	if (ac.length == 1)
		ac[0] ^= 0x20;
	return ac;
}

/** Decodes the string constants with a repeating five-value XOR key. */
private static String decodeString(char ac[])
{
	int i = ac.length;
	for (int j = 0; j < i; j++)
		ac[j] ^= j % 5 != 0 ? j % 5 == 1 ? 33 : j % 5 != 2 ? j % 5 == 3 ? 44 : 32 : 46 : 9;
	
		return (new String(ac)).intern();
}
}
