/*
 * Stand-in for the Mac host's application-event API (com.apple.eawt),
 * absent from this JDK: an About, Preferences or Quit request of the host.
 */
package com.apple.eawt;

import java.util.EventObject;

public class ApplicationEvent extends EventObject {

    private boolean handled;

    public ApplicationEvent(Object source) {
        super(source);
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }
}
