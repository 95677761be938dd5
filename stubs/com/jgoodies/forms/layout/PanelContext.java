/*
 * Stand-in for the grid/form layout library, absent from this build:
 * the grid layout. Columns and rows come from the spec strings and grow
 * to the cells used; a track beyond the spec, or with an empty spec,
 * takes the largest preferred size of the components that sit in it
 * alone, and a track that holds none of them keeps a small gap. Groups
 * give their tracks one size (indices that don't exist are ignored);
 * extra space goes to tracks that grow by the spec, else to the largest
 * used track and its group.
 */
package com.jgoodies.forms.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PanelContext implements LayoutManager2 {

    /** The size of a track that holds no component of its own. */
    static final int GAP = 6;

    private final List<TrackSpec> columns;
    private final List<TrackSpec> rows;
    private final Map<Component, CellSpec> cells = new HashMap<>();
    private int[][] columnGroups = {};
    private int[][] rowGroups = {};
    private CellSpec last;

    public PanelContext(String columnSpec, String rowSpec) {
        columns = TrackSpec.parse(columnSpec, true);
        rows = TrackSpec.parse(rowSpec, false);
    }

    public PanelContext(ColumnSpec[] columnSpecs, RowSpec[] rowSpecs) {
        this("", "");
        columns.addAll(List.of(columnSpecs));
        rows.addAll(List.of(rowSpecs));
    }

    public void setColumnGroups(int[][] groups) {
        columnGroups = groups;
    }

    public void setRowGroups(int[][] groups) {
        rowGroups = groups;
    }

    public void appendRow(RowSpec row) {
        rows.add(row);
    }

    public int getRowCount() {
        return rows.size();
    }

    // Constraints ************************************************************

    public void addLayoutComponent(Component component, Object constraints) {
        CellSpec cell;
        if (constraints instanceof CellSpec)
            cell = ((CellSpec) constraints).copy();
        else if (constraints instanceof String && ((String) constraints).matches("\\s*\\d+\\s*,\\s*\\d+.*"))
            cell = parseCell((String) constraints);
        else // no cell given: the next one to the right
            cell = last == null ? new CellSpec() : new CellSpec().xy(last.x + last.width, last.y);
        cells.put(component, cell);
        last = cell;
    }

    /** Reads "x, y[, width, height][, horizontal alignment, vertical alignment]". */
    private static CellSpec parseCell(String text) {
        String[] parts = text.split(",");
        int[] numbers = {1, 1, 1, 1};
        int count = 0;
        while (count < Math.min(4, parts.length) && parts[count].trim().matches("\\d+"))
            numbers[count] = Integer.parseInt(parts[count++].trim());
        CellSpec cell = new CellSpec().xywh(numbers[0], numbers[1], numbers[2], numbers[3]);
        if (count < parts.length)
            cell.hAlign = TrackSpec.alignment(parts[count]);
        if (count + 1 < parts.length)
            cell.vAlign = TrackSpec.alignment(parts[count + 1]);
        return cell;
    }

    public void addLayoutComponent(String name, Component component) {
        addLayoutComponent(component, name);
    }

    public void removeLayoutComponent(Component component) {
        cells.remove(component);
    }

    // Sizes ******************************************************************

    public Dimension preferredLayoutSize(Container parent) {
        return layoutSize(parent, false);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return layoutSize(parent, true);
    }

    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    public void invalidateLayout(Container target) {
    }

    private Dimension layoutSize(Container parent, boolean minimum) {
        Insets insets = parent.getInsets();
        return new Dimension(
                sum(trackSizes(parent, true, minimum)) + insets.left + insets.right,
                sum(trackSizes(parent, false, minimum)) + insets.top + insets.bottom);
    }

    private static int sum(int[] values) {
        int sum = 0;
        for (int value : values)
            sum += value;
        return sum;
    }

    private int extent(Component component, boolean horizontal, boolean minimum) {
        Dimension size = minimum ? component.getMinimumSize() : component.getPreferredSize();
        return horizontal ? size.width : size.height;
    }

    private int trackCount(boolean horizontal) {
        int count = (horizontal ? columns : rows).size();
        for (CellSpec cell : cells.values())
            count = Math.max(count, horizontal ? cell.x + cell.width - 1 : cell.y + cell.height - 1);
        return count;
    }

    /** The size of each track, from the specs, the components, the spans and the groups. */
    private int[] trackSizes(Container parent, boolean horizontal, boolean minimum) {
        List<TrackSpec> specs = horizontal ? columns : rows;
        int count = trackCount(horizontal);
        int[] minimums = new int[count], preferreds = new int[count];
        boolean[] used = new boolean[count];
        for (Map.Entry<Component, CellSpec> entry : cells.entrySet()) {
            CellSpec cell = entry.getValue();
            if (!entry.getKey().isVisible() || (horizontal ? cell.width : cell.height) != 1)
                continue;
            int i = (horizontal ? cell.x : cell.y) - 1;
            used[i] = true;
            minimums[i] = Math.max(minimums[i], extent(entry.getKey(), horizontal, true));
            preferreds[i] = Math.max(preferreds[i], extent(entry.getKey(), horizontal, false));
        }
        int[] sizes = new int[count];
        for (int i = 0; i < count; i++) {
            if (i < specs.size())
                sizes[i] = specs.get(i).size.pixels(parent, minimums[i], preferreds[i]);
            else
                sizes[i] = used[i] ? (minimum ? minimums[i] : preferreds[i]) : GAP;
        }
        for (Map.Entry<Component, CellSpec> entry : cells.entrySet()) {
            CellSpec cell = entry.getValue();
            int first = (horizontal ? cell.x : cell.y) - 1;
            int span = horizontal ? cell.width : cell.height;
            if (span == 1 || !entry.getKey().isVisible())
                continue;
            int missing = extent(entry.getKey(), horizontal, minimum);
            for (int i = first; i < first + span; i++)
                missing -= sizes[i];
            if (missing > 0)
                sizes[first + span - 1] += missing;
        }
        for (int[] group : horizontal ? columnGroups : rowGroups) {
            int max = 0;
            for (int index : group)
                if (index >= 1 && index <= count)
                    max = Math.max(max, sizes[index - 1]);
            for (int index : group)
                if (index >= 1 && index <= count)
                    sizes[index - 1] = max;
        }
        return sizes;
    }

    /** The weights of the tracks: the spec's, else the largest used track's and its group's. */
    private double[] weights(int[] sizes, boolean horizontal) {
        List<TrackSpec> specs = horizontal ? columns : rows;
        double[] weights = new double[sizes.length];
        double total = 0;
        for (int i = 0; i < Math.min(sizes.length, specs.size()); i++)
            total += weights[i] = specs.get(i).weight;
        if (total > 0)
            return weights;
        int largest = -1;
        for (CellSpec cell : cells.values()) {
            int i = (horizontal ? cell.x : cell.y) - 1;
            if ((horizontal ? cell.width : cell.height) == 1
                    && (largest < 0 || sizes[i] > sizes[largest] || sizes[i] == sizes[largest] && i < largest))
                largest = i;
        }
        if (largest < 0)
            return weights;
        weights[largest] = 1;
        for (int[] group : horizontal ? columnGroups : rowGroups)
            for (int index : group)
                if (index == largest + 1)
                    for (int member : group)
                        if (member >= 1 && member <= sizes.length)
                            weights[member - 1] = 1;
        return weights;
    }

    /** The origin of each track and, at the end, the far edge, fitted to the given length. */
    private int[] origins(Container parent, boolean horizontal, int start, int length) {
        int[] sizes = trackSizes(parent, horizontal, false);
        double[] weights = weights(sizes, horizontal);
        int extra = length - sum(sizes);
        double total = 0;
        for (double weight : weights)
            total += weight;
        int[] origins = new int[sizes.length + 1];
        origins[0] = start;
        for (int i = 0; i < sizes.length; i++) {
            int share = total > 0 ? (int) Math.round(extra * weights[i] / total) : 0;
            origins[i + 1] = origins[i] + Math.max(0, sizes[i] + share);
        }
        return origins;
    }

    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        int[] xs = origins(parent, true, insets.left, parent.getWidth() - insets.left - insets.right);
        int[] ys = origins(parent, false, insets.top, parent.getHeight() - insets.top - insets.bottom);
        for (Map.Entry<Component, CellSpec> entry : cells.entrySet()) {
            Component component = entry.getKey();
            CellSpec cell = entry.getValue();
            Insets margin = cell.insets;
            int x = xs[cell.x - 1] + margin.left, width = xs[cell.x + cell.width - 1] - margin.right - x;
            int y = ys[cell.y - 1] + margin.top, height = ys[cell.y + cell.height - 1] - margin.bottom - y;
            Dimension preferred = component.getPreferredSize();
            int[] h = place(x, width, preferred.width, alignment(cell.hAlign, columns, cell.x));
            int[] v = place(y, height, preferred.height, alignment(cell.vAlign, rows, cell.y));
            component.setBounds(h[0], v[0], h[1], v[1]);
        }
    }

    private static int alignment(int cellAlignment, List<TrackSpec> specs, int index) {
        if (cellAlignment != TrackSpec.DEFAULT)
            return cellAlignment;
        return index <= specs.size() ? specs.get(index - 1).alignment : TrackSpec.DEFAULT;
    }

    /** Answers the origin and length of a component in a cell span. */
    private static int[] place(int origin, int available, int preferred, int alignment) {
        if (alignment == TrackSpec.DEFAULT || alignment == TrackSpec.FILL)
            return new int[] {origin, Math.max(0, available)};
        int length = Math.max(0, Math.min(preferred, available));
        int offset = alignment == TrackSpec.START ? 0 : alignment == TrackSpec.CENTER ? (available - length) / 2 : available - length;
        return new int[] {origin + offset, length};
    }

}
