package com.jgoodies.platform;

import com.jgoodies.d.c.ab;
import com.jgoodies.d.c.e;
import com.jgoodies.d.c.z;

/**
 * A platform implementation with a light theme.
 */
final class MacPlatform extends Platform {

  static final MacPlatform INSTANCE = new MacPlatform();

  private MacPlatform() {
    // Not visible for instantiation.
  }


  // Font Management ******************************************************

  private static final z baseFont = ab.a(39);

  private static final z smallFont = ab.b(14);

  public z getBaseFont() {
    return baseFont;
  }

  public z getSmallFont() {
    return smallFont;
  }


  // Colors ***************************************************************

  private static final e borderColor = ab.j;
  private static final e focusColor  = ab.v;

  private static final e selectionColor = ab.e_2;

  private static final e disabledColor = ab.q;
  private static final e separatorColor = ab.d;

  private static final e controlColor = ab.e_2;

  private static final e highlightColor = ab.i;

  private static final e tooltipColor = ab.p;
  private static final e shadowColor = ab.s;

  private static final e menuColor = ab.o;
  private static final e windowColor = ab.p;
  private static final e textColor = ab.v;
  private static final e inactiveColor = ab.q;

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

  /**
   * Answers whether this is a dark platform.
   *
   * @return true if this platform has a dark theme
   */
  public boolean isDark() {
    return false;
  }

}
