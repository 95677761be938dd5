/*
 * Empty class. ResetAction takes it as a constructor argument and ignores it.
 */
package com.jgoodies.demo.panel;

class MarkerB {}
