package com.jgoodies.e.menu;

import com.jgoodies.swing.components.BoldTree;
import com.jgoodies.app.layout.TreeUtils;
import com.jgoodies.app.MeasureTreeModel;
import com.jgoodies.app.TreeSelection;
import com.jgoodies.e.a.modes.TreeSettings;
import com.jgoodies.usage.stats.StatRoot;
import com.jgoodies.usage.stats.StatTreeNode;

import javax.swing.event.EventListenerList;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public final class NavigationTree extends BoldTree {

	/**
	 * Holds the MeasureTreeModel giving access to the tree's TreeModel
	 * as well as  settings.
	 */
	private final MeasureTreeModel model;


	/**
	 * Creates the tree for the given model.
	 * 
	 * @param model
	 *            MeasureTreeModel to be used in the tree
	 */
	public NavigationTree(MeasureTreeModel model) {
		super(model.getRoot());
		this.model = model;
		updateRenderer();
		getSelectionModel().setSelectionMode(
				TreeSelectionModel.SINGLE_TREE_SELECTION);
		setLargeModel(true);
	}

	public void updateRenderer() {
		setCellRenderer(new NodeCellRenderer(model));
	}

	/**
	 * Selects the node without notifying listeners, if it is not selected
	 * yet, then expands and scrolls to it.
	 * 
	 * @param node
	 *            the node to reveal
	 */
	void reveal(StatTreeNode node) {
		TreePath selPath = new TreePath(node.getPath2());

		if (!isSelected(node)) {
			selectPathQuietly(selPath);
		}
		applyExpansion(selPath);
	}

	void setRootNode(StatRoot node) {
		setModel(new DefaultTreeModel(node));
	}

	/**
	 * Adds a listener to the presentation settings.
	 */
	public void addSettingsListener() {
		model.presentationSettings().addPropertyChangeListener(
				new PaneListener(this));
	}

	private void selectPathQuietly(TreePath treePath) {
		EventListenerList list = listenerList;
		listenerList = new EventListenerList();
		setSelectionPath(treePath);
		listenerList = list;
	}

	private StatTreeNode getSelectedNode() {
		return (StatTreeNode) getLastSelectedPathComponent();
	}

	private boolean isSelected(StatTreeNode node) {
		return node.equals(getSelectedNode());
	}

	private void revealSelection() {
		TreePath treePath = new TreePath(
				getSelectedNode().getPath2());
		applyExpansion(treePath);
	}

	private void applyExpansion(TreePath toSelect) {
		boolean selectedExpanded = isExpanded(toSelect);
		if (getSettings().getCollapseDeselectedPaths()) {
			TreeUtils.collapseOthers(this, toSelect);
		}
		if (selectedExpanded || getSettings().getExpandSelectedPaths()) {
			expandPath(toSelect);
		}
		scrollPathToVisible(toSelect);
	}

	public void syncSelection() {
		TreeSelection selection = model.getSelection();
		if (selection != null) {
			reveal(selection.getNode());
		}
	}

	public void updateUI() {
		super.updateUI();
		if (model == null) {
			return;
		}
		updateRenderer();
	}

	private TreeSettings getSettings() {
		return model.presentationSettings();
	}

	static void revealSelectionOf(NavigationTree tree) {
		tree.revealSelection();
	}

}
