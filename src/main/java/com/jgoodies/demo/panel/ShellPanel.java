/*
 * Abstract base for the application's main shell. onStart runs once and assembles the UI: the menu
 * bar from the subclass's builder, a toolbar at the top, and a horizontal split pane with the
 * navigation tree on the left and the subclass's detail view on the right. It then wires the tree
 * and model listeners, refreshes the detail table and restores the saved divider position. The
 * model, history and context menu all come from the main frame, which is the JOptionPane root
 * frame cast to MainFrame. The divider position is saved and restored under one preferences key.
 */
package com.jgoodies.demo.panel;

import com.jgoodies.app.MeasureTreeModel;
import com.jgoodies.app.TreeSelection;
import com.jgoodies.e.a.modes.ExternalTool;
import com.jgoodies.usage.stats.StatTreeNode;
import com.jgoodies.e.menu.MainFrame;
import com.jgoodies.e.menu.MenuBarBuilder;
import com.jgoodies.e.menu.NavigationTree;
import com.jgoodies.app.view.ChartTabbedPane;
import com.jgoodies.app.action.ResourceManager;
import com.jgoodies.app.layout.ScreenUtils;
import com.jgoodies.f.lifecycle.StartOnceComponent;
import com.jgoodies.swing.components.FlatSplitPane;
import com.jgoodies.swing.components.IconMenuItem;
import com.jgoodies.uifextras.history.HistoryNavigator;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.prefs.Preferences;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;


