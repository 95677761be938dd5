/*
 * Declares an empty type that UiChangeListener's constructor takes, passed as null.
 */
package com.jgoodies.uifextras.filechooser;

class AccessMarker {}
