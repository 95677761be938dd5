/*
 * Builds a two-row grid with MnemonicLabelPanel from a PanelContext with empty column and row
 * specs and one column group naming columns 1, 3, 5, 7 and 9. It then sizes the panel to its
 * preferred size, lays it out, and checks the label-for links and the resulting geometry.
 */
package com.jgoodies.ui.toolbars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JSpinner;

import org.junit.jupiter.api.Test;

import com.jgoodies.forms.builder.AbstractPanelBuilder;
import com.jgoodies.forms.layout.CellSpec;
import com.jgoodies.forms.layout.PanelContext;

/**
 * The chart preferences grid, built as the program builds it: hidden (empty)
 * specs, a column group that names columns the grid doesn't have, and
 * labels that label the component after them.
 */
class MnemonicLabelPanelTest {

    @Test
    void buildsTheChartSettingsGrid() {
        // This switch is static and is set before any label is added, so each addLabel result is
        // linked to the component added after it.
        MnemonicLabelPanel.setLabelForEnabled(true);
        PanelContext context = new PanelContext("", "");
        // No component uses columns 7 or 9.
        context.setColumnGroups(new int[][] {{1, 3, 5, 7, 9}});
        AbstractPanelBuilder builder = new MnemonicLabelPanel(context);
        CellSpec cell = new CellSpec();
        JLabel countLabel = builder.addLabel("Bars", cell.xy(1, 1));
        JSpinner count = new JSpinner();
        builder.add(count, cell.xy(3, 1));
        // The unit label has no component after it in row 1, and its label-for link is not
        // asserted.
        JLabel unitLabel = builder.addLabel("max", cell.xy(5, 1));
        JLabel rangeLabel = builder.addLabel("Range", cell.xy(1, 3));
        JSlider range = new JSlider();
        // The slider spans columns 3 to 5, so its right edge must meet the unit label's right edge
        // in column 5.
        builder.add(range, cell.xyw(3, 3, 3));
        JPanel panel = builder.getPanel();
        // Without setSize and doLayout the components would keep zero bounds, and every geometry
        // check below would compare zeros.
        panel.setSize(panel.getPreferredSize());
        panel.doLayout();

        assertSame(count, countLabel.getLabelFor());
        assertSame(range, rangeLabel.getLabelFor());

        assertEquals(countLabel.getWidth(), count.getWidth(), "grouped columns are equally wide");
        assertEquals(countLabel.getWidth(), unitLabel.getWidth());
        // The strict comparison requires space between the end of column 1 and the start of column
        // 3.
        assertTrue(count.getX() > countLabel.getX() + countLabel.getWidth(), "a gap column separates them");
        assertEquals(count.getX(), range.getX());
        assertEquals(unitLabel.getX() + unitLabel.getWidth(), range.getX() + range.getWidth(), "the span holds");
        assertTrue(range.getY() > count.getY() + count.getHeight(), "a gap row separates the rows");
    }
}
