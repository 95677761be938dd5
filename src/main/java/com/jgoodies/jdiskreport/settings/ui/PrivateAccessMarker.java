/*
 * An empty class whose type serves as an extra constructor parameter in the exclusion helpers;
 * callers pass null.
 */
package com.jgoodies.jdiskreport.settings.ui;

class PrivateAccessMarker {
}
