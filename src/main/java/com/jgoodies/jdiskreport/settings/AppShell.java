/*
 * Main frame that supplies a WelcomePanel and a SettingsPresentation as its two content panels and
 * hands out ReportActions.getInstance() as its controller.
 */
package com.jgoodies.jdiskreport.settings;

import com.jgoodies.jdiskreport.actions.ReportActions;
import com.jgoodies.app.AppController;
import com.jgoodies.e.menu.MainFrame;
import com.jgoodies.demo.panel.PersistentPanel;
import com.jgoodies.demo.panel.ShellPanel;

/**
 *  The application's main frame.
 */
public final class AppShell extends MainFrame {


	/**
	 * Static flag read by FileMenu, TaskFactory and WelcomePanel. When it is true, their history
	 * loops stop after one item, and TaskFactory.createFullSchedule can invert it.
	 */
	public static boolean verbose = false;

	protected PersistentPanel createWelcomePanel() {
		return new WelcomePanel();
	}


	protected ShellPanel createReportPanel() {
		return new SettingsPresentation();
	}


	// Access ***********************************************************************************************************

	/**
	 * Answers the shared controller for this main frame.
	 */
	public AppController getController() {
		return ReportActions.getInstance();
	}

}
