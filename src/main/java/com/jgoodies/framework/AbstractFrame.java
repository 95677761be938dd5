package com.jgoodies.framework;

import com.jgoodies.base.util.LoopCounter;
import com.jgoodies.app.action.Application;
import com.jgoodies.app.action.ResourceMap;
import com.jgoodies.app.action.ResourceManager;
import com.jgoodies.app.layout.FramePreferences;
import com.jgoodies.app.layout.ScaleFactor;
import com.jgoodies.app.layout.ScreenUtils;
import com.jgoodies.app.layout.SystemInfo;
import com.jgoodies.app.layout.WindowStateTracker;

import java.awt.Image;
import java.util.MissingResourceException;
import java.util.prefs.Preferences;

import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * An abstract implementation of a frame. Builds and configures a frame
 * and provides a default implementation to display it.<p>
 *
 * Subclasses must implement the abstract
 * builder method that creates the frame's content. This method is
 * invoked when the frame is built.<p>
 *
 * Subclasses must also implement the abstract
 * <code>initActions</code> method that initializes and configures
 * the frame's actions. This method is invoked at the end of
 * {@link #buildFrame()}.
 *
 * @see Application
 */
public abstract class AbstractFrame extends JFrame {


    /** The frame's base title that follows the decorated part of the title. */
    private String baseTitle;


    // Instance CREATION ********************************************************

    /**
     * Constructs a frame with the given title that is also used
     * as the base title.
     */
    protected AbstractFrame(String title) {
        super(title);
        setBaseTitle(title);
    }

    
    // Builder Methods ***********************************************************

    /**
     * Builds the content pane, applies the window style, loads the icons,
     * restores the window state, adds listeners and initializes the actions.
     *
     * Invokes {@link #pack()} to determine the minimum frame size
     * depending on the subcomponents' preferred sizes.
     */
    public void buildFrame() {
        int state = LazyComponentHolder.state;
        JComponent content = createContent();
        
        // On a legacy JRE the frame uses the
        // background color of the inner content component.
        if (SystemInfo.isLegacyJava) {
            setBackground(content.getBackground());
        }
        
        installStyle(content);
        setContentPane(content);
        
        pack();
        applyWindowStyle();
        loadIcons();
        restoreState();
        addListeners();
        initActions();
        // Updates the shared loop counter.
        if (state != 0) {
            LoopCounter.count++;
        }
    }


    /**
     * Builds the frame's content pane.<p>
     *
     * To be implemented by subclasses.
     * 
     * @return this frame's inner content pane
     */
    protected abstract JComponent createContent();


    /**
     * Initializes the frame's actions. Invoked at the end of
     * {@link #buildFrame()}.
     */
    protected abstract void initActions();

    // Managing Tasks *******************************************************

    /**
     * Sets the essential part of the title bar. Keeps the base title
     * and adds the passed name at the start of the title.<p>
     *
     * Titles longer than 40 characters are shortened and end with an ellipsis.
     *
     * @param title  essential part of the frame's title
     */
    public void setDecoratedTitle(String title) {
        int state = LazyComponentHolder.state;
    	// Avoid too long titles.
        String trimmedTitle = title.trim();
        if (trimmedTitle.length() > 40) {
            trimmedTitle = trimmedTitle.substring(0, 37) + '\u2026';
        }
        String separator = trimmedTitle.length() == 0 ? "" : encodedStrings[0];
    	setTitle(trimmedTitle + separator + baseTitle);
        // Updates the shared state counter.
        if (LoopCounter.count != 0) {
            state++;
            LazyComponentHolder.state = state;
        }
    }
    
    
    /**
     * Returns the frame's "base" title, i.e. the part of the title
     * that follows the decorated part.
     * 
     * @return the frame's base title
     */
	public String getBaseTitle() {
		return baseTitle;
	}


	/**
     * Sets the frame's base title that is used by
     * {@link #setDecoratedTitle(String)}.
     * 
     * @param title  the frame's base title
     */
    public void setBaseTitle(String title) {
		this.baseTitle = title;
	}

    
    // Application Frame ********************************************************

    public void display() {
        setVisible(true);
    }


    // GUI Styling **************************************************

    protected void installStyle(JComponent contentComponent) {
        ScaleFactor.DEFAULT.applyPreferredSize(contentComponent);
    }
    
    
    /**
     * Applies the frame's window style.
     * The default implementation centers the frame's window on the screen.
     */
    protected void applyWindowStyle() {
        ScreenUtils.centerOnScreen(this);
    }


    // Application Frame ********************************************************

    protected void addListeners() {
        addComponentListener(new WindowStateTracker(this));
                
        ResourceManager.getInstance().getApplication().addListener(new FrameRefreshListener(this));
    }


    // Icon Loading *************************************************************

    /**
     * Updates the window and task bar icons. If the window icon is missing,
     * null is used; if the task bar icon is missing, a fallback
     * resource is loaded instead.
     *
     * @see FramePreferences#applyIcon(AbstractFrame,Image,Image)
     */
    protected void loadIcons() {
        ResourceMap resources = Application.getResourceMap(getClass());

        Image windowIcon = null;
        try {
            windowIcon = resources.getImage(encodedStrings[2]);
        } catch (MissingResourceException e) {
            // Do nothing
        }

        Image taskBarIcon = null;
        try {
            taskBarIcon = resources.getImage(encodedStrings[1]);
        } catch (MissingResourceException e) {
            taskBarIcon = resources.getImage(encodedStrings[3]);
        }

        FramePreferences.applyIcon(this, windowIcon, taskBarIcon);
    }


    // Managing Tasks *******************************************************

    /**
     * Invoked by a {@link FrameRefreshListener} when the application quits,
     * to store the frame's state, for example in the user preferences.<p>
     *
     * The default implementation does nothing.
     */
    protected void storeState() {
        // Do nothing by default.
    }


    // User Storage *************************************************************

    protected void restoreState() {
        Preferences prefs = ResourceManager.getInstance().getPreferences();
        FramePreferences.restoreBounds(this, prefs);
        FramePreferences.restoreExtendedState(this, prefs, false);
    }


    // Obfuscation **************************************************************
    
    private static final String[] encodedStrings = {
        decode(decodeChars("")),
        decode(decodeChars("")),
        decode(decodeChars("")),
        decode(decodeChars(""))
    };
    
    
    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 5;
        }
        return chars;
    }
    

    private static String decode(char[] chars) {
        for (int i = 0, len = chars.length; i < len; i++) {
            switch (i % 5) {
            case 0: chars[i] ^= 50; break;
            case 1: chars[i] ^= 96; break;
            case 2: chars[i] ^= 66; break;
            case 3: chars[i] ^= 101; break;
            default: chars[i] ^= 5;
            }
        }
        return new String(chars).intern();
    }
    
    
}
