package com.jgoodies.uifextras.swing;

/**
 * Marker type that gives the PopupResetListener a package visible
 * constructor whose signature differs from its private one.
 */
class PlaceholderMarker {}
