/*
 * Builds a settings tab of three check boxes and one spinner, bound to a TreeSettings bean and to
 * the shared tip-of-the-day setting. All editors sit on buffered models tied to one trigger
 * channel, so their edits are written back or dropped together with the dialog's other tabs.
 * createComponent must call loadModels first, because the layout places the controls that method
 * creates.
 */
package com.jgoodies.chart.settings;

import com.jgoodies.e.a.modes.TreeSettings;
import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.BasicComponentFactory;
import com.jgoodies.binding.adapter.SpinnerAdapterFactory;
import com.jgoodies.base.util.LoopCounter;
import com.jgoodies.binding.beans.PropertyAdapter;
import com.jgoodies.binding.value.AbstractValueModel;
import com.jgoodies.binding.value.BufferedValueModel;
import com.jgoodies.binding.value.ConverterFactory;
import com.jgoodies.binding.value.ValueModel;
import com.jgoodies.forms.builder.AbstractPanelBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellSpec;
import com.jgoodies.forms.layout.PanelContext;
import com.jgoodies.framework.LazyComponentHolder;
import com.jgoodies.ui.toolbars.MnemonicLabelPanel;
import com.jgoodies.uifextras.dialogs.TipOfTheDay;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSpinner;

final class PresentationSettingsPanel extends LazyComponentHolder
{
    PresentationSettingsPanel(TreeSettings treesettings, ValueModel triggerChannel)
    {
        super();
        settingsModel = new PresentationModel<>(treesettings, triggerChannel);
    }

    private void loadModels()
    {
		var tipOfTheDay = TipOfTheDay.getInstance();
		// The tip-of-the-day property belongs to a shared singleton rather than to the bean, so it
		// gets its own PropertyAdapter.
		var propertyAdapter = new PropertyAdapter<>(tipOfTheDay, labels[4]);

        // Buffering the adapter on the presentation model's trigger channel makes this box commit
        // and cancel in step with the bean-backed boxes instead of changing the singleton at once.
        tipOfTheDayCheckBox = BasicComponentFactory.createCheckBox(new BufferedValueModel(propertyAdapter, settingsModel.getTriggerChannel()), labels[3]);
        tipOfTheDayCheckBox.setMnemonic('S');
        // The content area is left unfilled so the non-opaque panel's background shows through.
        tipOfTheDayCheckBox.setContentAreaFilled(false);
        edgeCheckBox = BasicComponentFactory.createCheckBox(settingsModel.getBufferedModel(labels[1]), labels[6]);
        edgeCheckBox.setMnemonic('e');
        edgeCheckBox.setContentAreaFilled(false);
        centerCheckBox = BasicComponentFactory.createCheckBox(settingsModel.getBufferedModel(labels[2]), labels[0]);
        centerCheckBox.setMnemonic('c');
        centerCheckBox.setContentAreaFilled(false);
        AbstractValueModel sizeModel = settingsModel.getBufferedModel(labels[5]);
        var minimumIntegerValue = 0;
        var maximumIntegerValue = 100;
        var stepSize = 5;
        // Size is stored as a float and shown multiplied by 100: 0.35 appears as 35, and the
        // spinner moves from 0 to 100 in steps of 5, or 0.0 to 1.0 in steps of 0.05.
        var floatToIntegerAdapter = ConverterFactory.createFloatToIntegerConverter(sizeModel, 100);
        sizeSpinner = new JSpinner(SpinnerAdapterFactory.createNumberAdapter(floatToIntegerAdapter, 0, minimumIntegerValue, maximumIntegerValue, stepSize));
    }

    protected JComponent createComponent()
    {
        boolean wasSampleMode = SettingsPage.sampleMode;
        loadModels();
        var panelContext = new PanelContext(labels[7], labels[8]);
        // Columns 1, 3, 5 and 7 are grouped so they share one width.
        panelContext.setColumnGroups(new int[][] {{1, 3, 5, 7}});
        AbstractPanelBuilder panelBuilder = new MnemonicLabelPanel(panelContext);
        panelBuilder.setBorder(Borders.DIALOG_BORDER);
        panelBuilder.setOpaque(false);
        CellSpec cellSpec = new CellSpec();
        // Controls stack in column 1 on odd rows 1 to 7, and the size row is a nested panel.
        panelBuilder.add(tipOfTheDayCheckBox, cellSpec.xy(1, 1));
        panelBuilder.add(edgeCheckBox, cellSpec.xy(1, 3));
        panelBuilder.add(centerCheckBox, cellSpec.xy(1, 5));
        panelBuilder.add(createSizeRow(), cellSpec.xy(1, 7));
        JPanel panel = panelBuilder.getPanel();
        if(wasSampleMode)
        {
            LoopCounter.count++;
        }
        return panel;
    }

    private JComponent createSizeRow()
    {
        // Places a label, the spinner and a label in columns 1, 3 and 5 of a nested one-row
        // layout; sizeSpinner must already exist, so this runs only after loadModels.
        String leftLabel = labels[9];
        String rightLabel = labels[10];
        var panelContext = new PanelContext(labels[11],"");
        AbstractPanelBuilder panelBuilder = new MnemonicLabelPanel(panelContext);
        panelBuilder.setOpaque(false);
        CellSpec cellSpec = new CellSpec();
        panelBuilder.addLabel(leftLabel, cellSpec.xy(1, 1));
        panelBuilder.add(sizeSpinner, cellSpec.xy(3, 1));
        panelBuilder.addLabel(rightLabel, cellSpec.xy(5, 1));
        return panelBuilder.getPanel();
    }

    private static char[] xorChars(String s)
    {
        char[] cs = s.toCharArray();
        // Only a one-character string is changed; the constant differs from the chart tab's
        // helper.
        if(cs.length == 1)
            cs[0] ^= 0x6f;
        return cs;
    }

    // Reverses the XOR masking applied to the string table.
    private static String decodeString(char[] cs)
    {
        // The keys repeat by index modulo 5; characters change in place and the result is
        // interned.
        for(int i = 0; i < cs.length; i++)
        {
            int key;
            switch(i % 5)
            {
            case 0:
                key = 119;
                break;
            case 1:
                key = 100;
                break;
            case 2:
                key = 102;
                break;
            case 3:
                key = 35;
                break;
            default:
                key = 111;
                break;
            }
            cs[i] = (char)(cs[i] ^ key);
        }
        return new String(cs).intern();
    }

    private final PresentationModel<TreeSettings> settingsModel;
    private JCheckBox tipOfTheDayCheckBox;
    private JCheckBox edgeCheckBox;
    private JCheckBox centerCheckBox;
    private JSpinner sizeSpinner;
    /**
     * Captions and property names are read by index, so entry order must match every use above.
     */
    private static final String[] labels = {
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars(""))
    };
}
