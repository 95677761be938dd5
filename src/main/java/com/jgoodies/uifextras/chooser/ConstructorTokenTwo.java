package com.jgoodies.uifextras.chooser;

class ConstructorTokenTwo {}
