/*
 * Shows three sortable tables on cards named after the table OptionMode values, with a row of
 * three toggle buttons bound to the view-mode model. Pressing a button sets the view mode.
 * onViewModeChanged then installs a table model from the selected StatsModel into the table for
 * that mode. Printing and description export both work on the table of the current mode.
 * Subclasses supply the title prefix used in tool tips and label text.
 */
package com.jgoodies.app.view;

import com.jgoodies.binding.adapter.RadioButtonAdapter;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import com.jgoodies.e.a.modes.OptionMode;
import com.jgoodies.forms.layout.PanelContext;
import com.jgoodies.usage.stats.StatTreeNode;
import com.jgoodies.usage.stats.StatsModel;
import com.jgoodies.tables.sorting.SortableTable;
import com.jgoodies.f.card.CardPanel;
import com.jgoodies.uifextras.printing.PrintableDocument;
import com.jgoodies.uifextras.swing.ConfigurableTable;
import com.jgoodies.uifextras.swing.TableUtils;

/**
 * View with three sortable tables; toggle buttons switch between them.
 */
public abstract class BaseToggleTableView extends AbstractStatisticsPanel {

	protected SortableTable firstTable;
	protected SortableTable secondTable;
	protected SortableTable thirdTable;

	/**
	 * Built once at class load. Indexes 8, 11 and 5 are tool-tip prefixes, 6 and 10 the panel
	 * column and row specs, 7, 4 and 9 the button cell constraints, and 0 to 3 parts of the label
	 * text.
	 */
	private static final String[] labels = {
		xorToString(xorChars("")),
		xorToString(xorChars("")),
		xorToString(xorChars("")),
		xorToString(xorChars("")),
		xorToString(xorChars("")),
		xorToString(xorChars("")),
		xorToString(xorChars("")),
		xorToString(xorChars("")),
		xorToString(xorChars("")),
		xorToString(xorChars("")),
		xorToString(xorChars("")),
		xorToString(xorChars("")),};

    // Instance Creation ******************************************************

    protected BaseToggleTableView() {
        super();
    }


    /**
     * Text added after each button's tool-tip prefix and placed at the start of the mode label in
     * buildLabelText.
     */
    protected abstract String getTitlePrefix();


    // Building ***************************************************************

    protected CardPanel createModeSwitcher() {
		firstTable = new SortableTable();
		JComponent first = createTablePanel(firstTable);
		secondTable = new SortableTable();
		JComponent second = createTablePanel(secondTable);
		thirdTable = new SortableTable();
		JComponent third = createTablePanel(thirdTable);

        CardPanel panel = new CardPanel();
        // Card names match OptionMode names, so the view mode picks its table by name.
        panel.add(first,  OptionMode.FIRST_TABLE.name());
        panel.add(second, OptionMode.SECOND_TABLE.name());
        panel.add(third, OptionMode.THIRD_TABLE.name());
        return panel;
    }

