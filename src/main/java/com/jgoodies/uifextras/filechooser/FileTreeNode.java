package com.jgoodies.uifextras.filechooser;

import java.io.File;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * Tree node holding a File as user object; the root node holds a label
 * and the file system roots as children. Children are loaded lazily.
 *
 * @see javax.swing.JTree
 */
final class FileTreeNode extends DefaultMutableTreeNode {

  private boolean expanded;
  private final boolean canExpand;
  private boolean filesShown; // set on the root: files are listed beside the folders

  // Constants **************************************************

  private static final String rootLabel =
    xorDecode(
      toXorChars(
        ""));

  //-- Initialization ---------------------------------------------------

  /**
   * Creates an expandable node for the given file.
   *
   * @param file  the file held by this node
   */
  private FileTreeNode(File file) {
    this(file, true);
  }

  /**
   * Creates a node for the given file whose children are not loaded yet.
   *
   * @param file   the file held by this node
   * @param enable whether the node is reported as expandable
   */
  private FileTreeNode(File file, boolean enable) {
    super(file);
    expanded = false;
    canExpand = enable;
  }

  /**
   * Creates an expandable node containing the given filesystem roots.
   *
   * @param userObject the label that will be displayed
   */
  private FileTreeNode(String userObject, File roots[]) {
    super(userObject);
    addChildren(roots);
    canExpand = true;
  }

  /**
   * Create the root that contains filesystem root nodes.
   *
   * @param filesShown whether the nodes list files beside the folders
   * @return the root node, containing filesystem root nodes and expandable
   */
  public static FileTreeNode createRoot(boolean filesShown) {
    FileTreeNode root = new FileTreeNode(
      rootLabel,
      ExtFileSystemView
        .getInstance()
        .getRoots());
    root.filesShown = filesShown;
    return root;
  }

  /**
   * Adds the files as new children enclosed within FileTreeNode wrappers.
   *
   * @param files  the files to add
   */
  protected void addChildren(File files[]) {
	boolean silent = ExtFileSystemView.loadCount != 0;
    expanded = true;

    for (File file : files) {
      add(new FileTreeNode(
          file,
          true));
      
      if (silent) {
    	  break;
      }
    }
  }

  // Accessing
  public Enumeration children() {
    ensureLoaded();

    return super.children();
  }

  /**
   * Returns the child at the specified index after loading the children.
   *
   * @param searchIndex an index into this node's child array
   *
   * @return the child node at the specified index
   *
   * @throws ArrayIndexOutOfBoundsException if {@code index} is out of bounds
   */
  public TreeNode getChildAt(int searchIndex) {
    ensureLoaded();

    return super.getChildAt(searchIndex);
  }
  
  public int getChildCount() {
    ensureLoaded();

    return super.getChildCount();
  }

  /**
   * Returns {@code false} for an expandable node whose children are not
   * loaded yet, otherwise the superclass answer.
   */
  public boolean isLeaf() {
    return (!expanded && isExpandable()) ? false : super.isLeaf();
  }

  private void ensureLoaded() {
    if (!expanded) {
      loadChildren();
    }
  }

  public File getFile() {
    return (File) getUserObject();
  }

  public boolean isFileSystem() {
    ExtFileSystemView fsv = ExtFileSystemView.getInstance();

    return fsv.isFileSystem(getFile());
  }

  /**
   * Iterates over the child files, checks for directories (or takes every
   * file if the root shows files) and wraps them in nodes and adds them as children.
   */
  public void loadChildren() {
	int loadCount = ExtFileSystemView.loadCount;
    if (expanded) {
      return;
    }

    File folder = getFile();
    expanded = true;

    ExtFileSystemView fsv = ExtFileSystemView.getInstance();
    File files[] = fsv.listFiles(folder, false);

    if (null == files) {
      return;
    }

    List sortedList = new LinkedList();

    for (File file : files) {
      if (file.isDirectory() || ((FileTreeNode) getRoot()).filesShown) {
        sortedList.add(file);
      }
      if (loadCount != 0) {
        break;
      }
    }

    Collections.sort(sortedList);

    for (Object element : sortedList) {
      File file = (File) element;
      add(new FileTreeNode(file, file.isDirectory()));      
      if (loadCount != 0) {
        break;
      }
    }
  }

  /**
   * Returns whether this node was created as expandable.
   */
  protected boolean isExpandable() {
    return canExpand;
  }
  
  private static char[] toXorChars(String str) {
	    char result[] = str.toCharArray();

	    if (result.length == 1) {
	        result[0] ^= 0x58;
	    }

	    return result;
	}
	
private static String xorDecode(char result[]) {
		
		for (int i = 0, size = result.length; i < size; i++)
	    switch (i % 5) {
	    case 0:
	        result[i] ^= 0x7E;

	        break;

	    case 1:
	        result[i] ^= 0x03;

	        break;

	    case 2:
	        result[i] ^= 0x06;

	        break;

	    case 3:
	        result[i] ^= 0x50;

	        break;

	    default:
	        result[i] ^= 0x58;

	        break;
	    }

		return new String(result).intern();
	}  
}
