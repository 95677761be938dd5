/*
 * Builds a settings tab that edits five chart properties of a ShadingSettings bean and previews
 * their effect in a sample pie chart and bar chart. The constructor only wraps the bean in a
 * buffered presentation model. createComponent then creates the models, the controls and the
 * listener, in that order, because each step reads fields the step before sets. Each change to bar
 * count, scale, range or offset reaches ModelChangeListener, which calls refresh. createDataList
 * then rebuilds the sample slices, and both charts get the same list and are repainted.
 */
package com.jgoodies.chart.settings;

import com.jgoodies.app.NodeColorizer;
import com.jgoodies.e.a.modes.ShadingSettings;
import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.BoundedRangeAdapter;
import com.jgoodies.binding.adapter.SpinnerAdapterFactory;
import com.jgoodies.base.util.LoopCounter;
import com.jgoodies.binding.value.AbstractValueModel;
import com.jgoodies.binding.value.ConverterFactory;
import com.jgoodies.binding.value.ValueModel;
import com.jgoodies.forms.builder.AbstractPanelBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellSpec;
import com.jgoodies.forms.layout.PanelContext;
import com.jgoodies.framework.LazyComponentHolder;
import com.jgoodies.ui.toolbars.MnemonicLabelPanel;
import com.jgoodies.piechart.BarChart;
import com.jgoodies.piechart.PieChart;
import com.jgoodies.piechart.Slice;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;

final class ChartSettingsPanel extends LazyComponentHolder
{
    ChartSettingsPanel(ShadingSettings shadingsettings, ValueModel triggerChannel)
    {
        super();
        // The trigger channel decides when the buffered models handed out below write their values
        // back to the bean or drop them; until then edits stay in the buffers and only drive the
        // preview.
        chartSettingsModel = new PresentationModel<>(shadingsettings, triggerChannel);
    }

    private void loadModels()
    {
        // Each buffered model is looked up by a property name taken from the label table, so these
        // indices must match the bean's property names.
        barCountModel = chartSettingsModel.getBufferedModel(labels[4]);
        scaleModel = chartSettingsModel.getBufferedModel(labels[1]);
        depthModel = chartSettingsModel.getBufferedModel(labels[3]);
        rangeModel = chartSettingsModel.getBufferedModel(labels[0]);
        offsetModel = chartSettingsModel.getBufferedModel(labels[2]);
    }

    private void createSpinners()
    {
        // The bar count spinner accepts 5 to 20 in steps of 1; the first 0 is only the adapter's
        // default value.
        barCountSpinner = new JSpinner(SpinnerAdapterFactory.createNumberAdapter(barCountModel, 0, 5, 20, 1));
        barCountLabel = labels[14];
        // The float scale is multiplied by 100 into an integer spinner limited to 0..10, so
        // spinner value 5 stands for a scale of 0.05 and the largest scale reachable here is 0.1.
        scaleSpinner = new JSpinner(SpinnerAdapterFactory.createNumberAdapter(ConverterFactory.createFloatToIntegerConverter(scaleModel, 100), 0, Math.round(0.0F), Math.round(10F), 1));
        scaleLabel = labels[13];
        depthSpinner = new JSpinner(SpinnerAdapterFactory.createNumberAdapter(depthModel, 0, 1, 10, 1));
        depthLabel = labels[15];
        // The sliders use the same conversion by 100 with extent 0: range runs 10..100, or 0.1 to
        // 1.0, and offset runs 30..100, or 0.3 to 1.0; a stored range of 0.45 puts the knob at 45.
        rangeSlider = new JSlider(new BoundedRangeAdapter(ConverterFactory.createFloatToIntegerConverter(rangeModel, 100), 0, Math.round(10F), Math.round(100F)));
        rangeSlider.setOpaque(false);
        offsetSlider = new JSlider(new BoundedRangeAdapter(ConverterFactory.createFloatToIntegerConverter(offsetModel, 100), 0, Math.round(30F), Math.round(100F)));
        offsetSlider.setOpaque(false);
    }

