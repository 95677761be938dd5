package com.jgoodies.app.view;

import com.jgoodies.base.util.LoopCounter;

import com.jgoodies.app.MeasureTreeModel;
import com.jgoodies.app.NodeColorizer;
import com.jgoodies.e.a.modes.OptionMode;
import com.jgoodies.forms.builder.AbstractPanelBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellSpec;
import com.jgoodies.forms.layout.PanelContext;
import com.jgoodies.usage.stats.StatTreeNode;
import com.jgoodies.usage.stats.StatsModel;
import com.jgoodies.e.menu.MainFrame;
import com.jgoodies.binding.adapter.RadioButtonAdapter;
import com.jgoodies.binding.value.ValueModel;
import com.jgoodies.app.action.Application;
import com.jgoodies.app.action.ResourceMap;
import com.jgoodies.f.card.CardPanel;
import com.jgoodies.swing.components.SchemeToggleButton;
import com.jgoodies.uifextras.printing.PrintableDocument;
import com.jgoodies.uifextras.swing.ComponentFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Base panel that shows a title label, a card panel and a toolbar
 * with view mode buttons. The card panel switches between the
 * mode views and a statistics panel that is shown if the
 * selected node has no group.
 */
public abstract class AbstractStatisticsPanel extends JPanel {
		 
  private static final ResourceMap resources;

  // Fields *******************************************************	

  /** Holds one view per view mode */
  private CardPanel modeSwitcher;

  /** Switches between the mode switcher and the statistics panel */
  private CardPanel cardPanel;

  /** The current view mode */
  private OptionMode viewMode = defaultViewMode();
  
  /** Adapts the view mode property to a value model. */
  private final ValueModel viewModeModel =
    new com.jgoodies.binding.beans.PropertyAdapter<>(this, strings[1], true);
  
  /** Shows the panel's title */
  protected JLabel titleLabel;
  
  /** 
   * If <code>true</code>, loops stop after one step
   * and the layout increases a shared counter.
   */
  public static boolean singleStep;  

  private static final String[] strings = {
		xorToString(toXorChars("")), xorToString(toXorChars("")),
		xorToString(toXorChars("")), xorToString(toXorChars("")),
		xorToString(toXorChars("")), xorToString(toXorChars("")),
		xorToString(toXorChars("")),
		xorToString(toXorChars("")), xorToString(toXorChars("")),
		xorToString(toXorChars("")), xorToString(toXorChars("")),
		xorToString(toXorChars("")),
		xorToString(toXorChars("")), xorToString(toXorChars("")), xorToString(toXorChars("")),
		xorToString(toXorChars("")), xorToString(toXorChars(""))
  };

  static {
    resources = Application.getResourceMap(AbstractStatisticsPanel.class);
  }

  public AbstractStatisticsPanel() {
    super(null);
    addViewModeListener();
    initLayout();
  }

  // Components *********************************************************

	/**
	* Returns a newly created component that is shown
	* if the selected node has no group.
	*/
   protected JComponent createStatisticsPanel() {
   	int statisticsDepth = getContext()
		   	.presentationSettings()
		   	.getStatisticsDepth();
   	String statsLabel = strings[11] + statisticsDepth + "";
   	JPanel p =  new JPanel(new BorderLayout());
   	p.add(
		ComponentFactory.createWrappingTextArea(statsLabel), 
		BorderLayout.CENTER 
	);
	p.setBorder(new EmptyBorder(10, 6, 7, 6));
   	return p;
   }

  protected JToggleButton createPrimaryModeButton() {
    JToggleButton button = new SchemeToggleButton(getPrimaryIcon());
    button.setToolTipText(strings[14]);
    button.setModel(new RadioButtonAdapter(
      getViewModeModel(),
      OptionMode.LEFT_CHART));
    button.addActionListener(new PrimaryModeListener(this));
    return button;
  }

  protected JToggleButton createSecondaryModeButton() {
    JToggleButton button = new SchemeToggleButton(getSecondaryIcon());
    button.setToolTipText(strings[4]);
    button.setModel(new RadioButtonAdapter(
      getViewModeModel(),
      OptionMode.RIGHT_CHART));
    button.addActionListener(new SecondaryModeListener(this));
    return button;
  }

