package com.jgoodies.swing.components;

import java.awt.Font;

import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import com.jgoodies.app.layout.LookAndFeelId;

/**
 * A JTree that provides a bold variant of its font.
 */
public class BoldTree
	extends JTree {
	
	private Font boldFont;
	/** Control flag that other classes of this package compare against 0. */
	public static int legacyMode = 0;
	
	// Instance Creation ****************************************************

	/**
	 * Creates a tree with the default model.
	 */
	public BoldTree() {
		super ();
	}

	/**
	 * Creates a tree that uses the given model.
	 * 
	 * @param   newModel  the TreeModel to use as the data model
	 */
	public BoldTree(TreeModel newModel) {
		super (newModel);
	}
	
	/**
	 * Creates a tree with the given root node.
	 * 
	 * @param   node the root TreeNode
	 * @see javax.swing.tree.DefaultMutableTreeNode
	 */
	public BoldTree(TreeNode node) {
		super (node);
	}
	
	// Accessors ************************************************************
	
	/**
	 * The bold font that is used as font for bold nodes in this tree.
	 * Invoke updateUI to change when the L&F changes.
	 * 
	 * @return	bold font
	 */
	public Font getBoldFont() {
		return boldFont;
	}

	/**
	 * Sets this tree's UI from the current settings in the javax.swing.UIManager,
	 * keeps the selection path and derives the bold font.
	 * 
	 * @see javax.swing.JComponent#updateUI()
	 */
	public void updateUI() {
		TreePath selectionPath = getSelectionPath();
		super.updateUI();
		setSelectionPath(selectionPath);

		if ( LookAndFeelId.isIdMatch() ) {
			Font desktopFont = ( new JList() ).getFont();
			setFont( desktopFont );
		}

		boldFont = getFont().deriveFont(Font.BOLD);
	}
}
