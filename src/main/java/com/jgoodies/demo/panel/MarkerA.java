/*
 * Empty class. The border constructors here take it as an argument and ignore it.
 */
package com.jgoodies.demo.panel;

class MarkerA {}