  protected JToggleButton createTertiaryModeButton() {
    JToggleButton button = new SchemeToggleButton(getTertiaryIcon());
    button.setToolTipText(strings[2]);
    button.setModel(new RadioButtonAdapter(
      getViewModeModel(),
      OptionMode.TABLE));
    button.addActionListener(new TertiaryModeListener(this));
    return button;
  }

  protected JToggleButton createQuaternaryModeButton() {
    JToggleButton button = new SchemeToggleButton(getQuaternaryIcon());
    button.setToolTipText(
      strings[15]);
    button.setModel(new RadioButtonAdapter(
      getViewModeModel(),
      OptionMode.TREE_CHART));
    button.addActionListener(new QuaternaryModeListener(this));
    return button;
  }

  protected Icon getPrimaryIcon() {
    return resources.getIcon(strings[16]);
  }

  protected Icon getSecondaryIcon() {
    return resources.getIcon(strings[13]);
  }

  protected Icon getTertiaryIcon() {
    return resources.getIcon(strings[0]);
  }

  protected Icon getQuaternaryIcon() {
    return resources.getIcon(strings[3]);
  }

  /**
   * Creates the toolbar with the view mode buttons.
   */
  protected abstract JComponent createToolbarComponent();

  protected JLabel createTitleLabel(String text) {
    JLabel label = ComponentFactory.createLabel(text);
    label.setHorizontalAlignment(SwingConstants.CENTER);
    label.setBorder(BorderFactory.createEmptyBorder(0, 0, 4, 0));
    return label;
  }

  /**
   * Wraps the given table in a component and configures the table.
   */
  protected JComponent wrapTable(JTable table) {
    JComponent component = ComponentFactory.createScrollableTable(table);
    configureTable(table);
    return component;
  }

  protected void configureTable(JTable table) {}

  // Building ***********************************************************

  /**
   * Creates the card panel that holds one view per view mode.
   */
  protected abstract CardPanel createModeSwitcher();

  /**
   * Builds and answers the text that is shown in the top of 
   * the panel and in the tab area.
   * 
   * @param viewMode the view mode to build the text for
   * @param asTab true if shown as a tab title, otherwise in the panel header
   *    
   * @return the label text
   */
  protected abstract String buildLabelText(OptionMode viewMode, boolean asTab);

  /**
   * Creates a printable document for the active view.
   */
  protected abstract PrintableDocument createPrintableDocument();

  /**
   * Builds a text description of the panel's data.
   * 
   * @return the description as a String
   */
  protected abstract String buildDescription();

  // Layout *************************************************************

  public void initLayout() {
    titleLabel = createTitleLabel(" "); 
    modeSwitcher = createModeSwitcher();

    cardPanel = new CardPanel();
    cardPanel.add(modeSwitcher, strings[10]);
    cardPanel.add(createStatisticsPanel(), strings[5]);

    PanelContext layout = 
      new PanelContext(strings[8], strings[6]);
    AbstractPanelBuilder builder = 
      new AbstractPanelBuilder(layout, this);
    builder.setBorder(Borders.titled(strings[7]));
    CellSpec cells = new CellSpec();
    builder.add(titleLabel,        cells.xy(1, 1));
    builder.add(cardPanel,        cells.xy(1, 3));
    builder.add(createToolbarComponent(),  
    		cells.xyAligned(1, 5, strings[9]));
    modeSwitcher.showByName(defaultViewMode().name());
    
    addMouseListenerRecursively(this, getMainFrame().getContextMenu());    

    if (singleStep) LoopCounter.count++;
  }
  
  
  /**
   * Recursively adds the listener to the component
   * and to all children of containers.
   * 
   * @param component the component at which to add the listener, may be a container
   * @param listener the listener to add
   */
  private static void addMouseListenerRecursively(
		  Component component, 
		  MouseListener listener) {
	  component.addMouseListener(listener);
	  if (!(component instanceof Container))
	  	return;
	  Container container = (Container) component;
	  for (int i = 0; i < container.getComponentCount(); i++) {
	  	boolean loopCond = singleStep;
		  addMouseListenerRecursively(container.getComponent(i), listener);
		  if (loopCond) break;
	  }
  }

  

