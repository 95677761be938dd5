package com.jgoodies.app.action;

import com.jgoodies.app.layout.SystemInfo;
import com.jgoodies.app.splash.StartupTimer;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;

import javax.swing.JFrame;

/**
 * An abstract super class for singleton application classes that use dependency
 * injection to bind components, actions, and resources together.<p>
 * 
 * Subclasses must implement the following template methods:
 * <ul>
 * <li><tt>initResources()</tt> to register the application's resource maps
 * <li><tt>initViews()</tt> to instantiate and bind the view objects
 * <li><tt>initActions()</tt> to register the application's actions
 * <li><tt>initComponents()</tt> to extract and initialize the components
 * <li><tt>initListeners()</tt> to attach event listeners
 * </ul>
 * They will be invoked in the above order within <tt>startup()</tt>.
 *
 */
public abstract class AbstractUIFApplication extends Application {
	/**
	 * Holds the application directory used to persist user settings, for example.
	 * @see #createAppDir()
	 */
	private File appDir;
	/**
	 * Holds exception messages.
	 */
	private static final String[] MESSAGES = new String[]{
	decode(unmask("")), 
	decode(unmask("")), 
	decode(unmask("")), 
	decode(unmask("")), 
	decode(unmask("")), 
	decode(unmask("")), 
	decode(unmask("")), 
	decode(unmask("")), 
	decode(unmask("")), 
	decode(unmask("")), 
	decode(unmask("")), 
	decode(unmask("")), 
	decode(unmask(""))};


	/**
	 * Run the application by invoking {@code startup()} between
	 * resetting and stopping the startup timer.
	 *
	 * @param args command line arguments
	 */
	@Override
	protected void run(String[] args) {
		try {
			StartupTimer.resetTimer();
			this.startup();
		}
		finally {
			StartupTimer.stopIfRunning();
		}
	}

	/**
	 * Closes all windows; this is a convenience for subclasses.
	 */
	@Override
	protected void shutdown() {
		this.closeWindows();
	}

	/**
	 * Sets the system properties and invokes the template methods to initialize
	 * the resource maps, the views, the actions, the components, and the
	 * listeners, in this order.
	 */
	protected void startup() {
		this.setSystemProperties();
		this.initResources();
		this.initViews();
		StartupTimer.start();
		this.initActions();
		StartupTimer.logStatus(MESSAGES[0]);
		this.initComponents();
		this.initListeners();
	}

	protected abstract void initResources();

	protected abstract void initViews();

	protected abstract void initActions();

	protected abstract void initComponents();

	protected abstract void initListeners();

	public final File getAppDir() {
		if (appDir == null) {
			appDir = this.createAppDir();
		}
		return appDir;
	}

	/**
	 * Returns the root resource map for the application packages. This method is 
	 * a convenience for {@code ResourceManager.getInstance().getRootResourceMap()}.
	 * 
	 * @return the application's root resource map
	 */
	protected final ResourceMap getResourceMap() {
		return ResourceManager.getInstance().getRootResourceMap();
	}

	protected final void ensureParentDir(String fileName) {
		File file = this.resolvePath(fileName);
		File parentDir = file.getParentFile();
		if (!parentDir.exists()) {
			parentDir.mkdirs();
		}
	}

	/**
	 * Disposes all frames and the windows owned by them.
	 */
	protected final void closeWindows() {
		int flag = Application.halted;
		Frame[] frames = Frame.getFrames();
		int n = frames.length;
		int i = 0;
		while (i < n) {
			Frame frame = frames[i];
			if (frame instanceof JFrame) {
				Window[] ownedWindows = ((JFrame)frame).getOwnedWindows();
				int windowCount = ownedWindows.length;
				int j = 0;
				do {
					if (j >= windowCount) {
						break;
					}
					ownedWindows[j].dispose();
					j++;
				} while (flag == 0);
			}
			frame.dispose();
			i++;
			if (flag != 0) {
				break;
			}
		}
	}

