package com.jgoodies.framework;

import com.jgoodies.binding.value.ValueHolder;
import com.jgoodies.binding.value.ValueModel;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.ButtonBarFactory;
import com.jgoodies.app.action.Application;
import com.jgoodies.app.action.ResourceMap;
import com.jgoodies.swing.components.OpaqueButton;
import com.jgoodies.app.layout.Condition;
import com.jgoodies.app.layout.KeyBindings;
import com.jgoodies.app.layout.LookAndFeelId;
import com.jgoodies.app.layout.SystemInfo;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.MissingResourceException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * An abstract implementation of a dialog that provides common
 * Ok, No and Cancel actions and buttons.<p>
 *
 * Subclasses must implement the abstract
 * builder method that creates the dialog's main panel.
 * The dialog is built when it is opened. The default implementation
 * locks the dialog's resizing and centers it
 * relative to its parent component.
 * <p>
 * The Ok, No and Cancel actions use localized names.
 *
 * @see Application
 */
public abstract class AbstractDialog extends JDialog {

    /**
     * The initial options condition shared by all AbstractDialogs.
     */
    private static Condition      sharedSettings   = LookAndFeelId.ALWAYS;
    
    private        boolean        confirmed        = false;
    private        ValueModel     resultModel      = new ValueHolder();
    private        ResourceMap    resources;
    private        Condition      options          = getSharedSettings();
    
    
    // Common actions for all dialogs
    private        Action         cancelAction;
    private        Action         noAction;
    private        Action         okAction;

    // Constants for use when building new dialogs
    protected static final Border contentBorder     = new EmptyBorder( 12, 10, 10, 10);
    protected static final Border buttonBarBorder   = new EmptyBorder( 10, 6,  7,  6);



    // Instance CREATION *******************************************************

    /**
     * Constructs a modal dialog without an owner and with the default title.
     */
    public AbstractDialog() {
        this((Frame) null);
    }

    /**
     * Constructs a modal dialog with the specified
     * <strong>parent frame</strong> and the default title.
     *
     * @param owner a {@link Frame} from which the dialog is displayed
     */
    public AbstractDialog(Frame owner) {
        this(owner, getDefaultTitle());
    }

    /**
     * Constructs a modal dialog with the specified
     * <strong>parent frame</strong> and <strong>title</strong>.
     *
     * @param owner a {@link Frame} from which the dialog is displayed
     * @param title the {@code String} to display in the dialog's title bar
     */
    public AbstractDialog(Frame owner, String title) {
        this(owner, title, true);
    }


