package com.jgoodies.app;

/**
 * Marker parameter type of the package-visible constructor that
 * gives classes of this package access to a private constructor.
 */
class AccessMarker {

}
