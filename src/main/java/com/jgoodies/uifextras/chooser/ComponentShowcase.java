/*
 * Builds a preview panel that shows sample Swing components filled with fixed sample data.
 * createComponent first calls createComponents to set every component field, then lays them out in
 * a grid: three wide views on the top row and six input controls below. createTabs nests a second
 * grid inside a tabbed pane. The tree and table get their data from createTreeModel and
 * createTableModel. Every label, sample text and layout spec is an index into the string table,
 * which is built once when the class is initialized.
 */
package com.jgoodies.uifextras.chooser;

import com.jgoodies.base.util.LoopCounter;
import com.jgoodies.forms.builder.AbstractPanelBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellSpec;
import com.jgoodies.forms.layout.PanelContext;

import com.jgoodies.uifextras.swing.TwoToneBorder;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Preview panel that shows a sample of common Swing components.
 */

final class ComponentShowcase extends com.jgoodies.framework.LazyComponentHolder
{
  /**
   * These fields are set only by createComponents and read by createComponent and createTabs, so
   * createComponents must run before either layout method.
   */
  private JTree tree;
  private JTable table;
  private JScrollPane tableScroll;
  private javax.swing.JComponent textField;
  private javax.swing.JComponent formattedField;
  private JComboBox editableCombo;
  private JComboBox choiceCombo;
  private javax.swing.JComponent spinner;
  private JButton button;
  private JRadioButton radioButton;
  private JCheckBox checkBox;
  private JLabel label;
  private JProgressBar progressBar;
  private JSlider slider;

