/*
 * An action whose name and an extra integer value are set from the string table at construction;
 * performing it asks the owning TipOfTheDayDialog to move to its next tip.
 */
package com.jgoodies.uifextras.dialogs;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;


final class NewAction extends AbstractAction {

    final TipOfTheDayDialog owner;

    private static final String strings[] = { decode(toChars("")), decode(toChars("")) };

    NewAction(TipOfTheDayDialog owner) {
        super(strings[1]);
        this.owner = owner;
        // The integer 78 is stored boxed under a key taken from the table.
        putValue(strings[0], Integer.valueOf(78));
    }

    public void actionPerformed(ActionEvent actionevent) {
        // Delegates entirely to the owner; the event itself is ignored.
        owner.nextTip();
    }

    private static char[] toChars(String s) {
        char ac[] = s.toCharArray();
        if (ac.length == 1)
            ac[0] ^= '\021';
        return ac;
    }

    private static String decode(char ac[]) {
        int j = ac.length;
        // XOR with a key chosen by index modulo 5, then interned.
        for (int i = 0; j > i; i++)
            ac[i] ^= i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? '\021' : '/' : 't' : '@' : '\007';
        return (new String(ac)).intern();
    }
}
