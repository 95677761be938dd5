/*
 * Stand-in for the Mac host's application-event API (com.apple.eawt),
 * absent from this JDK: an application listener that ignores every event.
 */
package com.apple.eawt;

public class ApplicationAdapter implements ApplicationListener {

    public void handleAbout(ApplicationEvent event) {
    }

    public void handlePreferences(ApplicationEvent event) {
    }

    public void handleQuit(ApplicationEvent event) {
    }
}
