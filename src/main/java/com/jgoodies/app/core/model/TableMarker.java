package com.jgoodies.app.core.model;

/**
 * Marker parameter type of the package-visible constructors that
 * give classes of this package access to private constructors.
 */
class TableMarker {

}
