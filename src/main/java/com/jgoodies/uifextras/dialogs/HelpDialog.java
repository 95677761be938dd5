/*
 * Builds a help dialog with a header, a tabbed pane and a button bar. The first tab shows the
 * component passed to the constructor. When that component is null, it shows the component of a
 * new TipOfTheDayPanel instead. The second tab lists system information in a table. showHelp
 * closes the dialog before it passes the URL from the class's ResourceMap to HelpManager. Labels
 * come from a strings table filled at class initialization, and the nested table panel keeps its
 * own table and decoding pair.
 */
package com.jgoodies.uifextras.dialogs;

import com.jgoodies.forms.builder.ButtonBarBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.Sizes;
import com.jgoodies.app.action.Application;
import com.jgoodies.app.action.ResourceMap;
import com.jgoodies.app.layout.ScaleFactor;
import com.jgoodies.app.layout.SystemInfo;
import com.jgoodies.framework.AbstractDialog;
import com.jgoodies.uifextras.help.HelpManager;
import com.jgoodies.uifextras.panels.LabeledTextPanel;
import com.jgoodies.uifextras.panels.PropertiesTablePanel;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.net.URL;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

/**
 * Displays help information in a tabbed pane that contains
 * the given content, by default a tip-of-the-day panel,
 * and a help panel.
 */
public class HelpDialog extends AbstractDialog {
	
	private static final ResourceMap resources;
	
	static {
		resources = Application.getResourceMap(HelpDialog.class);
	}
	
    /** The content of the first tab. */
    private final JComponent content;


    // Instance Creation ******************************************************

    public HelpDialog(Frame owner, JComponent content) {
        super(owner);
        // createDefaultContent is called from the constructor, so an override runs before the
        // subclass's own fields are initialized and must not rely on them.
        this.content = content != null
                            ? content
                            : createDefaultContent();
    }

	protected JComponent createDefaultContent()
	{
		return (new TipOfTheDayPanel()).getComponent();	
	}


    // Building ***************************************************************

    protected JComponent createMainPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(createTabs(), BorderLayout.CENTER);
        panel.add(createButtonBar(), BorderLayout.SOUTH);
        return panel;
    }

    protected JComponent createHeader() {
        // The title is strings[3] followed by the resource text for key strings[2], fetched with
        // an empty argument array.
        return new LabeledTextPanel
            (strings[3] + resources.getString(strings[2], new Object[0]), 
				strings[0], resources.getIcon(strings[1]));
    }

    protected JComponent createTabs() {
        JTabbedPane tabs = new JTabbedPane();
        // The same content component goes into the first tab; a Swing component has only one
        // parent, so it cannot be shown elsewhere at the same time.
        tabs.add(strings[8], content);
		tabs.add(strings[7], createHelpPanel());
        return tabs;
    }
	
    protected JComponent createButtonBar()
	{
		ButtonBarBuilder building = new ButtonBarBuilder();
		// The glue comes first, so it pushes the action button and the closing button to the
		// right.
		building.addGlue();
		building.addButton(createHelpAction());
		building.addUnrelatedGap();
		building.addButton(createNoButton(true));
		building.getPanel().setBorder(Borders.BUTTON_BAR_BORDER);
		return building.getPanel();
	}

    protected void layoutContent(JComponent comonent) {
        ScaleFactor.NORMAL.applyPreferredSize(comonent);
    }

    protected JComponent createHelpPanel() {
        JPanel scroll = new SystemPropertiesPanel();
        // Converts 100 horizontal dialog units to pixels using the panel's font, then scales that
        // width with the default factor to get the preferred size.
        int width = Sizes.dluXToPixels(100, scroll);
        scroll.setPreferredSize(ScaleFactor.DEFAULT.dimensionForWidth(width));
        scroll.setBorder(Borders.DEFAULT_BORDER);
        scroll.setOpaque(false);
        return scroll;
    }


    // Helper Code ************************************************************

    protected Action createHelpAction() {
        // Fills the first button of the button bar; the returned action receives this dialog.
        return new SaveAction(this);
    }


    protected void showHelp() {
        // The dialog closes before the help URL is looked up and shown.
        close();
        URL url = resources.getURL(strings[4]);
        HelpManager.show(url);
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
		decode(decodeChars(""))
	};
	
private static char[] decodeChars(String key)
	{
		char ac[] = key.toCharArray();
		// Only a one-character input is XORed, with 0x5c; others pass unchanged.
		if (ac.length == 1)
			ac[0] ^= 0x5c;
		return ac;
	}
	
	/** Decodes the string constants with a repeating five-value XOR key. */
	private static String decode(char ac[])
	{
		int i = ac.length;
		for (int j = 0; j < i; j++)
			ac[j] ^= j % 5 != 0 ? j % 5 == 1 ? 46 : j % 5 != 2 ? j % 5 == 3 ? 43 : 92 : 38 : 40;
		
			// Interned, so equal results share one pooled instance.
			return (new String(ac)).intern();
	}

    /**
     * A table panel with two named columns that lists the system properties.
     */
    private static final class SystemPropertiesPanel extends PropertiesTablePanel {

        /**
         * Filled when the nested class initializes, which happens before its constructor runs, so
         * the column names are ready for the super call.
         */
        private static final String strings[] = {
            decodeString(
                to("")), decodeString(
                to(""))
        };

        // Instance Creation ****************************************************

        /**
         * Constructs the panel with its two column names.
         */
        SystemPropertiesPanel() {
            // Hands the system info and the two column names to the table panel.
            super(SystemInfo.getSystemInfo(), new String[]
            {
                strings[0], strings[1]
            });
        }

        protected int getResizeMode() {
            // Columns keep their own widths instead of being fitted into the table width.
            return JTable.AUTO_RESIZE_OFF;
        }

        private static char[] to(String str) {
            char result[] = str.toCharArray();
            if (result.length == 1) {
                // Only a one-character input is changed; longer inputs pass through.
                result[0] ^= 0x0C;
            }

            return result;
        }

        private static String decodeString(char result[]) {

            // Same five-step scheme written as a switch: remainders 0 to 4 XOR with 0x3A, 0x6D,
            // 0x2C, 0x31 and 0x0C. For example, index 9 gives 9 % 5 = 4 and takes the default
            // branch.
            for (int i = 0, size = result.length; i < size; i++)
                switch (i % 5) {
                    case 0:
                        result[i] ^= 0x3A;
                        break;
                    case 1:
                        result[i] ^= 0x6D;
                        break;
                    case 2:
                        result[i] ^= 0x2C;
                        break;
                    case 3:
                        result[i] ^= 0x31;
                        break;
                    default:
                        result[i] ^= 0x0C;
                        break;
                }

            return new String(result).intern();
        }
    }
}
