/*
 * When the owning panel is shown, scrolls the configuration list and the theme list so that each
 * one's selected entry is in view. The lists are reached through static accessors of
 * ThemeChooserPanel.
 */
package com.jgoodies.uifextras.chooser;

class ComponentShownListener extends java.awt.event.ComponentAdapter
{
  final ThemeChooserPanel owner;

  // Scrolls both lists to their selected entries.
  public void componentShown(java.awt.event.ComponentEvent event)
  {
    ThemeChooserPanel.getConfigurationList(owner).ensureIndexIsVisible(ThemeChooserPanel.getConfigurationList(owner).getSelectedIndex());
    ThemeChooserPanel.getThemeList(owner).ensureIndexIsVisible(ThemeChooserPanel.getThemeList(owner).getSelectedIndex());
  }

  private ComponentShownListener(ThemeChooserPanel panel)
  {
      super();
    owner = panel;
  }

  /**
   * The marker argument only selects this package-level constructor and is not used.
   */
  ComponentShownListener(ThemeChooserPanel panel, PanelAccessMarker marker)
  {
    this(panel);
  }
}
