package com.jgoodies.uifextras.chooser;

/** Marks the constructors of the listeners that {@link LookConfigurationBinder} creates. */
class BinderAccessMarker {}
