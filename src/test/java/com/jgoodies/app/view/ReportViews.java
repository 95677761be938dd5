package com.jgoodies.app.view;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import com.jgoodies.e.a.modes.OptionMode;
import com.jgoodies.e.menu.MainFrame;
import com.jgoodies.piechart.AbstractChart;
import com.jgoodies.piechart.Slice;

/**
 * Finds the report's views in the main frame and reads what a chart shows.
 * Call on the event dispatch thread.
 */
final class ReportViews {

    private ReportViews() {
    }

    static ChartTabbedPane tabs(MainFrame frame) {
        return find(frame.getReportPanel(), ChartTabbedPane.class);
    }

    static BaseMeasureView folderView(MainFrame frame) {
        return (BaseMeasureView) tabs(frame).getComponentAt(0);
    }

    /** Shows the view in the given mode, as the view's mode buttons would. */
    static void show(AbstractStatisticsPanel view, OptionMode mode) {
        view.setViewMode(mode);
        view.refreshView();
        view.getRootPane().validate();
    }

    /** Paints the chart as the screen does and returns the slices found at its points, each once. */
    static List<Slice> shown(AbstractChart chart) {
        chart.getRootPane().validate();
        BufferedImage image = new BufferedImage(chart.getWidth(), chart.getHeight(), BufferedImage.TYPE_INT_RGB);
        chart.paint(image.getGraphics());
        List<Slice> slices = new ArrayList<>();
        for (int x = 0; x < chart.getWidth(); x += 2) {
            for (int y = 0; y < chart.getHeight(); y += 2) {
                Slice slice = chart.getItemAt(new Point(x, y));
                if (slice != null && !slices.contains(slice))
                    slices.add(slice);
            }
        }
        return slices;
    }

    /** Returns a point of the chart that shows the slice of the given key. */
    static Point pointOf(AbstractChart chart, Object key) {
        for (int x = 0; x < chart.getWidth(); x += 2) {
            for (int y = 0; y < chart.getHeight(); y += 2) {
                Slice slice = chart.getItemAt(new Point(x, y));
                if (slice != null && key.equals(slice.getKey()))
                    return new Point(x, y);
            }
        }
        throw new AssertionError("no slice for " + key);
    }

    /** Presses and releases the left mouse button at the point, as a user does. */
    static void click(Component c, Point p) {
        long now = System.currentTimeMillis();
        for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
            c.dispatchEvent(new MouseEvent(c, id, now, InputEvent.BUTTON1_DOWN_MASK,
                    p.x, p.y, 1, false, MouseEvent.BUTTON1));
        }
    }

    static <T> T find(Component c, Class<T> type) {
        if (type.isInstance(c))
            return type.cast(c);
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                T found = find(child, type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}
