package com.jgoodies.jdiskreport.actions;

import com.jgoodies.app.AppController;
import com.jgoodies.app.MeasureTreeModel;
import com.jgoodies.usage.stats.StatRoot;
import com.jgoodies.progress.worker.Suspendable;
import com.jgoodies.chart.settings.SettingsPage;
import com.jgoodies.timing.tasks.Task;
import com.jgoodies.framework.action.ActionRegistry;
import com.jgoodies.framework.action.CheckRadioAction;
import com.jgoodies.app.action.Application;
import com.jgoodies.app.action.ResourceMap;
import com.jgoodies.jdiskreport.model.FileCountUnit;
import com.jgoodies.jdiskreport.model.FileRootNode;
import com.jgoodies.jdiskreport.model.KiloByteUnit;
import com.jgoodies.jdiskreport.settings.TaskFactory;
import com.jgoodies.jdiskreport.settings.ui.SettingsTabsPresentation;
import com.jgoodies.uifextras.filechooser.FileChooserDialog;
import com.jgoodies.binding.beans.PropertyAdapter;

import java.awt.FileDialog;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JOptionPane;

/**
 * Defines the controller and the actions for the application's menus and
 * tool bars.
 */
public final class ReportActions extends AppController {

	/**
	 * Provides the resources for the actions.
	 */
	private static final ResourceMap resourceMap = Application.getResourceMap(FileActions.class);

	private static final String[] strings = (new String[] { decryptString(decryptChars("")),
			decryptString(decryptChars("")), decryptString(decryptChars("")),
			decryptString(decryptChars("")), decryptString(decryptChars("")),
			decryptString(decryptChars("")), decryptString(decryptChars("")), decryptString(decryptChars("")),
			decryptString(decryptChars("")), decryptString(decryptChars("")),
			decryptString(decryptChars("")), decryptString(decryptChars("")),
			decryptString(decryptChars("")) });

	/**
	 * Holds the single instance of this class.
	 */
	private static ReportActions instance;

	// Instance *******************************************************

	/**
	 * Returns the single instance, creating it lazily.
	 * 
	 * @return the single instance of this class
	 */
	public static ReportActions getInstance() {
		if (instance == null) {
			instance = new ReportActions();
		}

		return instance;
	}

	/**
	 * Creates the navigator model.
	 */
	protected MeasureTreeModel createNavigator() {
		return new ReportDocument();
	}

	/**
	 * Creates the settings page.
	 */
	protected SettingsPage createSettingsPage() {
		return new SettingsTabsPresentation(getFrame(), getNavigator());
	}

	/**
	 * Creates the directory scanner.
	 */
	protected Suspendable createScanner() {
		return new DirectoryScanner();
	}

	protected Task createModel() {
		return TaskFactory.createRandomSchedule();
	}

	/**
	 * Called when a report is shown.
	 */
	public void onReportShown() {
		saveAndUpdate();
	}

	public void runCustomCommand() {
		String path = getNavigator().getSelectedNode().getLabel();
		Object[] args = { path };
		getNavigator().getCustomCommand().execute(args);
	}

	private void showInvalidPathError() {
		String message = strings[3];
		JOptionPane.showMessageDialog(getFrame(), message);
	}

	public void openPath(String newPath) {
		String trimmed = newPath.trim();
		int length = trimmed.length();

		// Accept path names that are enclosed in angle brackets.
		if (length >= 2 && trimmed.charAt(0) == '<' && trimmed.charAt(length - 1) == '>') {
			trimmed = trimmed.substring(1, length - 1);
		}

		// Compute the canonical path; fail silently.
		String canonical;

		try {
			canonical = new File(trimmed).getCanonicalPath();
		}
		catch (IOException e) {
			canonical = trimmed;
		}

		selectPath(canonical);
	}

	public void selectPath(String newPath) {
		if (!getNavigator().isValidPath(newPath)) {
			showInvalidPathError();
			return;
		}

		getNavigator().setCurrentPath(newPath);
		openCurrentPath();
	}

	public void chooseAndLoadReport() {
		// Display the load report dialog
		FileDialog dialog = new FileDialog(getFrame(), strings[2], FileDialog.LOAD);
		dialog.setFilenameFilter(new SuffixFilter(this));
		dialog.setVisible(true);

		// Ask the dialog about the file name, return if invalid
		String directoryName = dialog.getDirectory();

		if (null == directoryName) {
			return;
		}

		String fileName = dialog.getFile();

		if (null == fileName) {
			return;
		}

		File file = new File(directoryName, fileName);
		loadReport(file);
	}

