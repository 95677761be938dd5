/*
 * Shows one HTML tip at a time from a TipProvider. The dialog also has a check box bound to a
 * provider property, a button for NewAction and a closing button. createTipPanel creates the tip
 * pane and loads the provider's first tip. nextTip and showTip reuse that pane, so the panel must
 * be built first. close calls acceptValue before the base close, and texts and the logger name
 * come from the decoding pair at the end.
 */
package com.jgoodies.uifextras.dialogs;

import com.jgoodies.forms.builder.ButtonBarBuilder;
import com.jgoodies.forms.layout.Sizes;
import com.jgoodies.app.layout.ScaleFactor;
import com.jgoodies.framework.AbstractDialog;
import com.jgoodies.uifextras.swing.ComponentFactory;
import com.jgoodies.uifextras.swing.HtmlStyleSupport;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public final class TipOfTheDayDialog extends AbstractDialog {

	private static final Logger logger;
	
	static {
		// Calls the decoders directly instead of reading strings, which is still null here because
		// static initializers run in textual order.
		logger = Logger.getLogger(decode(decodeChars("")));
	}
   
    private final TipProvider tipProvider;
    /**
     * Null until createTipPanel runs; showTip writes into it.
     */
    private JEditorPane tipPane;

    public TipOfTheDayDialog(Frame owner, TipProvider tipProvider) {
        super(owner, strings[0]);
        this.tipProvider = tipProvider;
    }

    protected JComponent createMainPanel() {
        JPanel main = new JPanel(new BorderLayout());
        main.add(createTipPanel(), BorderLayout.CENTER);
        main.add(createOptionPanel(), BorderLayout.SOUTH);
        return main;
    }

    private JPanel createTipPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        // The pane must exist before showTip below loads into it; each build takes one tip from
        // the provider.
        tipPane = ComponentFactory.createHtmlPane(false, false);
        tipPane.setMargin(new Insets(0, 10, 0, 5));
        showTip(tipProvider.nextTip());
        panel.add(new JScrollPane(tipPane));
        panel.setPreferredSize(ScaleFactor.DEFAULT.dimensionForWidth(320));
        return panel;
    }

    private JComponent createOptionPanel() {
        JCheckBox showOnStart =
           com.jgoodies.binding.adapter.BasicComponentFactory.createCheckBox(new com.jgoodies.binding.beans.PropertyAdapter<>(tipProvider, strings[2]),
		   			strings[3]);
        showOnStart.setMnemonic('S');
        ButtonBarBuilder builder = new ButtonBarBuilder();
        builder.setDefaultBorder();
        builder.addFixed(showOnStart);
        builder.addUnrelatedGap();
		builder.addGlue();
        // A fixed 50-pixel gap after the glue keeps a minimum space before the buttons.
        builder.addGap(Sizes.pixel(50));
        builder.addRelatedGap();
        builder.addButton(new JButton(new NewAction(this)));
        builder.addRelatedGap();
        builder.addButton(createNoButton(true));   
        return builder.getPanel();
    }

    protected void layoutContent(JComponent component) {
        ScaleFactor.DEFAULT.applyPreferredSize(component);
    }

    public void close() {
        // Values are accepted before the base close runs.
        acceptValue();
        super.close();
    }

    public void nextTip() {
        showTip(tipProvider.nextTip());
    }

    private void showTip(URL url) {
        if (url == null) // without a tip page none is loaded
            return;
        try {
            tipPane.setPage(url);
            HtmlStyleSupport.installStyles(tipPane);
        } catch (IOException e) {
            // A failed load only logs a warning with the URL; the pane keeps showing its previous
            // page.
            logger.warning(strings[1] + url);
        }
    }
	
	private static final String[] strings = { 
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
		// Only a one-character input is XORed, with 0x68.
		if (ac.length == 1)
			ac[0] ^= 0x68;
		return ac;
	}
	
	/** Decodes the string constants with a repeating five-value XOR key. */
	private static String decode(char ac[])
	{
		int i = ac.length;
		for (int j = 0; j < i; j++)
			ac[j] ^= j % 5 != 0 ? j % 5 == 1 ? 21 : j % 5 != 2 ? j % 5 == 3 ? 12 : 104 : 28 : 81;
		
			return (new String(ac)).intern();
	}
}
