/*
 * Draws a string at a given position with no underlined character, choosing among three paths.
 * When the desktop-hints flag is set and a reflectively found method exists, that method draws the
 * text. If the method is missing, or its call throws one of the caught exceptions,
 * BasicGraphicsUtils draws instead, with the desktop's text rendering hints applied and afterwards
 * put back. Without the flag, BasicGraphicsUtils draws on the graphics as given. The method lookup
 * happens once, in the static initializer, using names taken from lookupKeys.
 */
package com.jgoodies.piechart;

import com.jgoodies.looks.JdkFlags;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsDevice;
import java.awt.PrintGraphics;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.print.PrinterGraphics;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 *  Draws text with underscored mnemonics, optionally using a
 *  reflectively looked up delegate for performing the actual text drawing
 */

public final class TextDrawing {

    /**
     * Entries are used by index: 0 is a property prefix joined with the device ID, 1 is the
     * general desktop property, 2 is a class name and 3 is a method name.
     */
    private final static String[] lookupKeys = { xorDecode( toXorChars( "" ) ),
            xorDecode( toXorChars( "" ) ),
            xorDecode( toXorChars( "" ) ),
            xorDecode( toXorChars( "" ) ) };


    /**
     * Stays null unless the delegate flag is set and the lookup succeeds; while it is null,
     * drawUnderlined takes a Basic path.
     */
    private static Method underlineMethod = null;

    static {
        if ( JdkFlags.TEXT_DELEGATE_AVAILABLE ) {
            underlineMethod = findUnderlineMethod();
        }
    }


    /** 
     *  Paints text with underlined mnemonic.
     *  If available, a reflectively looked up method is invoked
     *  instead of the Basic implementation. 
     */
    public static void drawUnderlined( JComponent component, Graphics g,
            String string, int x, int y ) {
        // This one flag gates both the delegate call and the hinted Basic path.
        if ( JdkFlags.USE_DESKTOP_HINTS ) {
            if ( JdkFlags.TEXT_DELEGATE_AVAILABLE ) {
                if ( underlineMethod != null ) {
                    try {
                        // x and y are boxed because Method.invoke takes objects, and the null
                        // receiver means a static method is called.
                        Object[] params = new Object[] { component, g, string,
                                new Integer( x ), new Integer( y ) };
                        underlineMethod.invoke( null, params );
                        // Returning here skips the Basic path. A caught exception leaves the try
                        // block, so the text is then drawn by the Basic path below.
                        return;
                    }
                    catch ( IllegalArgumentException ex ) {
                        // Shouldn't happen...
                    }
                    catch ( IllegalAccessException ex ) {
                        // Can happen
                    }
                    catch ( InvocationTargetException ex ) {
                        // Shouldn't happen...
                    }
                }
            }

            // This path needs a Graphics2D, because the hints are read from and written to it.
            Graphics2D g2 = ( Graphics2D ) g;
            Map hints = applyDesktopHints( g2 );
            // Index -1 matches no character, so nothing is underlined.
            BasicGraphicsUtils.drawStringUnderlineCharAt( g, string, -1, x, y );
            // Writing back the saved values undoes the hints applied just above.
            if ( hints != null ) {
                g2.addRenderingHints( hints );
            }
        }
        else {
            BasicGraphicsUtils.drawStringUnderlineCharAt( g, string, -1, x, y );
        }
    }

    private static Method findUnderlineMethod() {
        try {
            Class cls = Class.forName( lookupKeys[2] );
            Class[] params = new Class[] { JComponent.class,
                    Graphics.class,
                    String.class,
                    int.class,
                    int.class };
            // getMethod finds only a public method with exactly these five parameter types, which
            // match the arguments drawUnderlined passes.
            return cls.getMethod( lookupKeys[3], params );
        }
        catch ( ClassNotFoundException ex ) {
            // Each failure yields null, so every later call uses the Basic path.
            return null;
        }
        catch ( SecurityException ex ) {
            return null;
        }
        catch ( NoSuchMethodException ex ) {
            return null;
        }
    }