	/**
	 * Tries to load the persisted root node from the specified file. Displays
	 * an error dialog if there is no such file or if deserialization fails due
	 * to an exception. After successful loading sets the root and the
	 * modified flag.
	 *
	 * @param file The file from where to read or deserialize the persisted root
	 *             node.
	 */
	private void loadReport(File file) {
		// Open a stream to read the persisted object
		FileInputStream fileIn;

		try {
			fileIn = new FileInputStream(file);
		}
		catch (FileNotFoundException e) {
			JOptionPane.showMessageDialog(getFrame(), new StringBuffer().append(file.getName()).append(
					strings[7]).toString());
			return;
		}

		// Deserialize the persisted object tree and show an error message if
		// something goes wrong.
		StatRoot persistedRoot = null;

		try (fileIn) {
			ObjectInputStream in = new ObjectInputStream(fileIn);
			persistedRoot = (StatRoot) in.readObject();
		}
		catch (IOException e) {
			JOptionPane.showMessageDialog(getFrame(), new StringBuffer().append(strings[6]).append(
					file.getName()).append(strings[4]).append(e.getClass().getName()).append(strings[5]).append(
					e.getMessage()).toString());
			return;
		}
		catch (ClassNotFoundException e) {
			JOptionPane.showMessageDialog(getFrame(), new StringBuffer().append(strings[6]).append(
					file.getName()).append(strings[4]).append(e.getClass().getName()).append(strings[5]).append(
					e.getMessage()).toString());
			return;
		}

		// Update the visualization for the read root
		getNavigator().setRoot(persistedRoot);
		getFrame().setPresentation(true);
	}

	public void chooseAndSaveReport() {
		// Create a dialog for file selection
		FileDialog dialog = new FileDialog(getFrame(), strings[0], FileDialog.SAVE);
		dialog.setFilenameFilter(new SuffixFilter(this));
		dialog.setVisible(true);

		// Ask the dialog about the file name, return if invalid
		String directoryName = dialog.getDirectory();

		if (null == directoryName) {
			return;
		}

		String fileName = dialog.getFile();

		if (null == fileName) {
			return;
		}

		// Append the report extension if not yet contained in fileName.
		if (!fileName.endsWith(strings[1])) {
			fileName = new StringBuffer().append(fileName).append(strings[1]).toString();
		}

		File file = new File(directoryName, fileName);
		saveReport(file);
	}

	/**
	 * Serializes the root node to the given file. Displays an error dialog if
	 * the file can't be opened or an exception occurs during serialization.
	 *
	 * @param file The file where to store the serialized root object.
	 */
	private void saveReport(File file) {
		// Open a stream to persist the object
		FileOutputStream fileOut;

		try {
			fileOut = new FileOutputStream(file);
		}
		catch (FileNotFoundException e) {
			JOptionPane.showMessageDialog(getFrame(), new StringBuffer().append(file.getName()).append(
					strings[7]).toString());
			return;
		}

		// Serialize the current visualized tree and show an error message if
		// an exception occurs during serialization.
		ObjectOutputStream out = null;

		try {
			out = new ObjectOutputStream(fileOut);
			out.writeObject(getNavigator().getRoot());
			out.close();
		}
		catch (IOException e) {
			JOptionPane.showMessageDialog(getFrame(), new StringBuffer().append(strings[8]).append(
					file.getName()).append(strings[4]).append(e.getClass().getName()).append(strings[5]).append(
					e.getMessage()).toString());
		}
		finally {
			try {
				fileOut.close();
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Shows a file chooser dialog and selects the chosen path.
	 */
	public boolean chooseAndOpenDirectory() {
		File newPath = FileChooserDialog.chooseFile(getFrame());

		if (null == newPath) {
			return false;
		}

		selectPath(newPath.getAbsolutePath());
		return true;
	}

	/**
	 * Descend the directory and inspect files. Returns true if successful.
	 */
	public boolean scanCurrentPath() {
		FileRootNode root = ((DirectoryScanner) getScanner()).scanTree(
				(File) getNavigator().getCurrentPath(),
				getNavigator().presentationSettings().getStatisticsDepth(),
				getDocument().getExclusions());
		if (null == root) {
			return false;
		}
		else {
			getNavigator().setRoot(root);
			return true;
		}
	}

	/**
	 * Registers the actions.
	 */
	public void startApplication() {
		ActionRegistry.register(strings[9],
				new ChooseDirectoryAction(this));

		PropertyAdapter selectionModel = new PropertyAdapter(getNavigator(), strings[11],
				true);
		ActionRegistry.register(strings[12],
				CheckRadioAction.createRadio(strings[12],
						resourceMap, selectionModel,
						FileCountUnit.COUNT));
		ActionRegistry.register(strings[10],
				CheckRadioAction.createRadio(strings[10],
						resourceMap, selectionModel,
						KiloByteUnit.KILOBYTES));
	}

	private ReportDocument getDocument() {
		return (ReportDocument) getNavigator();
	}

	private static char[] decryptChars(String encryptedString) {
		char[] chars = encryptedString.toCharArray();
		if (chars.length == 1) {
			// Single-character strings get an additional XOR.
			chars[0] ^= '/';
		}
		return chars;
	}

	private static String decryptString(char[] chars) {
		char[] key = { 'V', 'R', ')', '.', '/' };
		for (int i = 0, n = chars.length; i < n; i++) {
			chars[i] ^= key[i % 5];
		}
		return new String(chars).intern();
	}

}
