package com.jgoodies.app.action;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Ensures proper exiting when a window is closed.
 * 
 */
final class WindowCloseAdapter extends WindowAdapter {
	WindowCloseAdapter() {
	}

	/**
	 * Will be called by clicking the close button of a window. Passes the
	 * event to the application's <tt>quit</tt> method.
	 */
	@Override
	public void windowClosing(WindowEvent e) {
		Application application = ResourceManager.getInstance().getApplication();
		application.quit(e);
	}
}
