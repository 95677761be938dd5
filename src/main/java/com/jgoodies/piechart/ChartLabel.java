package com.jgoodies.piechart;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;

/**
 * Draws nested slices as rings around a center: the items form the
 * inner ring, their children the next ring, and so on. Each node gets
 * the angle of its share of its parent's value, starting at the top and
 * going clockwise. The nodes keep their ring segment as shape, which
 * is used to find the node at a point.
 *
 * @see SliceNode
 * @see SliceLayouts#limitDepth
 */
public class ChartLabel extends AbstractChart {

    /**
     * The gap between the outer ring and the component's bounds.
     */
    private static final int MARGIN = 10;

    /**
     * The width and height the ring shapes have been computed for.
     */
    private int shapesWidth = -1;
    private int shapesHeight = -1;

    // Layout ****************************************************************

    /**
     * Marks the ring shapes as invalid; they are computed before
     * painting or hit testing.
     */
    protected void computeLayout() {
        super.computeLayout();
        shapesWidth = -1;
    }

    /**
     * Computes the ring shapes if the items or the size have changed.
     */
    private void ensureShapes() {
        ensureLayout();
        int width = getWidth();
        int height = getHeight();
        if (width == shapesWidth && height == shapesHeight) {
            return;
        }
        shapesWidth = width;
        shapesHeight = height;

        int depth = 1;
        long total = 0;
        for (int i = 0; i < items.length; i++) {
            SliceNode node = (SliceNode) items[i];
            depth = Math.max(depth, node.getDepth());
            total += node.getValue();
        }
        double radius = Math.max(0, Math.min(width, height) / 2 - MARGIN);
        double ringWidth = radius / (depth + 1);
        double start = 90;
        for (int i = 0; i < items.length; i++) {
            SliceNode node = (SliceNode) items[i];
            double extent = total == 0
                    ? 360.0 / items.length
                    : 360.0 * node.getValue() / total;
            layoutNode(node, start, extent, 1, ringWidth, width / 2.0, height / 2.0);
            start -= extent;
        }
    }

    private void layoutNode(SliceNode node, double start, double extent,
            int level, double ringWidth, double centerX, double centerY) {
        node.setShape(createSegment(centerX, centerY, level * ringWidth,
                (level + 1) * ringWidth, start, extent));
        SliceNode[] children = node.getChildren();
        double childStart = start;
        for (int i = 0; i < children.length; i++) {
            double childExtent = node.getValue() == 0
                    ? 0
                    : extent * children[i].getValue() / node.getValue();
            layoutNode(children[i], childStart, childExtent, level + 1,
                    ringWidth, centerX, centerY);
            childStart -= childExtent;
        }
    }

    /**
     * Creates a ring segment that starts at the given angle (in degrees,
     * counter clockwise from three o'clock) and extends clockwise.
     */
    private static Shape createSegment(double centerX, double centerY,
            double inner, double outer, double start, double extent) {
        Area segment = new Area(new Arc2D.Double(centerX - outer, centerY - outer,
                2 * outer, 2 * outer, start, -extent, Arc2D.PIE));
        segment.subtract(new Area(new Ellipse2D.Double(centerX - inner,
                centerY - inner, 2 * inner, 2 * inner)));
        return segment;
    }

    // Hit Testing ************************************************************

    /**
     * Returns the index of the item whose ring segment, or one of whose
     * nested segments, contains the given point, or -1 if none does.
     */
    protected int indexAt(Point p) {
        if (items == null) {
            return -1;
        }
        ensureShapes();
        for (int i = 0; i < items.length; i++) {
            if (((SliceNode) items[i]).findNodeAt(p) != null) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the node at the given point, which may be a nested node,
     * or {@code null} if there is none.
     */
    public Slice getItemAt(Point p) {
        int index = indexAt(p);
        return -1 == index ? null : ((SliceNode) items[index]).findNodeAt(p);
    }

    // Painting ***************************************************************

    protected void paintItems(Graphics2D g) {
        ensureShapes();
        Object oldAntialiasing = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        for (int i = 0; i < items.length; i++) {
            paintNode(g, (SliceNode) items[i]);
        }
        if (oldAntialiasing != null) {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAntialiasing);
        }
    }

    private void paintNode(Graphics2D g, SliceNode node) {
        g.setColor(node.getColor());
        g.fill(node.getShape());
        g.setColor(Color.GRAY);
        g.draw(node.getShape());
        SliceNode[] children = node.getChildren();
        for (int i = 0; i < children.length; i++) {
            paintNode(g, children[i]);
        }
    }
}
