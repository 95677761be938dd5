/*
 * Stand-in for the grid/form layout library, absent from this build:
 * a grid track (column or row) with its default alignment, size and
 * weight, and the parser of the spec strings.
 */
package com.jgoodies.forms.layout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class TrackSpec {

    /** Alignments of a track or cell; DEFAULT defers to the track, which fills. */
    public static final int DEFAULT = 0, FILL = 1, START = 2, CENTER = 3, END = 4;

    final int alignment;
    final Size size;
    final double weight;

    TrackSpec(int alignment, Size size, double weight) {
        this.alignment = alignment;
        this.size = size;
        this.weight = weight;
    }

    /**
     * Parses a comma separated list of tracks, each "[alignment:]size[:grow[(weight)]]".
     * An empty spec has no tracks; the grid then grows to the cells used.
     */
    static List<TrackSpec> parse(String spec, boolean horizontal) {
        List<TrackSpec> tracks = new ArrayList<>();
        for (String token : spec.toLowerCase(Locale.ENGLISH).split(",")) {
            if (token.isBlank())
                continue;
            int alignment = DEFAULT;
            Size size = Sizes.PREFERRED;
            double weight = 0;
            for (String part : token.trim().split("\\s*:\\s*")) {
                if (alignment(part) != DEFAULT)
                    alignment = alignment(part);
                else if (part.startsWith("g"))
                    weight = part.matches("\\D*\\((\\d*\\.?\\d+)\\)") ? Double.parseDouble(part.replaceAll("[^\\d.]", "")) : 1;
                else
                    size = Sizes.parse(part, horizontal);
            }
            tracks.add(horizontal ? new ColumnSpec(alignment, size, weight) : new RowSpec(alignment, size, weight));
        }
        return tracks;
    }

    /** Reads "fill", "left"/"top", "center", "right"/"bottom" or their first letters; else DEFAULT. */
    static int alignment(String name) {
        switch (name.trim()) {
            case "f": case "fill": return FILL;
            case "l": case "left": case "t": case "top": return START;
            case "c": case "center": return CENTER;
            case "r": case "right": case "b": case "bottom": return END;
            default: return DEFAULT;
        }
    }

}
