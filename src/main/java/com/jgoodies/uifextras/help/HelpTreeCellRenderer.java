package com.jgoodies.uifextras.help;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renders tree cells as per HelpNode specification.
 */
final class HelpTreeCellRenderer extends DefaultTreeCellRenderer {

    private Font lastBaseFont;
    private Font boldFont;
    
    // Instance Creation **************************************************

    HelpTreeCellRenderer() {
        super();
    }
   

    // Rendering Nodes ****************************************************

    public Component getTreeCellRendererComponent(
            JTree    tree,
            Object   value,
            boolean  isSelected,
            boolean  expanded,
            boolean  leaf,
            int      row,
            boolean  hasFocus) {
        // Use superclass behavior to obtain the component
        super.getTreeCellRendererComponent(tree, value, 
                selected, expanded, leaf, row, hasFocus);

        String sValue = tree.convertValueToText(value, isSelected,
                expanded, leaf, row, hasFocus);
        
        HelpNode node = (HelpNode) ((DefaultMutableTreeNode) value).getUserObject();
        if (null == node) {
            return this;
        }
        
        setText(sValue);
           
        selected = node.isFolder() ? false : isSelected;
        setForeground(selected ? getTextSelectionColor() : getTextNonSelectionColor());
        setIcon(node.getIcon(expanded));
                        
        setFont(node.isFolder() ? deriveBoldFont(tree.getFont()) : tree.getFont());
        return this;
    }


    // Deriving the Font ****************************************************

    /**
     * Returns the bold version of the specified font; derives it anew
     * only if the font differs from the lastBaseFont.
     */
    private Font deriveBoldFont(Font baseFont) {
        if (baseFont != lastBaseFont) {
            boldFont = baseFont.deriveFont(Font.BOLD);
            lastBaseFont = baseFont;
        }
        return boldFont;
    }
    
}
