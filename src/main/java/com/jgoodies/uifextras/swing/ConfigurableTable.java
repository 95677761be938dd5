package com.jgoodies.uifextras.swing;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import com.jgoodies.app.layout.SystemInfo;

/**
 * <code>ConfigurableTable</code> is a  subclass of <code>JTable</code> that is enhanced
 * with additional functionality centered around column sizing/alignment.
 * Column alignments, resize modes and preferred widths can be configured;
 * the resize modes and preferred widths are applied whenever the model is changed.
 */
public class ConfigurableTable extends JTable {

	private int[] columnAlignments = null;
	private int[] resizeModes = null;
	private List<Integer> preferredWidths;

    public ConfigurableTable() {
        super();
        configureTable();
    }
    
    public ConfigurableTable(final TableModel aModel) {
        super(aModel);
        configureTable();
    }
    
    /**
     * Do the real work of configuring the table appropriately for our needs. This inludes making
     * sure the intitial resize mode is 'not auto resize', adding the column alignment table
     * renderer and the boolean renderer and editor, and turning off selection and editing.
     */
    protected void configureTable() {
        // Set a rendere that will display the column text justified
        // as specified in the configuration.
        setAutoResizeMode(AUTO_RESIZE_OFF);
        setDefaultRenderer(Object.class, createCellRenderer());        
        setDefaultRenderer(Boolean.class, new CheckBoxCellRenderer());
        setDefaultEditor(Boolean.class, new CheckBoxCellEditor());
        setRowSelectionAllowed(false);
        setColumnSelectionAllowed(false);
        setCellSelectionEnabled(false);
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Turn off editing globally so you can't edit or move around the table
        setEnabled(false);
    }

  private void applyResizeModes() {
    // If mode has not been set yet nothing to do
    if(null == resizeModes) {
      return;
    }
    // For columns with mode 2, apply the header alignment
    // (a shorter array leaves the other columns as they are)
    for(int index = 0; index < Math.min(getModel().getColumnCount(), resizeModes.length); index++) {
      if(resizeModes[index] == 2) {
        TableUtils.applyHeaderAlignment(getColumnModel().getColumn(index));
      }
    }
  }
  
  /**
   * Move the column preferred width settings to the actual columns. The width settings are
   * applied from the preferredWidths List. Values of -1 indicate no preferred width for that
   * column.
   */
  private void applyPreferredWidths() {
	// If no preferred widths are set nothing to do
	if (null == preferredWidths)
        return;

    // Examine the list and set any preferred widths on the columns themselves
	// so that the internal logic can figure out what to do.
	for (int index = 0; index < Math.min(getModel().getColumnCount(), preferredWidths.size()); index++) {
		int preferredWidth = preferredWidths.get(index).intValue();
		if (preferredWidth != -1) {
			getColumnModel().getColumn(index).setPreferredWidth(preferredWidth);
		}
	}

  }   
  
  
    /**
     * Create and return the renderer that will be used for
     * the default cells.  Subclasses can override to provide
     * other renderers.
     *
     * @return The cell renderer to be used for the table
     */
    protected TableCellRenderer createCellRenderer() {
        return new AlignedCellRenderer();
    }

    /**
     * Retrieve the alignment for a given column.
     *
     * @param colIndex The column index
     * @return The alignment for the column
     */
    public int getColumnAlignment(int colIndex) {
        // Left alignment if no alignments have been set
        return null == columnAlignments || colIndex >= columnAlignments.length ? SwingConstants.LEFT : columnAlignments[colIndex];
    }

    /**
     * Return the list of column alignments
     *
     * @return The column alignments for this table
     */
    public int[] getColumnAlignments() {
        return columnAlignments;
    }

    /**
     * Set the alignments for the table columns.
     *
     * @param inAlignments The new column alignments.
     */
    public void setColumnAlignments(int[] inAlignments) {
        columnAlignments = inAlignments;
    }

    /**
     * Reset table model to the default model.
     *
     */
    public void resetToDefaultModel() {
        setModel(new DefaultTableModel(2,2));
    }


    /**
     * Clear any rows that are selected from the view if the table supports selection.
     *
     */
    public void clearRowSelection() {
        getSelectionModel().clearSelection();
    }
    
 
     /**
     * Sets preferred widths for the columns. Each value in the widths array is
     * considered to be the preferred column width (PCW). If the value is -1 than that
     * column has no PCW and is not used. The PCW values are passed along to
     * the column as the preference for computing it's size if needed. It can be used or
     * ignored depending on the Autoresize state.
     *
     *
     * @param widths Array containing the PCW for each column, or -1 if not set.
     */
    public void setPreferredWidths(int[] widths) {
		List<Integer> widthList = new ArrayList<Integer>();
		for(int width : widths) {
			widthList.add(Integer.valueOf(width));
		}    
		setPreferredWidthList(widthList);
    } 

    public void setPreferredWidthList(List<Integer> widthList) {
		preferredWidths = widthList;
    }    
            
	/**
	 * Set the colum resize modes to be applied.
	 *
	 * @param resizeModes The resize mode for each column
	 */
	public void setResizeModes(int[] resizeModes) {
		this.resizeModes = resizeModes;
	}

    /**
     * Handle a potential change in the model. This configuration will ensure that
     * certain aspects of the model are handled properly in this table. <ul>
     * <li> Apply the column re-sizing modes</li>
     * <li> Apply the preferred column widths</li>
     * </ul>
     *
     * @param model The new table model
     */
    public void setModel(TableModel model) {
        super.setModel(model); // Apply the model to the table first
        applyResizeModes();
        applyPreferredWidths();
        // Now make the settings take effect
        revalidate();
    }

    /**
     * Overridden in order to configure the enclosing scroll pane when the look and feel
     * changes and to configure the row height of the table according to the font size.
     */
	public void updateUI() {
		configureEnclosingScrollPane();
		super.updateUI();
		setRowHeight(computeRowHeight());
	}

	protected int computeRowHeight() {
		return Math.max(getFont().getSize() + 6, (SystemInfo.isLowResolution) ? 17 : 18);
	}

}
