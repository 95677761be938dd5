package com.jgoodies.jdiskreport.settings;

import com.jgoodies.demo.panel.ShellPanel;
import com.jgoodies.app.view.ChartTabbedPane;
import com.jgoodies.e.menu.MenuBarBuilder;
import com.jgoodies.uifextras.history.HistoryNavigator;
import com.jgoodies.framework.action.b;
import com.jgoodies.swing.components.i;
import com.jgoodies.swing.components.n;
import com.jgoodies.jdiskreport.view.cell.ReportPanelFactory;
import com.jgoodies.looks.a_2;

import javax.swing.JToolBar;

final class SettingsPresentation extends ShellPanel {

    protected MenuBarBuilder createNavigator() {
        return new FileMenu();
    }

    protected JToolBar createToolBar() {
        com.jgoodies.f.c.d builder = new com.jgoodies.f.c.d(strings[2],
            com.jgoodies.looks.o.b);
        builder.e().putClientProperty(strings[10], a_2.a);
        builder.e().putClientProperty(strings[6], a_2.a);

        builder.a(2);
        createLayoutFor(getThemeSettings()).a(builder.e());
        builder.a(getThemeSettings().e());
        builder.a(b.a(strings[4]));
        builder.h();

        builder.a(getThemeSettings().f());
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

    private n createLayoutFor(HistoryNavigator navigator) {
        return new n(new i(navigator.d()),
                navigator.g());
    }

    protected ChartTabbedPane createDetailView() {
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
