/*
 * Abstract main window that switches one card panel between a welcome view, a report view with its
 * tree and menu bar, and a progress view. Subclasses supply the welcome and report panels and the
 * controller. createContent builds the three cards, createMenus binds View-menu actions to the
 * model's presentation settings, and addListeners wires settings, model and history changes back
 * to refresh, title and selection updates. Most methods share the report panel, welcome panel and
 * model, so createContent must run before any view switch, state save or report access.
 */
package com.jgoodies.e.menu;

import com.jgoodies.binding.beans.PropertyAdapter;
import com.jgoodies.framework.AbstractFrame;
import com.jgoodies.framework.action.ActionRegistry;
import com.jgoodies.framework.action.CheckRadioAction;
import com.jgoodies.app.action.Application;
import com.jgoodies.app.action.ResourceManager;
import com.jgoodies.app.action.ResourceMap;
import com.jgoodies.f.card.CardPanel;
import com.jgoodies.app.layout.ScaleFactor;
import com.jgoodies.app.layout.ScreenUtils;
import com.jgoodies.app.splash.StartupTimer;
import com.jgoodies.uifextras.history.HistoryNavigator;
import com.jgoodies.uifextras.swing.PopupTriggerAdapter;
import com.jgoodies.demo.panel.PersistentPanel;
import com.jgoodies.demo.panel.ProgressPanel;
import com.jgoodies.demo.panel.ShellPanel;
import com.jgoodies.app.AppController;
import com.jgoodies.app.MeasureTreeModel;
import com.jgoodies.app.TreeSelection;
import com.jgoodies.e.a.modes.NodeTextMode;
import com.jgoodies.e.a.modes.SortMode;
import com.jgoodies.e.a.modes.TreeSettings;
import com.jgoodies.usage.stats.StatRoot;
import com.jgoodies.usage.stats.StatTreeNode;
import com.jgoodies.progress.worker.Suspendable;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JMenuBar;

public abstract class MainFrame extends AbstractFrame {

	private static final Dimension WINDOW_SIZE = new Dimension(500, 410);

	private final static ResourceMap resourceMap;
	static {
		// The resource map is loaded once per class and supplies the frame title and every action
		// text.
		resourceMap = Application.getResourceMap(MainFrame.class);
	}

	protected PersistentPanel welcomePanel;

	protected ShellPanel reportPanel;
	protected ProgressPanel progressPanel;

	protected HistoryNavigator history;

	/**
	 * Starts true, so setPresentation shows the welcome card until a report with a new root has
	 * been shown.
	 */
	protected boolean welcomeVisible = true;

	private PopupTriggerAdapter contextMenu;

	/**
	 * setPresentation reads this once at its start; while it is zero, each branch of that method
	 * returns right after showing its view.
	 */
	public static int stateCounter = 0;

	/**
	 * Entries are built by unmaskString(maskChars(...)) during class initialization and are looked
	 * up by position throughout the class, so reordering them changes which key each call uses.
	 */
	private static final String[] strings = { unmaskString(maskChars("")),
			unmaskString(maskChars("")), unmaskString(maskChars("")),
			unmaskString(maskChars("")), unmaskString(maskChars("")),
			unmaskString(maskChars("")), unmaskString(maskChars("")),
			unmaskString(maskChars("")), unmaskString(maskChars("")),
			unmaskString(maskChars("")), unmaskString(maskChars("")),
			unmaskString(maskChars("")), unmaskString(maskChars("")),
			unmaskString(maskChars("")), unmaskString(maskChars("")),
			unmaskString(maskChars("")), unmaskString(maskChars("")),
			unmaskString(maskChars("")), unmaskString(maskChars("")),
			unmaskString(maskChars("")), unmaskString(maskChars("")) };

	public MainFrame() {
		// The title text comes from the resource map, under a key taken from the strings table.
		super(resourceMap.getString(strings[10], new Object[0]));
		setName(strings[11]);

		// Navigation history starts with the empty selection as its home entry.
		history = new HistoryNavigator(10);
		history.setHome(TreeSelection.empty());
	}