    private void attachListeners()
    {
        // One listener instance serves all four models, so any change from a control or from the
        // presentation model redraws both charts; no listener is attached to depth, so editing it
        // leaves the preview unchanged.
        ModelChangeListener modelchangelistener = new ModelChangeListener(this, null);
        barCountModel.addValueChangeListener(modelchangelistener);
        scaleModel.addValueChangeListener(modelchangelistener);
        rangeModel.addValueChangeListener(modelchangelistener);
        offsetModel.addValueChangeListener(modelchangelistener);
    }

    protected JComponent createComponent()
    {
        boolean flag = SettingsPage.sampleMode;
        // These steps must come first and in this order: the spinners and the listener need the
        // models, and createChartArea calls updateCharts, which reads them.
        loadModels();
        createSpinners();
        attachListeners();
        PanelContext panelcontext = new PanelContext(labels[17], labels[18]);
        AbstractPanelBuilder abstractpanelbuilder = new AbstractPanelBuilder(panelcontext);
        abstractpanelbuilder.setBorder(Borders.DIALOG_BORDER);
        abstractpanelbuilder.setOpaque(false);
        CellSpec cellspec = new CellSpec();
        abstractpanelbuilder.add(buildGrid(), cellspec.xy(1, 1));
        abstractpanelbuilder.addSeparator(labels[16], cellspec.xy(1, 3));
        abstractpanelbuilder.add(createChartArea(), cellspec.xy(1, 5));
        JPanel jpanel = abstractpanelbuilder.getPanel();
        if(LoopCounter.count != 0)
            SettingsPage.sampleMode = !flag;
        return jpanel;
    }

    private Component buildGrid()
    {
        PanelContext panelcontext = new PanelContext(labels[12], labels[9]);
        // The odd columns 1, 3, 5, 7 and 9 form one group, so they share a width.
        panelcontext.setColumnGroups(new int[][] {
            new int[] {
                1, 3, 5, 7, 9
            }
        });
        AbstractPanelBuilder abstractpanelbuilder = new MnemonicLabelPanel(panelcontext);
        abstractpanelbuilder.setOpaque(false);
        CellSpec cellspec = new CellSpec();
        // Each numeric row puts a caption in column 1, its spinner in column 3 and a unit label in
        // column 5; the two slider rows span columns 3 to 5 instead.
        abstractpanelbuilder.addLabel(labels[6], cellspec.xy(1, 1));
        abstractpanelbuilder.add(barCountSpinner, cellspec.xy(3, 1));
        abstractpanelbuilder.addLabel(barCountLabel, cellspec.xy(5, 1));
        abstractpanelbuilder.addLabel(labels[8], cellspec.xy(1, 3));
        abstractpanelbuilder.add(scaleSpinner, cellspec.xy(3, 3));
        abstractpanelbuilder.addLabel(scaleLabel, cellspec.xy(5, 3));
        abstractpanelbuilder.addLabel(labels[7], cellspec.xy(1, 5));
        abstractpanelbuilder.add(depthSpinner, cellspec.xy(3, 5));
        abstractpanelbuilder.addLabel(depthLabel, cellspec.xy(5, 5));
        abstractpanelbuilder.addLabel(labels[11], cellspec.xy(1, 7));
        abstractpanelbuilder.add(rangeSlider, cellspec.xyw(3, 7, 3));
        abstractpanelbuilder.addLabel(labels[10], cellspec.xy(1, 9));
        abstractpanelbuilder.add(offsetSlider, cellspec.xyw(3, 9, 3));
        return abstractpanelbuilder.getPanel();
    }

