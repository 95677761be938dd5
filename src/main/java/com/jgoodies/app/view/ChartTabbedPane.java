/*
 * Hosts the statistics views as tabs and keeps the selected tab as a key string in the selectedTab
 * value holder, which SelectedIndexModel maps to a tab index. getCurrentView maps that key back to
 * a view, and printing, description export and refreshing all go through it. Construction attaches
 * the settings listeners, then adds the tabs, then installs the selection model and the value
 * listener. Settings come from the MainFrame that JOptionPane reports as its root frame.
 */
package com.jgoodies.app.view;

import com.jgoodies.app.action.Application;
import com.jgoodies.app.action.ResourceMap;
import com.jgoodies.app.layout.LookAndFeelId;
import com.jgoodies.uifextras.printing.PrintableDocument;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SingleSelectionModel;

import com.jgoodies.app.MeasureTreeModel;
import com.jgoodies.e.a.modes.ShadingSettings;
import com.jgoodies.app.core.model.SelectedIndexModel;
import com.jgoodies.e.menu.MainFrame;

/**
 * Tabbed pane that hosts the statistics views; the selected tab
 * is kept in a value holder.
 */
public abstract class ChartTabbedPane extends JTabbedPane {

    /**
     * Assigned in the static block, which runs after labels is built because it comes later in the
     * class.
     */
    private static final ResourceMap messages;

	/**
	 * Built once at class load. Indexes 1, 6, 5, 9 and 8 serve both as tab titles and as selection
	 * keys.
	 */
	private static final String[] labels = {
		decodeString(xorChars("")),
		decodeString(xorChars("")),
		decodeString(xorChars("")),
		decodeString(xorChars("")),
		decodeString(xorChars("")),
		decodeString(xorChars("")),
		decodeString(xorChars("")),
		decodeString(xorChars("")),
		decodeString(xorChars("")),
		decodeString(xorChars("")),
		decodeString(xorChars("")),
		decodeString(xorChars("")),
	};

    static {
        messages = Application.getResourceMap(ChartTabbedPane.class);
    }

    private BaseMeasureView measureView;
    private BaseToggleTableView toggleView;
    private AbstractMeasurePanel detailView;
    private AbstractMeasurePanel summaryView;
    private AbstractMeasurePanel extraView;
    /**
     * Starts on the measure view's key, so getCurrentView answers measureView before any tab is
     * picked.
     */
    private final com.jgoodies.binding.value.ValueHolder selectedTab = new com.jgoodies.binding.value.ValueHolder(labels[1]);


    // Instance Creation ******************************************************

    public ChartTabbedPane() {
        super();
        // Listeners go on before the tabs exist, which needs the root frame to be a MainFrame
        // already.
        addListeners();
        initialize();
    }

	private void initialize() {
		// Tabs are added in the same order as the keys in createSelectionModel, so tab i pairs
		// with key i.
		addViews();
        setModel(createSelectionModel());
		addValueListener();
		putClientProperty(labels[0], Boolean.TRUE);
        LookAndFeelId.isIdMatch();
	}

	protected void addViews() {
		add(measureView = createMeasureView(), labels[1]);
		add(toggleView = createToggleView(), labels[6]);
		add(detailView = new PrimaryMeasurePanel(), labels[5]);
		add(summaryView = new SecondaryMeasurePanel(), labels[9]);
		// hasExtraView is also asked in createSelectionModel and refreshAll, so it must give the
		// same answer each time.
		if (hasExtraView())
			add(extraView = new SummaryPanel(), labels[8]);
	}

	protected abstract BaseMeasureView createMeasureView();

	protected abstract BaseToggleTableView createToggleView();

	protected abstract boolean hasAdvancedMode();

	protected abstract boolean hasExtraView();

	public String getSelectedModeName() {
		return getCurrentView().getSelectedModeName();
	}

	protected AbstractStatisticsPanel getCurrentView() {
		String tabName = getSelectedKey();
		if (labels[1].equals(tabName))
			return measureView;
		if (labels[6].equals(tabName))
			return toggleView;
		if (labels[5].equals(tabName))
			return detailView;
		if (labels[9].equals(tabName))
			return summaryView;
		if (labels[8].equals(tabName))
			return extraView;
		// A key with no view here, such as the advanced-mode key labels[11], ends in
		// IllegalStateException.
		throw new IllegalStateException(labels[10] + tabName + labels[7]);
	}