  /**
   * Each entry passes through toXorChars and then fromXorChars once, at class initialization. Code
   * elsewhere in this class refers to entries only by index, so inserting or reordering entries
   * changes which text, layout spec or tree or table cell uses each one.
   */
  private static final String[] strings = {
    fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))
  };

  /**
   * Creates fresh instances on each call, so every built panel gets its own components instead of
   * sharing components with an earlier panel.
   */
  private void createComponents()
  {
    tree = new com.jgoodies.swing.components.BoldTree(createTreeModel());
    // Row indexes count currently visible rows, not model nodes, so which node opens depends on
    // which rows are visible when this line runs.
    tree.expandRow(2);
    table = new com.jgoodies.uifextras.swing.ConfigurableTable(createTableModel());
    // With automatic resizing off, the preferred widths of 60 and 105 are kept as set, giving the
    // two columns 165 pixels together.
    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    table.getColumnModel().getColumn(0).setPreferredWidth(60);
    table.getColumnModel().getColumn(1).setPreferredWidth(105);
    // Selects the third of the five model rows, so the preview shows a selection highlight; the
    // index must stay below the row count in createTableModel.
    table.setRowSelectionInterval(2, 2);
    // Neither scrollbar ever appears, so rows or columns that do not fit the viewport are cut off
    // rather than made scrollable.
    tableScroll = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_NEVER, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    radioButton = new JRadioButton(strings[4], true);
    // Turning off content-area filling lets the background of the non-opaque tab panel show
    // through behind the button.
    radioButton.setContentAreaFilled(false);
    checkBox = new JCheckBox(strings[3], true);
    checkBox.setContentAreaFilled(false);
    label = new JLabel(strings[5]);
    // The range is 0 to 100, so the value 50 draws the bar half full.
    progressBar = new ScaledProgressBar(this, JProgressBar.VERTICAL, 0, 100);
    progressBar.setValue(50);
    slider = new ScaledSlider(this, JSlider.VERTICAL);
    slider.setOpaque(false);
    textField = new JTextField(strings[7]);
    formattedField = new JFormattedTextField(strings[10]);
    // Entry 0 of the string table appears in both combo boxes; only this one lets the user type a
    // value.
    editableCombo = new JComboBox(new String[] {
      strings[8], strings[6], strings[0]
    });
    editableCombo.setEditable(true);
    choiceCombo = new JComboBox(new String[] {
      strings[2], strings[0], strings[9]
    });
    spinner = new JSpinner();
    button = new JButton(strings[1]);
    button.setMnemonic('B');
  }

  protected javax.swing.JComponent createComponent()
  {
    int i = ThemeChooserPanel.changeCount;
    createComponents();
    // The column and row specs come from table entries 29 and 28, and the cell positions below
    // must match the columns and rows they define.
    PanelContext layout = new PanelContext(strings[29], strings[28]);
    // Puts the six odd columns into one group so they share one width; these are the columns that
    // hold the second-row controls.
    layout.setColumnGroups(new int[][] {
      {
        1, 3, 5, 7, 9, 11
      }
    });
    AbstractPanelBuilder builder = new AbstractPanelBuilder(layout);
    // TwoToneBorder is the outer border and the default Forms border is the inner border.
    builder.setBorder(BorderFactory.createCompoundBorder(new TwoToneBorder(1), Borders.DEFAULT_BORDER));
    CellSpec cells = new CellSpec();
    // Each top-row view spans three columns starting at columns 1, 5 and 9, and the second-row
    // controls sit in row 3. Because the views cover columns 1 to 3, 5 to 7 and 9 to 11, the even
    // columns 4 and 8 and row 2 stay empty as gaps.
    builder.add(new JScrollPane(tree), cells.xyw(1, 1, 3));
    builder.add(tableScroll, cells.xyw(5, 1, 3));
    builder.add(createTabs(), cells.xyw(9, 1, 3));
    builder.add(textField, cells.xy(1, 3));
    builder.add(formattedField, cells.xy(3, 3));
    builder.add(editableCombo, cells.xy(5, 3));
    builder.add(choiceCombo, cells.xy(7, 3));
    builder.add(spinner, cells.xy(9, 3));
    builder.add(button, cells.xy(11, 3));
    JPanel panel = builder.getPanel();
    if(i != 0)
      LoopCounter.count++;
    return panel;
  }

  /**
   * Expects createComponents to have run. Puts the radio button, check box and label in column 1
   * at rows 1, 2 and 4, with the progress bar and slider in columns 3 and 5 spanning rows 1 to 4.
   * The panel goes on the first tab; the second tab holds only a label.
   */
  private javax.swing.JComponent createTabs()
  {
    PanelContext layout = new PanelContext(strings[25], strings[24]);
    AbstractPanelBuilder builder = new AbstractPanelBuilder(layout);
    builder.setBorder(BorderFactory.createEmptyBorder(4, 10, 4, 10));
    builder.setOpaque(false);
    CellSpec cells = new CellSpec();
    builder.add(radioButton, cells.xy(1, 1));
    builder.add(checkBox, cells.xy(1, 2));
    builder.add(label, cells.xy(1, 4));
    builder.add(progressBar, cells.xywh(3, 1, 1, 4));
    builder.add(slider, cells.xywh(5, 1, 1, 4));
    JTabbedPane tabs = new JTabbedPane();
    tabs.add(strings[27], builder.getPanel());
    tabs.add(strings[23], new JLabel(strings[26]));
    return tabs;
  }

  /**
   * Builds a root with two groups: the first has three leaves and the second has six. The order of
   * the add calls sets the child order shown in the tree.
   */
  private javax.swing.tree.TreeModel createTreeModel()
  {
    DefaultMutableTreeNode root = new DefaultMutableTreeNode(strings[38]);
    DefaultMutableTreeNode group1 = new DefaultMutableTreeNode(strings[41]);
    root.add(group1);
    group1.add(new DefaultMutableTreeNode(strings[39]));
    group1.add(new DefaultMutableTreeNode(strings[31]));
    group1.add(new DefaultMutableTreeNode(strings[30]));
    DefaultMutableTreeNode group2 = new DefaultMutableTreeNode(strings[37]);
    root.add(group2);
    group2.add(new DefaultMutableTreeNode(strings[34]));
    group2.add(new DefaultMutableTreeNode(strings[36]));
    group2.add(new DefaultMutableTreeNode(strings[40]));
    group2.add(new DefaultMutableTreeNode(strings[33]));
    group2.add(new DefaultMutableTreeNode(strings[32]));
    group2.add(new DefaultMutableTreeNode(strings[35]));
    return new DefaultTreeModel(root);
  }

  private javax.swing.table.TableModel createTableModel()
  {
    // Five rows of two cells each, matching the two column names below.
    Object rows[][] = {
      {
        strings[11], strings[22]
      }, {
        strings[17], strings[14]
      }, {
        strings[16], strings[13]
      }, {
        strings[20], strings[12]
      }, {
        strings[18], strings[21]
      }
    };
    Object columns[] = {
      strings[15], strings[19]
    };
    return new DefaultTableModel(rows, columns);
  }

  /**
   * Only a one-character string is changed, by XOR with 32. Strings of any other length come back
   * as their plain character array.
   */
  private static char[] toXorChars(String s)
  {
    char chars[] = s.toCharArray();
    if(chars.length == 1)
      chars[0] = (char)(chars[0] ^ 32);
    return chars;
  }

  // Decodes an entry of the string table.
  private static String fromXorChars(char chars[])
  {
    char buffer[] = chars;
    // Changes the given array in place, XORing each character with one of five key values chosen
    // by its index modulo 5. For example, index 7 gives 7 % 5 = 2, so key 79 is used. Interning
    // the result makes equal entries share one String instance.
    for(int i = buffer.length, j = 0; i > j; j++)
      buffer[j] = (char)(buffer[j] ^ ((j % 5 == 0) ? 53 : (j % 5 == 1) ? 89 : (j % 5 == 2) ? 79 : (j % 5 == 3) ? 4 : 32));
    return (new String(buffer)).intern();
  }
}
