/*
 * Holds the application's shared controller state: a tree model of measures, a colorizer bound to
 * it and a scanner, all three obtained from subclass factory methods when the object is built.
 * Navigation and favorites changes go to the tree model, are written to the user preferences and
 * are then reported to the main frame, which is found through the JOptionPane root frame. At
 * startup it opens a path given in the parameters or, when the startup count allows, schedules the
 * tips on the event dispatch thread.
 */
package com.jgoodies.app;

import com.jgoodies.progress.worker.GarbageCollectTask;
import com.jgoodies.progress.worker.Suspendable;
import com.jgoodies.usage.stats.StatTreeNode;
import com.jgoodies.e.menu.MainFrame;
import com.jgoodies.demo.panel.ValueFieldPanel;
import com.jgoodies.chart.settings.SettingsPage;
import com.jgoodies.uifextras.dialogs.TipOfTheDay;

import com.jgoodies.app.action.ResourceManager;
import com.jgoodies.uifextras.dialogs.HelpDialog;
import com.jgoodies.uifextras.dialogs.StartupManager;
import com.jgoodies.uifextras.dialogs.TipOfTheDayDialog;
import com.jgoodies.uifextras.dialogs.TipOfTheDayPanel;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.util.prefs.Preferences;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

/**
 * Base class of the application: navigation, favorites, tips and preferences.
 */
public abstract class AppController {
	
	/**
	 * Field initializers run in declaration order before the constructor body, so the navigator
	 * already exists when the constructor builds the colorizer from it.
	 */
	private final MeasureTreeModel navigator = createNavigator();
	private final NodeColorizer colorizer;
	private final Suspendable scanner =createScanner();
	
	
	public AppController() {
		colorizer= new NodeColorizer(navigator); 
		// Loads the navigator's state from the same preferences node that saveAndRefresh,
		// saveAndUpdate and storePreferences write to.
		navigator.initialize(ResourceManager.getInstance().getPreferences());		
	}
	
	
	public void openStartupFiles(){
		 // Open a path given in the parameters, if any
		 String file=getNavigator().getPathFromParameters();
		 // A path from the parameters takes precedence: it is opened and the tips are skipped.
		 if(null != file) {
			 openPath(file);
			 return;
		 }
		 // Tips need a startup count above one, which storePreferences raises, and the tips switch
		 // turned on.
		 if(StartupManager.getStartupCount() > 1&& TipOfTheDay.getInstance().isShowingTips()) {
			  showTipsLater();
		 }
		
    } 



protected void openCurrentPath() {	
	
// The history is cleared before the progress view appears; execute then runs the collection task's
// background work off the event dispatch thread.
getFrame().clearHistory();
SwingWorker<?, ?> garbageCollectWorker = 
		new GarbageCollectTask(this);
getFrame().showProgressView();
garbageCollectWorker.execute();

}	
protected void onOptions(){}




void showSettings() {
     createSettingsPage().open();
	
}


protected void chooseAndSaveReport() {}


protected void chooseAndLoadReport() {
	
}

	

void copyViewToClipboard() {
		
		String text = getFrame().getTitleText();
		// Without a title nothing is copied; the selection serves as both the contents and the
		// clipboard owner.
		if(null==text) return;        
        StringSelection selection = new StringSelection(text);
        Clipboard clipboard = getFrame().getToolkit().getSystemClipboard();
        clipboard.setContents(selection, selection);
    	
}



void goToParent() {
	StatTreeNode parentNode = (StatTreeNode) 
		getNavigator().
				getSelectedNode().getParent();
	getFrame().selectNode(parentNode);
	
}




void addCurrentToFavorites() {
	getNavigator().addToFavorites(getNavigator().getCurrentPath());
	saveAndRefresh();
	
}


void showTips() {
	new TipOfTheDayDialog(getFrame(), TipOfTheDay.getInstance()).open();
}

void showTipsLater() {
	// Defers the dialog to a later event dispatch cycle, so it opens after the current startup
	// work has returned.
	SwingUtilities.invokeLater(new TipsRunnable(this));
}


void showHelpDialog(){
	 
     createHelpDialog().open();
}
 protected HelpDialog createHelpDialog(){
     TipOfTheDayPanel panel = new ValueFieldPanel(createModel());
     return new HelpDialog(getFrame(), panel.getComponent());
 }


    /**
     * Starts the application; called after the actions
     * and menus have been installed.
     */
    public abstract void startApplication();

	protected abstract MeasureTreeModel createNavigator();
	protected abstract SettingsPage createSettingsPage();
	protected abstract Suspendable createScanner();
	protected abstract com.jgoodies.timing.tasks.Task createModel();

	public abstract void runCustomCommand();
	
    protected abstract void openPath(String pathFromParams);

    public abstract boolean scanCurrentPath();
    public abstract void onReportShown();

	/**
	 * Stores the same navigator state as saveAndUpdate but tells the frame that the favorites
	 * changed instead of the history.
	 */
	public void saveAndRefresh(){
		getNavigator().storeIn(ResourceManager.getInstance().getPreferences());
		getFrame().onFavoritesChanged();
	}
	
	public void saveAndUpdate(){	
		getNavigator().storeIn(ResourceManager.getInstance().getPreferences());
		getFrame().onHistoryChanged();
	}
	
	public void storePreferences(){
		Preferences preferences=ResourceManager.getInstance().getPreferences();
		getNavigator().storeIn(preferences);
		StartupManager.incrementStartupCount();
	}

	public MeasureTreeModel getNavigator() {
		return navigator;
	}
	
	public MainFrame getFrame() {
		// Requires the root frame to have been set to the MainFrame; otherwise this cast fails.
		return (MainFrame) JOptionPane.getRootFrame();
	}
	
	public NodeColorizer getColorizer() {
		return colorizer;
	}
	
	public Suspendable getScanner() {
		return this.scanner;
	}
	
}