	public String getSelectedKey() {
		return selectedTab.getString();
	}

	public String getCurrentDescription() {
		return getCurrentView().buildDescription();
	}

    private SingleSelectionModel createSelectionModel() {
    	List<String> keyList = new ArrayList<String>();
    	keyList.add(labels[1]);
    	keyList.add(labels[6]);
    	keyList.add(labels[5]);
    	keyList.add(labels[9]);
    	if (hasExtraView())
    		keyList.add(labels[8]);
    	if (hasAdvancedMode())
    		keyList.add(labels[11]);
    	// The key array is in tab order, so the model can convert between a stored key and a tab
    	// index.
    	return new SelectedIndexModel(selectedTab, keyList.toArray());
	}

	public void refreshTable() {
		measureView.updateTables();
	}

    // Actioning ****************************************************************

	public void showPrintDialog() {
		PrintableDocument printHelper = getCurrentView().createPrintableDocument();
		// The header uses the tab form of the label text and the title the plain form.
		printHelper.setHeader(getCurrentView().getLabelText(true));
		printHelper.setFooter(labels[3] + messages.getString(labels[4], new Object[0]));
		printHelper.setTitle(getCurrentView().getLabelText(false));
		printHelper.printWithDialog();
	}

     // Building *******************************************************

    protected void addListeners() {
    	// The main settings are watched for one named property only; the chart settings are
    	// watched for every property.
    	getSettings().addPropertyChangeListener(labels[2], new ViewRefreshListener(this));
    	getChartSettings().addPropertyChangeListener(new ViewRefreshListener(this));
	}

    private void addValueListener() {
		selectedTab.addValueChangeListener(new SelectedNodeChangeListener(this));
	}

	public void refreshAll() {
		measureView.clearTables();
		toggleView.refreshTables();
		detailView.clearData();
		summaryView.clearData();
		if (hasExtraView())
			extraView.clearData();
	}

	public void syncSelection() {
    	String selected = getSettings().getSelection().getName();
		// The value holder is set only when the key differs, so an unchanged selection fires no
		// value change.
		if (!selected.equals(getSelectedKey()))
			selectedTab.setValue(selected);
		// The current view is refreshed even when the selection did not change.
		getCurrentView().refreshView();
	}

	protected MainFrame getRootWindow() {
		// The cast requires the shared root frame to be a MainFrame; otherwise it throws
		// ClassCastException.
		return (MainFrame) JOptionPane.getRootFrame();
	}

	protected MeasureTreeModel getSettings() {
		return getRootWindow().getModel();
	}

	private ShadingSettings getChartSettings() {
		return getSettings().chartSettings();
	}

	/**
	 * Returns the characters of the given string; if the string has
	 * fewer than two characters, its first character is XORed with 0x78.
	 *
	 * @param encoded the encoded string
	 * @return the characters of the string
	 */
	private static char[] xorChars(String encoded) {
		char[] chars = encoded.toCharArray();
		// Only a one-character input gets this extra XOR.
		if (chars.length == 1)
			chars[0] ^= 0x78;
		return chars;
	}

	/**
	 * XORs the given characters with a cycle of five keys and
	 * returns the interned string.
	 */
	private static String decodeString(char[] chars) {
		// Keys cycle by index mod 5, so a six-character array uses 0x68, 0x2f, 0x0f, 0x50, 0x78
		// and then 0x68 again.
		for (int i = 0, length = chars.length; i < length; i++) {
			switch (i % 5) {
			case 0:
				chars[i] ^= 0x68; // 0110 1000
				break;
			case 1:
				chars[i] ^= 0x2f; // 0010 1111
				break;
			case 2:
				chars[i] ^= 0x0f; // 0000 1111
				break;
			case 3:
				chars[i] ^= 0x50; // 0101 0000
				break;
			default:
				chars[i] ^= 0x78; // 0111 1000
				break;
			}
		}
		return new String(chars).intern();
	}
}
