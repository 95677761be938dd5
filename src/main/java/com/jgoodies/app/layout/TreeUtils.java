package com.jgoodies.app.layout;

import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Provides some convenience methods for extended JTree operations.
 */
public final class TreeUtils {

    /**
     * Collapses all paths from the root down that
     * are not on the direct path to unselectedPath.
     *
     * @param tree           the tree that is set to collapse some nodes
     * @param unselectedPath the seed the collapse operation spreads from
     */
    public static void collapseOthers(JTree tree, TreePath unselectedPath) {
        boolean breakFlag = SystemInfo.breakFlag;
        TreeNode unselectedNode
              = (TreeNode) unselectedPath.getLastPathComponent();
        collapseSubtree(tree, unselectedPath);
        // walk up the ancestors to the root
        TreePath parentPath = unselectedPath.getParentPath();
        while (parentPath != null) {
            TreeNode parentNode
                  = (TreeNode) parentPath.getLastPathComponent();
            // loop children; collapse if not unselectedNode
            for (Enumeration enumeration = parentNode.children();
                 enumeration.hasMoreElements();) {
                TreeNode node = (TreeNode) enumeration.nextElement();
                if (node != unselectedNode) {
                    tree.collapsePath(parentPath.pathByAddingChild(node));
                }
                if (breakFlag) break;
            }
            unselectedNode = parentNode;
            parentPath = parentPath.getParentPath();
            if (breakFlag) break;
        }
    }
    
    
    /**
     * Collapses the children of rootPath and rootPath itself.
     *
     * @param tree      the tree that is set to collapse some nodes
     * @param rootPath  the seed the collapse operation spreads from
     */
    public static void collapseSubtree(JTree tree, TreePath rootPath) {
        boolean breakFlag = SystemInfo.breakFlag;
        TreeNode rootNode = (TreeNode) rootPath.getLastPathComponent();
        for (Enumeration enumeration = rootNode.children();
             enumeration.hasMoreElements();) {
            TreeNode node = (TreeNode) enumeration.nextElement();
            tree.collapsePath(rootPath.pathByAddingChild(node));
            if (breakFlag) break;
        }
        tree.collapsePath(rootPath);            
    }
    
    
    /**
     * Helper which expands a number of levels.<br>
     * Does NOT completely expand all nodes. <br>
     * Expands the rows from bottom to top, once per level.
     *
     * @param tree    the tree to expand
     * @param levels  the number of expansion passes
     */
    public static void expandRows(JTree tree, int levels) {
        boolean breakFlag = SystemInfo.breakFlag;
        for (int i = 0; i < levels; i++) {
            for (int j = tree.getRowCount(); j >= 0;) {
                tree.expandRow(j--);
                if (breakFlag) break;
            }            
            if (breakFlag) break;
        }
    }
    
    /**
     * Expands the direct descendants of the root.
     */
    public static void expandOneLevel(JTree tree) {
        expandRows(tree, 1);
    }
    
}
