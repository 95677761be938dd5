/*
 * Lazily builds a chooser panel from a LookConfigurationBinder. It shows a list of look-and-feel
 * configurations beside a list of themes, both bound to the binder's selection models, with a
 * preview area spanning both columns below. The build happens in createComponent, which first
 * creates the lists and preview. It then registers a listener on the binder that updates the theme
 * list and the preview whenever the configuration changes. Static accessors let the package's
 * listener classes reach the private components. The label texts, the layout specs and the
 * observed property name come from the encodedNames table.
 */
package com.jgoodies.uifextras.chooser;

import com.jgoodies.binding.adapter.BasicComponentFactory;
import com.jgoodies.base.util.LoopCounter;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellSpec;
import com.jgoodies.forms.layout.PanelContext;
import com.jgoodies.framework.LazyComponentHolder;
import com.jgoodies.ui.toolbars.MnemonicLabelPanel;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A panel that combines a list of
 * look&feel configurations, a list of installed themes
 * and allows to preview a selected theme as well as a look&feel.
 * Requires a binder that has been configured with a list of
 * look&feel configurations. 
 * 
 * @see     LookConfigurationBinder
 *
 */
public final class ThemeChooserPanel extends LazyComponentHolder {

    // Fields ****************************************************************
    
    private final LookConfigurationBinder model;
    
    // Components ************************************************************
    
    private JList configurationList;
    /**
     * Created in createLists, so this and the other component fields stay null, and the accessors
     * return null, until createComponent runs.
     */
    private JList themeList;
    private ThemePreviewPanel preview;
    
    // Initialization ********************************************************
    /**
     * Constructs a panel that uses the given view model.
     * 
     * @param model       the view model to be used
     */
    public ThemeChooserPanel(LookConfigurationBinder model) {
        this.model = model;
    }
    
    /**
     * Must run before registerListeners and the layout code, both of which use these components.
     */
    private void createLists() {
        configurationList = BasicComponentFactory.createList(
                model.getConfigurationSelection(),
                new LookAndFeelCellRenderer(null));
        // Both lists bind directly to the binder's selection models, so selecting a row updates
        // the binder without any listener code here.
        themeList         = BasicComponentFactory.createList(
                model.getThemeSelection(),
                new ThemeCellRenderer(null));
        preview           = new ThemePreviewPanel();
    }
    
    /**
     * Listens on the property named by encodedNames[0]; each call adds another listener.
     */
    private void registerListeners() {
        model.addPropertyChangeListener(
                encodedNames[0], 
                new LookAndFeelSelectionListener(this, null));
    }

    // Component Construction ************************************************

    @Override
    protected JComponent createComponent() {
        // Copies the shared static counter and writes count plus one back only when
        // LoopCounter.count is non-zero; otherwise changeCount stays unchanged.
        int count = changeCount;
        createLists();
        registerListeners();

        PanelBuilder builder;
        CellSpec      spec;

        PanelContext context = new PanelContext(
                encodedNames[4],
                encodedNames[5]);
        // Columns 1 and 3 share a width and rows 3 and 7 share a height. As a result, the two
        // lists are equally wide and the list row is as tall as the preview row.
        context.setColumnGroups(new int[][]{{1, 3}});
        context.setRowGroups(new int[][]{{3, 7}});
        builder = new MnemonicLabelPanel(context);
        builder.setBorder(Borders.DEFAULT_BORDER);
        builder.setOpaque(false);
        spec    = new CellSpec();

        builder.addLabel(encodedNames[2],     spec.xy(1, 1));
        builder.add(new JScrollPane(configurationList),      spec.xy(1, 3));
        builder.addLabel(encodedNames[3],     spec.xy(3, 1));
        builder.add(new JScrollPane(themeList),              spec.xy(3, 3));
        // xyw(1, 5, 3) spans columns 1 through 3, so the preview label and the preview stretch
        // across both list columns.
        builder.addLabel(encodedNames[1], spec.xyw(1, 5, 3));
        builder.add(preview,                                 spec.xyw(1, 7, 3));
        JPanel panel = builder.getPanel();

        // The listener receives this holder, not the built panel.
        panel.addComponentListener(new ComponentShownListener(this, null));
        if (LoopCounter.count != 0) {
            count++;
            changeCount = count;
        }

        return panel;
    }
    
    // Accessors **************************************************************
    
    static JList getThemeList(ThemeChooserPanel panel) {
        // Static accessor used by LookAndFeelSelectionListener, which holds only a reference to
        // the panel.
        return panel.themeList;
    }


    static ThemePreviewPanel getPreview(ThemeChooserPanel panel) {
        return panel.preview;
    }


    static JList getConfigurationList(ThemeChooserPanel panel) {
        return panel.configurationList;
    }

    /**
     * Built once when the class loads. Index 0 is the observed property name, indices 1 to 3 are
     * label texts, and indices 4 and 5 are the two layout spec arguments of PanelContext.
     */
    private static final String encodedNames[] = {
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars("")),
            decodeString(toXorChars(""))
    };

    /**
     * Only a one-character input is XOR-ed here; longer or empty input comes back as its own char
     * array unchanged.
     */
    private static char[] toXorChars( String string)
    {
        char[] chars = string.toCharArray();
        if (chars.length == 1)
            chars[0] = (char)(chars[0] ^ 0x78);
        return chars;
    }

    /**
     * Public, static and mutable, so the value is shared by every panel and by any code in the
     * program.
     */
    public static int changeCount;

    /**
     * XORs each char in place with one of five constants picked by position modulo 5, so positions
     * 0 and 5 use the same constant, and then returns the interned String.
     */
    private static String decodeString(char[] cypherBytes)
    {
        for (int i = 0, variableLength = cypherBytes.length; i < variableLength; i++) {
            switch (i % 5) {
            case 0: cypherBytes[i] = (char)(cypherBytes[i] ^ 0x62);break;
            case 1: cypherBytes[i] = (char)(cypherBytes[i] ^ 0x41);break;
            case 2: cypherBytes[i] = (char)(cypherBytes[i] ^ 0x17);break;
            case 3: cypherBytes[i] = (char)(cypherBytes[i] ^ 0x46);break;
            case 4: cypherBytes[i] = (char)(cypherBytes[i] ^ 0x78);break;
            default:
            }
        }
        return new String(cypherBytes).intern();
    }


}
