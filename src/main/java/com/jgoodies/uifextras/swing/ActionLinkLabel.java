package com.jgoodies.uifextras.swing;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.IconUIResource;

import com.jgoodies.swing.components.FontLabel;

/**
 * A label based component in a HyperLink style that can be bound to
 * an {@link Action}. The label takes its properties from the action
 * and notifies its action listeners.
 */
public final class ActionLinkLabel extends FontLabel {
    private Color underlineColor;	// used for the underline
    private Color normalColor;		// color used for label
    private Color savedForeground;
    private Color savedBackground;
    private boolean underlineVisible = false; // is underline visible?
    private ActionListener actionListeners = null; // List for event notificaton
    private Action action;			// Action command, state and properties
	private PropertyChangeListener actionPropertyListener; // Listener for properties of Action

    private static final String[] strings = new String[]{
		xorDecode(toXorChars("")),
		xorDecode(toXorChars("")),
		xorDecode(toXorChars("")),
		xorDecode(toXorChars("")),
		xorDecode(toXorChars("")),
		xorDecode(toXorChars("")),
		xorDecode(toXorChars("")),
		xorDecode(toXorChars(""))
    };

    public ActionLinkLabel(String text, Icon icon, int horizontalAlignment) {
    	this(text,Color.BLUE, null, icon, horizontalAlignment);
	}

	public ActionLinkLabel(String str, Color underlineColor, Color normalColor, Icon icon, int horizontalAlignment) {
		super(str, false);

        // Set the various colors possible
	    setUnderlineColor(underlineColor);
	    setNormalColor(normalColor);

		addMouseListener(new HoverHandler(this, null));

		// add icon and set alignment
        setIcon(icon);
        setHorizontalAlignment(horizontalAlignment);
    }

    /**
      * Constructs an <code>ActionLabel</code> where properties are taken from the
      * <code>Action</code> supplied.
      *
      * @param a an <code>Action</code>
      */
    public ActionLinkLabel(Action a) {
		this((String) a.getValue(strings[2]),
			 (Icon) a.getValue(strings[3]),
			 SwingConstants.LEFT);

        // Configure using the action
		applyAction(a);

        // Listen for changes to the action
        setAction(a);
    }

    /**
     * Set the color used to paint the underline
     *
     * @param aColor	Color to be used
     */
    public void setUnderlineColor(Color aColor) {
    	underlineColor = aColor;
    }

    /**
     * Set the normal color for this label
     *
     * @param aColor	Color to be used
     */
    public void setNormalColor(Color aColor) {
    	normalColor = aColor;
    }

    /**
     * Sets whether the text is underlined.
     *
     * @param visible  true to underline the text
     */
    public void setUnderlineVisible(boolean visible) {
    	underlineVisible = visible;
    	repaint();
    }

    /**
     * Sets the <code>Action</code> for this <code>ActionLabel</code>.
     *
     * @param a the <code>Action</code> for this <code>ActionLabel</code>,
     *		or <code>null</code>
     */
    public void setAction(Action a) {
		// Record original Action
		Action oldValue = action;

		// See if this Action is "new" or it is the "same"
		if (action == null || !action.equals(a)) {
			action = a;
			if (oldValue != null) {
		    	removeActionListener(oldValue);
		    	oldValue.removePropertyChangeListener(actionPropertyListener);
		    	actionPropertyListener = null;
			}

			// Apply the action settings
			applyAction(action);

			if (action != null) {
				// Add the action as the listener
				if (!hasActionListener(ActionListener.class, action)) {
				    addActionListener(action);
				}

				// Listen for changes to the action
			    actionPropertyListener = new LabelPropertyListener(this);
			    action.addPropertyChangeListener(actionPropertyListener);
			}

			firePropertyChange(strings[0], oldValue, action);
			revalidate();
			repaint();
		    }
		}


    /**
     * Adds the specified action listener to receive at the
     * component when an Action occurs.
     *
     * @param l the action listener to be added
     */
    public synchronized void addActionListener(ActionListener l) {
		actionListeners = AWTEventMulticaster.add(actionListeners, l);
		}

    /**
     * Removes the specified action listener to receive at the
     * component when an Action occurs.
     *
     * @param l the action listener to be removed
     */
    public synchronized void removeActionListener(ActionListener l) {
		actionListeners = AWTEventMulticaster.remove(actionListeners, l);
		}

	private boolean hasActionListener(Class listenerType, ActionListener listener) {
		boolean hasActionListener = false;
		Object[] listeners = AWTEventMulticaster.getListeners(actionListeners, listenerType);
		for (int index = listeners.length-1; index >= 0; index--) {
		    if (listeners[index] == listener) {
		    	hasActionListener = true;
		    }
		}

		return hasActionListener;
    }

    /**
      * Sets the properties on this label to match those in the specified
      * <code>Action</code>.
      *
      * @param a the <code>Action</code> from which to get the properties,
      *		 or <code>null</code>
      */
    private void applyAction(Action a) {
    	applyActionProperties(a, null);
    }

