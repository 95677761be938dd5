package com.jgoodies.chart.settings;

/**
 * Marker parameter type for the package-private ModelChangeListener constructor.
 */
class ConstructorAccess
{
}
