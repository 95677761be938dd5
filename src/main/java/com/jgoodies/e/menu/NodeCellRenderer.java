/*
 * Renders each navigation-tree node as a label whose text, font, icon, colour and tooltip are
 * computed from the node and the current measure of the shared MeasureTreeModel. The node text
 * mode chooses between plain text, a percent prefix and a measure prefix. Nodes whose share of the
 * root exceeds the boldness threshold get the tree's bold font.
 */
package com.jgoodies.e.menu;

import com.jgoodies.swing.components.BoldTree;
import com.jgoodies.app.MeasureTreeModel;
import com.jgoodies.e.a.modes.NodeTextMode;
import com.jgoodies.usage.stats.StatDescriptor;
import com.jgoodies.usage.stats.StatTreeNode;

import java.awt.Component;
import java.awt.Font;
import java.text.NumberFormat;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

final class NodeCellRenderer extends DefaultTreeCellRenderer {

	/**
	 * One shared format prints percentages with exactly one fraction digit and at least two
	 * integer digits, so in an English locale 0.05 prints as 05.0% and 0.1234 as 12.3%.
	 */
	private static final NumberFormat percentFormat = createPercentFormat();

	private final MeasureTreeModel model;

	/**
	 * The suffix placed between the measure and the node text in the fallback label mode; it is
	 * built once at class load.
	 */
	private static final String suffixText = unmaskString(maskChars(""));

	NodeCellRenderer(MeasureTreeModel model) {
		super();
		this.model = model;
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean sel, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		// Passes the previous selection state; the given one is stored below
		super.getTreeCellRendererComponent(tree, value, selected, expanded,
				false, row, hasFocus);

		// The text is converted with leaf false, matching the super call.
		String text = tree.convertValueToText(value, sel, expanded, false, row,
				hasFocus);

		StatTreeNode node = (StatTreeNode) value;
		setText(labelFor(node, text));

		// The colour follows the given sel, because the super call saw the previous state.
		setForeground(sel ? getTextSelectionColor() : getTextNonSelectionColor());
		Icon icon = node.getIcon(sel);
		// A node without an icon keeps the icon set by the super call.
		if (icon != null) {
			setIcon(icon);
		}

		// The cast requires this renderer to be installed on a BoldTree.
		setFont(fontFor((BoldTree) tree, node));
		// Stored so that the next call's super call receives this state.
		this.selected = sel;

		setToolTipText(node.describe(getMeasure()));
		return this;
	}

	private StatDescriptor getMeasure() {
		return model.getMeasure();
	}

	private String formatPercent(StatTreeNode node) {
		return percentFormat.format(node.getRatioToParent(getMeasure()));
	}

	private String formatMeasure(StatTreeNode node) {
		StatDescriptor measure = getMeasure();
		return measure.formatCountAndSize(node.getValue(measure));
	}

	private String labelFor(StatTreeNode node, String text) {
		NodeTextMode mode = model.presentationSettings()
				.getNodeTextMode();


		// FULL shows the text alone, and SHORT puts the ratio to the parent in front. Any other
		// mode, HIDDEN included, puts the formatted count and size plus the suffix in front.
		if (NodeTextMode.FULL == mode) {
			return text;
		} else if(NodeTextMode.SHORT == mode){
			return formatPercent(node) + " " + text;
		}
		return formatMeasure(node) + suffixText + text;
	}

	private Font fontFor(BoldTree tree, StatTreeNode node) {
		// The comparison is strict, so a node exactly at the threshold keeps the plain font.
		return node.getPercentOfRoot(getMeasure()) > model
				.presentationSettings().getBoldnessThreshold() ? tree
				.getBoldFont() : tree.getFont();
	}

	private static NumberFormat createPercentFormat() {
		NumberFormat numberFormat = NumberFormat.getPercentInstance();
		numberFormat.setMaximumFractionDigits(1);
		numberFormat.setMinimumFractionDigits(1);
		numberFormat.setMinimumIntegerDigits(2);
		return numberFormat;
	}


    private static char[] maskChars(String string) {
        char passNum[] = string.toCharArray();
        // Only a one-character input is XORed; inputs of any other length come back unchanged.
        if (passNum.length == 1) {
            passNum[0] = (char)(passNum[0] ^ 105);
        }
        return passNum;
    }

    private static String unmaskString(char passChar[]) {
        for (int i = 0, len = passChar.length; i < len; i++) {
            // Each character is XORed with one of five constants, chosen by its index modulo 5,
            // before the result is interned.
            passChar[i] = (char)(passChar[i] ^ (i % 5 == 0? 67 : i % 5 == 1? 44 : i % 5 == 2? 46 :
                i % 5 == 3? 38 : 105));
        }
        return(new String(passChar)).intern();
    }
}
