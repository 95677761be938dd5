/*
 * Provides back, next and home navigation over a History. showItem records an item, rebuilds the
 * back and next popup menus from the history, relabels and enables the actions, and fires a change
 * event that carries the item. The actions come from the application action map by name, or are
 * created to call goBack, goNext and goHome. Each menu item holds a HistoryItemListener, which
 * moves the cursor and calls refreshMenus through the static access methods.
 */
package com.jgoodies.uifextras.history;

import com.jgoodies.base.util.LoopCounter;

import java.util.Iterator;

import javax.swing.ActionMap;

public class HistoryNavigator<E> extends com.jgoodies.beans.model.BeanModel
  {
  /**
   * Passed to each new History that reset creates.
   */
  private final int capacity;
  private final javax.swing.Action backAction;
  private final javax.swing.Action nextAction;
  private final javax.swing.Action homeAction;
  private final javax.swing.JPopupMenu backMenu;
  private final javax.swing.JPopupMenu nextMenu;

  private E home;

  private History<E> history;

  private static final com.jgoodies.app.action.ResourceMap resources;

  public static int guard;

  private static final String[] strings = {
    fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")), fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
    fromXorChars(toXorChars("")) };

  public HistoryNavigator(int capacity)
    {
    // Uses the default action names stored in the string table.
    this(capacity, strings[9], strings[11], strings[10]);
    }

  public HistoryNavigator(int capacity, String backActionName, String nextActionName, String homeActionName)
    {
    int i1 = guard;
    this.capacity = capacity;
    ActionMap actionMap = com.jgoodies.app.action.Application.getActionMap(this);
    backAction = actionFor(actionMap, backActionName, this::goBack);
    nextAction = actionFor(actionMap, nextActionName, this::goNext);
    homeAction = actionFor(actionMap, homeActionName, this::goHome);
    backMenu = new javax.swing.JPopupMenu();
    backMenu.putClientProperty(strings[8], Boolean.TRUE);
    nextMenu = new javax.swing.JPopupMenu();
    nextMenu.putClientProperty(strings[8], Boolean.TRUE);
    // Must run after the three actions are assigned, because reset disables them.
    reset();
    if(i1!=0)
      LoopCounter.count++;
    }

  // Where the map holds no action by that name, a new action calls the method.
  private static javax.swing.Action actionFor(ActionMap actionMap, String name, Runnable method)
    {
    javax.swing.Action action = actionMap.get(name);
    // The action this creates uses the name as its label and runs the given method on every event.
    return action != null ? action : new javax.swing.AbstractAction(name)
      {
      public void actionPerformed(java.awt.event.ActionEvent e)
        {
        method.run();
        }
      };
    }

  public E getHome()
    {
    return home;
    }

  public void setHome(E e)
    {
    E oldHome = getHome();
    home = e;
    firePropertyChange(strings[7], oldHome, e);
    }

  public E peekCurrent()
    {
    return history.current();
    }

  public void select(E e)
    {
     // Reselecting the current item does nothing, so no event fires and the forward entries are
     // kept.
     if(equals(peekCurrent(), e))
       return;
    showItem(e);
    }

  public void reset()
    {
    int i = guard;
    history = new History<E>(capacity);
    backAction.setEnabled(false);
    nextAction.setEnabled(false);
    homeAction.setEnabled(false);
    if(LoopCounter.count!=0)
      guard = ++i;
    }

  public void goBack()
    {
    // back() moves the cursor and returns the item that is now current. showItem's add then finds
    // it equal to the current item and adds nothing, but the menus and actions are still rebuilt.
    // When the history cannot go back, null is returned and nothing happens.
    showItem(history.back());
    }

  public void goNext()
    {
    showItem(history.forward());
    }

  public void goHome()
    {
    showItem(home);
    }

  public javax.swing.Action getBackAction()
    {
    return backAction;
    }

  public javax.swing.Action getNextAction()
    {
    return nextAction;
    }

  public javax.swing.Action getHomeAction()
    {
    return homeAction;
    }

  /**
   * Returns the <em>Back</em> drop-down menu that lists the history items
   * before the current one.
   *
   * @return the back drop-down menu
   */

  public javax.swing.JPopupMenu getBackMenu()
    {
    return backMenu;
    }

  protected String toLabel(E e)
    {
    // Labels are at most 60 characters; see truncate.
    return truncate(e.toString(), 60);
    }

  private String backLabel()
    {
    E e = history.previous();
    if(null == e)
      return resources.getString(strings[2], new Object[0]);
    else
      return resources.getString(strings[1], new Object[] {
        toLabel(e)
      });
    }

  private String nextLabel()
    {
    E e = history.next();
    if(null == e)
      return resources.getString(strings[4], new Object[0]);
    else
      return resources.getString(strings[3], new Object[] {
        toLabel(e)
      });
    }

  private void showItem(E e)
    {
     // A null item is ignored, which covers back or next at either end of the history.
     if(null == e) {
      return;
       }
    history.add(e);
    fillMenu(backMenu, history.backwardItems(), true);
    fillMenu(nextMenu, history.forwardItems(), false);
    updateActions();
    firePropertyChange(strings[0], null, e);
    }

  // Shortens long labels by keeping their head and tail.
  private static String truncate(String s, int maxLength)
    {
    int length = s.length();
     if(length <= maxLength) {
      return s;
      }
    // For a 100-character string and a maximum of 60, the head keeps the first 30 characters and
    // the tail keeps the last 27, leaving 3 positions between them for the separator.
    int headLength = maxLength / 2;
    int tailLength = maxLength - headLength - 3;
    String head = s.substring(0, headLength);
    String tail = s.substring(length - tailLength, length);
    return (new StringBuffer()).append(head).append("").append(tail).toString();
    }

  private void updateActions()
    {
    E current = peekCurrent();
    E previous = history.previous();
    E next = history.next();
    String backText = backLabel();
    String nextText = nextLabel();
    // Both action keys get the same text, so the label and the second text shown for each action
    // always agree.
    backAction.putValue(strings[5], backText);
    backAction.putValue(strings[6], backText);
    nextAction.putValue(strings[5], nextText);
    nextAction.putValue(strings[6], nextText);
    backAction.setEnabled(previous != null);
    nextAction.setEnabled(next != null);
    // Home is enabled only when it is set and is not already the current item.
    homeAction.setEnabled(home != null && !home.equals(current));
    }

  private void fillMenu(javax.swing.JPopupMenu menu, Iterator<E> iterator, boolean backward)
    {
    int i = guard;
    menu.removeAll();
    // Numbering starts at 1 because the nearest item comes first. For example, with current
    // items[3], the back menu lists items[2], items[1] and items[0], and choosing the first entry
    // calls moveBack(1), which makes items[2] current.
    for(int j = 1; iterator.hasNext();) {
      javax.swing.JMenuItem item = new javax.swing.JMenuItem(toLabel(iterator.next()));
      item.putClientProperty(strings[12], Boolean.TRUE);
      item.addActionListener(new HistoryItemListener(this, j, backward, null));
      menu.add(item);
      j++;
      if(i!=0)
        break;
      }
    }

  /**
   * Does the same work as showItem but adds nothing, because the cursor has already moved.
   */
  private void refreshMenus()
    {
    fillMenu(backMenu, history.backwardItems(), true);
    fillMenu(nextMenu, history.forwardItems(), false);
    updateActions();
    firePropertyChange(strings[0], null, peekCurrent());
    }

  // Gives the menu item listener access to the history.
  static History accessHistory(HistoryNavigator navigator)
    {
    return navigator.history;
    }

  // Lets the menu item listener rebuild the menus and actions.
  static void accessRefreshMenus(HistoryNavigator navigator)
    {
    navigator.refreshMenus();
    }

  private static char[] toXorChars(String s)
    {
    char chars[] = s.toCharArray();
    if(chars.length == 1)
      chars[0] = (char)(chars[0] ^ 125);
    return chars;
    }

  // Decodes an entry of the string table.
  private static String fromXorChars(char chars[])
    {
    int i = chars.length;
    for(int j = 0; i>j; j++)
      chars[j] = (char)(chars[j] ^ ((j % 5 == 0) ? 5 : (j % 5 == 1) ? 106 : (j % 5 == 2) ? 17 : (j % 5 == 3) ? 98 : 125));
    return (new String(chars)).intern();
    }

  static
    {
    // Loaded once for the class and used by backLabel and nextLabel for their texts.
    resources = com.jgoodies.app.action.Application.getResourceMap(HistoryNavigator.class);

    }
  }
