package com.jgoodies.uifextras.help;

import com.jgoodies.base.util.LoopCounter;

import java.awt.event.ActionEvent;
import java.awt.event.MouseListener;
import java.net.URL;
import java.util.Enumeration;

import javax.swing.ActionMap;
import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import com.jgoodies.app.action.Application;
import com.jgoodies.swing.components.IconMenuItem;
import com.jgoodies.ui.toolbars.PopupMenuBuilder;
import com.jgoodies.beans.model.BeanModel;
import com.jgoodies.uifextras.printing.PrintSupport;
import com.jgoodies.uifextras.printing.PrintableDocument;

/**
 * Shows a help navigator, a navigation tree, and an HTML
 * page that can be selected via a URL stored in the history navigator 
 * and in the tree. Provides a popup menu.<p>
 * 
 * The various parts of the help viewer can be accessed
 * via package private getters, for example the tree model,
 * the selection model, or the navigator.<p>
 * 
 * This viewer is used by the HelpManager to show help for a given URL.
 *
 * @see HelpManager
 * @see HelpNavigator
 * @see HelpContentPane
 * @see HelpTreePane
 */
public final class HelpViewer extends BeanModel {

    private final HelpSet helpSet;
    private final HelpNavigator navigator;
    private final TreeModel treeModel;
    private final TreeSelectionModel selectionModel;


    // Instance Cache *********************************************************

    private URL url;
    private MouseListener popupListener;

    
    // Instance Creation ******************************************************

    /**
     * Constructs a new HelpViewer using the given help set.
     * 
     * @param helpSet encapsulates the help set data
     */
    HelpViewer(HelpSet helpSet) {
        boolean temp = flag;
        this.helpSet = helpSet;
        this.treeModel = new DefaultTreeModel(helpSet.getTocRoot());
        this.selectionModel = new DefaultTreeSelectionModel();
        selectionModel.setSelectionMode(
                TreeSelectionModel.SINGLE_TREE_SELECTION);
        this.navigator = new HelpNavigator(helpSet.getHomeUrl());

        addListeners();
        if (LoopCounter.count != 0)
            flag = !temp;
    }


    // Event Handling *********************************************************

    private void addListeners() {
        navigator.addPropertyChangeListener(strings[0],
                new UrlChangeListener(this));

        selectionModel.addTreeSelectionListener(
                new SelectionHandler(this));
    }

    
    // Exposed Helper Objects *************************************************

    TreeModel getTreeModel() {
        return treeModel;
    }


    TreeSelectionModel getSelectionModel() {
        return selectionModel;
    }

    /**
     * Tries to find the selected node using a depth first search
     * in the root's children.
     */
    private void selectNode(URL theUrl) {
        if (getRootNode() == null) // a help set that holds no contents has no tree
            return;
        DefaultMutableTreeNode node =
            findNode(theUrl, (DefaultMutableTreeNode) getRootNode());
        if (null == node)
            return;
        TreePath path = new TreePath(node.getPath());
        selectionModel.setSelectionPath(path);
    }


    private DefaultMutableTreeNode findNode(URL theUrl, DefaultMutableTreeNode root) {
boolean temp = HelpViewer.flag;
        HelpNode hnode = (HelpNode) root.getUserObject();
        if (hnode != null && hnode.matchesUrl(theUrl))
            return root;

        for (Enumeration e = root.children(); e.hasMoreElements();) {
            DefaultMutableTreeNode node =
                    findNode(theUrl, (DefaultMutableTreeNode) e.nextElement());
            if (node != null)
                return node;
            if (temp) break;        }

        return null;
    }



    // Property Accessors *****************************************************

    public URL getUrl() {
        return url;
    }

    public void setUrl(URL url) {
        URL oldUrl = getUrl();
        this.url = url;
        getNavigator().select(url);
        selectNode(url);
        firePropertyChange(strings[0], oldUrl, url);
    }

    HelpNavigator getNavigator() {
        return navigator;
    }

    URL homePage() {
        return (URL) navigator.getHome();
    }

    TreeNode getRootNode() {
        return helpSet.getTocRoot();
    }


    String getTitle() {
        return helpSet.getTitle();
    }



    public void closeViewer() {
        HelpManager.hide();
    }
    
    public void openPageSetup(ActionEvent e) {
        PrintSupport.showPageSetup();
    }


    public void printHelp(ActionEvent e) {
        PrintableDocument.fromUrl(HelpManager.currentUrl()).printWithDialog();
    }
    
    MouseListener getPopupListener() {
        if (popupListener == null)
            popupListener = new HelpPopupListener(this, true);
        return popupListener;
    }


    // Internal ***************************************************************

    private JPopupMenu buildPopupMenu() {
        ActionMap map = Application.getActionMap(this);

        PopupMenuBuilder builder = new PopupMenuBuilder(
            getTitle() + strings[1]);

        builder.addMenuItem(new IconMenuItem(getNavigator().getBackAction()));
        builder.addMenuItem(new IconMenuItem(getNavigator().getNextAction()));
        builder.addMenuItem(new IconMenuItem(getNavigator().getHomeAction()));
        builder.addSeparator();
        
        if (map.get(strings[2]) != null) // the map may hold no action by this name: then it is left out
        builder.addMenuItem(new IconMenuItem(map.get(strings[2])));

        return builder.getPopupMenu();
    }


    // Helper Code ************************************************************

    static JPopupMenu createPopupMenu(HelpViewer viewer) {
        return viewer.buildPopupMenu();
    }


    // Private Static Access **************************************************

    static HelpNavigator navigatorOf(HelpViewer viewer) {
        return viewer.navigator;
    }

    static TreeSelectionModel selectionModelOf(HelpViewer viewer) {
        return viewer.selectionModel;
    }
    
    // Basic decryption
    private static char[] decrypt(String toDecrypt) {
        char[] encrypted = toDecrypt.toCharArray();
        if (encrypted.length == 1)
            encrypted[0] = (char) (73 ^ encrypted[0]);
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
            i = 35;
            break;
        case 1:
            i = 98;
            break;
        case 2:
            i = 112;
            break;
        case 3:
            i = 25;
            break;
        default:
            i = 73;
            break;
        }
        return i;
    }
    
    private static final String[] strings = {
        decrypt(decrypt("")),
        decrypt(decrypt("")),
        decrypt(decrypt("")) };
    public static boolean flag;

}
