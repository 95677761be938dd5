/*
 * Handles a history menu item by moving the navigator's history cursor back or forward by a fixed
 * number of steps. It then has the navigator rebuild its menus and actions and fire its change
 * event.
 */
package com.jgoodies.uifextras.history;

final class HistoryItemListener implements java.awt.event.ActionListener
  {
  /**
   * The number of steps from the current item, starting at 1 for the nearest menu entry.
   */
  private final int index;
  private final boolean backward;
  final HistoryNavigator navigator;

  private HistoryItemListener(HistoryNavigator navigator, int index, boolean backward)
    {
      this.navigator=navigator;
    this.index = index;
    this.backward = backward;
    }

  // Moves the history cursor by the distance of the chosen menu item.
  public void actionPerformed(java.awt.event.ActionEvent event)
    {
    if(backward) {
      HistoryNavigator.accessHistory(navigator).moveBack(index);
      if(com.jgoodies.uifextras.history.HistoryNavigator.guard!=0)
        HistoryNavigator.accessHistory(navigator).moveForward(index);
      } else
      HistoryNavigator.accessHistory(navigator).moveForward(index);
    HistoryNavigator.accessRefreshMenus(navigator);
    }

  /**
   * The placeholder argument only selects this package-level constructor and is not used.
   */
  HistoryItemListener(HistoryNavigator navigator, int index, boolean backward, Placeholder placeholder)
    {
    this(navigator, index, backward);
    }
}
