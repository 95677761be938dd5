/*
 * Keeps one shared, lazily built wrapper around a JFileChooser and its FileSystemView, with icons
 * loaded from UIManager and a resource map. A UIManager property listener is installed once and
 * clears the shared instance on any change, so the next getInstance call builds a new one and
 * reloads the icons for the current look and feel. Callers get display names, folder listings,
 * roots and file icons, each with fallbacks when a lookup fails.
 */
package com.jgoodies.uifextras.filechooser;

import com.jgoodies.app.action.Application;
import com.jgoodies.app.action.ResourceMap;
import com.jgoodies.app.layout.CompositeIcon;
import com.jgoodies.app.layout.SystemInfo;

import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.UIManager;
import javax.swing.filechooser.FileSystemView;

/**
 * Wraps a FileSystemView and adds Icon initialization
 * and convenience services.
 */
public final class ExtFileSystemView {

  private static final ResourceMap resources;

  /**
   * Registered with UIManager at most once, and left installed after the instance is cleared.
   */
  private static PropertyChangeListener uiListener;
  /**
   * Built by getInstance and set back to null by UiChangeListener through setInstance.
   */
  private static ExtFileSystemView instance;
  private final JFileChooser chooser;
  private final FileSystemView fileSystemView;
  private Icon computerIcon;
  private Icon driveIcon;
  private Icon fileIcon;
  private Icon folderIcon;
    private Icon floppyIcon;
    private Icon rootIcon;

  /**
   * Keys for UIManager and the resource map, built once when the class loads by passing each
   * literal through to and then decodeString.
   */
  private static final String strings[] = {
    decodeString(
      to("")),
    decodeString(
      to("")),
    decodeString(
      to("")),
    decodeString(
      to("")),
    decodeString(
      to("")),
    decodeString(
      to("")),
    decodeString(
      to("")),
    decodeString(
      to("")),
        decodeString(
          to("")),
        decodeString(
          to("")),
        decodeString(
          to(""))
  };

  static {
    resources = Application.getResourceMap(ExtFileSystemView.class);
  }

  // Instance Creation ****************************************************
  private ExtFileSystemView() {
    // The chooser supplies both the FileSystemView and the per-file icons that getIcon returns.
    chooser = new JFileChooser();
    fileSystemView = chooser.getFileSystemView();
    // The resources field is already set here, because the static initializer runs before any
    // instance is built.
    loadIcons();
    installListener();
  }

  private static char[] to(String str) {
    char result[] = str.toCharArray();

    // Only a one-character input is altered here; longer arrays pass through unchanged.
    if (result.length == 1) {
      result[0] ^= 0x6E;
    }

    return result;
  }

  private static String decodeString(char result[]) {

    // XORs each char with one of five constants, picked by the index modulo 5.
    for (int i = 0, size = result.length; i < size; i++)
      switch (i % 5) {
      case 0:
        result[i] ^= 0x4F;

        break;

      case 1:
        result[i] ^= 0x61;

        break;

      case 2:
        result[i] ^= 0x59;

        break;

      case 3:
        result[i] ^= 0x18;

        break;

      default:
        result[i] ^= 0x6E;

        break;
      }

    return new String(result).intern();
  }

  // Accessing
  public static ExtFileSystemView getInstance() {
    // After UiChangeListener clears the instance, this call builds a fresh one with newly loaded
    // icons.
    if (instance == null) {
      instance = new ExtFileSystemView();
    }

    return instance;
  }

  public static int loadCount;
  private static void installListener() {
    // The null check keeps a rebuilt instance from adding a second UIManager listener.
    if (uiListener == null) {
      // The null argument only selects the package-private constructor.
      uiListener = new UiChangeListener(null);
      UIManager.addPropertyChangeListener(uiListener);
    }
  }

    public File getCurrentDirectory() {
        return chooser.getCurrentDirectory();
    }

  public String getDisplayName(File file) {
    return fileSystemView.getSystemDisplayName(file);
  }

    public File[] listFiles(File folder, boolean check) {
        return fileSystemView.getFiles(folder, check);
    }

  public Icon getIcon(File file, boolean expanded) {

    // Files that don't exist get the composite folder icon.
    if (!file.exists()) {
      return folderIcon;
    }

    try {
      // If the chooser throws, the flag picks between two UIManager keys; the flag has no other
      // effect.
      return chooser.getIcon(file);
    } catch (Exception e) {

      // Falls back to a UIManager icon if the chooser fails.
      return UIManager.getIcon(expanded ? strings[2] : strings[3]);
    }
  }

  public Icon getFileIcon(File file) {
    String name;
    File parent = file.getParentFile();

    if (parent != null) {
      // True when the parent is a top-level root: for /x, the parent / has no parent of its own.
      boolean isRoot = null == parent.getParentFile();
      name = file.getName();

      if (isRoot && (strings[0].equals(name) || strings[1].equals(name))) {
        return rootIcon;
      }
    }

    // Files that don't exist get the composite fileIcon, and the rest go through getIcon with
    // expanded set to false.
    return !file.exists() ? fileIcon : getIcon(file, false);
  }

  /**
   * Gets all root paths. Unless the system flag is set, the current
   * directory is prepended as first entry.
   */
  public File[] getRoots() {
    File files[] = fileSystemView.getRoots();

    // On Unix-like systems the FileSystemView roots are returned as they are.
    if (SystemInfo.isUnixLike) {
      return files;
    }

    File extFiles[] = new File[files.length + 1];
    // Copies the roots from index 1 onward and leaves index 0 for the current directory, so two
    // roots give a three-element array.
    System.arraycopy(files, 0, extFiles, 1, files.length);

    File currentDir = getCurrentDirectory();

    extFiles[0] = currentDir;

    return extFiles;
  }

  private void loadIcons() {
    // Each icon tries a primary UIManager key and then a fallback key, so it stays null only if
    // both lookups fail.
    rootIcon = UIManager.getIcon(strings[7]);

    if (rootIcon == null) {
      rootIcon = UIManager.getIcon(strings[9]);
    }

    Icon bgIcon = UIManager.getIcon(strings[8]);

    if (bgIcon == null) {
      bgIcon = UIManager.getIcon(strings[3]);
    }

    Icon fgIcon = resources.getIcon(strings[5]);
    // folderIcon and fileIcon lay the same resource icon over different backgrounds; fileIcon uses
    // rootIcon, so rootIcon must be resolved first.
    folderIcon = new CompositeIcon(bgIcon, fgIcon);

    fileIcon = new CompositeIcon(rootIcon, fgIcon);

    driveIcon = UIManager.getIcon(strings[4]);

    if (null == driveIcon) {
      driveIcon = UIManager.getIcon(strings[3]);
    }

    computerIcon = UIManager.getIcon(strings[10]);

    if (null == computerIcon) {
      // Falls back to driveIcon, which has already been resolved, with its own fallback applied.
      computerIcon = driveIcon;
    }

    floppyIcon = UIManager.getIcon(strings[6]);

    if (null == floppyIcon) {
      floppyIcon = UIManager.getIcon(strings[3]);
    }
  }

  /**
   * Asks the underlying FileSystemView whether the folder is a real
   * file system entry.
   *
   * @param folder  the folder to check
   */
  public boolean isFileSystem(File folder) {
    return fileSystemView.isFileSystem(folder);
  }

  /**
   * Returns the value just stored, so passing null returns null, and getInstance builds a new
   * instance on its next call.
   */
  static ExtFileSystemView setInstance(ExtFileSystemView fsView) {
    instance = fsView;

    return instance;
  }
}
