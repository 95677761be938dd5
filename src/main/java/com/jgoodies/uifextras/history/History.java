/*
 * Keeps a bounded list of visited items with a cursor, for back and forward navigation. The cursor
 * counts the items up to and including the current one, so the current item is at cursor - 1 and
 * items from the cursor onward are forward entries. add drops the forward entries, inserts the new
 * item and trims the oldest item past the capacity. back, forward and the move methods only shift
 * the cursor.
 */
package com.jgoodies.uifextras.history;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class History<E>
{
  private final int capacity;
  private final List<E> items;
  /**
   * Ranges from 0, when there is no current item, to items.size().
   */
  private int cursor;
  private static final String[] strings = {
    fromXorChars(toXorChars("")), fromXorChars(toXorChars(""))
  };

  public History(int capacity)
  {
      super();
    this.capacity = capacity;
    items = new ArrayList<E>(capacity);
    cursor = 0;
  }

  public boolean add(E e)
  {
    int i = HistoryNavigator.guard;
    // A null argument throws here. Adding an item equal to the current one changes nothing and
    // returns false.
    if(e.equals(current()))
      return false;
    // Removes the forward entries. For example, with items [A, B, C] and cursor 2 (current B),
    // adding D removes C and inserts D, giving [A, B, D] with cursor 3.
    for(int j = items.size() - 1; j > 0 && j >= cursor; j--)
    {
      items.remove(j);
      if(i != 0)
        break;
    }

    items.add(cursor, e);
    // Removing the oldest item shifts every index down by one, so the cursor is not incremented.
    // For example, with capacity 3, adding D to [A, B, C] at cursor 3 leaves [B, C, D] with cursor
    // 3 and D current.
    if(items.size() > capacity)
    {
      items.remove(0);
      if(i == 0)
      {
        return true;
      }
    }
    cursor++;
    return true;
  }

  public E back()
  {
    // Predecrements the cursor and returns the item that is now current. For example, cursor 3
    // becomes 2 and the method returns items.get(1).
    return canGoBack() ? items.get(--cursor - 1) : null;
  }

  public E forward()
  {
    return canGoForward() ? items.get(cursor++) : null;
  }

  public Iterator<E> backwardItems()
  {
    // Lists the items before the current one, nearest first.
    List<E> list = range(0, cursor - 1);
    Collections.reverse(list);
    return list.iterator();
  }

  public Iterator<E> forwardItems()
  {
    return range(cursor, items.size()).iterator();
  }

  public E current()
  {
    return cursor <= 0 ? null : items.get(cursor - 1);
  }

  public E previous()
  {
    return canGoBack() ? items.get(cursor - 2) : null;
  }

  public E next()
  {
    return canGoForward() ? items.get(cursor) : null;
  }

  public void moveBack(int count)
  {
    // Clamps at 0; at 0, current() returns null.
    cursor = Math.max(0, cursor - count);
  }

  public void moveForward(int count)
  {
    cursor = Math.min(cursor + count, items.size());
  }

  public boolean canGoBack()
  {
    return cursor > 1;
  }

  public boolean canGoForward()
  {
    return cursor < items.size();
  }

  // Items in [from, to) except the current one.
  private List<E> range(int from, int to)
  {
    int k = HistoryNavigator.guard;
    E current = current();
    ArrayList<E> list = new ArrayList<E>();
    for(int index = from; index < to; index++)
    {
      E item = items.get(index);
      // Compares by identity, so only the exact current instance is left out.
      if(item != current)
        list.add(item);
      if(k != 0)
        break;
    }

    return list;
  }

  public String toString()
  {
    return (new StringBuffer()).append(strings[1]).append(capacity).append(strings[0]).append(cursor).append("")

        .append(items.toString()).toString();
  }

  private static char[] toXorChars(String s)
  {
    char chars[] = s.toCharArray();
    if(chars.length == 1)
      chars[0] = (char)(chars[0] ^ 53);
    return chars;
  }

  // Decodes an entry of the string table.
  private static String fromXorChars(char chars[])
  {
    char buffer[] = chars;
    for(int i = buffer.length, j = 0; i > j; j++)
      buffer[j] = (char)(buffer[j] ^ ((j % 5 == 0) ? 89 : (j % 5 == 1) ? 25 : (j % 5 == 2) ? 90 : (j % 5 == 3) ? 76 : 53));
    return (new String(buffer)).intern();
  }
}
