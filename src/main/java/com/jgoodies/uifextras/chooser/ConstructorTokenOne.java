package com.jgoodies.uifextras.chooser;

class ConstructorTokenOne {}
