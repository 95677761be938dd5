package com.jgoodies.uifextras.dialogs;

import com.jgoodies.app.layout.SystemInfo;
import com.jgoodies.uifextras.panels.PropertiesTablePanel;

/**
 * A table panel with two named columns.
 */
public final class HelpDialog2 extends PropertiesTablePanel {

    private static final String strings[] = {
        decodeString(
            to("")), decodeString(
            to(""))
    };

    // Instance Creation ****************************************************

    /**
     * Constructs the panel with its two column names.
     */
    public HelpDialog2() {
        super(SystemInfo.getSystemInfo(), new String[]
        {
            strings[0], strings[1]
        });
    }

    protected int getResizeMode() {
        return 0;
    }

    private static char[] to(String str) {
        char result[] = str.toCharArray();
        if (result.length == 1) {
            result[0] ^= 0x0C;
        }

        return result;
    }

    private static String decodeString(char result[]) {

        for (int i = 0, size = result.length; i < size; i++)
            switch (i % 5) {
                case 0:
                    result[i] ^= 0x3A;
                    break;
                case 1:
                    result[i] ^= 0x6D;
                    break;
                case 2:
                    result[i] ^= 0x2C;
                    break;
                case 3:
                    result[i] ^= 0x31;
                    break;
                default:
                    result[i] ^= 0x0C;
                    break;
            }

        return new String(result).intern();
    }

}
