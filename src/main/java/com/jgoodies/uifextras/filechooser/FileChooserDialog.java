package com.jgoodies.uifextras.filechooser;

import com.jgoodies.base.util.LoopCounter;

import com.jgoodies.app.action.Application;
import com.jgoodies.app.action.ResourceMap;
import com.jgoodies.app.layout.ScaleFactor;
import com.jgoodies.swing.components.BoldTree;
import com.jgoodies.framework.AbstractDialog;
import com.jgoodies.uifextras.panels.LabeledTextPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreeSelectionModel;

/**
 * Shows available file systems within a single tree and returns the
 * chosen folder, or file if requested.
 */
public final class FileChooserDialog extends AbstractDialog {

    private static final ResourceMap resources;

    private boolean filesSelectable;
    private File selectedFile = null;
    private JTree tree;
    private static final String strings[] = {
        decode(
            decodeChars(
                "")), decode(
            decodeChars(
                "")), decode(
            decodeChars(
                "")), decode(
            decodeChars(
                "")), decode(
            decodeChars(
                ""))
    };

    static {
        resources = Application.getResourceMap(FileChooserDialog.class);
    }

    // Instance Creation ****************************************************

    private FileChooserDialog(Frame parent) {
        super(parent);
        filesSelectable = false;
    }

    /**
     * Opens a FileChooserDialog and returns the selected file, if any.
     * Uses the component to find an ancestor frame.
     *
     * @param component the parent component to which this one will be related
     * @return the selected file or {@code null} if nothing chosen
     */
    public static File chooseFile(Component component) {
        return chooseFileOptions(component, false);
    }

    /**
     * Opens a FileChooserDialog and returns the selected file, if any.
     * Uses the component to find an ancestor frame.
     *
     * @param component the parent component to which this one will be related
     * @param filesSelectable {@code true} if files can be selected,
     *     {@code false} if only folders can be selected
     * @return the selected file or {@code null} if nothing chosen
     */
    public static File chooseFileOptions(
            Component component,
            boolean filesSelectable) {
        Frame parentFrame;

        if (component instanceof Frame) {
            parentFrame = (Frame) component;
        } else {
            parentFrame = (Frame) SwingUtilities.getAncestorOfClass(
                    Frame.class,
                    component);
        }

        FileChooserDialog dialog = new FileChooserDialog(parentFrame);
        dialog.setFilesSelectable(filesSelectable);

        dialog.open();

        return dialog.getSelectedFile();
    }

    // Header with two texts and an icon from the resources.
    protected JComponent createHeader() {
        return new LabeledTextPanel(
                strings[0],
                strings[2],
                resources.getIcon(strings[1]));
    }

    protected JComponent createMainPanel() {
	    boolean silent = ExtFileSystemView.loadCount != 0;
        JPanel panel = new JPanel(new BorderLayout());
        JComponent treePanel = createTree();
        panel.add(treePanel, BorderLayout.CENTER);
        panel.add(createButtonBar(), BorderLayout.SOUTH);
        getOkAction().setEnabled(false);
        panel.setPreferredSize(new Dimension(200, 310));
    	if (silent) {
    		int count = LoopCounter.count;
    		count++;
    		LoopCounter.count = count;
    	}		        
        return panel;
    }

    protected void layoutContent(JComponent content) {
        ScaleFactor.DEFAULT.applyPreferredSize(content);
    }

    // Managing Components **************************************************

    /**
     * Creates a tree whose root holds the file system roots and loads
     * children lazily.
     * <p>
     * Attaches listeners that update the selection, react on double clicks
     * and load children before expanding, and a cell renderer that shows
     * icons and file names.
     */
    private JComponent createTree() {
        TreeNode root = FileTreeNode.createRoot(filesSelectable);
        tree = new BoldTree(root);
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.getSelectionModel().setSelectionMode(
                TreeSelectionModel.SINGLE_TREE_SELECTION);

        if (root.getChildCount() == 1) {
            tree.expandRow(0);
        }

        // Direct the renderer to display icons and file names.
        tree.setCellRenderer(new FileTreeCellRenderer(null));
        tree.addTreeSelectionListener(new SelectionListener(this));
        tree.addMouseListener(new DoubleClickListener(this));
        tree.addTreeWillExpandListener(new ExpandListener(this));

        return new JScrollPane(tree);
    }

    /**
     * Closes the dialog.
     */
    public void close() {
        dispose(); // each choice builds a new dialog
    }

    /**
     * Resets the currently selected file, then continues in the superclass.
     */
    public void confirmAndClose() {
        selectedFile = null;
        super.confirmAndClose();
    }

    private File getSelectedFile() {
        return selectedFile;
    }

    public void setFilesSelectable(boolean filesSelectable) {
        this.filesSelectable = filesSelectable;
    }

    /**
     * Updates the selected file and the action state in response to a node
     * selection change. The action is enabled for file system nodes if files
     * are selectable or the node has children.
     *
     * @param node the node that has been selected
     */
    private void updateSelection(FileTreeNode node) {
        selectedFile = node.getFile();

        boolean enabled = filesSelectable || (node.getChildCount()
                > 0);
        getOkAction().setEnabled(enabled && node.isFileSystem());
    }

    static void selectNode(FileChooserDialog dialog, FileTreeNode node) {
        dialog.updateSelection(node);
    }

    private static char[] decodeChars(String src) {
        char result[] = src.toCharArray();

        if (result.length == 1) {
            result[0] ^= 0x0A;
        }

        return result;
    }

    private static String decode(char result[]) {

        for (int i = 0, size = result.length; i < size; i++)
            switch (i % 5) {
            case 0:
                result[i] ^= 0x69;

                break;

            case 1:
                result[i] ^= 0x10;

                break;

            case 2:
                result[i] ^= 0x63;

                break;

            case 3:
                result[i] ^= 0x32;

                break;

            default:
                result[i] ^= 0x0A;

                break;
            }

        return new String(result).intern();
    }

}
