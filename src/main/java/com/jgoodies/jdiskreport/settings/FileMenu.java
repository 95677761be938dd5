/*
 * Builds the File and View menus from actions looked up in ActionRegistry by keys held in labels,
 * and keeps a History submenu in step with the document's history paths. createFileMenu creates
 * historyMenu and fills it through rebuildHistoryItems. updateState and rebuildHistoryItems
 * therefore rely on createFileMenu having run first, because historyMenu is null until then. Every
 * key in labels is produced once at class load by passing a string through toXorChars and then
 * decode.
 */
package com.jgoodies.jdiskreport.settings;

import com.jgoodies.framework.action.ActionRegistry;
import com.jgoodies.framework.action.CheckRadioAction;
import com.jgoodies.f.mac.MacHandlers;
import com.jgoodies.ui.toolbars.MenuBuilder;
import com.jgoodies.jdiskreport.actions.FileActions;
import com.jgoodies.e.menu.MenuBarBuilder;

import java.io.File;
import java.util.Iterator;

import javax.swing.JMenu;

/**
 * Provides the File and View menus for the main frame.
 */
final class FileMenu extends MenuBarBuilder {


	// New Menu *********************************************************************************************************

	/**
	 * Builds and returns the File menu.
	 */
	protected JMenu createFileMenu() {
		MenuBuilder builder = new MenuBuilder(FileMenu.labels[2], 'F');
		builder.addAction(ActionRegistry.lookup(FileMenu.labels[6]));
		// The submenu is kept in a field so that rebuildHistoryItems can later clear and refill it
		// in place instead of replacing the menu.
		historyMenu = new MenuBuilder(FileMenu.labels[8], 'c').getMenu();
		historyMenu.putClientProperty(FileMenu.labels[10], Boolean.TRUE);
		// The history entries are filled before the submenu is added, so the File menu shows them
		// from its first display.
		rebuildHistoryItems();
		builder.addItem(historyMenu);
		builder.addAction(ActionRegistry.lookup(FileMenu.labels[0]));
		builder.addSeparator();
		builder.addAction(ActionRegistry.lookup(FileMenu.labels[9]));
		builder.addAction(ActionRegistry.lookup(FileMenu.labels[1]));
		builder.addSeparator();
		builder.addAction(ActionRegistry.lookup(FileMenu.labels[4]));
		builder.addAction(ActionRegistry.lookup(FileMenu.labels[3]));
		// The Preferences and Quit entries, each behind its own separator, are added only when
		// MacHandlers reports no listener of that kind.
		if (!MacHandlers.hasPreferencesListener()) {
			builder.addSeparator();
			builder.addAction(ActionRegistry.lookup(FileMenu.labels[5]));
		}
		if (!MacHandlers.hasQuitListener()) {
			builder.addSeparator();
			builder.addAction(ActionRegistry.lookup(FileMenu.labels[7]));
		}
		return builder.getMenu();
	}

	/**
	 * Rebuilds the items of the History menu.
	 */
	public void updateState() {
		// This runs the same rebuild as menu creation, so it must not be called before
		// createFileMenu has set historyMenu.
		rebuildHistoryItems();
	}


	private void rebuildHistoryItems() {
		// The flag is read once, so one rebuild sees a single value even if AppShell.verbose
		// changes meanwhile.
		boolean verbose = AppShell.verbose;
		// Clearing first keeps repeated rebuilds from stacking duplicate entries.
		historyMenu.removeAll();
		Iterator iterator = getDocument().getAllHistoryPaths().iterator();
		// An empty history leaves the submenu disabled rather than showing it open with no items.
		historyMenu.setEnabled(iterator.hasNext());
		// Adds each item with a different mnemonic
		for (char mnemonic = '1'; iterator.hasNext(); mnemonic++) {
			historyMenu.add(FileActions.createFileAction((File) iterator.next(), mnemonic));
			// With AppShell.verbose set, only the first history path is added.
			if (verbose) {
				break;
			}
		}
	}

	protected JMenu createViewMenu() {
		// Starts from the superclass's View menu and appends three check or radio items and one
		// plain action, split into groups by separators. Each of the three lookups is cast to
		// CheckRadioAction, so a registry entry of another type fails with ClassCastException.
		MenuBuilder builder = new MenuBuilder(super.createViewMenu());
		builder.addSeparator();
		builder.addActionItem((CheckRadioAction) ActionRegistry.lookup(FileMenu.labels[11]));
		builder.addActionItem((CheckRadioAction) ActionRegistry.lookup(FileMenu.labels[13]));
		builder.addSeparator();
		builder.addActionItem((CheckRadioAction) ActionRegistry.lookup(FileMenu.labels[14]));
		builder.addSeparator();
		builder.addAction(ActionRegistry.lookup(FileMenu.labels[12]));
		return builder.getMenu();
	}

	/**
	 * Left empty, so menu contents change only through updateState.
	 */
	protected void updateMenus() {
	}


	// Private **********************************************************************************************************

	private static final String[] labels = {

		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars("")),
		decode(toXorChars(""))

	};
	private JMenu historyMenu;

	/**
	 * Copies the string into a new char array. Only a one-char string has its char XORed, with
	 * 0x21; strings of any other length pass through unchanged.
	 */
	private static char[] toXorChars(String str) {
		char[] mans = str.toCharArray();
		if (mans.length == 1) {
			mans[0] ^= 0x21;
		}
		return mans;
	}
	/**
	 * XORs each char in place with one of five keys chosen by index modulo 5, so index 6 uses 0x1b
	 * because 6 % 5 is 1. The result is interned, so equal keys share one String instance.
	 */
	private static String decode(char[] mans) {
		for (int i = 0, maxLen = mans.length; i < maxLen; i++) {
			int xorValue;
			switch (i % 5) {
				case 0:
					xorValue = 0x5d;
					break;
				case 1:
					xorValue = 0x1b;
					break;
				case 2:
					xorValue = 0x2e;
					break;
				case 3:
					xorValue = 0x71;
					break;
				default:
					xorValue = 0x21;
					break;
			}
			mans[i] = (char) (mans[i] ^ xorValue);
		}
		return String.valueOf(mans).intern();
	}


}
