package com.jgoodies.uifextras.dialogs;

import com.jgoodies.app.action.Application;
import com.jgoodies.app.action.ResourceManager;
import com.jgoodies.app.action.ResourceMap;

import java.net.URL;
import java.util.prefs.Preferences;

/**
 * A singleton model for the Tip of the Day notion.<p>
 * 
 * Tips are URLs looked up in the resources by their index; 
 * the index of the current tip and whether tips are shown 
 * are stored in the preferences. Stepping past the last tip 
 * wraps around to the first one and vice versa.
 * 
 * @see TipOfTheDayDialog
 * @see TipOfTheDayPanel
 */
public final class TipOfTheDay extends com.jgoodies.beans.model.BeanModel implements TipProvider {

    // Fields *****************************************************************

    private static final ResourceMap resources;
    private static final TipOfTheDay instance;

    private final int tipCount;
    private final Preferences preferences;

    private static final String[] strings = { decode(toChars("")),
                                              decode(toChars("")),
                                              decode(toChars("")),
                                              decode(toChars("")),
                                              decode(toChars("")) };

    // Instance Creation ******************************************************

    static {
        resources = Application.getResourceMap(TipOfTheDay.class);
        instance = new TipOfTheDay();
    }

    private TipOfTheDay() {
        tipCount = resources.getInteger(strings[1]);
        preferences = ResourceManager.getInstance().getPreferences();
    }

    /**
     * The only way to get an instance.
     * 
     * @return the sole instance
     */
    public static TipOfTheDay getInstance() {
        return instance;
    }

    // Tip of the Day API *****************************************************

    public URL nextTip() {
        int j = getCurrentIndex();
        j++;
        if (j >= tipCount)
            j = 0;
        setCurrentIndex(j);
        return getTipUrl(j);
    }

    public URL previousTip() {
        int j = getCurrentIndex();
        j--;
        if (j < 0)
            j = tipCount - 1;
        setCurrentIndex(j);
        return getTipUrl(j);
    }

    public boolean isShowingTips() {
        return preferences.getBoolean(strings[3], true);
    }

    public void setShowingTips(boolean flag) {
        boolean oldValue = isShowingTips();
        preferences.putBoolean(strings[3], flag);
        firePropertyChange(strings[4], oldValue, flag);
    }

    // Reading and Writing Preferences ******************************************

    private int getCurrentIndex() {
        return preferences.getInt(strings[0], 0);
    }

    private void setCurrentIndex(int i) {
        preferences.putInt(strings[0], i);
    }

    private URL getTipUrl(int i) {
        String key = strings[2] + i + ']';
        return resources.getURL(key);
    }

    private static char[] toChars(String s) {
        char ac[] = s.toCharArray();
        if (ac.length == 1)
            ac[0] ^= ')';
        return ac;
    }

    private static String decode(char ac[]) {
        int j = ac.length;
        for (int i = 0; j > i; i++)
            ac[i] ^= i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? ')' : 'y' : '\024' : 'R' : '\r';
        return (new String(ac)).intern();
    }
}