	/**
	 * Creates the application directory for the user. This is a location in
	 * the local user's filesystem that will be used to store session and runtime
	 * information. This method combines the platform dependent base directory
	 * with the vendor name, and finally adds the application name. On platforms
	 * other than Unix-like systems and Mac OS, both names are normalized and
	 * converted to lower case.
	 * 
	 * @see #getBaseDir()
	 * 
	 * @return the user's application directory
	 */
	protected File createAppDir() {
		File base = this.getBaseDir();
		ResourceMap resources = this.getResourceMap();
		String vendorId = resources.getString(MESSAGES[5], new Object[0]);
		String appId = resources.getString(MESSAGES[4], new Object[0]);
		if (!SystemInfo.isUnixLike && !SystemInfo.isMacOs || Application.halted != 0) {
			vendorId = new StringBuffer().append("").append(vendorId.replaceAll(MESSAGES[3], "").toLowerCase()).toString();
			appId = appId.replaceAll(MESSAGES[3], "").toLowerCase();
		}
		return new File(new File(base, vendorId), appId);
	}

	/**
	 * Returns the local system dependent base directory for application data.
	 *  
	 * @return the local root directory of the system
	 */
	protected File getBaseDir() {
		if (SystemInfo.isUnixLike) {
			try {
				String dataHome = System.getenv(MESSAGES[11]);
				if (dataHome != null) {
					return new File(dataHome);
				}
			}
			catch (SecurityException e) {
				// fall back to the user home below
			}
		}

		File file = new File(System.getProperty(MESSAGES[2]));
		if (SystemInfo.isMacOs) {
			return new File(file, MESSAGES[12]);
		}
		return file;
	}

	private void setSystemProperties() {
		int flag = Application.halted;
		ResourceMap resourceMap = this.getResourceMap();
		String[] propertyNames = new String[]{MESSAGES[10], MESSAGES[7], MESSAGES[8], MESSAGES[6], MESSAGES[9]};
		int n = propertyNames.length;
		int i = 0;
		while (i < n) {
			String property = propertyNames[i];
			if (property.length() > 0) // an empty name can't be set
			System.setProperty(property, resourceMap.getString(property, new Object[0]));
			i++;
			if (flag != 0) {
				break;
			}
		}
	}

	/**
	 * Take a path String potentially containing placeholders specified
	 * by leading % signs and parse it into a file.
	 * @param path the path to resolve
	 * @return the resolved file
	 */
	private File resolvePath(String path) {
		int flag = Application.halted;
		File file = null;
		String string = "";
		int n = 0;
		while (n < path.length()) {
			char c = path.charAt(n);
			++n;
			char next = '\u0000';
			if (n < path.length()) {
				next = Character.toLowerCase(path.charAt(n));
			}
			if (c == '/') {
				append: {
					if (file == null) {
						file = new File(string);
						if (flag == 0) {
							break append;
						}
					}
					file = new File(file, string);
				}
				string = "";
				if (flag == 0) {
					continue;
				}
			}
			if (c == '%') {
				if (next == 't') {
					String property = System.getProperty(MESSAGES[1]);
					if (property == null) {
						property = System.getProperty(MESSAGES[2]);
					}
					file = new File(property);
					++n;
					string = "";
					if (flag == 0) {
						continue;
					}
				}
				if (next == 'h') {
					file = new File(System.getProperty(MESSAGES[2]));
					++n;
					string = "";
					if (flag == 0) {
						continue;
					}
				}
				if (next == 'g') {
					++n;
					if (flag == 0) {
						continue;
					}
				}
				if (next == 'u') {
					++n;
					if (flag == 0) {
						continue;
					}
				}
				if (next == '%') {
					string = new StringBuffer().append(string).append("").toString();
					++n;
					if (flag == 0) {
						continue;
					}
				}
			}
			string = new StringBuffer().append(string).append(c).toString();
			if (flag != 0) {
				break;
			}
		}
		if (string.length() > 0) {
			if (file == null) {
				file = new File(string);
				if (flag == 0) {
					return file;
				}
			}
			file = new File(file, string);
		}
		return file;
	}

	/**
	 * First step of decoding an obfuscated string constant.
	 */
	private static char[] unmask(String string) {
		char[] chars = string.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 1;
		}
		return chars;
	}

	/**
	 * Second step of decoding an obfuscated string constant.
	 */
	private static String decode(char[] chars) {
		int length = chars.length;
		for (int i = 0; i < length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 30;
				break;
			case 1:
				key = 61;
				break;
			case 2:
				key = 97;
				break;
			case 3:
				key = 22;
				break;
			default:
				key = 1;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
