package com.jgoodies.app.view;

import com.jgoodies.e.a.modes.OptionMode;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.ui.toolbars.ToolBarBuilder;
import com.jgoodies.usage.stats.UsageStatistics;
import com.jgoodies.tables.sorting.SortableTable;
import com.jgoodies.f.card.CardPanel;
import com.jgoodies.piechart.AbstractChart;
import com.jgoodies.piechart.BarChart;
import com.jgoodies.piechart.SliceLayouts;
import com.jgoodies.uifextras.printing.PrintableDocument;
import com.jgoodies.uifextras.swing.ConfigurableTable;
import com.jgoodies.uifextras.swing.TableUtils;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

/**
 * A statistics panel that shows the current statistics
 * in two charts and a table, one per view mode.
 */
abstract class AbstractMeasurePanel
	extends AbstractStatisticsPanel {

	protected AbstractChart primaryView;
	protected AbstractChart secondaryView;
	protected SortableTable table;
	protected UsageStatistics currentModel;

	
	/**
	 * Answers the statistics that this panel shows.
	 */
	abstract UsageStatistics getCurrentData();

	// Overrides *******************************************************
	
	
	protected CardPanel createModeSwitcher() {
		primaryView = createPrimaryView();
		secondaryView = createSecondaryView();
		table = new SortableTable();
		JComponent tableView = createConfiguredTable(table); 
		CardPanel switcher = new CardPanel();
		switcher.add(primaryView, OptionMode.LEFT_CHART.name());
		switcher.add(secondaryView, OptionMode.TREE_CHART.name());
		switcher.add(tableView, OptionMode.TABLE.name());
		return switcher;

	}
	
	protected JComponent createToolbarComponent() {    
		ToolBarBuilder barBuilder = new ToolBarBuilder();
		barBuilder.getToolBar().setBorder(Borders.EMPTY_BORDER);
		barBuilder.add(createPrimaryModeButton());
		barBuilder.add(createQuaternaryModeButton());
		barBuilder.add(createTertiaryModeButton());
		return barBuilder.getToolBar();
	}

	/**
	 * Answers a newly created chart that is shown in the
	 * quaternary view mode.
	 * 
	 * @return the new chart
	 */
	protected AbstractChart createSecondaryView() {
		BarChart chart = new ScalarValueFormatter(this);
		chart.setLeftAligned(usesWideColumns());
		chart.setToolTipText("");
		return chart;
	}



	/**
	 * Answers a newly created chart that is shown in the
	 * primary view mode.
	 * 
	 * @return the new chart
	 */
	protected AbstractChart createPrimaryView() {
		AbstractChart chart = new AlternateValueFormatter(this);
		chart.setToolTipText("");
		chart.setValuesVisible(isSummaryVisible());
		return chart;
	}

	/**
	 * Configures the table's columns and wraps the table.
	 * 
	 * @param table the table to configure
	 * @return the component that contains the table
	 */
	protected JComponent createConfiguredTable(ConfigurableTable table) {
		table.setColumnAlignments(getColumnAlignments());
		table.setPreferredWidths(getPreferredWidths());
		return wrapTable(table);
	}
	/**
	 * Passes the list to the colorizer
	 * @param list the list to process
	 * 
	 * @return the colorized list
	 */
	protected List filterList(List list) {
		return getDataFilter().colorizeNodes(list); 
	}
	

	// Configuration ***************************************************

	protected int[] getColumnAlignments() {
		return new int[] {
				usesWideColumns() ? SwingConstants.LEFT : SwingConstants.RIGHT, 
				SwingConstants.RIGHT, SwingConstants.RIGHT,
				SwingConstants.RIGHT, SwingConstants.RIGHT};
	}


	protected int[] getPreferredWidths() {
		return new int[] {};
	}


	
	// Information about AbstractMeasurePanel *******************************
	
	/**
	 * Answers the view mode that is shown initially.
	 * 
	 * @return the default view mode
	 */
	protected OptionMode defaultViewMode() { return OptionMode.TREE_CHART; }


	/**
	 * Builds and answers the text that is shown in the top of 
	 * the panel and in the tab area.
	 * 
     * @param viewMode the view mode to build the text for
     * @param asTab true if shown as a tab title, otherwise in the panel header
     *    
	 * @return the label text
	 */
	protected String buildLabelText(OptionMode viewMode, boolean asTab) {
		return getTitlePrefix()
				+ (asTab ? getSelectedNode().getLabel() : getSelectedNode().getTitle());
	}

	
	abstract String getTitlePrefix();
	abstract boolean usesWideColumns();
	abstract boolean appliesFilter();

	// Accessors *******************************************************

	/**
	 * Answers a printable document for the active view:
	 * one of the charts or the table.
	 * 
	 * @return the document for the active view
	 */
	protected PrintableDocument createPrintableDocument() {
		if (isPrimaryMode()) {
			return new PrintableDocument(primaryView, false);
		} else if (isQuaternaryMode()) {
			return new PrintableDocument(secondaryView, false);
		} else {
			return PrintableDocument.fromTableView(table);			
		}
	}
	
	
	/**
	 * Answers the flag that is passed to the primary chart.
	 * Subclasses may override; this implementation answers true.
	 */
	protected boolean isSummaryVisible() { return true; }


	protected String buildDescription() {
		onViewModeChanged(OptionMode.TABLE);
		StringBuffer buffer = TableUtils.toClipboardText(getCurrentData().createSizeTable());		
		buffer.insert(0, buildLabelText(OptionMode.TABLE, true));
		return buffer.toString();
	}
	
    public void clearData() {
    	primaryView.clearItems();
    	secondaryView.clearItems();
    	table.resetToDefaultModel();
    	currentModel = null;
    }
    
    // Updating (BUSINESS) *********************************************	


	/**
	 * Loads the current statistics and passes them
	 * to the view of the given mode.
	 */
	protected void onViewModeChanged(OptionMode newMode) {
		super.onViewModeChanged(newMode);
		if (null == getSelectedGroup())
			return;
		currentModel = getCurrentData();
		currentModel.setFormatter(getContext().getMeasure());
		
		boolean loop = singleStep;
		if (newMode == OptionMode.TABLE) {
			table.installModel(currentModel.createCountTable());
			if (!loop) return;
		}

		List list = filterList(currentModel.createEntries());
		if (newMode == OptionMode.LEFT_CHART) {
			primaryView.setItems(
				appliesFilter() 
				? SliceLayouts.reverseList(list)
				: list
			);
			if (!loop) return;
		}			

		secondaryView.setItems(list);
	}

}
