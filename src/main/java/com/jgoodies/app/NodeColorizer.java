/*
 * Turns a model's tree nodes into colored slice lists for charts and supplies the comparators the
 * model sorts its tree with. Every call reads saturation, brightness, element limit, threshold and
 * depth from the model's chart settings at call time, so a settings change applies on the next
 * call without a new colorizer. The two getSorted methods start from the model's current
 * selection, build entry lists with the model's measure, sort mode and leaf flag, and then cap and
 * colorize them. comparatorFor is static and picks natural node order or descending measure order.
 */
package com.jgoodies.app;

import com.jgoodies.usage.stats.StatDescriptor;
import com.jgoodies.usage.stats.StatTreeNode;
import com.jgoodies.e.a.modes.ShadingSettings;
import com.jgoodies.e.a.modes.TreeSettings;
import com.jgoodies.e.a.modes.SortMode;
import com.jgoodies.piechart.SliceLayouts;

import java.awt.Color;
import java.text.NumberFormat;
import java.util.Comparator;
import java.util.List;

/**
 * Provides utility methods to colorize nodes and node children.
 * Relies on settings held by the tree model.
 */

public final class NodeColorizer {

    /**
     * A light gray color.
     */
    public static final Color backgroundColor = new Color(225,225,225);


    /**
     * Shared formatter with exactly one fraction digit; in an English locale 0.1234 formats as
     * 12.3%.
     */
    private static final NumberFormat percentFormat = createPercentFormat();


    // Fields *****************************************************************

    private final MeasureTreeModel model;


    // Instance Creation ******************************************************

    public NodeColorizer(MeasureTreeModel model) {
        // The colorizer keeps only this reference and caches no settings of its own.
        this.model = model;
    }


    // Slice Array Generation **********************************************

    public List colorizeNodes(List list) {
        // Colors every element: the list size is the color count and nothing is grouped or cut,
        // unlike colorizeList.
        float saturation = getChartSettings().getSaturation();
        float brightness = getChartSettings().getBrightness();
        return SliceLayouts.assignColors(list, list.size(), saturation, brightness);
    }



    public static Comparator comparatorFor(StatDescriptor measure, SortMode sortMode) {
        // UNSORTED keeps natural node order; every other sort mode yields a descending order by
        // the given measure.
        return (sortMode == SortMode.UNSORTED)
                ? defaultComparator()
                : measureComparator(measure);
    }

    private static Comparator defaultComparator() {
        return new NodeOrderComparator();
    }

    private static NumberFormat createPercentFormat() {
        NumberFormat instance = NumberFormat.getPercentInstance();
        instance.setMaximumFractionDigits(1);
        instance.setMinimumFractionDigits(1);
        return instance;
    }

    public List getSortedChildren() {
        // Expects a selection that holds a node; a null selection or an empty one fails here or on
        // the next call.
        StatTreeNode parent = model.getSelection().getNode();
        List children =
                parent.toEntries(
                        model.getMeasure(),
                        getPresentationSettings().getSortMode(),
                        model.presentationSettings().isShowingLeafs());
        return colorizeList(children);
    }

    public List getSortedNodesAtDepth() {
        // The same depth bounds both the nested entry build and the later depth limiting in
        // colorizeWithLimit.
        int depth = getChartSettings().getDepth();
        StatTreeNode selection = model.getSelection().getNode();
        List children =
                selection.toNestedEntries(
                        model.getMeasure(),
                        getPresentationSettings().getSortMode(),
                        model.presentationSettings().isShowingLeafs(),
                        depth);
        return colorizeWithLimit(children, depth);
    }

    // Helper Code ************************************************************

    private static Comparator measureComparator(StatDescriptor measure) {
        return new MeasureComparator(measure);
    }


    public List colorizeList(List list) {
        // The limit and threshold are handed to SliceLayouts.groupSmallSlices before colors are
        // assigned.
        int maxSlices = getChartSettings().getElementLimit();
        float otherThreshold = getChartSettings().getElementThreshold();
        float saturation = getChartSettings().getSaturation();
        float brightness = getChartSettings().getBrightness();
        return limitAndColorize(list, maxSlices, otherThreshold, saturation, brightness);
    }

    private List colorizeWithLimit(List list, int depth) {
        int maxSlices = getChartSettings().getElementLimit();
        float otherThreshold = getChartSettings().getElementThreshold();
        float saturation = getChartSettings().getSaturation();
        float brightness = getChartSettings().getBrightness();
        List limitedList = SliceLayouts.limitDepth(list, maxSlices, otherThreshold, depth);
        // Colors are counted from the limited list's size, not from the element limit as in
        // limitAndColorize.
        return SliceLayouts.buildSlices(limitedList, limitedList.size(), saturation, brightness);
    }

    public static List limitAndColorize(List list, int maxElements, float otherThreshold, float saturation, float brightness) {
        // Static, so callers without a colorizer can group and color a list with explicit
        // settings.
        List l = SliceLayouts.groupSmallSlices(list, maxElements, otherThreshold);
        return SliceLayouts.assignColors(l, maxElements, saturation, brightness);
    }

    // Static Formatting **********************************************************

    public static String formatPercent(float value) {
        return percentFormat.format(value);
    }


    // Convenience Getters ********************************************************

    private TreeSettings getPresentationSettings() {
        // Same object as model.presentationSettings(), which getSortedChildren also calls
        // directly.
        return model.presentationSettings();
    }

    private ShadingSettings getChartSettings() {
        return model.chartSettings();
    }


}