public abstract class ShellPanel
    extends StartOnceComponent {

    /**
     * Minimum size for the tree side panel, which stops the split pane from collapsing it.
     */
    private static final Dimension componentSize =
        new Dimension(150, 90);
    /**
     * Minimum size for the detail side. Its width also caps the restored divider position.
     */
    private static final Dimension panelSize =
        new Dimension(190, 90);

    private  NavigationTree tree;
    private JMenuBar menuBar;
    private  MenuBarBuilder menuBarBuilder;
    protected ChartTabbedPane detailView;
    private JSplitPane splitPane;

    public static int devMode;

    private static final
    String[] encodedStrings = {
        decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))
    };

    protected abstract MenuBarBuilder createMenuBarBuilder();

    protected abstract JToolBar createToolBar();

    protected abstract ChartTabbedPane createDetailView();


    /**
     * Order matters here: createContent assigns tree, detailView and splitPane, which
     * wireListeners, refreshTable and restoreDivider then use.
     */
    protected void onStart() {
        menuBarBuilder = createMenuBarBuilder();
        menuBar = menuBarBuilder.createMenuBar();

        setLayout(new BorderLayout());
        add(createToolBar(), BorderLayout.NORTH);
        add(createContent(), BorderLayout.CENTER);
        wireListeners();

        tree.setToolTipText("");

        detailView.refreshTable();

        restoreDivider(ResourceManager.getInstance().getPreferences());
    }

    private NavigationTree createTree() {
        NavigationTree navTree = new NavigationTree(getModel());
        // The main frame's context menu acts as the tree's mouse listener, so right-clicks on the
        // tree can open it.
        navTree.addMouseListener(getMainFrame().getContextMenu());
        return navTree;
    }

    private JComponent createContent() {
        tree = createTree();

        detailView = createDetailView();

        JComponent sidePanel = new DemoPanelBuilder().buildPanel(tree);
        JPanel detailPanel = new ThemedPanel(new BorderLayout());
        detailPanel.add(detailView, BorderLayout.CENTER);

        sidePanel.setMinimumSize(componentSize);
        detailPanel.setMinimumSize(panelSize);

        splitPane = FlatSplitPane.createPlain(
            JSplitPane.HORIZONTAL_SPLIT, sidePanel, detailPanel);
        return splitPane;
    }

    private int computeDividerLocation() {
        // Default divider position when none is saved: 30 percent of the frame width, capped at
        // 300. An 800-pixel frame gives 240, and a 1200-pixel frame gives 360, which is capped to
        // 300.
        return (int) Math.min(300, getMainFrame().getWidth() * 0.3);
    }

    public String getTitle() {
        return detailView.getCurrentDescription();
    }

    public JMenuItem createCustomMenuItem() {
        final ExternalTool customCommand = getModel().getCustomCommand();
        JMenuItem item = new IconMenuItem(
            customCommand.getLabel(), customCommand.getIcon());
        // The handler receives the shell, so the menu item's action can reach the shell's state.
        item.addActionListener(new ActionHandler(this));
        return item;
    }



    public void printDetail() {
        detailView.showPrintDialog();
    }

    public void reloadDetail() {
        detailView.refreshAll();
    }


    private StatTreeNode getSelectedNode() {
        return getModel().getSelectedNode();
    }

    /**
     * Reads the saved position, or the computed default, from the screen-specific preferences
     * node, then clamps it so the detail side keeps its minimum width. For example, with a
     * 1000-pixel parent, a 5-pixel divider and a 190-pixel panel minimum, the limit is 805, so a
     * saved 900 becomes 805. The panel needs a parent when this runs.
     */
    private void restoreDivider(Preferences preferences) {
        int initialLocation =
            ScreenUtils.nodeForScreens(preferences).getInt(
                encodedStrings[2],
                computeDividerLocation());
        int maximumLocation = getParent().getWidth()
            - splitPane.getDividerSize()
            - panelSize.width;
        splitPane.setDividerLocation(Math.min(initialLocation, maximumLocation));
    }

    /**
     * Writes to the same screen-specific node and key that restoreDivider reads.
     */
    public void saveDivider(Preferences preferences) {
        ScreenUtils.nodeForScreens(preferences).putInt(
            encodedStrings[2],
            splitPane.getDividerLocation());
    }

    public void updateUI() {
        super.updateUI();
        // Swing can call updateUI before onStart has built the detail view, so the method returns
        // early until the component has started.
        if (!isStarted()) {
            return;
        }
        detailView.revalidate();
        StatTreeNode current = getSelectedNode();
        if (current != null) {
            // Firing a selection change makes the listeners redraw the current node under the new
            // look and feel.
            getModel().fireSelectionChange();
        }
    }

    /**
     * Bundles the node with the detail view's current key and mode name, so a selection can record
     * which tab and mode were showing.
     */
    public TreeSelection createSelection(StatTreeNode node) {
        return new TreeSelection(node,
            detailView.getSelectedKey(),
            detailView.getSelectedModeName());
    }

    private void wireListeners() {
        tree.addSettingsListener();
        tree.addTreeSelectionListener(new TreeSelectionHandler(this));
        // The model handler listens only to the one property named by this table entry.
        getModel().addPropertyChangeListener(
            encodedStrings[3],
            new ModelChangeHandler(this));
    }

    protected MeasureTreeModel getModel() {
        return getMainFrame().getModel();
    }


    protected HistoryNavigator getHistory() {
        return getMainFrame().getHistory();
    }

    protected MainFrame getMainFrame() {
        return (MainFrame) JOptionPane.getRootFrame();
    }

    public NavigationTree getTree() {
        return tree;
    }

    public JMenuBar getMenuBar() {
        return menuBar;
    }

    public MenuBarBuilder getMenuBarBuilder() {
        return menuBarBuilder;
    }

    /**
     * Package-level access to the tree for helpers that receive only the shell.
     */
    static NavigationTree treeOf(ShellPanel shell) {
        return shell.tree;
    }


    private static char[] decodeChars(final String chars) {
        final char[] goods =
            chars.toCharArray();
        if ((goods.length == 1)) {
            goods[0] ^= 5;
        }
        return goods;
    }

    /**
     * XORs each character with one of five values chosen by index modulo 5 and returns the
     * interned string.
     */
    private static String decodeString(final char[] goods) {
        for (int i = 0; (goods.length > i); i++) {
            goods[i] ^= ((i % 5) == 0)
                ? 126
                : ((i % 5) == 1)
                    ? 52
                    : ((i % 5) == 2)
                        ? 74
                        : ((i % 5) == 3)
                            ? 106
                            : 5;
        }
        return new String(goods).intern();
    }

}
