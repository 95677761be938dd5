/*
 * Builds a statistics view that shows the selected node's data either as one of three
 * slice-selector charts or as a summary table, each on a card keyed by an OptionMode name.
 * Subclasses supply the three charts and the SliceSelector that wraps each one. createModeSwitcher
 * creates the charts and summaryTable, and updateTables later installs a fresh tableModel, so code
 * that sets rows expects updateTables to have run. A mode change pushes filtered nodes into the
 * visible chart and, depending on AbstractStatisticsPanel.singleStep, also rebuilds the table
 * rows. buildDescription turns the table into clipboard text for export.
 */
package com.jgoodies.app.view;

import com.jgoodies.base.util.LoopCounter;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableCellRenderer;

import com.jgoodies.e.a.modes.OptionMode;
import com.jgoodies.forms.builder.AbstractPanelBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellSpec;
import com.jgoodies.forms.layout.PanelContext;
import com.jgoodies.ui.toolbars.ToolBarBuilder;
import com.jgoodies.app.core.model.ListTableModel;
import com.jgoodies.usage.stats.StatRoot;
import com.jgoodies.usage.stats.StatTreeNode;
import com.jgoodies.tables.sorting.SortableTable;
import com.jgoodies.piechart.AbstractChart;
import com.jgoodies.piechart.SliceSelector;
import com.jgoodies.f.card.CardPanel;
import com.jgoodies.framework.action.ActionRegistry;
import com.jgoodies.framework.action.CheckRadioAction;
import com.jgoodies.uifextras.printing.PrintableDocument;
import com.jgoodies.uifextras.swing.ConfigurableTable;
import com.jgoodies.uifextras.swing.TableUtils;

/**
 * Statistics view with a left, a right and a tree chart component and
 * a summary table; the view mode selects the visible one.
 */
public abstract class BaseMeasureView extends AbstractStatisticsPanel {

	/**
	 * Chart for primary mode; it is also what gets printed in that mode. It is created in
	 * createLeftPanel and filtered with the data filter's sorted children.
	 */
	protected SliceSelector leftChart;
	protected SliceSelector rightChart;
	protected SliceSelector treeChart;
	/**
	 * Table on the TABLE card, created in createModeSwitcher; updateTables later replaces its
	 * model and column 0 renderer.
	 */
	protected SortableTable summaryTable;
	/**
	 * Row model of summaryTable, set by updateTables. clearTables, buildDescription and
	 * onViewModeChanged call setRows on it, so they expect updateTables to have run first.
	 */
	protected ListTableModel tableModel;

	/**
	 * Interned strings built once at class load by xorChars and then xorToString. Index 0 names
	 * the registered check-box action, 2 and 1 are the layout and row specs of the tool bar panel,
	 * and 3 and 4 are label prefixes.
	 */
	private static final String[] labels = {
		xorToString(xorChars("")),
		xorToString(xorChars("")),
		xorToString(xorChars("")),
		xorToString(xorChars("")),
		xorToString(xorChars("")),};


    // Building ***************************************************************

	/**
	 * Overridden to add the table mouse listeners.
	 */
	protected void configureTable(JTable table) {
		// The super call runs first so the base setup is in place before the click and cursor
		// listeners are added.
		super.configureTable(table);
		table.addMouseListener(createMouseListener());
		table.addMouseMotionListener(createMouseMotionListener());
	}

	private JComponent createTreePanel() {
		// Each chart gets its own change listener instance, bound to this view.
		treeChart = createSliceSelector(createTreeChart());
		treeChart.configure();
		treeChart.addChangeListener(createChangeListener());
		return treeChart;
	}

    protected CardPanel createModeSwitcher() {
		// summaryTable is created here, before the chart cards, because updateTables, printing and
		// export read it later.
		summaryTable = new SortableTable();
		JComponent tablePanel = createTablePanel(summaryTable);
        CardPanel panel = new CardPanel();
        // Cards are named after OptionMode values so the current view mode can pick its card by
        // name.
        panel.add(createLeftPanel(),		OptionMode.LEFT_CHART.name());
        panel.add(createRightPanel(),		OptionMode.RIGHT_CHART.name());
        panel.add(createTreePanel(),		OptionMode.TREE_CHART.name());
        panel.add(tablePanel,  				OptionMode.TABLE.name());
        return panel;
    }

	private JToolBar createToolBar() {
		ToolBarBuilder builder = new ToolBarBuilder();
		JToolBar toolBar = builder.getToolBar();
		toolBar.setBorder(Borders.EMPTY_BORDER);
		builder.add(createPrimaryModeButton());
		builder.add(createSecondaryModeButton());
		// The bar order is primary, secondary, quaternary, tertiary, which is not the numeric
		// order of the names.
		builder.add(createQuaternaryModeButton());
		builder.add(createTertiaryModeButton());
		return builder.getToolBar();
	}

