/*
 * Stand-in for the Mac host's application-event API (com.apple.eawt),
 * absent from this JDK: the listener type the program's adapter implements.
 */
package com.apple.eawt;

import java.util.EventListener;

public interface ApplicationListener extends EventListener {

    void handleAbout(ApplicationEvent event);

    void handlePreferences(ApplicationEvent event);

    void handleQuit(ApplicationEvent event);
}
