package com.jgoodies.app.layout;

/**
 * Marker type for the package-private constructors of the
 * listeners in this package.
 */
class ListenerTag {
}
