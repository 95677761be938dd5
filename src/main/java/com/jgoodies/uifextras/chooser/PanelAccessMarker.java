package com.jgoodies.uifextras.chooser;

/** Marks the constructors of the helpers that {@link ThemeChooserPanel} creates. */
class PanelAccessMarker {}
