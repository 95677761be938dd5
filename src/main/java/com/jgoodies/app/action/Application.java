package com.jgoodies.app.action;

import com.jgoodies.base.util.LoopCounter;

import java.awt.EventQueue;
import java.awt.event.WindowListener;
import java.util.EventObject;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ActionMap;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An abstract super class for singleton application classes that use dependency
 * injection to bind components, actions, and resources together.
 *
 */
public abstract class Application extends LoopCounter {
	/**
	 * Holds the logger.
	 */
	private static final Logger LOGGER = Logger.getLogger(Application.class.getName());

	/**
	 * Holds the registered application listeners that get asked and notified on quit.
	 */
	private final List<ApplicationListener> listeners = new CopyOnWriteArrayList();
	private WindowListener windowListener;

	public static int halted;

	/**
	 * Holds the arguments passed into main.
	 */
	private static String[] launchArguments = new String[0];
	/**
	 * Holds exception messages.
	 */
	private static final String[] MESSAGES = new String[]{
	decode(unmask("")), 
	decode(unmask("")), 
	decode(unmask(""))};

	protected Application() {
	}

	/**
	 * Returns an ActionMap for a given object. This is equivalent to
	 * {@code ResourceManager.getInstance().getActionMap(object)}.
	 * 
	 * @param object the object to use for looking up actions
	 * @return the action map for the given object
	 */
	public static ActionMap getActionMap(Object object) {
		return ResourceManager.getInstance().getActionMap(object);
	}

	/**
	 * Returns a ResourceMap for a given class. For example, getResourceMap(ExampleView.class)
	 * is equivalent to: ResourceManager.getInstance().getResourceMap(ExampleView.class)
	 * 
	 * @param clazz the class to use for looking up resources
	 * @return the resourceMap for the existing class
	 */
	public static ResourceMap getResourceMap(Class<?> clazz) {
		return ResourceManager.getInstance().getResourceMap(clazz);
	}

	/**
	 * Starts an application of the given class with the given arguments.
	 * If invoked on the event dispatch thread, the launcher runs immediately;
	 * otherwise it is queued on the event dispatch thread.
	 * 
	 * @param appClass   the application class to launch
	 * @param arguments  the arguments passed into main
	 */
	synchronized public static void launch(Class<? extends Application> appClass, String[] arguments) {
		launchArguments = arguments;
		Runnable launcher = new ApplicationLauncher(appClass, arguments);
		if (EventQueue.isDispatchThread()) {
			launcher.run();
			if (halted == 0) {
				return;
			}
		}
		EventQueue.invokeLater(launcher);
	}

	/**
	 * Returns the arguments passed into main when the application was launched.
	 *
	 * @return the launch arguments, empty if none
	 */
	public static String[] getLaunchArguments() {
		return launchArguments;
	}

	protected abstract void run(String[] args);

	protected void shutdown() {
	}

	/**
	 * Quits the application without an event; same as {@code quit(null)}.
	 */
	public final void launch() {
		this.quit((EventObject) null);
	}

	/**
	 * This is the main entry point to quit the application and invoke
	 * the shutdown. This method first iterates through all registered listeners.
	 * If <em>no</em> listener vetoes the event the shutdown
	 * operation is carried out. The listeners get notified about the
	 * imminent shutdown. In any case {@code exit()} will be called in a
	 * finally block, if the shutdown is not canceled.
	 * 
	 * @param event causing the quit or null if triggered without an event
	 */
	public void quit(EventObject event) {
		if (!this.canQuit(event)) {
			return;
		}
		try {
			this.notifyShutdown();
		}
		catch (Exception e) {
			LOGGER.log(Level.WARNING, MESSAGES[1]);
		}
		try {
			this.shutdown();
		}
		catch (Exception e) {
			LOGGER.log(Level.SEVERE, MESSAGES[0]);
			return;
		}
		finally {
			this.exit();
		}
	}

	protected void exit() {
		System.exit(0);
	}

	/**
	 * Checks whether all listeners agree to exit the program.
	 * @param event  event causing the cancellation 
	 * 
	 * @return {@code true} if all listeners agree to exit, 
	 * 			 {@code false} if any one disagrees and vetos the quit.
	 */
	public final boolean canQuit(EventObject event) {
		int n = Application.halted;
		for (ApplicationListener applicationListener : this.listeners) {
			if (applicationListener.isVetoed(event)) {
				return false;
			}
			if (n != 0) {
				break;
			}
		}
		return true;
	}

	public final void addListener(ApplicationListener listener) {
		if (listener == null) {
			throw new IllegalArgumentException(MESSAGES[2]);
		}
		this.listeners.add(listener);
	}

	protected final void notifyShutdown() {
		int n = Application.halted;
		for (ApplicationListener listener : this.listeners) {
			listener.onShutdown();
			if (n != 0) {
				break;
			}
		}
	}

	public final WindowListener getWindowListener() {
		if (this.windowListener == null) {
			this.windowListener = new WindowCloseAdapter();
		}
		return this.windowListener;
	}

	/**
	 * Returns the logger of this class.
	 * 
	 * @return the logger
	 */
	static Logger getLogger() {
		return LOGGER;
	}

	/**
	 * First step of decoding an obfuscated string constant.
	 */
	private static char[] unmask(String string) {
		char[] chars = string.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x23;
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
				key = 119;
				break;
			case 1:
				key = 71;
				break;
			case 2:
				key = 54;
				break;
			case 3:
				key = 59;
				break;
			default:
				key = 35;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
