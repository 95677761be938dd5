package com.jgoodies.app.action;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Listens for application events that may be vetoed.
 *
 * @see Application
 */
public interface ApplicationListener extends EventListener {

    /**
     * @return true if the given event is vetoed
     */
    boolean isVetoed(EventObject event);
    void    onShutdown();
}
