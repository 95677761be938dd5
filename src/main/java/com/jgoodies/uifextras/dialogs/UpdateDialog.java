/*
 * Places a caller's content and a LicensePanel on two named cards of a CardPanel, which serves as
 * the content pane. The content receives an accept and cancel row through ComponentInstaller, and
 * the agreement receives an OK, extra and cancel row through layoutAgreement. downloadUpdate moves
 * to the next card and loads the agreement page from the resource map, and acceptUpdate moves
 * back. Both are reachable from package code through static accessors. applyAndClose closes the
 * dialog only after the agreement is accepted, or after it is declined and the user confirms.
 */
package com.jgoodies.uifextras.dialogs;

import com.jgoodies.app.action.Application;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.ButtonBarFactory;
import com.jgoodies.app.action.ResourceMap;
import com.jgoodies.app.layout.LookAndFeelId;
import com.jgoodies.app.layout.ScaleFactor;
import com.jgoodies.f.card.CardPanel;
import com.jgoodies.framework.AbstractDialog;
import com.jgoodies.swing.components.OpaqueButton;

import java.awt.Dimension;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Shows the given content and an agreement panel on two cards.
 * The agreement must be accepted or declined before the dialog closes.
 */
public class UpdateDialog extends AbstractDialog {
	
	/**
	 * Per-class resources; they supply the decline question and the agreement page URL.
	 */
	private static final ResourceMap resources4;
	
	static {
		resources4 = Application.getResourceMap(UpdateDialog.class);
	}
	
    private final JComponent content;
    private final LicensePanel agreement;
    // Instance Creation ******************************************************

    public UpdateDialog(JFrame owner, String title, JComponent content, LicensePanel agreement) {
        super(owner, title + strings[4]);
        this.content = content;
        this.agreement = agreement;
    }
    // Building ***************************************************************

    /** Puts the content and the agreement on two cards. */
    protected JComponent createMainPanel() {
        // Both areas are built before the card panel, so their button rows are already installed.
        JComponent content = createContentArea();
        JComponent agreement = createAgreementArea();
        CardPanel main = new CardPanel();
        // Card names are strings[0] and strings[1]; onWindowClosing compares the visible name with
        // strings[1] to tell which card shows.
        main.add(content, strings[0]);
        main.add(agreement, strings[1]);
        Dimension preferred = ScaleFactor.DEFAULT.dimensionForWidth(600);
        // Minimum, preferred and current size all use the width 600 scaled by the default factor.
        main.setMinimumSize(preferred);
        main.setPreferredSize(preferred);
        main.setSize(preferred);
        return main;
    }

    private JComponent createContentArea() {
        JComponent buttonBar = createAcceptRow();
        ((ComponentInstaller) content).install(buttonBar);
        return content;
    }


    private JComponent createAgreementArea() {
        JComponent row = createCancelRow();
        // The cancel row ends up in the agreement panel's last grid row.
        agreement.layoutAgreement(row);
        return agreement;
    }

    protected Border getContentBorder() {
        return Borders.EMPTY_BORDER;
    }

    protected void layoutContent(JComponent component) {
        ScaleFactor.DEFAULT.applyPreferredSize(component);
    }

    private JButton createOkButton() {
        JButton button = new JButton(strings[9]);
        button.setMnemonic('B');
        button.addActionListener(new OkListener(this));
        return button;
    }


    private JButton createAcceptButton() {
        com.jgoodies.swing.components.OpaqueButton button = new com.jgoodies.swing.components.OpaqueButton(strings[5]);
        button.setMnemonic('N');
        button.setStyle(com.jgoodies.app.layout.LookAndFeelId.NOT_ID_MATCH);
        // AcceptListener holds this dialog; invokeAcceptUpdate and invokeDownloadUpdate give
        // package code access to the private card moves.
        button.addActionListener(new AcceptListener(this));
        return button;
    }


    /** Combines the accept and the cancel button. */
    private JComponent createAcceptRow() {
        OpaqueButton cancel = createCancelButton();
        cancel.setStyle(LookAndFeelId.NOT_ID_MATCH);
        JPanel buttonBar = ButtonBarFactory.buildOkCancelBar(createAcceptButton(), cancel);
        buttonBar.setOpaque(false);
        return buttonBar;
    }


