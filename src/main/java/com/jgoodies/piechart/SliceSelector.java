package com.jgoodies.piechart;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Point;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Wraps a chart and lets the user select its slices: a pressed slice
 * becomes the selected slice and the registered change listeners
 * are notified. Only slices that are accepted may be selected;
 * the grey remainder slice, which has no key, is never accepted.
 *
 * @see SlicePressHandler
 * @see SliceMoveHandler
 */
public class SliceSelector extends JComponent {

    private final AbstractChart chart;

    private Slice selectedSlice;

    // Instance Creation ****************************************************

    public SliceSelector(AbstractChart chart) {
        this.chart = chart;
    }

    /**
     * Adds the chart and installs the mouse handlers on it.
     */
    public void configure() {
        setLayout(new BorderLayout());
        add(chart, BorderLayout.CENTER);
        chart.addMouseListener(new SlicePressHandler(this));
        chart.addMouseMotionListener(new SliceMoveHandler(this));
    }

    // Selection ************************************************************

    public Slice getSelectedSlice() {
        return selectedSlice;
    }

    public void setSelectedSlice(Slice slice) {
        selectedSlice = slice;
    }

    /**
     * Answers whether the given slice, which may be null, can be selected.
     */
    public boolean isSelectable(Slice slice) {
        return slice != null && accept(slice);
    }

    /**
     * Answers whether the given slice can be selected; the remainder
     * slice that groups the small slices has no key and is refused.
     */
    public boolean accept(Slice slice) {
        return slice.getKey() != null;
    }

    public void addChangeListener(ChangeListener listener) {
        listenerList.add(ChangeListener.class, listener);
    }

    /**
     * Notifies the change listeners that the selected slice has changed.
     */
    public void fireSelectionChanged() {
        ChangeEvent event = new ChangeEvent(this);
        ChangeListener[] listeners = listenerList.getListeners(ChangeListener.class);
        for (ChangeListener listener : listeners) {
            listener.stateChanged(event);
        }
    }

    /**
     * Enables the chart's tool tip over a slice and shows the hand cursor
     * over a slice that can be selected.
     *
     * @param point  the mouse location in chart coordinates
     */
    public void updateToolTip(Point point) {
        Slice slice = chart.getItemAt(point);
        chart.setToolTipText(slice == null ? null : slice.getLabel());
        chart.setCursor(Cursor.getPredefinedCursor(isSelectable(slice)
                ? Cursor.HAND_CURSOR
                : Cursor.DEFAULT_CURSOR));
    }

    // Chart Content ********************************************************

    /**
     * Shows the given slices in the chart.
     */
    public void applyFilter(List slices) {
        chart.setItems(slices);
    }

    /**
     * Lays out and repaints the chart, optionally dropping the selection.
     */
    public void refresh(boolean resetSelection) {
        if (resetSelection) {
            selectedSlice = null;
        }
        chart.revalidate();
        chart.repaint();
    }

    /**
     * Removes all slices from the chart and drops the selection.
     */
    public void clear() {
        chart.clearItems();
        selectedSlice = null;
    }
}