	// Content Creation ****************************************************

	/**
	 * Builds and gives content for this frame.
	 */
	protected JComponent createContent() {
		// Splash progress rises through 50, 80 and 90 as each card is built, and the welcome timer
		// starts as soon as that panel exists.
		StartupTimer.logStatusAndProgress(strings[13], 50);
		welcomePanel = createWelcomePanel();
		welcomePanel.startTimer();

		StartupTimer.logStatusAndProgress(strings[14], 80);
		reportPanel = createReportPanel();

		StartupTimer.logStatusAndProgress(strings[15], 90);
		// The progress card takes the controller's scanner, so getController must already answer
		// during content creation.
		progressPanel = new ProgressPanel(getScanner());

		CardPanel contentPanel = new CardPanel();
		contentPanel.add(welcomePanel, strings[12]);
		contentPanel.add(reportPanel, strings[9]);
		contentPanel.add(progressPanel, strings[0]);

		// The preferred size comes from computeSize, not from the cards themselves.
		contentPanel.setPreferredSize(computeSize());
		return contentPanel;
	}

	/**
	 * Width goes by screen class: 700 on XGA, 600 on SVGA, otherwise 575. For example, a screen
	 * that is neither gets 575 before ScaleFactor.DEFAULT turns it into a dimension.
	 */
	private Dimension computeSize() {
		int width = ScreenUtils.isXga() ? 700 : ScreenUtils.isSvga() ? 600
				: 575;
		return ScaleFactor.DEFAULT.dimensionForWidth(width);
	}

	protected abstract PersistentPanel createWelcomePanel();

	protected abstract ShellPanel createReportPanel();

