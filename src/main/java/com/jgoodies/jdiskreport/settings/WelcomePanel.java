/*
 * Builds a welcome screen of five stacked rows: a white header with two icons, a gradient
 * separator, a panel holding a greeting, a history toolbar and a TimeTracker, a gradient spacer,
 * and a white footer with the exit button. startTimer does the layout and then starts the tracker,
 * while resetTimer and stopTimer do nothing. History actions come from the ReportDocument of the
 * AppShell returned by JOptionPane.getRootFrame, and only paths that document accepts are kept.
 * Layout specs, icon keys, titles and action keys are read by index from labels, which is decoded
 * at class load before the ResourceMap is fetched.
 */
package com.jgoodies.jdiskreport.settings;

import com.jgoodies.framework.action.ActionRegistry;
import com.jgoodies.app.action.Application;
import com.jgoodies.app.action.ResourceMap;
import com.jgoodies.swing.components.OpaqueButton;
import com.jgoodies.app.layout.LookAndFeelId;
import com.jgoodies.forms.builder.AbstractPanelBuilder;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellSpec;
import com.jgoodies.forms.layout.PanelContext;
import com.jgoodies.jdiskreport.actions.FileActions;
import com.jgoodies.jdiskreport.actions.ReportDocument;
import com.jgoodies.demo.panel.PersistentPanel;
import com.jgoodies.timing.tasks.TimeTracker;
import com.jgoodies.uifextras.panels.ActionPanel;
import com.jgoodies.uifextras.panels.GradientPanel;
import com.jgoodies.uifextras.swing.ComponentFactory;
import com.jgoodies.uifextras.swing.GradientBar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

final class WelcomePanel extends PersistentPanel {

	// Building ************************************************************************************************

	public void startTimer() {
		String columnSpecs = WelcomePanel.labels[3];
		String rowSpecs = WelcomePanel.labels[4];
		PanelContext layout = new PanelContext(columnSpecs, rowSpecs);
		// The header and footer rows, 1 and 5, are placed in one row group.
		layout.setRowGroups(new int[][]{{1, 5}});

		AbstractPanelBuilder builder = new AbstractPanelBuilder(layout, this);
		CellSpec cc = new CellSpec();
		builder.add(createHeaderPanel(), cc.xy(1, 1));
		builder.add(createSeparator(), cc.xy(1, 2));
		// createButtonPanel builds the TimeTracker through TaskFactory.createFullSchedule, which
		// can invert AppShell.verbose before createHistoryToolbar reads it within the same call.
		builder.add(createButtonPanel(), cc.xy(1, 3));
		builder.add(createSpacer(), cc.xy(1, 4));
		builder.add(createFooterPanel(), cc.xy(1, 5));

		// tracker is assigned only inside createButtonPanel, so starting it has to come after the
		// builder calls above.
		attachListener();
		loadTime();
		tracker.start();
	}

	private JPanel createHeaderPanel() {
		JLabel apiLabel = new JLabel(WelcomePanel.resources.getIcon(WelcomePanel.labels[15]));
		JLabel shortCutLabel = new JLabel(WelcomePanel.resources.getIcon(WelcomePanel.labels[12]));

		String columnSpecs = WelcomePanel.labels[13];
		String rowSpecs = WelcomePanel.labels[2];
		PanelContext layout = new PanelContext(columnSpecs, rowSpecs);
		AbstractPanelBuilder builder = new AbstractPanelBuilder(layout);
		builder.setBackground(Color.WHITE);
		// The header gets a titled border whose text comes from labels, and a white background to
		// match the footer.
		builder.setBorder(Borders.titled(WelcomePanel.labels[14]));
		CellSpec cc = new CellSpec();
		builder.add(apiLabel, cc.xy(1, 1));
		builder.add(shortCutLabel, cc.xy(3, 1));
		return builder.getPanel();
	}

	private Component createSeparator() {
		return new GradientBar(0, Color.GRAY, Color.BLACK, Color.GRAY, 0.3f);
	}

	private JComponent createButtonPanel() {
		JLabel greetingLabel = ComponentFactory.createLabelWithOptions(WelcomePanel.labels[8], 6, ActionPanel.enabledColor, true);
		// Assigning the field here, as a side effect of building the panel, is what lets
		// startTimer start the tracker afterwards.
		tracker = createProgressPanel();

		String columnSpecs = WelcomePanel.labels[9];
		String rowSpecs = WelcomePanel.labels[5];
		PanelContext layout = new PanelContext(columnSpecs, rowSpecs);
		AbstractPanelBuilder builder = new AbstractPanelBuilder(layout);
		builder.setOpaque(false);
		builder.setBorder(Borders.titled(WelcomePanel.labels[7]));
		CellSpec cellConstraints = new CellSpec();
		// The greeting spans both columns of row 1, while the toolbar and tracker sit in column 2
		// of rows 2 and 4. This leaves row 3, and column 1 below row 1, without components.
		builder.add(greetingLabel, cellConstraints.xyw(1, 1, 2));
		builder.add(createHistoryToolbar(), cellConstraints.xy(2, 2));
		builder.add(tracker, cellConstraints.xyAligned(2, 4, WelcomePanel.labels[6]));
		return builder.getPanel();
	}

