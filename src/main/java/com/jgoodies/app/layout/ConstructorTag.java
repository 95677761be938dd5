package com.jgoodies.app.layout;

/**
 * A tag type used to expose a package-visible constructor
 * next to a private one.
 * 
 * @see com.jgoodies.app.layout.OwnerListener
 */
class ConstructorTag {

}