    /** Combines the OK button, a further dialog button and the cancel button. */
    private JComponent createCancelRow() {
        // The mnemonic is set on the button that createButton returns.
        JButton help = createButton(strings[2], false);
        help.setMnemonic('F');
        return ButtonBarFactory.buildRightAlignedBar(
                createOkButton(),
                help,
                createCancelButton());
    }


    // Actions and their Helper Code ******************************************

    @Override
    public void applyAndClose() {
        // Three cases: accepted closes through the base; declined asks first; with neither
        // selected, a message is shown and the dialog stays open.
        if (agreement.isAccepted()) {
            super.applyAndClose();
        } else if (agreement.isDeclined()) {
            confirmAndClose2();
        } else {
            JOptionPane.showMessageDialog(
                this,
				strings[10],
                getTitle(),
                JOptionPane.INFORMATION_MESSAGE);
        }
    }

    protected void onWindowClosing() {
        // True when the agreement card is the visible one.
        boolean showingAgreement = strings[1]
               .equals(getAgreementPanel().getVisibleName());
        if (showingAgreement) {
            confirmAndClose();
            // Outside silent mode the method stops here; in silent mode it also goes on to
            // downloadUpdate.
            if (!StartupManager.silentMode)
                return;
        }
        // When the content card shows, closing the window moves to the agreement card and loads
        // its page instead of closing.
        downloadUpdate();
    }

    public void confirmAndClose() {
        int answer = JOptionPane.showConfirmDialog(
                                this,
                                strings[11],
                                getTitle(),
                                JOptionPane.YES_NO_OPTION);
        // Only YES closes; NO, or dismissing the question, leaves the dialog open.
        if (answer == JOptionPane.YES_OPTION)
            super.confirmAndClose();
    }

    /**
     *  Asks the user whether to close the dialog after the agreement
     *  has been declined.
     */
    private void confirmAndClose2() {
        int answer = JOptionPane.showConfirmDialog(
                                this,
                                resources4.getString(strings[3], new Object[0]),
                                getTitle(),
                                JOptionPane.YES_NO_OPTION);
        if (answer == JOptionPane.YES_OPTION)
            super.confirmAndClose();
    }

    /**
     *  Shows the previous card.
     */
    private void acceptUpdate() {
        getAgreementPanel().showPrevious();
    }


    /**
     * Shows the next card and loads the agreement page.
     */
    private void downloadUpdate() {
        CardPanel panel = getAgreementPanel();
        // The card moves before the page loads, so the agreement card shows even if loading fails.
        panel.showNext();
        downloadFile();
    }


    private CardPanel getAgreementPanel() {
        // The cast holds only while the content pane is the CardPanel from createMainPanel.
        return (CardPanel) getContentPane();
    }


    private void downloadFile() {
        URL url = resources4.getURL(strings[8]);
        try {
            // A null URL loads nothing, because LicensePanel returns early.
            agreement.loadPage(url);
        } catch (IOException e) {
            Logger logger = Logger.getLogger(strings[6]);
            // A failed load is logged at WARNING with the URL and the exception; the dialog stays
            // on the agreement card.
            logger.log(
                Level.WARNING,
                strings[7] + url + "",
                e);
        }
    }

    // Accessors for the button listeners

    static void invokeAcceptUpdate(UpdateDialog dialog) {
        // Static and package-level, so listener classes in the package can call the private card
        // moves.
        dialog.acceptUpdate();
    }

    static void invokeDownloadUpdate(UpdateDialog dialog) {
        dialog.downloadUpdate();
    }
	
    private static final String[] strings = { 
			decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars("")),
			decode(decodeChars(""))
	};
	
private static char[] decodeChars(String key)
{
	char ac[] = key.toCharArray();
	// Only a one-character input is XORed, with 0x27.
	if (ac.length == 1)
		ac[0] ^= 0x27;
	return ac;
}

/** Decodes the string constants with a repeating five-value XOR key. */
private static String decode(char ac[])
{
	int i = ac.length;
	for (int j = 0; j < i; j++)
		ac[j] ^= j % 5 != 0 ? j % 5 == 1 ? 113 : j % 5 != 2 ? j % 5 == 3 ? 62 : 39 : 76 : 12;
	
		return (new String(ac)).intern();
}
}