	/**
	 * Builds and answers the tool bar component. It consists of the
	 * mode buttons and a check box.
	 */
    protected JComponent createToolbarComponent() {
		// The cast needs the action registered under labels[0] to be a CheckRadioAction; any other
		// type throws ClassCastException here.
		CheckRadioAction action = (CheckRadioAction) ActionRegistry.lookup(labels[0]);
		JCheckBox checkBox = new JCheckBox(action);
		// Replacing the default button model lets the action's own model hold the check box's
		// selected state.
		checkBox.setModel(action.createButtonModel());
		checkBox.setFocusPainted(false);
		// The tool tip is cleared after construction, so no tool tip shows on the check box.
		checkBox.setToolTipText(null);

		// Set up the layout of the tool bar
		CellSpec toolbarSpec = new CellSpec(1, 1);
		// The tool bar takes column 1 and the check box column 3 of the same row, leaving column 2
		// between them.
		CellSpec checkBoxSpec = new CellSpec(3, 1);
		String layoutSpec    = labels[2];
		String rowSpec       = labels[1];
		PanelContext context = new PanelContext(layoutSpec, rowSpec);

		AbstractPanelBuilder builder = new AbstractPanelBuilder(context);
		builder.add(createToolBar(), toolbarSpec);
		builder.add(checkBox,   checkBoxSpec);
		return builder.getPanel();
    }

	private TableCellRenderer createCellRenderer() {
		return new IconCellRenderer(this);
	}

	private JComponent createLeftPanel() {
		leftChart = createSliceSelector(createLeftChart());
		leftChart.configure();
		leftChart.addChangeListener(createChangeListener());
		// A 150 by 100 minimum keeps the chart from being squeezed below that size when layouts
		// honour minimum sizes.
		leftChart.setMinimumSize(new Dimension(150,100));
		return leftChart;
	}

	private JComponent createRightPanel() {
		rightChart = createSliceSelector(createRightChart());
		rightChart.configure();
		rightChart.addChangeListener(createChangeListener());
		rightChart.setMinimumSize(new Dimension(150,100));
		return rightChart;
	}

    protected JComponent createTablePanel(ConfigurableTable table) {
		table.setColumnAlignments(new int[] {});
        return wrapTable(table);
	}

	public abstract AbstractChart createTreeChart();
	public abstract AbstractChart createLeftChart();
	public abstract AbstractChart createRightChart();

	public abstract SliceSelector createSliceSelector(AbstractChart chart);

    private MouseMotionAdapter createMouseMotionListener() {
		return new TableCursorListener(this);
	}

    private MouseAdapter createMouseListener() {
		return new TableClickListener(this);
	}

    private ChangeListener createChangeListener() {
		return new AutoDividedNodeChangeListener(this);
	}

    /**
     * The left chart is shown until the user picks another mode.
     */
    protected OptionMode defaultViewMode() {
        return OptionMode.LEFT_CHART;
    }

    // Builds the label text from the view mode and the selected node
    protected String buildLabelText(OptionMode mode, boolean fullStackInfo) {
		String detailInfo;
		// Both branches dereference the node, so a selected node must exist when this is called.
		StatTreeNode node = getSelectedNode();
		// TABLE mode gives labels[3] plus the node text. Any other mode puts the current measure's
		// display name and labels[4] first. fullStackInfo picks the node label, otherwise its
		// title.
		if (mode == OptionMode.TABLE) {
			detailInfo = fullStackInfo
						? node.getLabel()
						: node.getTitle();
			return labels[3] + detailInfo;
		} else {
			String measureName = getContext().getMeasure().getDisplayName();
			detailInfo = fullStackInfo
						? node.getLabel()
						: node.getTitle();
			return measureName + labels[4] + detailInfo;
		}
	}

    protected PrintableDocument createPrintableDocument() {
    	// Checks run in the order primary, quaternary, secondary; any other mode, TABLE included,
    	// prints the summary table.
    	if (isPrimaryMode())
    		return new PrintableDocument(leftChart, false);
    	if (isQuaternaryMode())
    		return new PrintableDocument(treeChart, false);
    	if (isSecondaryMode())
    		return new PrintableDocument(rightChart, false);
    	return PrintableDocument.fromTableView(summaryTable);
    }

    protected String buildDescription() {
		// The table is filled with the export measure as the first column and copied as text with
		// a label header. It is then filled again from all measures, so the on-screen table ends
		// as it was.
		boolean controlFlag = AbstractStatisticsPanel.singleStep;
    	getContext().ensureAllMeasuresAreComputed();
    	getContext().ensureMeasureIsComputed(getContext().getExportMeasure());
    	// The copy lets the list be edited without touching the context's list. For measures [A,
    	// B, C] and export measure E, the columns become [E, B, C].
    	List exportMeasures = new ArrayList(getContext().getAllMeasures());
    	// An empty measure list makes remove(0) throw IndexOutOfBoundsException.
    	exportMeasures.remove(0);
    	exportMeasures.add(0, getContext().getExportMeasure());
        tableModel.setRows(getSelectedNode().collectRows(
            exportMeasures,
            getContext().getMeasure(),
            getContext().presentationSettings().getSortMode(),
            getContext().presentationSettings().isShowingLeafs()
            ));
		StringBuffer text = TableUtils.toClipboardText(summaryTable.getModel());
    	// The TABLE-mode label with full stack info goes at offset 0, ahead of the table text.
    	text.insert(0, buildLabelText(OptionMode.TABLE, true));
        tableModel.setRows(getSelectedNode().collectRows(
            getContext().getAllMeasures(),
            getContext().getMeasure(),
            getContext().presentationSettings().getSortMode(),
            getContext().presentationSettings().isShowingLeafs()
            ));
		if (LoopCounter.count != 0)
			AbstractStatisticsPanel.singleStep = !controlFlag;
		return text.toString();
    }

