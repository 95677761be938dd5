package com.jgoodies.uifextras.chooser;

class ComponentShownListener extends java.awt.event.ComponentAdapter
{
  final ThemeChooserPanel owner;

  // Scrolls both lists to their selected entries.
  public void componentShown(java.awt.event.ComponentEvent event)
  {
    ThemeChooserPanel.accessConfigurationList(owner).ensureIndexIsVisible(ThemeChooserPanel.accessConfigurationList(owner).getSelectedIndex());
    ThemeChooserPanel.accessThemeList(owner).ensureIndexIsVisible(ThemeChooserPanel.accessThemeList(owner).getSelectedIndex());
  }

  private ComponentShownListener(ThemeChooserPanel panel)
  {
      super();
    owner = panel;
  }

  ComponentShownListener(ThemeChooserPanel panel, ConstructorTokenTwo token)
  {
    this(panel);
  }
}