	/** Hook up AWT WindowEvents on the root frame. */
	protected void initActions() {
		// Closing does nothing by itself, so the application's window listener decides what
		// happens on close.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(ResourceManager.getInstance().getApplication()
				.getWindowListener());
	}

	/**
	 * Applies the scale factor to the given content.
	 * 
	 * @param content
	 *            the content pane
	 */
	protected void installStyle(JComponent content) {
		// Uses SCALE_125, unlike computeSize, which uses ScaleFactor.DEFAULT.
		ScaleFactor.SCALE_125.applyPreferredSize(content);
	}

	// Frame Showing ****************************************************

	public void display() {
		super.display();

		// Startup files are opened only after the frame has been displayed.
		getController().openStartupFiles();
	}

	// Menu Creation ****************************************************

	public void createMenus() {
		// Both radio actions share one adapter on the same property, so choosing one deselects the
		// other. The true flag makes the adapter observe changes made to the bean.
		PropertyAdapter sortModel = new PropertyAdapter(
				getPresentationSettings(), strings[7], true);
		ActionRegistry.register(strings[1], CheckRadioAction.createRadio(
				strings[1], resourceMap, sortModel, SortMode.UNSORTED));
		ActionRegistry.register(strings[6], CheckRadioAction.createRadio(
				strings[6], resourceMap, sortModel, SortMode.ASCENDING));

		ActionRegistry.register(strings[4], CheckRadioAction.createCheck(
				strings[4], resourceMap, new PropertyAdapter(
						getPresentationSettings(), strings[8], true)));

		// The two node-text checks share one adapter, and each toggles between its own mode and
		// FULL, so both checks write the same property.
		PropertyAdapter group = new PropertyAdapter(
				getPresentationSettings(), strings[3], true);
		ActionRegistry.register(strings[5], CheckRadioAction.createCheck(
				strings[5], resourceMap, group, NodeTextMode.SHORT,
				NodeTextMode.FULL));

		ActionRegistry.register(strings[2], CheckRadioAction.createCheck(
				strings[2], resourceMap, group, NodeTextMode.HIDDEN,
				NodeTextMode.FULL));
	}

	// Update, Refresh 

	protected void addListeners() {
		super.addListeners();
		// The refresh listener watches the same property key as the sort radio model, so picking a
		// sort mode triggers a refresh.
		getModel().presentationSettings().addPropertyChangeListener(strings[7],
				new RefreshListener(this));
		getModel().addPropertyChangeListener(new FrameListener(this));
		// Changes to one history property drive the selection updates.
		history.addPropertyChangeListener(strings[20], new SelectionListener(
				this));
	}

	public PopupTriggerAdapter getContextMenu() {
		// The menu is built on first use and the same instance is returned afterwards.
		if (contextMenu == null) {
			contextMenu = new ContextMenu(this, false);
		}
		return contextMenu;
	}

	public String getTitleText() {
		return getReportPanel().getTitle();
	}

	public void setDecoratedTitle(String title) {
		// Trimming first means a blank title gets no separator: "  " becomes "", leaving only the
		// base title, or "" when that is null.
		title = title.trim();
		String separator = title.length() == 0 ? "" : strings[16];

		setTitle(title + separator + (null == getBaseTitle() ? "" : getBaseTitle()));
	}

	public void setRootNode(StatRoot root) {
		getReportPanel().getTree().setRootNode(root);
	}

	protected void sortAndRefresh() {
		// Whether a node was selected is recorded before sorting, because the root is then
		// reinstalled and selected; the selection change is fired again only if a node was
		// selected beforehand.
		boolean showValues = getModel().getSelectedNode() != null;
		getModel().deepSortTree();
		setRootNode(getModel().getRoot());
		selectNode(getModel().getRoot());
		if (showValues) {
			getModel().fireSelectionChange();
		}
	}

	protected void refreshLater() {
		// The refresh runs through a RefreshTask rather than inside this call.
		new RefreshTask(this).execute();
	}

	public void onFavoritesChanged() {
		getReportPanel().getMenuBarBuilder().updateMenus();
		// Favorites changes reset the welcome timer, while history changes stop it.
		welcomePanel.resetTimer();
	}

	public void onHistoryChanged() {
		getReportPanel().getMenuBarBuilder().updateState();
		welcomePanel.stopTimer();
	}

	private void updateMenuState() {
		StatTreeNode node = getModel().getSelectedNode();
		setDecoratedTitle(node.getLabel());

		// A node counts as a leaf here when it has stats models, not by whether it has children.
		boolean isLeaf = node.getStatsModels() != null;

		// This action is enabled only for nodes with a parent, so it is off at the root; the other
		// two need a leaf.
		ActionRegistry.lookup(strings[18]).setEnabled(
				node.getParent() != null);
		ActionRegistry.lookup(strings[17]).setEnabled(isLeaf);
		ActionRegistry.lookup(strings[19]).setEnabled(isLeaf);
	}

	public void resetTitle() {
		setDecoratedTitle("");
	}

	// Toggling

	public void setPresentation(boolean hasNewRoot) {
		// The counter is sampled once. With a new root, the report is prepared, the welcome flag
		// is cleared and the report card is shown; if the sample is zero, the method returns
		// there. Otherwise, when the welcome flag is set, the welcome card is shown, and a zero
		// sample returns. In every remaining case the report card is shown and the auto-dived node
		// is selected.
		int sc = stateCounter;

		StatRoot root = getModel().getRoot();
		if (hasNewRoot) {
			getController().onReportShown();
			getReportPanel().getTree().updateRenderer();
			// The root's auto-dived node is selected before the model is reloaded and sorted.
			selectNode(getModel().getAutoDivedNode(root));
			refreshModel();
			sortAndRefresh();
			welcomeVisible = false;
			showReportView();
			if (sc == 0)
				return;
		}

		if (welcomeVisible) {
			showWelcomeView();
			if (sc == 0) {
				return;
			}
		}

		showReportView();
		selectNode(getModel().getAutoDivedNode(root));
	}

	public void printReport() {
		getReportPanel().printDetail();
	}

	public void clearHistory() {
		history.reset();
	}

	public void refreshModel() {
		getReportPanel().reloadDetail();
	}

	public void selectNode(StatTreeNode node) {
		getModel().setSelection(getReportPanel().createSelection(node));
	}

	public void showReportView() {
		// The report panel is started before its card is shown.
		reportPanel.start();
		// Each card is shown by itself, not by its name.
		getContentPanel().showComponent(reportPanel);
		JMenuBar newMenu = getReportPanel().getMenuBar();
		// An identical menu bar is not reinstalled, so no validate or repaint happens in that
		// case.
		if (newMenu == getJMenuBar()) {
			return;
		}
		setJMenuBar(newMenu);
		validate();
		repaint();
	}

	public void showProgressView() {
		// The progress UI is rebuilt every time this view is shown.
		progressPanel.buildUI();
		getContentPanel().showComponent(progressPanel);
		if (null == getJMenuBar()) {
			return;
		}
		setJMenuBar(null);
		validate();
		// Paints the content panel immediately instead of scheduling a repaint, so the progress
		// card appears before the caller continues.
		getContentPanel().paintImmediately(getContentPanel().getBounds());
	}

	public void showWelcomeView() {
		getContentPanel().showComponent(welcomePanel);
		setDecoratedTitle("");
		// Marks the welcome view as current, so later setPresentation calls show it again.
		welcomeVisible = true;
		if (null == getJMenuBar()) {
			return;
		}
		setJMenuBar(null);
		validate();
		repaint();
	}

	// Cleanup ****************************************************

	public void storeState() {
		super.storeState();
		// The divider is saved only when the report panel already has child components.
		if (reportPanel.getComponentCount() > 0) {
			getReportPanel().saveDivider(
					ResourceManager.getInstance().getPreferences());
		}
		welcomePanel.saveTime();
		// Controller preferences are stored after the frame and panel state.
		getController().storePreferences();
	}

	// Accessors ****************************************************

	public HistoryNavigator getHistory() {
		return history;
	}

	private Suspendable getScanner() {
		return getController().getScanner();
	}

	protected CardPanel getContentPanel() {
		// The cast holds only while the content pane is a CardPanel like the one createContent
		// builds.
		return (CardPanel) getContentPane();
	}

	public MeasureTreeModel getModel() {
		return getController().getNavigator();
	}

	private TreeSettings getPresentationSettings() {
		return getModel().presentationSettings();
	}

	public ShellPanel getReportPanel() {
		// Every access starts the report panel before returning it.
		reportPanel.start();
		return reportPanel;
	}

	// Abstract Accessors ****************************************************

	public abstract AppController getController();

	/**
	 * A package-level static bridge that gives other classes in this package access to the private
	 * settings accessor.
	 */
	static TreeSettings settingsOf(MainFrame main) {
		return main.getPresentationSettings();
	}

	/**
	 * The same kind of bridge, for the private menu-state update.
	 */
	static void updateMenuOf(MainFrame main) {
		main.updateMenuState();
	}

	/**
	 * Returns the ids of the View menu's actions registered in
	 * {@link #createMenus()}: the two sort modes, the leaf visibility
	 * and the two node text modes.
	 */
	static String[] viewActionIds() {
		return new String[] { strings[1], strings[6], strings[4], strings[5],
				strings[2] };
	}

	/**
	 * Only a one-character input has its character XORed with a constant; inputs of any other
	 * length pass through unchanged.
	 */
	private static char[] maskChars(String string) {
		char passNum[] = string.toCharArray();
		if (passNum.length == 1) {
			passNum[0] = (char) (passNum[0] ^ 62);
		}
		return passNum;
	}

	private static String unmaskString(char passChar[]) {
		for (int i = 0, len = passChar.length; i < len; i++) {
			// Each character is XORed with one of five constants, chosen by its index modulo 5,
			// and the result is interned.
			passChar[i] = (char) (passChar[i] ^ (i % 5 == 0 ? 83 : i % 5 == 1 ? 8
					: i % 5 == 2 ? 36 : i % 5 == 3 ? 78
							: 62));
		}
		return (new String(passChar)).intern();
	}

}
