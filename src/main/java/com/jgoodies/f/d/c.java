package com.jgoodies.f.d;

/**
 * Marker type for the package-visible constructors of the helper
 * classes used by <code>n</code>.
 */
class c {
}
