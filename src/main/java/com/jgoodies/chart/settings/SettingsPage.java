/*
 * Presents a dialog with a header and three tabs for presentation, chart and theme settings, above
 * a button bar. Each tab gets the dialog's result model as its trigger channel, so one value
 * change commits or flushes the buffered edits of all three. The public static sampleMode flag is
 * read by both settings panels; in ChartSettingsPanel it limits the sample data to a single slice.
 */
package com.jgoodies.chart.settings;

import com.jgoodies.app.MeasureTreeModel;
import com.jgoodies.framework.AbstractDialog;
import com.jgoodies.framework.AbstractFrame;
import com.jgoodies.app.action.Application;
import com.jgoodies.app.action.ResourceMap;
import com.jgoodies.app.layout.ScaleFactor;
import com.jgoodies.uifextras.panels.LabeledTextPanel;
import com.jgoodies.uifextras.chooser.LookConfigurationBinder;
import com.jgoodies.uifextras.chooser.ThemeChooserPanel;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class SettingsPage extends AbstractDialog
{
    public SettingsPage(AbstractFrame abstractframe, MeasureTreeModel measuretreemodel)
    {
        super(abstractframe);
        // This model supplies the presentation and chart settings beans handed to the tabs in
        // createTabs.
        settings = measuretreemodel;
    }

    protected JComponent createHeader()
    {
        // The header text and icon key come from the label table, and the icon is resolved through
        // the class's resource map.
        return new LabeledTextPanel(
            labels[2],
            labels[1],
			resources.getIcon(labels[0])
        );
    }

    protected JComponent createMainPanel()
    {
        var jpanel = new JPanel(new BorderLayout());
        // The tabs fill the centre, while the button bar stays at the bottom at its preferred
        // height.
        jpanel.add(createTabs(), BorderLayout.CENTER);
        jpanel.add(createButtonBar(), BorderLayout.SOUTH);
        return jpanel;
    }

    protected JTabbedPane createTabs()
    {
        // Each panel gets the settings bean it edits, and all of them share getResultModel() as
        // their trigger channel.
        var presentationsettingspanel = new PresentationSettingsPanel(settings.presentationSettings(), getResultModel());
        var chartsettingspanel = new ChartSettingsPanel(settings.chartSettings(), getResultModel());
        var themechooserpanel = new ThemeChooserPanel(new LookConfigurationBinder(getResultModel()));
        var jtabbedpane = new JTabbedPane();
        jtabbedpane.addTab(labels[3], presentationsettingspanel.getComponent());
        jtabbedpane.addTab(labels[4], chartsettingspanel.getComponent());
        jtabbedpane.addTab(labels[5], themechooserpanel.getComponent());
        return jtabbedpane;
    }

    protected void onWindowClosing()
    {
        // Closing the window goes through confirmAndClose instead of closing directly.
        confirmAndClose();
    }

    protected void layoutContent(JComponent jcomponent)
    {
        ScaleFactor.NORMAL.applyPreferredSize(jcomponent);
    }

    private static char[] xorChars(String s)
    {
        char[] cs = s.toCharArray();
        if(cs.length == 1)
            cs[0] ^= 0x7f;
        return cs;
    }

    // Reverses the XOR masking applied to the string table.
    private static String decodeChars(char[] cs)
    {
        // The XOR keys cycle by index modulo 5, the same scheme as in the two panels with other
        // keys.
        for(int i = 0; i < cs.length; i++)
        {
            int key;
            switch(i % 5)
            {
            case 0:
                key = 96;
                break;
            case 1:
                key = 79;
                break;
            case 2:
                key = 59;
                break;
            case 3:
                key = 107;
                break;
            default:
                key = 127;
                break;
            }
            cs[i] = (char)(cs[i] ^ key);
        }
        return new String(cs).intern();
    }

    protected final MeasureTreeModel settings;
    private static final ResourceMap resources;
    public static boolean sampleMode;
    private static final String labels[] = {
        decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars("")), decodeChars(xorChars(""))
    };

    static 
    {
        // The resource map is loaded once when the class initializes, before any dialog builds its
        // header.
        resources = Application.getResourceMap(SettingsPage.class);
    }
}
