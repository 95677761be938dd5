package com.jgoodies.uifextras.panels;

/** for internal use */
class AccessTag {

}
