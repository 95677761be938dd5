package com.jgoodies.uifextras.swing;

/**
 * Marker type that gives the HoverHandler a package visible
 * constructor whose signature differs from its private one.
 */
class AccessMarker {};