  // Action *************************************************************

  /**
   * Creates a listener that re-selects the selected node.
   * @return an ActionListener to react on user actions
   */
  protected ActionListener createSelectionListener() {
    return new SelectionListener(this);
  }
    
  // Business ***********************************************************
	String getSelectedModeName() {
		return modeSwitcher.getVisibleName();
	  }
	
	String getLabelText(boolean asTabLabel) {
		return buildLabelText(getViewMode(), asTabLabel);
	}

  protected StatTreeNode getSelectedNode() {
    return getContext().getSelection().getNode();
  }

  protected StatsModel getSelectedGroup() {
    return getSelectedNode().getStatsModels();
  }

  public OptionMode getViewMode() {
    return viewMode;
  }
  
  public void setViewMode(OptionMode newMode) {
    OptionMode oldMode = viewMode;
    this.viewMode = newMode;
    firePropertyChange(strings[1], oldMode, newMode);
  }

  protected ValueModel getViewModeModel() {
    return viewModeModel;
  }

  protected boolean isQuaternaryMode() {
    return getViewMode() == OptionMode.TREE_CHART;
  }

  protected boolean isPrimaryMode() {
    return getViewMode() == OptionMode.LEFT_CHART;
  }

  protected boolean isSecondaryMode() {
    return getViewMode() == OptionMode.RIGHT_CHART;
  }
  
  // Defaulting *********************************************************

  protected abstract OptionMode defaultViewMode();

  protected void addViewModeListener() {
    addPropertyChangeListener(
      strings[1], new ViewModeChangeListener(this));
  }

  /**
   * Answers whether the statistics panel is shown instead of
   * the mode views when the selected node has no group.
   *
   * @return true by default
   */
  protected boolean isSelectionRequired() {
    return true;
  }

  // Update *************************************************************

  /**
   * Refreshes this panel's view elements: syncs the view mode
   * with the selection, updates the title and shows either
   * the mode views or the statistics panel.
   */
  protected void refreshView() {
    String viewName = getContext().getSelection().getKind();      
    if (!viewName.equals(
        getViewMode().name())) {
      getViewModeModel()
        .setValue(OptionMode.valueOf(viewName));
    }
    titleLabel.setText(
      buildLabelText(viewMode, false));
    // The two cards' names are hidden (both ""): each is shown by itself.
    Component card;
    if ((isSelectionRequired())
    	&& (getSelectedGroup() == null)) {
      card = cardPanel.getComponent(1);
    } else {
      card = modeSwitcher;
    }
    cardPanel.showComponent(card);
    onViewModeChanged(viewMode);
  }

  protected void onViewModeChanged(OptionMode newMode) {
  }
  
  protected MeasureTreeModel getContext() {
    return getMainFrame().getModel();
  }
  
  protected MainFrame getMainFrame() {
	  return (MainFrame) JOptionPane.getRootFrame();
  }
  

  protected NodeColorizer getDataFilter() {
    return getMainFrame().getController().getColorizer();
  }
  
  // Accessors **********************************************************
  
  static CardPanel getModeSwitcher(
		  AbstractStatisticsPanel panel) {
	  return panel.modeSwitcher;
  }
  
	/**
	 * Converts the input to chars; the first char of
	 * input shorter than two chars is XORed on its own.
	 * 
	 * @param input the string to convert
	 * @return the input as char array
	 */
	private static char[] toXorChars(String input) {
		char[] result = input.toCharArray();
		if (result.length == 1)
			result[0] ^= 0x2B;
		return result;
	}
	 
	
	/**
	 * Constructs a new String from the given input
	 * by XORing char by char with rotating key values.
	 * 
	 * @param input the data to XOR
	 * @return the interned result
	 */
	private static String xorToString(char[] input) {
		char[] result = input;
		int key = 0;
		for (int i = 0, count = result.length; i < count; i++) {
			switch (i % 5) {
				case 0: key = 0x004F; break;
				case 1: key = 0x0068; break;
				case 2: key = 0x0004; break;
				case 3: key = 0x0017; break;
				default: key = 0x002B; break;
			}
			result[i] ^= key;
		}
		return (new String(result)).intern();
	}

}
