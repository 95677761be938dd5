/*
 * Stand-in for the grid/form layout library, absent from this build:
 * the cell a component takes: column x, row y (from 1), spans,
 * alignment and insets. The setters answer this object; the layout
 * copies it when a component is added, so one object serves many cells.
 */
package com.jgoodies.forms.layout;

import java.awt.Insets;

public final class CellSpec implements Cloneable {

    int x = 1, y = 1, width = 1, height = 1;
    int hAlign = TrackSpec.DEFAULT, vAlign = TrackSpec.DEFAULT;
    public Insets insets = new Insets(0, 0, 0, 0);

    public CellSpec() {
    }

    public CellSpec(int x, int y) {
        xy(x, y);
    }

    public CellSpec xy(int x, int y) {
        return xywh(x, y, 1, 1);
    }

    public CellSpec xyw(int x, int y, int width) {
        return xywh(x, y, width, 1);
    }

    public CellSpec xywh(int x, int y, int width, int height) {
        this.x = Math.max(1, x);
        this.y = Math.max(1, y);
        this.width = Math.max(1, width);
        this.height = Math.max(1, height);
        hAlign = vAlign = TrackSpec.DEFAULT;
        return this;
    }

    /** The alignment reads "horizontal, vertical", e.g. "left, top"; what is empty or unknown fills. */
    public CellSpec xyAligned(int x, int y, String alignment) {
        return xywAligned(x, y, 1, alignment);
    }

    public CellSpec xywAligned(int x, int y, int width, String alignment) {
        xyw(x, y, width);
        String[] parts = alignment.split(",");
        hAlign = TrackSpec.alignment(parts[0]);
        vAlign = parts.length > 1 ? TrackSpec.alignment(parts[1]) : TrackSpec.DEFAULT;
        return this;
    }

    CellSpec copy() {
        try {
            CellSpec copy = (CellSpec) clone();
            copy.insets = (Insets) insets.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

}