    private JPanel createChartArea()
    {
        // Gives one row of two equal cells with a 10-pixel horizontal gap, pie on the left and
        // bars on the right, each 130 by 180 at minimum and preferred size.
        JPanel jpanel = new JPanel(new GridLayout(1, 2, 10, 0));
        jpanel.setOpaque(false);
        Dimension dimension = new Dimension(130, 180);
        pieChart = new PieChart();
        pieChart.setMinimumSize(dimension);
        pieChart.setPreferredSize(dimension);
        pieChart.setToolTipText("");
        pieChart.setValuesVisible(false);
        jpanel.add(pieChart);
        barChart = new BarChart();
        barChart.setMinimumSize(dimension);
        barChart.setPreferredSize(dimension);
        barChart.setToolTipText("");
        jpanel.add(barChart);
        updateCharts();
        return jpanel;
    }

    private void updateCharts()
    {
        // Both charts receive the same list instance and are then repainted. This needs
        // createComponent to have run first, because the charts and models are only set there.
        List list = createDataList();
        pieChart.setItems(list);
        barChart.setItems(list);
        pieChart.repaint();
        barChart.repaint();
    }

    private List createDataList()
    {
        boolean flag = SettingsPage.sampleMode;
        List list = new ArrayList();
        int i = barCountModel.intValue();
        // Produces one slice per bar, largest first, with value j*j*15+200 and a sequence string
        // counting up from 1. A bar count of 3 gives 335 as "1", 260 as "2" and 215 as "3"; a
        // count of 0 or less gives an empty list.
        for(int j = i; j > 0; j--)
        {
            list.add(new Slice(labels[5], j * j * 15 + 200, null, (new StringBuffer()).append("").append(i + 1 - j).toString()));
            // When the sample-mode flag read at entry is set, the loop stops after the first,
            // largest slice.
            if(flag)
                break;
        }

        // The raw slices, with the current bar count, scale, range and offset, go to
        // NodeColorizer, and both charts display its result.
        return NodeColorizer.limitAndColorize(list, barCountModel.intValue(), scaleModel.floatValue(), rangeModel.floatValue(), offsetModel.floatValue());
    }

    /**
     * Static hook through which ModelChangeListener reaches the private updateCharts.
     */
    static void refresh(ChartSettingsPanel chartsettingspanel)
    {
        chartsettingspanel.updateCharts();
    }

    /**
     * Only a one-character string has its character XORed with a fixed constant; empty and longer
     * strings pass through unchanged.
     */
    private static char[] xorChars(String s)
    {
        char[] cs = s.toCharArray();
        if(cs.length == 1)
            cs[0] ^= 0x57;
        return cs;
    }

    // Reverses the XOR masking applied to the string table.
    private static String decodeString(char[] cs)
    {
        // Each character is XORed in place with a key picked by its index modulo 5, so the five
        // keys repeat every five characters; the result is interned.
        for(int i = 0; i < cs.length; i++)
        {
            int key;
            switch(i % 5)
            {
            case 0:
                key = 90;
                break;
            case 1:
                key = 40;
                break;
            case 2:
                key = 104;
                break;
            case 3:
                key = 80;
                break;
            default:
                key = 87;
                break;
            }
            cs[i] = (char)(cs[i] ^ key);
        }
        return new String(cs).intern();
    }

    /**
     * This field is set in the constructor; the instance fields below it stay null until
     * createComponent runs.
     */
    private final PresentationModel<ShadingSettings> chartSettingsModel;
    private AbstractValueModel barCountModel;
    private AbstractValueModel scaleModel;
    private AbstractValueModel rangeModel;
    private AbstractValueModel offsetModel;
    private AbstractValueModel depthModel;
    private JComponent barCountSpinner;
    private String barCountLabel;
    private JComponent scaleSpinner;
    private String scaleLabel;
    private JComponent depthSpinner;
    private String depthLabel;
    private JComponent offsetSlider;
    private JComponent rangeSlider;
    private PieChart pieChart;
    private BarChart barChart;
    /**
     * The table is built once at class load and read by index throughout, so reordering its
     * entries changes which property or caption each control gets.
     */
    private static final String labels[] = {
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
        decodeString(xorChars(""))
    };

}
