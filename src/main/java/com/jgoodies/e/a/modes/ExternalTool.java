package com.jgoodies.e.a.modes;

import com.jgoodies.app.layout.SystemInfo;
import com.jgoodies.uifextras.filechooser.ExtFileSystemView;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.Icon;

/**
 * Using an external application involves the application's label and the 
 * format of its command line. 
 *
 */
public final class ExternalTool {

    private static final Logger log = Logger.getLogger(toString(toChars("")));

    private final String label; 
    private final String command;
    private final String parameterFormat;
    
    // Instance Creation ****************************************************

    public ExternalTool(String label, String command, String parameterFormat) {
        this.label = label.trim();
        this.command = command.trim();
        this.parameterFormat = parameterFormat.trim();
    }


    // Persistence **********************************************************

    /**
     * Answers a new instance of ExternalTool loaded from the user's preferences
     * nodes. If the preferences node does not contain any attributes (or is 
     * filled with garbage), the result is <code>null</code>.
     * 
     * @return an ExternalTool loaded from the user's preferences or 
     *     <code>null</code> if preferences is not set or broken
     */
    public static ExternalTool createFrom(Preferences prefs) {
        try {
            String newLabel = prefs.get(KEY_LABEL,   null);
            String newCommand = prefs.get(KEY_COMMAND,   null);
            String newParameterFormat = prefs.get(KEY_PARAMETER_FORMAT, null);
            if (newLabel == null || newCommand == null || newParameterFormat == null) {
                return null;
            }
            return new ExternalTool(newLabel, newCommand, newParameterFormat);
        } catch (Exception e) {
            return null;
        }
    }

    public void storeIn(Preferences prefs) {
        prefs.put(KEY_LABEL,   getLabel());
        prefs.put(KEY_COMMAND,   getCommand());
        prefs.put(KEY_PARAMETER_FORMAT, getParameterFormat());
    }



    // Program Support ******************************************************
    
    /**
     * Answers, if this configuration allows to execute the tool.
     * 
     * @return <code>true</code> for a configuration with valid label and
     *     command, <code>false</code> otherwise.
     */
    public boolean isValid() {
        return label.length() > 0 && command.length() > 0; 
    }

    
    public void execute(Object[] params) {
        // the command is one program; each word of the format is one argument
        String[] argumentFormats = parameterFormat.isEmpty() ? new String[0] : parameterFormat.split("\\s+");
        String[] commandToExecute = new String[argumentFormats.length + 1];
        commandToExecute[0] = command;
        for (int i = 0; i < argumentFormats.length; i++) {
            commandToExecute[i + 1] = MessageFormat.format(argumentFormats[i], params);
        }
        try {
            Runtime.getRuntime().exec(commandToExecute );
        } catch (IOException e) {
            log.log(Level.WARNING, EXECUTION_WARNING + Arrays.asList(commandToExecute), e);
        }
    }

    // Accessing ************************************************************
    
    public String getLabel() {
        return label;   
    }
    
    public String getCommand() {
        return command;    
    }

    public String getParameterFormat() {
        return parameterFormat;    
    }
    
    /**
     * Obtains and returns the icon associated with this tool's command file.
     * 
     * @return the icon associated with this tool, <code>null</code> if the
     *     command is not an existing file or the platform flag is not set
     */
    public Icon getIcon() {
        if (!SystemInfo.isUnixLike) {
            return null;
        }
        File f = new File(getCommand());
        return f.exists()
            ? ExtFileSystemView.getInstance().getFileIcon( f )
            : null;
    }

    
    // Types and Constants **************************************************

    private static final String KEY_COMMAND=toString(toChars(""));
    private static final String KEY_PARAMETER_FORMAT=toString(toChars(""));
    private static final String KEY_LABEL=toString(toChars(""));
    private static final String EXECUTION_WARNING=toString(toChars(""));

    /**
     * Decodes the given characters and returns the interned string.
     */
    private static String toString(char[] chars) {
        int charsLength = chars.length;
        for (int i = 0; i < charsLength; i++) {
            char character = chars[i];
            switch (i % 5) {
                case 0:  character ^= 6; break;
                case 1:  character ^= 'y'; break;
                case 2:  character ^= '|'; break;
                case 3:  character ^= 5; break;
                default: character ^= 'S';
            }
            chars[i] = character;
        }
        return intern(new String(chars));
    }

    private static char[] toChars(String s) {
        char[] result = s.toCharArray();
        if( result.length == 1)
            result[0]^='S';
        return result;
    }

    private static String intern(String s) { return s.intern(); }

}
