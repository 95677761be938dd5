package com.jgoodies.framework;

import com.jgoodies.app.action.ApplicationListener;

import java.util.EventObject;

/**
 * An {@link ApplicationListener} that is used by
 * {@link AbstractFrame} to store the related frame's state
 * when the application quits.
 *
 * @see AbstractFrame
 */
final class FrameRefreshListener implements ApplicationListener {

    final AbstractFrame owner;
    

    /**
     * Constructs a FrameRefreshListener for the given frame.
     */
    FrameRefreshListener(AbstractFrame frame) {
        owner = frame;
    }
    
    
    // ApplicationListener Implementation ***************************************
    
    public boolean isVetoed(EventObject e) {
        return false;
    }
    
    public void onShutdown() {
        owner.storeState();
    }
    
}
