package com.jgoodies.uifextras.dialogs;

import com.jgoodies.base.util.LoopCounter;

import com.jgoodies.forms.builder.AbstractPanelBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellSpec;
import com.jgoodies.forms.layout.PanelContext;
import com.jgoodies.app.action.Application;
import com.jgoodies.app.action.ResourceMap;
import com.jgoodies.uifextras.panels.GradientPanel;
import com.jgoodies.uifextras.swing.ComponentFactory;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Shows a title, an icon, a label and a wrapping text above a given
 * content component, painted on the superclass background.
 */
public class AboutPanel extends GradientPanel implements ComponentInstaller {

  /**
   * Resources looked up for this class.
   */
  private static final ResourceMap resources;

  private JLabel titleLabel;
  private JLabel versionLabel;
  private JLabel urlLabel;
  private JComponent footerLabel;

  static {
    resources = Application.getResourceMap(AboutPanel.class);
  }

  private static final String strings[] = {
    decodeString(
      toCharKey(
        "")),
    decodeString(
      toCharKey(
        "")),
    decodeString(
      toCharKey(
        "")),
    decodeString(
      toCharKey(
        "")),
    decodeString(
      toCharKey(
        "")),
    decodeString(
      toCharKey(
        "")),
    decodeString(
      toCharKey(
        "")),
    decodeString(
      toCharKey(
        ""))
  };

  // Managing Components **************************************************

  private void createComponents() {
    Color labelColor = Color.DARK_GRAY;

    titleLabel = ComponentFactory.createLabelWithColor(strings[0], SwingConstants.CENTER, labelColor);
    versionLabel = new JLabel(resources.getIcon(strings[1]));
    urlLabel = ComponentFactory.createLabelWithColor(resources.getString(strings[3], new Object[0]), SwingConstants.CENTER, labelColor);
    footerLabel = ComponentFactory.createWrappingTextArea(resources.getString(strings[2], new Object[0]));
    footerLabel.setForeground(Color.BLACK);
  }

  // Laying out Components ************************************************

  /**
   * Creates the components and lays them out on this panel together with
   * the given content, which is placed in the last row.
   *
   * @param content  the component placed below the texts
   */
  public void install(JComponent content) {
	boolean silent = StartupManager.silentMode;
	
    createComponents();
    content.setBorder(Borders.titled(strings[4]));

    PanelContext panelContext = new PanelContext(strings[7], strings[6]);
    AbstractPanelBuilder builder = new AbstractPanelBuilder(panelContext, this);
    builder.setBorder(Borders.titled(strings[5]));

    CellSpec cellSpec = new CellSpec();

    builder.add(titleLabel, cellSpec.xy(1, 1));
    builder.add(versionLabel, cellSpec.xy(1, 2));
    builder.add(urlLabel, cellSpec.xy(1, 3));
    builder.add(footerLabel, cellSpec.xyw(1, 5, 3));
    builder.add(content, cellSpec.xyw(1, 6, 3));
    
    // Bumps the shared counter while the flag is set.
    if (silent) {
    	int count = LoopCounter.count;
    	count++;
    	LoopCounter.count = count;
    }
  }

  /**
   * Paints the background without rounded corners.
   *
   * @param g  used to paint on the panel
   */
  public void paintComponent(Graphics g) {
    boolean rounded = false;
    GradientPanel.paintBackground(g, this, getWidth(), getHeight(), rounded);
  }

  private static char[] toCharKey(String original) {
    char result[] = original.toCharArray();

    if (result.length == 1) {
      result[0] ^= 0x5A;
    }

    return result;
  }

  private static String decodeString(char result[]) {

    for (int i = 0, size = result.length; i < size; i++)
      switch (i % 5) {
      case 0:
        result[i] ^= 0x7A;

        break;

      case 1:
        result[i] ^= 0x3E;

        break;

      case 2:
        result[i] ^= 0x18;

        break;

      case 3:
        result[i] ^= 0x0E;

        break;

      default:
        result[i] ^= 0x5A;

        break;
      }

    return new String(result).intern();
  }  
}
