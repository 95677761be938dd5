/*
 * Stand-in for the Mac host's application-event API (com.apple.eawt),
 * absent from this JDK. There is no Mac application menu here: the
 * stand-in keeps the registered listeners and the Preferences item's state.
 */
package com.apple.eawt;

import java.util.ArrayList;
import java.util.List;

public class Application {

    private final List<ApplicationListener> listeners = new ArrayList<>();

    private boolean preferencesMenuEnabled;

    public void addApplicationListener(ApplicationListener listener) {
        listeners.add(listener);
    }

    public void setEnabledPreferencesMenu(boolean enabled) {
        preferencesMenuEnabled = enabled;
    }
}
