/*
 * Builds a single-column panel showing a title label, a text area that names a host, a wrapping
 * footer text and a footer label. createComponent first calls createComponents to fill the three
 * component fields, then places the components in rows 1, 2, 4 and 6 of a form whose column and
 * row specs come from the string table. createFooter and getTipTitle are overridable hooks for the
 * last row. The host is read from a resource value parsed as a URL, and an unparsable value is
 * kept as it is.
 */
package com.jgoodies.uifextras.dialogs;

import com.jgoodies.base.util.LoopCounter;
import com.jgoodies.forms.builder.AbstractPanelBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellSpec;
import com.jgoodies.forms.layout.PanelContext;

import com.jgoodies.app.action.Application;
import com.jgoodies.app.action.ResourceMap;
import com.jgoodies.app.layout.ScaleFactor;
import com.jgoodies.framework.LazyComponentHolder;
import com.jgoodies.uifextras.swing.ComponentFactory;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A panel that displays a title, a text that names the host of a
 * URL taken from the resources, a wrapping footer text and a footer label.
 */
public class TipOfTheDayPanel extends LazyComponentHolder {

    // Fields *****************************************************************

    private static final ResourceMap resources;

    /**
     * Set by createComponents and null until createComponent has called it, so they are only read
     * during layout.
     */
    private JComponent titleLabel;
    private JComponent linkComponent;
    private JComponent footerComponent;

    /**
     * Built once at class load through toChars and decode; methods refer to entries by index.
     */
    private static final String[] strings = { decode(toChars("")),
                                              decode(toChars("")),
                                              decode(toChars("")),
                                              decode(toChars("")),
                                              decode(toChars("")),
                                              decode(toChars("")),
                                              decode(toChars("")),
                                              decode(toChars("")),
                                              decode(toChars("")),
                                              decode(toChars("")),
                                              decode(toChars("")),
                                              decode(toChars("")),
                                              decode(toChars("")) };

    // Instance Creation ******************************************************

    static {
        // Looked up once per class, so every panel instance shares the same resource map.
        resources = Application.getResourceMap(TipOfTheDayPanel.class);
    }

    public TipOfTheDayPanel() {
    }

    // Implementation ********************************************************

    /**
     * Creates and configures the title, the link text and the footer text components.
     */
    protected void createComponents() {

        // The title joins two resource strings with a single space between them.
        titleLabel = ComponentFactory.createLabel(resources.getString(strings[6], new Object[0]) + ' ' + resources.getString(strings[5], new Object[0]));
        linkComponent = ComponentFactory.createTextArea(buildLinkText());
        // A wrapping text area lets a long footer break across lines within the panel's width
        // instead of widening it.
        footerComponent = ComponentFactory.createWrappingTextArea(resources.getString(strings[4], new Object[0]));
    }

    /**
     * Builds the panel.
     * 
     * @return the built panel
     */
    protected JComponent createComponent() {
        boolean flag = StartupManager.silentMode;
        createComponents();
        // Column and row specs come from the table; rows 3 and 5 receive no component below.
        PanelContext panelcontext = new PanelContext(strings[2], strings[0]);
        AbstractPanelBuilder formbuilder = new AbstractPanelBuilder(panelcontext);
        formbuilder.setBorder(Borders.DIALOG_BORDER);
        formbuilder.setOpaque(false);
        // The preferred size is derived from a base width of 410 through ScaleFactor.DEFAULT.
        formbuilder.getPanel().setPreferredSize(ScaleFactor.DEFAULT.dimensionForWidth(410));
        CellSpec cellspec = new CellSpec();
        formbuilder.add(titleLabel, cellspec.xy(1, 1));
        formbuilder.add(linkComponent, cellspec.xy(1, 2));
        // The footer text and the footer label share the same alignment string from the table.
        formbuilder.add(footerComponent, cellspec.xyAligned(1, 4, strings[1]));
        formbuilder.add(createFooter(), cellspec.xyAligned(1, 6, strings[1]));
        JPanel panel = formbuilder.getPanel();
        if (LoopCounter.count != 0) {
            StartupManager.silentMode = !flag;
        }
        return panel;
    }

    protected JComponent createFooter() {
        // Subclasses can change the footer by overriding this method or getTipTitle.
        return ComponentFactory.createDefaultLabel(getTipTitle());
    }

    // Helper methods of the public API ********************************************

    /** 
     * Looks up the localized text of the footer label in the resources. 
     * 
     * @return the localized footer text 
     */
    protected String getTipTitle() {
        return resources.getString(strings[3], new Object[0]);
    }

    private String buildLinkText() {
        String host = resources.getString(strings[10], new Object[0]);
        try {
            // On success only the host part is kept, so the scheme, port and path of the resource
            // value are dropped.
            host = (new URL(host)).getHost();
        } catch (MalformedURLException e) {
            // A malformed value is logged as a warning and then used unchanged as the host text.
            Logger.getLogger(strings[12]).warning(strings[7] + host);
        }
        // The link text joins two table strings, a resource string and the host in that fixed
        // order.
        return strings[11] + resources.getString(strings[9], new Object[0]) + strings[8] + host;
    }

    private static char[] toChars(String s) {
        char ac[] = s.toCharArray();
        if (ac.length == 1)
            ac[0] ^= 4;
        return ac;
    }

    private static String decode(char ac[]) {
        int j = ac.length;
        // Each character is XORed with one of five keys chosen by its index modulo 5; a
        // one-character input has already had an extra XOR from toChars.
        for (int i = 0; j > i; i++)
            ac[i] ^= i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 4 : '\020' : '\027' : 'X' : '\026';
        return (new String(ac)).intern();
    }
}
