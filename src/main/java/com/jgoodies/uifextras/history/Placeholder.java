package com.jgoodies.uifextras.history;

/**
 * Marker type that selects the package-private constructor of
 * {@link HistoryItemListener}.
 */

class Placeholder
  {
  Placeholder()
    {
  super();
    }
  }
