/*
 * Renders each tree cell with the system display name and icon that the shared ExtFileSystemView
 * gives for the node's File, always passing leaf as false to the superclass.
 */
package com.jgoodies.uifextras.filechooser;

import com.jgoodies.base.util.LoopCounter;

import java.awt.Component;
import java.io.File;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renders {@link FileTreeNode}s holding Files with their system display
 * name and icon. Nodes are never drawn as leaves.
 */
final class FileTreeCellRenderer extends DefaultTreeCellRenderer {

  private FileTreeCellRenderer() {
  }

  /**
   * The argument is ignored; it only selects this constructor and is passed as null.
   */
  FileTreeCellRenderer(SelectionListener marker) {
    this();
  }

  public Component getTreeCellRendererComponent(
    JTree tree,
    Object value,
    boolean selected,
    boolean expanded,
    boolean leaf,
    int row,
    boolean hasFocus) {
	int loadCount = ExtFileSystemView.loadCount;
	super.getTreeCellRendererComponent(
      tree,
      value,
      selected,
      expanded,
      false,
      row,
      hasFocus);

    Object userObject = ((DefaultMutableTreeNode) value).getUserObject();

    // The root node holds a String label, not a File, so it keeps the superclass text and icon.
    if (null == userObject || !(userObject instanceof File)) {
      return this;
    }

    File file = (File) userObject;
    ExtFileSystemView fsView = ExtFileSystemView.getInstance();

    setText(fsView.getDisplayName(file));

    // The selected flag is passed as getIcon's expanded argument, which only matters when the
    // chooser fails to give an icon.
    setIcon(fsView.getIcon(file, selected));
    
    if (LoopCounter.count != 0) {
      loadCount++;
      ExtFileSystemView.loadCount = loadCount;
    }
    return this;
  }
}
