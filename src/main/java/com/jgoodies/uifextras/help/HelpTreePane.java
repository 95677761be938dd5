package com.jgoodies.uifextras.help;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTree;

import com.jgoodies.framework.LazyComponentHolder;
import com.jgoodies.app.layout.TreeUtils;

/**
 * This component lazily creates a scrollable JTree that shows the
 * table of contents of a HelpViewer. The tree shares the viewer's
 * tree selection model and popup listener.
 * 
 * @see HelpViewer
 */
final class HelpTreePane
    extends LazyComponentHolder {

    private final HelpViewer viewer;
    private JTree tree;


    /**
     * Constructs a HelpTreePane for the given viewer.
     * 
     * @param viewer  the viewer tracks all viewed URLs
     */
    HelpTreePane(HelpViewer viewer) {
        this.viewer = viewer;
    }

    
    // Building ***************************************************************
    
    private void initTree() {
        this.tree = new HelpTree(viewer.getTreeModel());
        tree.setSelectionModel(viewer.getSelectionModel());
        tree.setRootVisible(false);
        tree.setCellRenderer(new HelpTreeCellRenderer());
        TreeUtils.expandOneLevel(tree);
    }


    private void initListeners() {
        tree.addMouseListener(viewer.getPopupListener());
        viewer.addPropertyChangeListener(strings[0], new TreePathScroller(this));
    }


    protected JComponent createComponent() {
        initTree();
        initListeners();
        JComponent treeComp = new JScrollPane(tree);
        treeComp.putClientProperty(strings[1], Boolean.TRUE);
        treeComp.updateUI();
        return treeComp;
    }


    // Package Private Access *************************************************

    static JTree treeOf(HelpTreePane holder) {
        return holder.tree;
    }

    // Basic decryption
    private static char[] decrypt(String toDecrypt) {
        char[] encrypted = toDecrypt.toCharArray();
        if (encrypted.length == 1)
            encrypted[0] = (char) (95 ^ encrypted[0]);
        return encrypted;
    }

    private static String decrypt(char[] charValue) {
        int max = charValue.length;
        for (int i = 0; i < max; ++i) {
            charValue[i] = (char) (charValue[i] ^ mask(i));
        }
        return new String(charValue).intern(); 
    }
    
    private static int mask(int i) {
        switch (i % 5) {
        case 0:
            i = 34;
            break;
        case 1:
            i = 5;
            break;
        case 2:
            i = 71;
            break;
        case 3:
            i = 14;
            break;
        default:
            i = 95;
            break;
        }
        return i;
    }
    private static final String[] strings = {
        decrypt(decrypt("")),
        decrypt(decrypt("")) };

}
