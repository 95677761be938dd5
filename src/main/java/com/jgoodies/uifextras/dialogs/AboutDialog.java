/*
 * Builds an about dialog for one product from the name, version and vendor given to the
 * constructor. It has a header, a tabbed pane with a summary and a details text, and a button bar.
 * The dialog base calls the create methods, and each of them reads the three product fields.
 * Displayed texts come from the class's ResourceMap and from the strings table. That table is
 * filled once at class initialization by passing each literal through decodeChars and then decode.
 * detailsTextOf lets code in the same package read the details text.
 */
package com.jgoodies.uifextras.dialogs;

import com.jgoodies.app.action.Application;
import com.jgoodies.forms.builder.ButtonBarBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.app.action.ResourceMap;
import com.jgoodies.app.layout.ScaleFactor;
import com.jgoodies.framework.AbstractDialog;
import com.jgoodies.uifextras.panels.LabeledTextPanel;
import com.jgoodies.uifextras.swing.ComponentFactory;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;

/**
 * Describes a dialog that provides information about
 * a product such as its name, version and vendor,
 * in a summary and a details tab.
 */
public final class AboutDialog extends AbstractDialog {

    /**
     * Looked up once for the class in the static block below; it supplies the header icon and the
     * summary text.
     */
    private static final ResourceMap resources;
	
	static {
		resources = Application.getResourceMap(AboutDialog.class);
	}

    private final String productName;
    private final String productVersion;
    private final String productVendor;

    // Instance Creation ******************************************************

    public AboutDialog(
        Frame owner,
        String productName,
        String productVersion,
        String productVendor) {

        super(owner);
        this.productName = productName;
        this.productVendor = productVendor;
        this.productVersion = productVersion;
    }
    
    
    // Building ***************************************************************

    protected JComponent createHeader() {
        // String concatenation turns a null version into the text "null" rather than failing.
        String subtitle = strings[8] + productVersion;
        return new LabeledTextPanel(
                subtitle,
                strings[7],
                resources.getIcon(strings[6]));
    }


    protected JComponent createMainPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(createTabs(), BorderLayout.CENTER);
        panel.add(createButtonPanel(), BorderLayout.SOUTH);
        return panel;
    }
	
    protected JComponent createTabs() {
        JTabbedPane tabs = new JTabbedPane();
        // Tab order follows add order, so the summary is the first tab and the details the second.
        tabs.add(strings[4], createSummaryPanel());
        tabs.add(strings[5], createDetailsPanel());
        return tabs;
    }

    private JPanel createSummaryPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(ComponentFactory.createTextPane(getProductSummary()));
        // Preferred size is the width 280 scaled by the default factor; the details panel uses the
        // same size, so both tabs match.
        panel.setPreferredSize(ScaleFactor.DEFAULT.dimensionForWidth(280));
        panel.setBorder(Borders.DEFAULT_BORDER);
        // Non-opaque, so the tabbed pane's background shows through.
        panel.setOpaque(false);
        return panel;
    }

    private JPanel createDetailsPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        JTextArea area = new JTextArea(getDetailsText());
        area.setEditable(false);
        panel.add(new JScrollPane(area));
        panel.setPreferredSize(ScaleFactor.DEFAULT.dimensionForWidth(280));
        panel.setBorder(Borders.DEFAULT_BORDER);
        panel.setOpaque(false);
        return panel;
    }
	
    private JComponent createButtonPanel() {
        ButtonBarBuilder builder = new ButtonBarBuilder();
        builder.setDefaultBorder();
        // The glue takes the free space and pushes both buttons to the right edge.
        builder.addGlue();
        builder.addButton(createCopyButton());
        builder.addUnrelatedGap();
		builder.addButton(createNoButton(true));
        return builder.getPanel();
    }


    private JButton createCopyButton() {
        JButton copyButton = new JButton(strings[3]);
        // Clicks are handled by CloseListener, which holds this dialog; the package-level
        // detailsTextOf accessor gives listeners access to the details text.
        copyButton.addActionListener(new CloseListener(this));
        return copyButton;
    }


    protected Border getContentBorder() {
        return buttonBarBorder;
    }

    protected void layoutContent(JComponent comonent) {
        ScaleFactor.DEFAULT.applyPreferredSize(comonent);
    }

    private String getProductSummary() {
        // Passes product name and version, in that order, as arguments for the resource text
        // stored under key strings[11].
        return resources.getString(
                           strings[11],
                           new Object[]{
                     productName, productVersion});
    }

    private String getDetailsText() {
        // Builds three lines: a label plus the name, a label plus the version followed by
        // strings[0], then the vendor; null fields are appended as "null".
        StringBuffer buffer = new StringBuffer();
        buffer.append(strings[2])
              .append(productName).append("\n");
        buffer.append(strings[1])
              .append(productVersion).append(strings[0]);
        buffer.append(productVendor);
        return buffer.toString();
    }

    // Accessor for the copy button listener
    static String detailsTextOf(AboutDialog dialog) {
        // Static and package-private, so a listener in the same package can read the private
        // details text.
        return dialog.getDetailsText();
    }
	
    /**
     * Static initializers run in textual order, so this table is filled after resources and before
     * any instance exists, and every builder method sees it filled.
     */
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
		// toCharArray returns a new array, so the in-place XOR never alters the literal.
		char ac[] = key.toCharArray();
		// Only a one-character input is changed, XORed with 0x56; any other length passes through
		// as is.
		if (ac.length == 1)
			ac[0] ^= 0x56;
		return ac;
	}
	
	/** Decodes the string constants with a repeating five-value XOR key. */
	private static String decode(char ac[])
	{
		int i = ac.length;
		// The key repeats every five positions: remainders 0 to 4 select 35, 8, 98, 115 and 86.
		// For example, index 7 gives 7 % 5 = 2, so that char is XORed with 98.
		for (int j = 0; j < i; j++)
			ac[j] ^= j % 5 != 0 ? j % 5 == 1 ? 8 : j % 5 != 2 ? j % 5 == 3 ? 115 : 86 : 98 : 35;
		
			// intern returns the pooled instance, so equal results share one String object.
			return (new String(ac)).intern();
	}
}
