package com.jgoodies.uifextras.help;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;

/**
 * Loads the URL held by the viewer's URL model whenever it changes.
 */
final class UrlChangeListener implements PropertyChangeListener {
    
    final HelpViewer owner;


    // Instance Creation ****************************************************

    UrlChangeListener(HelpViewer owner) {
        super();
        this.owner = owner;
    }

    
    // Handling URL Changes *************************************************
    
    /**
     *  Called whenever the viewer's URL has changed.
     *  Lets the viewer load the URL that the model now holds.
     */
    public void propertyChange(PropertyChangeEvent e) {
        URL url = (URL) HelpViewer.navigatorOf(owner).peekCurrent();
        owner.setUrl(url);
    }
    
}