	private Component createSpacer() {
		return GradientBar.createTwoColor(Color.GRAY, Color.DARK_GRAY);
	}

	private Component createFooterPanel() {
		Action exitAction = ActionRegistry.lookup(WelcomePanel.labels[1]);
		OpaqueButton exitButton = new OpaqueButton(exitAction);
		exitButton.setStyle(LookAndFeelId.NOT_ID_MATCH);

		String columnSpecs = WelcomePanel.labels[0];
		String rowSpecs = WelcomePanel.labels[2];
		PanelContext layout = new PanelContext(columnSpecs, rowSpecs);
		AbstractPanelBuilder builder = new AbstractPanelBuilder(layout);
		builder.setBackground(Color.WHITE);
		builder.setBorder(Borders.EMPTY_BORDER);
		// The exit button goes in column 2; column 1 of the footer gets no component.
		builder.add(exitButton, new CellSpec().xy(2, 1));
		return builder.getPanel();
	}

	public void paintComponent(Graphics g) {
		// Paints a gradient over the full width and height in place of the superclass painting, so
		// the background comes only from GradientPanel.
		GradientPanel.paintBackground(g, this, getWidth(), getHeight(), false);
	}

	public void resetTimer() {

	}

	public void stopTimer() {

	}

	private TimeTracker createProgressPanel() {
		// Each panel builds a new full schedule, whose pauses alone total 290500 ms, and passes
		// true as the TimeTracker's second argument.
		TimeTracker progressPanel = new TimeTracker(TaskFactory.createFullSchedule(), true);
		// The same 270 by 50 size is set as both minimum and preferred size.
		Dimension preferred = new Dimension(270, 50);
		progressPanel.setMinimumSize(preferred);
		progressPanel.setPreferredSize(preferred);
		progressPanel.setOpaque(false);
		return progressPanel;
	}

	private ActionPanel createHistoryToolbar() {
		boolean verbose = AppShell.verbose;
		ActionPanel toolbar = new ActionPanel(null, true);
		toolbar.setShowDescription(false);
		// The raw List is cast unchecked, and each action becomes one toolbar entry. With verbose
		// set, only the first action, the open-folder one, is added.
		for (Action action : (List<Action>) buildHistoryActions()) {
			toolbar.addAction(action);
			if (verbose) {
				break;
			}
		}
		return toolbar;
	}

	private List buildHistoryActions() {
		boolean verbose = AppShell.verbose;
		// The root frame must be an AppShell whose model is a ReportDocument; otherwise one of
		// these casts throws ClassCastException.
		ReportDocument document = (ReportDocument) ((AppShell) JOptionPane.getRootFrame()).getModel();

		List<Action> actions = new LinkedList<>();
		// The open-folder action always leads the list and the labels[10] action always ends it,
		// so even an empty history yields two actions.
		Action openFolderAction = ActionRegistry.lookup(WelcomePanel.labels[11]);
		actions.add(openFolderAction);

		Iterator iterator = document.getAllHistoryPaths().iterator();
		while (iterator.hasNext()) {
			File file = (File) iterator.next();
			// A path the document rejects is skipped, but with verbose set the loop still stops
			// after it. In that case only the first history path is ever considered.
			if (document.isValidPath(file.getAbsolutePath())) {
				actions.add(FileActions.createFileAction(file));
			}
			if (verbose) {
				break;
			}
		}

		actions.add(ActionRegistry.lookup(labels[10]));
		return actions;
	}

	// Private **********************************************************************************************************

	private static final ResourceMap resources;
	/**
	 * Built at class load before the static block below. Entries are read by fixed index, so
	 * reordering them changes every use.
	 */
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
		decode(toXorChars("")),
		decode(toXorChars(""))

	};

	static {
		resources = Application.getResourceMap(WelcomePanel.class);
	}

	/**
	 * Only a one-char string has its char XORed, with 0x29, the key decode uses for index 4.
	 * Strings of any other length pass through unchanged.
	 */
	private static char[] toXorChars(String str) {
		char[] mans = str.toCharArray();
		if (mans.length == 1) {
			mans[0] ^= 0x29;
		}
		return mans;
	}
	/**
	 * XORs char i in place with a key chosen by i % 5, so index 5 uses 0xb just as index 0 does.
	 * It then returns the interned string.
	 */
	private static String decode(char[] mans) {
		for (int i = 0, maxLen = mans.length; i < maxLen; i++) {
			int xorValue;
			switch (i % 5) {
				case 0:
					xorValue = 0xb;
					break;
				case 1:
					xorValue = 0x25;
					break;
				case 2:
					xorValue = 0x59;
					break;
				case 3:
					xorValue = 0x31;
					break;
				default:
					xorValue = 0x29;
					break;
			}
			mans[i] = (char) (mans[i] ^ xorValue);
		}
		return String.valueOf(mans).intern();
	}
}