    protected JComponent createToolbarComponent() {
    	JToggleButton first = createToggleButton(OptionMode.FIRST_TABLE, labels[8]);
    	JToggleButton second = createToggleButton(OptionMode.SECOND_TABLE, labels[11]);
    	JToggleButton third = createToggleButton(OptionMode.THIRD_TABLE, labels[5]);

    	PanelContext context = new PanelContext(labels[6], labels[10]);
		context.setColumnGroups(new int[][] { {1,2,3}, });
		JPanel toolbar = new JPanel(context);
		toolbar.add(first, labels[7]);
		toolbar.add(second, labels[4]);
		toolbar.add(third, labels[9]);
		// The 2-pixel top inset separates the buttons from what sits above them.
		toolbar.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));
    	return toolbar;
	}

	private JToggleButton createToggleButton(OptionMode optionMode, String prefix) {
		// The button shows the mode's enum name as its text.
		JToggleButton toggleButton = new JToggleButton(optionMode.name());
		toggleButton.setToolTipText(prefix + ' ' + getTitlePrefix());
		toggleButton.setFocusPainted(false);
		// RadioButtonAdapter selects the button while the view-mode model holds optionMode and
		// sets that mode when pressed, so the three buttons work as one exclusive group.
		toggleButton.setModel(
			new RadioButtonAdapter(getViewModeModel(), optionMode));
		toggleButton.addActionListener(createSelectionListener());
		return toggleButton;
	}

	protected JComponent createTablePanel(ConfigurableTable table) {
		table.setResizeModes(new int[] {});
		table.setColumnAlignments(new int[] {});
		table.setPreferredWidths(new int[] {});
		return wrapTable(table);
	}

    // Building

	private ConfigurableTable getActiveTable() {
		// Any mode that is neither first nor second falls back to thirdTable.
		return isFirstMode() ? firstTable : isSecondMode() ? secondTable : thirdTable;
	}

    protected OptionMode defaultViewMode() {
        return OptionMode.FIRST_TABLE;
    }

    // Builds the label text from the view mode, the title prefix and the selected node
    protected String buildLabelText(OptionMode mode, boolean asTab) {
		StatTreeNode node = getSelectedNode();
		// Tab form uses the node label, otherwise its title. The result is labels[1], labels[0] or
		// labels[2] for first, second or other modes, then the title prefix, labels[3] and the
		// node text.
		String detailInfo = asTab ? node.getLabel() : node.getTitle();
		String modeLabel = getTitlePrefix() + labels[3] + detailInfo;
		if (mode == OptionMode.FIRST_TABLE)
			return labels[1] + modeLabel;
		if (mode == OptionMode.SECOND_TABLE)
			return labels[0] + modeLabel;
		return labels[2] + modeLabel;
	}

	protected PrintableDocument createPrintableDocument() {
		return PrintableDocument.fromTableView(getActiveTable());
	}

	protected String buildDescription() {
		// refreshView runs before the model is read, so the text is taken after the refresh.
		refreshView();
		StringBuffer text = TableUtils.toClipboardText(getActiveTable().getModel());
    	text.insert(0, buildLabelText(getViewMode(), true));
		return text.toString();
	}

    // Updating *****************************************************************

    private boolean isFirstMode() {
		return getViewMode() == OptionMode.FIRST_TABLE;
	}

	private boolean isThirdMode() {
		return getViewMode() == OptionMode.THIRD_TABLE;
	}

	private boolean isSecondMode() {
		return getViewMode() == OptionMode.SECOND_TABLE;
	}

	public void refreshTables() {
		// Resets each of the three tables to its default model.
		firstTable.resetToDefaultModel();
		secondTable.resetToDefaultModel();
		thirdTable.resetToDefaultModel();
	}

	protected void onViewModeChanged(OptionMode newViewMode) {
	    // Same singleStep rule as the measure view: when false, handling stops after the first
	    // matching mode.
	    boolean controlFlag = AbstractStatisticsPanel.singleStep;
		super.onViewModeChanged(newViewMode);
		StatsModel group = getSelectedGroup();
		// Without a selected group no table is updated, although the super call has already run.
		if (null == group)
			return;
		if (newViewMode == OptionMode.FIRST_TABLE) {
			firstTable.installModel(group.getSecondTable());
			if (!controlFlag) return;
		}
		if (newViewMode == OptionMode.SECOND_TABLE) {
			secondTable.installModel(group.getFirstTable());
			if (!controlFlag) return;
		}
		if (isThirdMode())
			thirdTable.installModel(group.getThirdTable());
	}

	/**
	 * Returns the characters of the given string; if the string has
	 * fewer than two characters, its first character is XORed with 0x1d.
	 *
	 * @param encoded the encoded string
	 * @return the characters of the string
	 */
	private static char[] xorChars(String encoded) {
		char[] chars = encoded.toCharArray();
		// Only a one-character input gets this extra XOR; other lengths pass through unchanged.
		if (chars.length == 1)
			chars[0] ^= 0x1d;
		return chars;
	}

	/**
	 * XORs the given characters with a cycle of five keys and
	 * returns the interned string.
	 */
	private static String xorToString(char[] chars) {
		// The key cycles by index mod 5, so index 5 uses 0x2d again, as index 0 did.
		for (int i = 0, length = chars.length; i < length; i++) {
			switch (i % 5) {
			case 0:
				chars[i] ^= 0x2d; // 0010 1101
				break;
			case 1:
				chars[i] ^= 0x23; // 0010 0011
				break;
			case 2:
				chars[i] ^= 0x4d; // 0100 1101
				break;
			case 3:
				chars[i] ^= 0x5d; // 0101 1101
				break;
			default:
				chars[i] ^= 0x1d;	// 0001 1101
				break;
			}
		}
		// Interning lets equal results share one instance.
		return new String(chars).intern();
	}
}