    /** 
     *  Adds the desktop's text rendering hints to the given
     *  <code>Graphics2D</code> and returns the previous values of
     *  the replaced hints, so that they can be restored.
     * <p>
     *  Returns null if no desktop hints have been applied.
     */
    private static Map applyDesktopHints( Graphics2D g2 ) {
        // Hints are applied only when the flag is set and a non-empty map comes back.
        if ( JdkFlags.DESKTOP_HINTS_AVAILABLE ) {
            Map fontHints = fetchDesktopHints( g2 );
            if ( ( fontHints != null ) && !fontHints.isEmpty() ) {
                // Saves each key's current value before it is overwritten; a key set to OFF is
                // stored as OFF and restored after drawing.
                Map oldHints = new HashMap( fontHints.size() );
                for ( Iterator i = fontHints.keySet().iterator(); i.hasNext(); ) {
                    RenderingHints.Key key = ( RenderingHints.Key ) i.next();
                    oldHints.put( key, g2.getRenderingHint( key ) );
                }
                g2.addRenderingHints( fontHints );
                return oldHints;
            }
        }
        return null;
    }


    /**
     *  Looks up the desktop's rendering hints, first for the device
     *  and then in general. Returns null when printing or if text
     *  anti-aliasing is set to "OFF" or "DEFAULT".
     */
    private static Map fetchDesktopHints( Graphics2D g2 ) {
        // Printer graphics get no desktop hints.
        if ( isPrinting( g2 ) ) {
            // No need to grab the hints when printing
            return null;
        }
        Map fontHints = null;
        Toolkit tk = Toolkit.getDefaultToolkit();
        GraphicsDevice dev = g2.getDeviceConfiguration().getDevice();
        String devId = dev.getIDstring();
        // The device-specific property is tried first; its name is the first key followed by the
        // device ID string.
        fontHints = ( Map ) tk.getDesktopProperty( new StringBuffer(
                lookupKeys[0] ).append( devId ).toString() );

        if ( fontHints == null ) {
            // Falls back to the general property when the device has none.
            fontHints = ( Map ) tk.getDesktopProperty( lookupKeys[1] );
        }

        if ( fontHints != null ) {
            Object antialiasing = fontHints.get( RenderingHints.KEY_TEXT_ANTIALIASING );
            // Reference comparison works because RenderingHints values are shared constants. Off
            // or default antialiasing drops the whole map, so no hints are applied.
            if ( ( antialiasing == RenderingHints.VALUE_TEXT_ANTIALIAS_OFF )
                    || ( antialiasing == RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT ) ) {
                fontHints = null;
            }
        }
        return fontHints;
    }


    private static boolean isPrinting( Graphics g ) {
        // Covers both the AWT PrintGraphics type and the java.awt.print PrinterGraphics type.
        return ( ( g instanceof PrintGraphics ) || ( g instanceof PrinterGraphics ) );
    }


    // String Encoding ******************************************************

    private static char[] toXorChars( String string ) {
        char[] buf = string.toCharArray();
        if ( buf.length == 1 ) {
            // A one-character array is flipped with a fixed mask before xorDecode runs on it.
            buf[0] = ( char ) ( buf[0] ^ 0x4e );
        }
        return buf;
    }


    private static String xorDecode( char[] buf ) {
        char[] xorstring = buf;
        for ( int i = 0, len = buf.length; i < len; i++ ) {
            int key;
            switch ( i % 5 ) {
                case 0:
                    key = 38;
                    break;
                case 1:
                    key = 10;
                    break;
                case 2:
                    key = 55;
                    break;
                case 3:
                    key = 27;
                    break;
                default:
                    key = 78;
                    break;
            }
            // Each char is XORed in place with a key chosen by its position modulo 5, and the
            // result is interned.
            xorstring[i] = ( char ) ( buf[i] ^ key );
        }
        return new String( xorstring ).intern();
    }
}
