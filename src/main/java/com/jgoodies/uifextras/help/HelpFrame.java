/*
 * Builds and runs the help window. createContent makes the tree and content panes from the
 * HelpViewer and places a toolbar of navigator and action-map actions above a horizontal split of
 * the two; buildFrame adds a menu bar on macOS only. setOpen and showUrl show or hide the window,
 * and each shown page is passed to the viewer's setUrl. storeState and restoreState keep the split
 * divider location in per-screen preferences alongside the superclass state. Captions, action keys
 * and preference keys come from the texts table built at class load.
 */
package com.jgoodies.uifextras.help;

import com.jgoodies.framework.AbstractFrame;
import com.jgoodies.app.action.Application;
import com.jgoodies.app.action.ResourceManager;
import com.jgoodies.swing.components.FlatSplitPane;
import com.jgoodies.app.layout.ScreenUtils;
import com.jgoodies.app.layout.SystemInfo;
import com.jgoodies.ui.toolbars.MenuBuilder;
import com.jgoodies.ui.toolbars.ToolBarBuilder;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;
import java.util.prefs.Preferences;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;

/**
 * The main frame shown to users for viewing HTML documentation. 
 * It is composed of a toolbar above a split pane view with a help 
 * tree on the left and the content area on the right.
 */
final class HelpFrame extends AbstractFrame {

    private static final Dimension defaultSize = new Dimension(200,200);
    
    private final HelpViewer application;

    /**
     * Both panes are created by createViews during createContent and stay null until then.
     */
    private HelpTreePane treePanel;
    private HelpContentPane htmlPanel;

    /**
     * Stays null until createSplitPanel runs; storeState checks for that.
     */
    private JSplitPane splitPane;
	
    // Instance Creation ****************************************************

    HelpFrame(HelpViewer application) {
        super(application.getTitle());
        setName(texts[6]);
        this.application = application;
    }

    
    // Opening **************************************************************
    
    void setOpen(boolean newValue) {
        // Opening always navigates to the viewer's home page, while closing only hides the window
        // so the same instance can be shown again.
        if (newValue) {
            showUrl(application.homePage());
        } else {
            setVisible(false);
        }
    }
    
    void showUrl(URL url) {
        // A hidden frame is shown through the inherited display(), while a visible but possibly
        // minimized one is set back to NORMAL and made visible.
        if (!isVisible()) {
            display();
        } else {
            setState(Frame.NORMAL);
            setVisible(true);
        }

        // Runs in both branches, so calling showUrl on an already visible frame still moves it to
        // url.
        application.setUrl(url);
    }
    
	
    // Building the GUI **********************************************************
    
    public void buildFrame() {
        super.buildFrame();
        // Other platforms get only the toolbar.
        if (SystemInfo.isMacOs) {
            setJMenuBar(createMenuBar());
        }
        this.setTitle(this.getTitle());
    }
    
    protected void applyWindowStyle() {
        ScreenUtils.alignTopRight(this);
    }
    

    private void createViews() {
        treePanel = new HelpTreePane(application);
        htmlPanel = new HelpContentPane(application);
    }
    
    protected JComponent createContent() {
        // The panes must exist before createSplitPanel asks them for their components.
        createViews();
        // Leaves a 3-pixel vertical gap between the toolbar and the split area.
        JPanel panel = new JPanel(new BorderLayout(0, 3));
        panel.add(createToolBar(), BorderLayout.NORTH);
        panel.add(createSplitPanel(), BorderLayout.CENTER);
        return panel;
    }
	
    private JMenuBar createMenuBar() {
		// File entries under texts[4], texts[0] and texts[2] come from the application's action
		// map and are left out when absent. The second menu holds the navigator's back, next and
		// home actions.
		ActionMap actionMap = Application.getActionMap(application);
		
    	JMenuBar menuBar = new JMenuBar();
    	MenuBuilder fileMenuBuilder = new MenuBuilder(texts[1], 'F');
    	addIfPresent(fileMenuBuilder, actionMap.get(texts[4]));
    	fileMenuBuilder.addSeparator();
    	addIfPresent(fileMenuBuilder, actionMap.get(texts[0]));
    	addIfPresent(fileMenuBuilder, actionMap.get(texts[2]));
    	menuBar.add(fileMenuBuilder.getMenu());
    	
    	MenuBuilder navigateMenuBuilder = new MenuBuilder(texts[3], 'H');
    	navigateMenuBuilder.addAction(application.getNavigator().getBackAction());
    	navigateMenuBuilder.addAction(application.getNavigator().getNextAction());
    	navigateMenuBuilder.addAction(application.getNavigator().getHomeAction());
    	menuBar.add(navigateMenuBuilder.getMenu());
    	
    	return menuBar;
    }