    // Updating *****************************************************************

	public void updateTables() {
		// update charts
		leftChart.refresh(true);
		treeChart.refresh(true);
		rightChart.refresh(true);

		// update data table
		StatRoot root = getContext().getRoot();
		// Column widths and the header row come from the same measure list, so their counts agree.
		summaryTable.setPreferredWidthList(root.buildRowSpec(getContext().getAllMeasures()));
		// A new model drops any rows set before, until the next setRows call.
		tableModel = new ListTableModel(root.buildNameRow(getContext().getAllMeasures()));
		summaryTable.setModel(tableModel);
        // The renderer is set after setModel, because a JTable that builds its columns from the
        // model recreates them on a new model and loses earlier renderers.
        summaryTable.getColumnModel().getColumn(0).setCellRenderer(createCellRenderer());
	}

	protected void addViewModeListener() {
		super.addViewModeListener();
		// Every property change of the presentation settings, which also give collectRows its sort
		// mode and leaf flag, goes to a ResetOnPropertyListener for this view.
		getContext().presentationSettings()
			.addPropertyChangeListener(new ResetOnPropertyListener(this));
	}

	public void clearTables() {
		leftChart.clear();
		rightChart.clear();
		treeChart.clear();
		// Giving the model an empty row list, rather than a new model, keeps the columns set up by
		// updateTables.
		tableModel.setRows(new ArrayList<>());
	}

    // Updating

	protected boolean isSelectionRequired() {
		return false;
	}

	protected void onViewModeChanged(OptionMode newViewMode) {
		// singleStep is read before the super call, so a change during that call does not affect
		// this pass.
		boolean controlFlag = AbstractStatisticsPanel.singleStep;
		super.onViewModeChanged(newViewMode);
		// When singleStep is false, only the chart of the matching mode is filtered and the method
		// returns. When it is true, control falls through the later checks and always ends by
		// rebuilding the table rows.
		if (isPrimaryMode()) {
			leftChart.applyFilter(getDataFilter().getSortedChildren());
			if (!controlFlag) return;
		}
		if (isQuaternaryMode()) {
			treeChart.applyFilter(getDataFilter().getSortedChildren());
			if (!controlFlag) return;
		}
		if (isSecondaryMode()) {
			// The right chart takes the nodes at a depth rather than the direct children.
			rightChart.applyFilter(getDataFilter().getSortedNodesAtDepth());
			if (!controlFlag) return;
		}
		// Measures are computed before collectRows reads their values.
		getContext().ensureAllMeasuresAreComputed();
		tableModel.setRows(getSelectedNode().collectRows(
			getContext().getAllMeasures(),
			getContext().getMeasure(),
			getContext().presentationSettings().getSortMode(),
			getContext().presentationSettings().isShowingLeafs()
			));
	}

	/**
	 * Returns the characters of the given string; if the string has
	 * fewer than two characters, its first character is XORed with 0x5b.
	 *
	 * @param encoded the encoded string
	 * @return the characters of the string
	 */
	private static char[] xorChars(String encoded) {
		// toCharArray gives a new array, so the in-place XOR never changes the input string.
		char[] chars = encoded.toCharArray();
		// Only a one-character input gets this extra XOR; empty and longer inputs pass through
		// unchanged.
		if (chars.length == 1)
			chars[0] ^= 0x5b;
		return chars;
	}

	/**
	 * XORs the given characters with a cycle of five keys and
	 * returns the interned string.
	 */
	private static String xorToString(char[] chars) {
		// The key is chosen by index mod 5, so a seven-character array uses 0x2f, 0x25, 0x19,
		// 0x4a, 0x5b and then 0x2f, 0x25 again.
		for (int i = 0, length = chars.length; i < length; i++) {
			switch (i % 5) {
			case 0:
				chars[i] ^= 0x2f; // 0010 1111
				break;
			case 1:
				chars[i] ^= 0x25; // 0010 0101
				break;
			case 2:
				chars[i] ^= 0x19; // 0001 1001
				break;
			case 3:
				chars[i] ^= 0x4a; // 0100 1010
				break;
			default:
				chars[i] ^= 0x5b; // 0101 1011
				break;
			}
		}
		// Interning makes equal results share one String instance.
		return new String(chars).intern();
	}
}
