/*
 * A Swing action named by the static encoded string. When performed, it asks ProgressPanel to
 * cancel on behalf of the owning panel. Only the package-private two-argument constructor is
 * visible outside the class; it ignores its MarkerB argument and delegates to the private
 * constructor.
 */
package com.jgoodies.demo.panel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ResetAction extends AbstractAction {

    final ProgressPanel owner;

    private ResetAction(ProgressPanel parent) {
        super(encoded);
        owner = parent;
    }

    public void actionPerformed(ActionEvent e) {
        ProgressPanel.requestCancel(owner);
    }

    ResetAction(ProgressPanel parent, MarkerB marker) {
        this(parent);
    }


    private static final String encoded = xorDecode(xorEncode(""));

    private static char[] xorEncode(String text) {
        char[] chars = text.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 65);
        }
        return chars;
    }

    /**
     * XORs each char in place with a key picked by its position modulo 5, cycling through 3, 38,
     * 49, 68 and 65.
     */
    private static String xorDecode(char[] chars) {
        for (int i = 0, count; (count = chars.length) > i; i++) {
            int keyIndex = i % 5;
            int key;
            switch (keyIndex) {
                case 0: key = 3; break;
                case 1: key = 38; break;
                case 2: key = 49; break;
                case 3: key = 68; break;
                default: key = 65;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