    // The map may hold no action under a name: that item is left out.
    private static void addIfPresent(MenuBuilder builder, javax.swing.Action action) {
        if (action != null)
            builder.addAction(action);
    }
    
    private JToolBar createToolBar() {
		ActionMap actionMap = Application.getActionMap(application);

    	ToolBarBuilder toolBarBuilder = 
    			new ToolBarBuilder(getTitle(), com.jgoodies.looks.MenuBarStyle.WINDOWS_MENU);
    	// Sets a client property on the toolbar, with key texts[8] and value texts[7].
    	toolBarBuilder.getToolBar().putClientProperty(texts[8], texts[7]);
    	
    	toolBarBuilder.addSmallGap();
    	toolBarBuilder.addActionButton(application.getNavigator().getBackAction());
    	toolBarBuilder.addSmallGap();
    	toolBarBuilder.addActionButton(application.getNavigator().getNextAction());
    	toolBarBuilder.addSmallGap();
    	toolBarBuilder.addActionButton(application.getNavigator().getHomeAction());
    	toolBarBuilder.addSmallGap();
    	if (actionMap.get(texts[2]) != null) // see addIfPresent
    	toolBarBuilder.addActionButton(actionMap.get(texts[2]));
    	
    	return toolBarBuilder.getToolBar();
    }
    
	// Creating Panels *****************************************************
    
    private JComponent createSplitPanel() {
		// Tree on the left, content on the right; the wrapper panel adds a 2-pixel empty top
		// border.
		splitPane = FlatSplitPane.createPlain(
                JSplitPane.HORIZONTAL_SPLIT,
                treePanel.getComponent(),
                htmlPanel.getComponent());
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(splitPane, BorderLayout.CENTER);
        panel.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));
        return panel;
    }
    
    // Configuring the Window State
    
    protected void initActions() {
        // Closing only hides the frame, so setOpen(true) or showUrl can bring back the same
        // instance.
        setDefaultCloseOperation(HIDE_ON_CLOSE);
    }
    
    
    protected void installStyle(JComponent component) {
    }

    // Lifecycle ************************************************************
    
    protected void storeState() {
        // If the content was never built there is no divider to save, and the superclass state is
        // skipped as well.
        if (splitPane == null) {
            return;
        }
        super.storeState();
        // The divider location is stored under texts[10] in the per-screen node of the shared
        // preferences.
        ScreenUtils.nodeForScreens(ResourceManager.getInstance().getPreferences())
            .putInt(texts[10], splitPane.getDividerLocation());
    }

    protected void restoreState() {
        super.restoreState();
        restoreDivider(ScreenUtils.nodeForScreens(ResourceManager.getInstance().getPreferences()));
    }

    private void restoreDivider(Preferences prefs) {
        // The -1 default means that no location was stored yet.
        int dividerLocation = prefs.getInt(texts[10], -1);
        if (dividerLocation == -1) {
            return;
        }
        // A stored location wider than the current frame is ignored so the divider stays in view;
        // for example, 900 in a 600-pixel-wide window is dropped.
        if (dividerLocation > getSize().width) {
            return;
        }
        splitPane.setDividerLocation(dividerLocation);
    }


    // Helper Code ***********************************************************

	private static String decode(char[] value) {
        int key;
        int length = value.length;
        int i = 0;
        while (length > i) {
            // Uses the same scheme as the other decode methods in this package, with keys 85, 119,
            // 127, 49 and 13 chosen by index modulo 5.
            switch (i % 5) {
                case 0:
                    key = 85;
                    break;
                case 1:
                    key = 119;
                    break;
                case 2:
                    key = 127;
                    break;
                case 3:
                    key = 49;
                    break;

				default:
					key = 13;
					break;
			}
            value[i] = (char) (value[i] ^ key);
            i = i + 1;
        }
        return new String(value).intern();
    }

    private static char[] decodeChars(String string) {
        char[] chars = string.toCharArray();
        if (chars.length == 1)
            chars[0] ^= 13;
        return chars;
    }
    
	/**
	 * Although declared last, this table is filled during class initialization, before any
	 * constructor runs, so setName(texts[6]) in the constructor already sees it.
	 */
	private static final String[] texts = {
        decode(decodeChars("")),
		decode(decodeChars("")),
		decode(decodeChars("")),
		decode(decodeChars("")),
		decode(decodeChars("")),
		decode(decodeChars("")),
		decode(decodeChars("")),
		decode(decodeChars("")),
		decode(decodeChars("")),
		decode(decodeChars("")),
		decode(decodeChars("")) };

}
