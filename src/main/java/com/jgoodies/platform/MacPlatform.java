/*
 * Supplies the Platform variant picked when the OS check succeeds, with isDark false. Like
 * DefaultPlatform it hands out one shared static Size or ConstantSize per getter; it differs in
 * the base font and in the border, focus, highlight, tooltip, shadow and inactive values.
 */
package com.jgoodies.platform;

import com.jgoodies.forms.layout.Sizes;
import com.jgoodies.forms.layout.ConstantSize;
import com.jgoodies.forms.layout.Size;

/**
 * A platform implementation with a light theme.
 */
final class MacPlatform extends Platform {

  /**
   * Eager singleton built at class initialization and read by Platform's static initializer.
   */
  static final MacPlatform INSTANCE = new MacPlatform();

  /**
   * Private, so INSTANCE is the only instance.
   */
  private MacPlatform() {
    // Not visible for instantiation.
  }


  // Font Management ******************************************************

  private static final Size baseFont = Sizes.pixel(39);

  /**
   * Identical to DefaultPlatform's small font.
   */
  private static final Size smallFont = Sizes.dluX(14);

  /**
   * Returns the 39-pixel base font, smaller than DefaultPlatform's 50 pixels.
   */
  public Size getBaseFont() {
    return baseFont;
  }

  public Size getSmallFont() {
    return smallFont;
  }


  // Colors ***************************************************************

  private static final ConstantSize borderColor = Sizes.DLUX9;
  /**
   * Focus and text both use DLUY9, so getFocusColor and getTextColor return the same object.
   */
  private static final ConstantSize focusColor  = Sizes.DLUY9;

  /**
   * Selection and control share DLUX4.
   */
  private static final ConstantSize selectionColor = Sizes.DLUX4;

  private static final ConstantSize disabledColor = Sizes.DLUY4;
  private static final ConstantSize separatorColor = Sizes.DLUX3;

  private static final ConstantSize controlColor = Sizes.DLUX4;

  private static final ConstantSize highlightColor = Sizes.DLUX8;

  /**
   * Tooltip and window share DLUY3; disabled and inactive share DLUY4.
   */
  private static final ConstantSize tooltipColor = Sizes.DLUY3;
  private static final ConstantSize shadowColor = Sizes.DLUY6;

  private static final ConstantSize menuColor = Sizes.DLUY2;
  private static final ConstantSize windowColor = Sizes.DLUY3;
  private static final ConstantSize textColor = Sizes.DLUY9;
  private static final ConstantSize inactiveColor = Sizes.DLUY4;

  public ConstantSize getBorderColor() {
    return borderColor;
  }

  public ConstantSize getFocusColor() {
    return focusColor;
  }

  public ConstantSize getSelectionColor() {
    return selectionColor;
  }

  public ConstantSize getDisabledColor() {
    return disabledColor;
  }

  public ConstantSize getSeparatorColor() {
    return separatorColor;
  }

  public ConstantSize getControlColor() {
    return controlColor;
  }

  public ConstantSize getTooltipColor() {
    return tooltipColor;
  }

  public ConstantSize getHighlightColor() {
    return highlightColor;
  }

  public ConstantSize getShadowColor() {
    return shadowColor;
  }

  public ConstantSize getMenuColor() {
    return menuColor;
  }

  public ConstantSize getWindowColor() {
    return windowColor;
  }

  public ConstantSize getTextColor() {
    return textColor;
  }

  public ConstantSize getInactiveColor() {
    return inactiveColor;
  }


  // Miscellaneous ********************************************************

  /**
   * Answers whether this is a dark platform.
   *
   * @return true if this platform has a dark theme
   */
  public boolean isDark() {
    // The only answer that differs in kind from DefaultPlatform, whose isDark returns true.
    return false;
  }

}
