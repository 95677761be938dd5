package com.jgoodies.platform;

import com.jgoodies.d.c.ab;
import com.jgoodies.d.c.e;
import com.jgoodies.d.c.z;

/**
 * The default platform; uses a dark theme.
 */
final class DefaultPlatform extends Platform {

    static final DefaultPlatform INSTANCE = new DefaultPlatform();

    private DefaultPlatform() {
        // Not visible for instantiation.
    }


    // Font Management ******************************************************


    private static final z baseFont = ab.a(50);

    private static final z smallFont = ab.b(14);

    public z getBaseFont() {
        return baseFont;
    }

    public z getSmallFont() {
        return smallFont;
    }


    // Colors ***************************************************************

    private static final e borderColor = ab.h;
    private static final e focusColor = ab.t;

    private static final e selectionColor = ab.e_2;

    private static final e disabledColor = ab.q;
    private static final e separatorColor = ab.d;

    private static final e controlColor = ab.e_2;

    private static final e highlightColor = ab.h;

    private static final e tooltipColor = ab.q;
    private static final e shadowColor = ab.t;

    private static final e menuColor = ab.o;
    private static final e windowColor = ab.p;
    private static final e textColor = ab.v;
    private static final e inactiveColor = ab.r;

    public e getBorderColor() {
        return borderColor;
    }

    public e getFocusColor() {
        return focusColor;
    }

    public e getSelectionColor() {
        return selectionColor;
    }

    public e getDisabledColor() {
        return disabledColor;
    }

    public e getSeparatorColor() {
        return separatorColor;
    }

    public e getControlColor() {
        return controlColor;
    }

    public e getTooltipColor() {
        return tooltipColor;
    }

    public e getHighlightColor() {
        return highlightColor;
    }

    public e getShadowColor() {
        return shadowColor;
    }

    public e getMenuColor() {
        return menuColor;
    }

    public e getWindowColor() {
        return windowColor;
    }

    public e getTextColor() {
        return textColor;
    }

    public e getInactiveColor() {
        return inactiveColor;
    }


    // Miscellaneous ********************************************************

    public boolean isDark() {
        return true;
    }

}