    /**
      * Iterate over the property changes and apply them to the UI component
      *
      * @param a
      * @param propertyNames
      */
    private void applyActionProperties(Action a, String[] propertyNames) {
		if (propertyNames == null) {
			// If null just carry out all the property extractions
		    propertyNames = new String[] {
		    	strings[5],
		    	strings[2],
		    	strings[3],
		    	strings[7],
		    	strings[4]
		    };
		}

		// Loop through the possible property names and handle each one
		for(int index=0, nameCount=propertyNames.length; index < nameCount; index++) {
		    String propertyName = propertyNames[index];
		    if (propertyName == null)
		    	continue;   // Just in case this one is null


		    if (propertyName.equals(strings[6])) {
		    	// Integer value of the Mnemonic key
			    Integer mnemonicValue = a == null ? null : (Integer)a.getValue(propertyName);
			    setDisplayedMnemonic(mnemonicValue == null ? 0 : mnemonicValue.intValue());
		    }

		    else if (propertyName.equals(strings[5])) { //$NON-NLS-1$
			    setText(a != null ? (String)a.getValue(propertyName) : null);
		    }

		    else if (propertyName.equals(strings[2])) {
			    setToolTipText(a != null ? (String)a.getValue(propertyName) : null);
		    }

		    else if (propertyName.equals(strings[3])) {
			    setIcon(a != null ? (Icon)a.getValue(propertyName) : null);
		    }

		    else if (propertyName.equals(strings[4])) {
			    setEnabled(a != null ? a.isEnabled() : true);
			}
        }
    }

    /**
     * Create a disabled icon if required
     *
     * @return A disabled icon
     */
    public Icon getDisabledIcon() {
	Icon icon = super.getDisabledIcon();

	// Use the disabled icon if one has been set
	if (icon != null)
	    return icon;

	// Use the "standard" one
	icon = getIcon();
	if (icon == null || !(icon instanceof ImageIcon))
	    return icon;

	// Need to create a 'disabled' icon from the normal image
	icon = new IconUIResource(new ImageIcon(GrayFilter.createDisabledImage(((ImageIcon) icon).getImage())));
	setDisabledIcon(icon);

	// Use the newly generated icon
	return icon;
	}

    public void paint(Graphics g) {
		super.paint(g);

		// Add a line under the text when enabled
        if (underlineVisible && isEnabled()) {
        	// Ensure underline color is set
        	g.setColor(underlineColor);
            paintUnderline(g);
         }
    }

    private void paintUnderline(Graphics g) {
        Insets insets = getInsets();
        FontMetrics fm = g.getFontMetrics();

        Rectangle iconR = new Rectangle();
        Rectangle textR = new Rectangle();
        Rectangle viewR = new Rectangle(
                insets.left,
                insets.top,
                getWidth() - (insets.right + insets.left),
                getHeight() - (insets.bottom + insets.top));

        SwingUtilities.layoutCompoundLabel(
            this,
            fm,
            getText(),
            getIcon(),
            getVerticalAlignment(),
            getHorizontalAlignment(),
            getVerticalTextPosition(),
            getHorizontalTextPosition(),
            viewR,
            iconR,
            textR,
            getText() == null ? 0 : UIManager.getInt(strings[1])
        );

        g.fillRect(textR.x
        		,textR.y + fm.getAscent() + 1
        		,textR.width
        		,1);

    }

    // Accessors used by the mouse and property listeners
    static boolean isUnderlineVisible(ActionLinkLabel label) {
        return label.underlineVisible;
    }

    static ActionListener getActionListeners(ActionLinkLabel label) {
        return label.actionListeners;
    }

    static boolean setUnderlineVisible(ActionLinkLabel label, boolean visible) {
        label.underlineVisible = visible;
        return visible;
    }

    static Color setSavedForeground(ActionLinkLabel label, Color color) {
        label.savedForeground = color;
        return color;
    }

    static Color getUnderlineColor(ActionLinkLabel label) {
        return label.underlineColor;
    }

    static Color setSavedBackground(ActionLinkLabel label, Color color) {
        label.savedBackground = color;
        return color;
    }

    static Color getNormalColor(ActionLinkLabel label) {
        return label.normalColor;
    }

    static Color getSavedForeground(ActionLinkLabel label) {
        return label.savedForeground;
    }

    static Color getSavedBackground(ActionLinkLabel label) {
        return label.savedBackground;
    }

	// Decoding of the string constants
	private static char[] toXorChars(String archivoUnidad) {
		char[] chars = archivoUnidad.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ 14);
		}
		return chars;
	}

	private static String xorDecode(char[] chars) {
		char[] decoded = chars;

		for (int i = 0, length = chars.length; length > i; ++i) {
			char xorChar = decoded[i];

			int mask;
			switch (i % 5) {
				case 0:
					mask = 123;
					break;
				case 1:
					mask = 27;
					break;
				case 2:
					mask = 64;
					break;
				case 3:
					mask = 102;
					break;
				default:
					mask = 14;
			}

			decoded[i] = (char) (xorChar ^ mask);
		}

		return (new String(decoded)).intern();
	}
}
