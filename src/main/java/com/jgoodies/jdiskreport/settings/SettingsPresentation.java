package com.jgoodies.jdiskreport.settings;

import com.jgoodies.demo.panel.o;
import com.jgoodies.app.view.v;
import com.jgoodies.e.menu.l;
import com.jgoodies.framework.action.b;
import com.jgoodies.swing.components.SplitDropButton;
import com.jgoodies.swing.components.ToolBarButton;
import com.jgoodies.jdiskreport.view.cell.ReportPanelFactory;
import com.jgoodies.looks.a_2;

import javax.swing.JToolBar;

final class SettingsPresentation extends o {

    protected l e() {
        return new FileMenu();
    }

    protected JToolBar f() {
        com.jgoodies.f.c.d builder = new com.jgoodies.f.c.d(strings[2],
            com.jgoodies.looks.o.b);
        builder.e().putClientProperty(strings[10], a_2.a);
        builder.e().putClientProperty(strings[6], a_2.a);

        builder.a(2);
        createLayoutFor(r()).addTo(builder.e());
        builder.a(r().e());
        builder.a(b.a(strings[4]));
        builder.h();

        builder.a(r().f());
        builder.h();
        builder.a(b.a(strings[8]));
        builder.g();
        builder.a(b.a(strings[7]));
        builder.h();
        builder.a((com.jgoodies.f.a.f) b
            .a(strings[9]));
        builder.a((com.jgoodies.f.a.f) b
            .a(strings[5]));
        builder.h();
        builder.a((com.jgoodies.f.a.f) b
            .a(strings[0]));
        builder.a((com.jgoodies.f.a.f) b
            .a(strings[3]));
        builder.h();

        builder.i();
        builder.a(b.a(strings[1]));
        builder.a(2);

        return builder.e();
    }

    private SplitDropButton createLayoutFor(com.jgoodies.uifextras.c.a_2 navigator) {
        return new SplitDropButton(new ToolBarButton(navigator.d()),
                navigator.g());
    }

    protected v g() {
        return new ReportPanelFactory();
    }

    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x3b;
        }
        return chars;
    }

    // Restores a string that is stored in scrambled form.
    private static String decode(char[] chars) {
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 114;
                    break;
                case 1:
                    key = 43;
                    break;
                case 2:
                    key = 84;
                    break;
                case 3:
                    key = 13;
                    break;
                default:
                    key = 59;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    private static final String[] strings = {decode(toChars("")),
            decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars(""))};
}