    /**
     * Constructs a dialog with the specified
     * <strong>parent frame</strong>, <strong>title</strong>, and
     * <strong>modal</strong> flag.
     *
     * @param owner  a {@link Frame} from which the dialog is displayed
     * @param title  the {@code String} to display in the dialog's title bar
     * @param modal  specifies whether dialog blocks user input to other top-level
     *               windows when shown. If {@code true} the modality type property
     *               is set to {@code DEFAULT_MODALITY_TYPE} otherwise the dialog is
     *               modeless.
     */
    public AbstractDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        setupWindow();
    }


    // Resource Handling ********************************************************

    private static String getDefaultTitle() {
        return Application.getResourceMap(AbstractDialog.class).getString(encodedStrings[0], new Object[0]);
    }


    public ResourceMap getResources() {
        if (resources == null) {
            resources = Application.getResourceMap(getClass());
        }
        return resources;
    }


    /**
     * Convenience method to retrieve a localized string for
     * the given resource key by using the dialog's resources.
     * If the resource is missing, a warning is logged and the key is returned.
     *
     * @param key    the String that identifies the resource
     * @return the localized resource
     */
    protected String getString(String key) {
        try {
            return getResources().getString(key, new Object[0]);
        } catch (MissingResourceException e) {
            Logger.getLogger(getClass().getName()).log(Level.WARNING, encodedStrings[7], e);
            return key;
        }
    }


    // Settings *****************************************************************

    /**
     * Returns the <em>initial</em> options condition that is used
     * by every new dialog. The default condition is
     * {@link LookAndFeelId#ALWAYS}.
     *
     * @return the initial options condition
     *
     * @see #getOptions()
     */
    public static Condition getSharedSettings() {
        return sharedSettings;
    }


    // Options ******************************************************************

    /**
     * Returns this dialog's options condition. If it evaluates to
     * {@code true} the ESC key is bound to the Cancel action.
     *
     * @return the condition for implementing dialog options
     */
    public Condition getOptions() {
        return options;
    }


    /**
     * Installs the ESC key as a cancel mechanism for the dialog's
     * root pane.
     */
    private void installEscapeKey() {
        KeyStroke key = KeyStroke.getKeyStroke("ESCAPE");
        KeyBindings.bindKey(
            getRootPane(),
            getCancelAction(),
            key,
            JComponent.WHEN_IN_FOCUSED_WINDOW
        );
    }


    /**
     * Builds the content pane and implements the layout.<p>
     *
     * Invokes {@link #pack()} to determine the minimum dialog size depending
     * on the subcomponents' preferred sizes.
     */
    protected void buildDialog() {
        JComponent content = createContent();

        // On a legacy JRE the dialog uses the
        // background color of the inner content component.
        if (SystemInfo.isLegacyJava) {
            setBackground(content.getBackground());
        }

        layoutContent(content);
        setContentPane(content);
        pack();
        lockResizing();
        centerOnParent();
        if (getOptions().evaluate()) {
            installEscapeKey();
        }
    }


    /**
     * Builds and answers the dialog's content pane. The default
     * implementation answers the main panel, or, if there is a header,
     * a panel that holds the header and the main panel in a BorderLayout.
     *
     * @return the dialog's main content
     */
    protected JComponent createContent() {
        JComponent mainPanel = createMainPanel();
        mainPanel.setBorder(getContentBorder());

        // If there is header content, combine it with the main panel.
        JComponent headerComponent = createHeader();
        if (headerComponent == null) {
            return mainPanel;
        }
        JPanel content = new JPanel(new BorderLayout());
        // the header goes on top
        content.add(headerComponent, BorderLayout.NORTH);
        content.add(mainPanel, BorderLayout.CENTER);
        return content;
    }


    /**
     * Creates and answers this dialog's header component
     * or null by default.
     * Subclasses may override this method in order to provide
     * dialog-specific header content.
     *
     * @return this dialog's optional header component
     */
    protected JComponent createHeader() {
        return null;
    }


    /**
     * Creates and answers this dialog's main panel component.<p>
     *
     * To be implemented by subclasses.
     *
     * @return this dialog's main panel
     */
    protected abstract JComponent createMainPanel();


    /**
     * Opens the dialog by building its contents, initializing the
     * confirmation flag and displaying it.
     */
    public void open() {
        buildDialog();
        confirmed = false;
        setVisible(true);
    }


    /**
     * Closes the dialog.
     */
    public void close() {
        dispose();
    }


    /**
     * Returns the state of the confirmation flag.<p>
     *
     * <strong>Note:</strong> The confirmed state is reset each time the
     * dialog opens.
     *
     * @return     {@code true} if the dialog
     *             has been confirmed; {@code false}
     *             otherwise.
     */
    public boolean isConfirmed() {
        return confirmed;
    }


    /**
     * Prevents the dialog from being closed directly by the window system
     * controls and passes such close requests to {@link #onWindowClosing()}.
     */
    protected void setupWindow() {
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new DialogCloseListener(this));
    }


    /**
     * Optionally adds additional component to the given content component.
     * The default implementation does nothing.
     *
     * @param content  the dialog's content component
     */
    protected void layoutContent(JComponent content) {
        /* Do nothing by default */
    }


    /**
     * Answers the border for the dialog's main panel.
     * The default border's spacings are { 12, 10, 10, 10}. This works for most
     * panels but can be overriden if the main panel doesn't fit to this layout.
     *
     * @return an empty Border with top spacing 12 and other spacings of 10.
     */
    protected Border getContentBorder() {
        return contentBorder;
    }


    /**
     * Locks the dialog's <strong>user resize</strong> function.
     *
     * @see #centerOnParent()
     */
    protected void lockResizing() {
        setResizable(false);
    }


    /**
     * Centers the dialog relative to its parent.
     */
    protected void centerOnParent() {
        setLocationRelativeTo(getParent());
    }


    // Result Model *************************************************************

    /**
     * Returns the model that stores and provides the dialog's
     * result. The result is held in a {@link ValueModel} and
     * therefore observers are notified when it is set.
     *
     * @return The <code>ValueModel</code> with the result
     */
    public final ValueModel getResultModel() {
        return resultModel;
    }


    /**
     * Sets the result to <code>true</code>.
     */
    protected final void markAccepted() {
        if (Boolean.TRUE.equals(getResultModel().getValue())) {
            getResultModel().setValue(null);
        }
        // Because we want to receive value change events
        // we have to be sure that the value differs from TRUE.
        getResultModel().setValue(Boolean.TRUE);
    }


    /**
     * Sets the result to <code>false</code>.
     */
    protected final void markRejected() {
        if (Boolean.FALSE.equals(getResultModel().getValue())) {
            getResultModel().setValue(null);
        }
        // Because we want to receive value change events
        // we have to be sure that the value differs from FALSE.
        getResultModel().setValue(Boolean.FALSE);
    }


    // Dialog Creation Helper Methods *******************************************

    /**
     * Creates and answers an OpaqueButton with the given text
     * and sets the default flag if requested.
     */
    protected OpaqueButton createButton(String text, boolean makeDefault) {
        OpaqueButton button = new OpaqueButton(new DialogAction(this, encodedStrings[1], text));
        if (makeDefault) {
            applyDefaultButton(button);
        }
        return button;
    }


    /**
     * Creates and answers a Cancel OpaqueButton with focus input verification
     * disabled.
     */
    protected OpaqueButton createCancelButton() {
        OpaqueButton button = new OpaqueButton(getCancelAction());
        button.setVerifyInputWhenFocusTarget(false);
        return button;
    }


    /**
     * Creates and answers a No OpaqueButton that may be the default button.
     */
    protected OpaqueButton createNoButton(boolean makeDefault) {
        OpaqueButton button = new OpaqueButton(getNoAction());
        if (makeDefault) {
            applyDefaultButton(button);
        }
        return button;
    }


    /**
     * Creates and answers an Ok OpaqueButton that may be the default button.
     * The caption is provided by the related action.
     */
    protected OpaqueButton createOkButton(boolean makeDefault) {
        OpaqueButton button = new OpaqueButton(getOkAction());
        if (makeDefault) {
            applyDefaultButton(button);
        }
        return button;
    }
    
    
    protected void applyDefaultButton(JButton button) {
        getRootPane().setDefaultButton(button);
    }


    // Button Bar **************************************************************

    /**
     * Creates and answers a button bar with two buttons, first "Ok" and then "Cancel".
     *
     * @see ButtonBarFactory#buildOkCancelBar(JButton,JButton)
     * @see Borders 
     */
    protected JComponent createButtonBar() {
        JPanel buttonBar =
                ButtonBarFactory.buildOkCancelBar(createOkButton(true), createCancelButton());
        buttonBar.setBorder(Borders.BUTTON_BAR_BORDER);
        return buttonBar;
    }



    /**
     * Accepts the value, resets the confirmation flag and closes the dialog.
     *
     * @see #close()
     */
    public void applyAndClose() {
        acceptValue();
        confirmed = false;
        close();
    }


    /**
     * Marks the result as accepted and notifies observers.
     * May be overridden by subclasses.
     *
     * @see #getResultModel()
     */
    public void acceptValue() {
        markAccepted();
    }


    /**
     * Rejects the value, sets the confirmation flag and closes the dialog.
     *
     * @see #close()
     */
    public void confirmAndClose() {
        rejectValue();
        confirmed = true;
        close();
    }


    /**
     * Resets the confirmation flag and closes the dialog.
     *
     * @see #close()
     */
    public void cancelAndClose() {
        confirmed = false;
        close();
    }


    /**
     * Invoked when the window system asks to close the dialog.
     *
     * @see #confirmAndClose()
     */
    protected void onWindowClosing() {
        confirmAndClose();
    }


    /**
     * Marks the result as rejected and notifies observers.
     * May be overridden by subclasses.
     *
     * @see #getResultModel()
     */
    public void rejectValue() {
        markRejected();
    }


    // Dialog Actions ***********************************************************

    /**
     * Returns the dialog's Cancel action.<p>
     *
     * The method lazily creates the action if it hasn't been previously requested.
     *
     * @return the Cancel action for this dialog
     */
    public Action getCancelAction() {
        if (cancelAction == null) {
            cancelAction = new DialogAction(this, encodedStrings[9], getString(encodedStrings[8]));
        }
        return cancelAction;
    }


    /**
     * Returns the dialog's No action.<p>
     *
     * The method lazily creates the action if it hasn't been previously requested.
     *
     * @return the No action for this dialog
     */
    public Action getNoAction() {
        if (noAction == null) {
            noAction = new DialogAction(this, encodedStrings[4], getString(encodedStrings[3]));
        }
        return noAction;
    }


    /**
     * Returns the dialog's Ok action.<p>
     *
     * The method lazily creates the action if it hasn't been previously requested.
     *
     * @return the Ok action for this dialog
     */
    public Action getOkAction() {
        if (okAction == null) {
            okAction = new DialogAction(this, encodedStrings[1], getString(encodedStrings[2]));
        }
        return okAction;
    }


    // Obfuscation **************************************************************
    
    private static final String[] encodedStrings = {
        decode(decodeChars("")),
        decode(decodeChars("")),
        decode(decodeChars("")),
        decode(decodeChars("")),
        decode(decodeChars("")),
        decode(decodeChars("")),
        decode(decodeChars("")),
        decode(decodeChars("")),
        decode(decodeChars("")),
        decode(decodeChars(""))
    };
    
    
    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 40;
        }
        return chars;
    }
    

    private static String decode(char[] chars) {
        for (int i = 0, len = chars.length; i < len; i++) {
            switch (i % 5) {
            case 0: chars[i] ^= 21; break;
            case 1: chars[i] ^= 30; break;
            case 2: chars[i] ^= 91; break;
            case 3: chars[i] ^= 23; break;
            default: chars[i] ^= 40;
            }
        }
        return new String(chars).intern();
    }
    
    
}
