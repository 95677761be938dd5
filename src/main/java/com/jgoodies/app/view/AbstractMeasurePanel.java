package com.jgoodies.app.view;

import com.jgoodies.e.a.modes.OptionMode;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.ui.toolbars.ToolBarBuilder;
import com.jgoodies.usage.stats.UsageStatistics;
import com.jgoodies.tables.sorting.SortableTable;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTable;

/**
 * A statistics panel that shows the current statistics
 * in two charts and a table, one per view mode.
 */
abstract class AbstractMeasurePanel
	extends AbstractStatisticsPanel {

	protected com.jgoodies.c.i primaryView;
	protected com.jgoodies.c.i secondaryView;
	protected SortableTable tableModel;
	protected UsageStatistics currentModel;

	
	/**
	 * Answers the statistics that this panel shows.
	 */
	abstract UsageStatistics getCurrentData();

	// Overrides *******************************************************
	
	
	protected com.jgoodies.f.h.c createModeSwitcher() {
		primaryView = createPrimaryView();
		secondaryView = createSecondaryView();
		tableModel = new SortableTable();
		JComponent tableView = createConfiguredTable(tableModel); 
		com.jgoodies.f.h.c switcher = new com.jgoodies.f.h.c();
		switcher.add(primaryView, OptionMode.a.name());
		switcher.add(secondaryView, OptionMode.c.name());
		switcher.add(tableView, OptionMode.d.name());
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
	protected com.jgoodies.c.i createSecondaryView() {
		com.jgoodies.c.j chart = new ScalarValueFormatter(this);
		chart.b(usesWideColumns());
		chart.setToolTipText("");
		return chart;
	}



	/**
	 * Answers a newly created chart that is shown in the
	 * primary view mode.
	 * 
	 * @return the new chart
	 */
	protected com.jgoodies.c.i createPrimaryView() {
		com.jgoodies.c.i chart = new AlternateValueFormatter(this);
		chart.setToolTipText("");
		chart.a(isSummaryVisible());
		return chart;
	}

	/**
	 * Configures the table's columns and wraps the table.
	 * 
	 * @param table the table to configure
	 * @return the component that contains the table
	 */
	protected JComponent createConfiguredTable(com.jgoodies.uifextras.swing.ConfigurableTable table) {
		table.setColumnAlignments(getColumnWidths());
		table.setPreferredWidths(getHiddenColumns());
		return wrapTable((JTable) table);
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

	protected int[] getColumnWidths() {
		return new int[] {
				usesWideColumns() ? 2 : 4, 
				4, 4, 4, 4};
	}


	protected int[] getHiddenColumns() {
		return new int[] {};
	}


	
	// Information about AbstractMeasurePanel *******************************
	
	/**
	 * Answers the view mode that is shown initially.
	 * 
	 * @return the default view mode
	 */
	protected OptionMode defaultViewMode() { return OptionMode.c; }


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
	protected com.jgoodies.uifextras.printing.PrintableDocument createTableHelper() {
		if (isPrimaryMode()) {
			return new com.jgoodies.uifextras.printing.PrintableDocument(primaryView, false);
		} else if (isQuaternaryMode()) {
			return new com.jgoodies.uifextras.printing.PrintableDocument(secondaryView, false);
		} else {
			return com.jgoodies.uifextras.printing.PrintableDocument.fromTableView(tableModel);			
		}
	}
	
	
	/**
	 * Answers the flag that is passed to the primary chart.
	 * Subclasses may override; this implementation answers true.
	 */
	protected boolean isSummaryVisible() { return true; }


	protected String buildDescription() {
		onViewModeChanged(OptionMode.d);
		StringBuffer buffer = com.jgoodies.uifextras.swing.TableUtils.toClipboardText(getCurrentData().createSizeTable());		
		buffer.insert(0, buildLabelText(OptionMode.d, true));
		return buffer.toString();
	}
	
    public void clearData() {
    	primaryView.b();
    	secondaryView.b();
    	tableModel.clearRows();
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
		if (newMode == OptionMode.d) {
			tableModel.installModel(currentModel.createCountTable());
			if (!loop) return;
		}

		List entries = currentModel.createEntries();
		List list = filterList(entries);
		if (newMode == OptionMode.a) {
			primaryView.a(
				appliesFilter() 
				? com.jgoodies.c.f.a(list)
				: list
			);
			if (!loop) return;
		}			

		secondaryView.a(list);
	}

}
