/*
 * Converts resource property strings into typed values such as numbers, booleans, colors, dates,
 * dimensions, insets, fonts, key strokes, files, URLs, images and icons. Callers ask supports()
 * whether a type has a converter, then call provide(), which picks a branch by comparing the
 * requested Class by identity and hands off to a private parser. Images, icons and URL fallbacks
 * are located through the ResourceMap's key resolution and class loader. Parse failures and
 * runtime exceptions come out as ResourceMessageException carrying the key and raw value; the
 * message texts come from a static table built when the class loads.
 */
package com.jgoodies.app.action;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.Format;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;


/**
 * Parses and converts a resource property string to a value of the
 * requested type.
 */
final class StringValueConverter implements ResourceProvider {

    // Lookup table of supported types
    private static final Class<?>[] supportedTypes = {
        Boolean.class, boolean.class,
        Byte.class, byte.class,
        Calendar.class,
        Character.class, char.class,
        Color.class,
        Date.class,
        Dimension.class,
        Double.class, double.class,
        File.class,
        Float.class, float.class,
        Font.class,
        Icon.class, ImageIcon.class, Image.class,
        Insets.class,
        Integer.class, int.class,
        KeyStroke.class,
        Long.class, long.class,
        MessageFormat.class,
        Short.class, short.class,
        URL.class
    };

    /**
     * Message texts built once at class initialization by decodeMessageText; code elsewhere reads
     * them by fixed index, either as error texts or, in parseBoolean, as keywords to match, so
     * reordering entries changes behavior.
     */
    private static final String[] messages = {
            decodeMessageText(""), // 0
            decodeMessageText(""), // 1
            decodeMessageText(""), // 2
            decodeMessageText(""), // 3
            decodeMessageText(""), // 4
            decodeMessageText(""), // 5
            decodeMessageText(""), // 6
            decodeMessageText(""), // 7
            decodeMessageText(""), // 8
            decodeMessageText(""), // 9
            decodeMessageText(""), // 10
            decodeMessageText(""), // 11
            decodeMessageText(""), // 12
            decodeMessageText(""), // 13
            decodeMessageText(""), // 14
            decodeMessageText(""), // 15
            decodeMessageText(""), // 16
            decodeMessageText(""), // 17
            decodeMessageText(""), // 18
            decodeMessageText(""), // 19
            decodeMessageText(""), // 20
            decodeMessageText(""), // 21
            decodeMessageText(""), // 22
    };


    /**
     * Package-private and stateless, so one instance can serve any number of conversions.
     */
    StringValueConverter() {
        // prevent instantiation
    }


    // Public API *************************************************************

    /**
     * Checks and answers whether this resource provider supports the given
     * resource type. This implementation supports all primitive data types
     * in java.lang, colors, fonts, and many more.
     *
     * @param  resourceType   the resource type to validate
     * @return <code>true</code> if the type is supported,
     *         otherwise <code>false</code>
     */
    public boolean supports(Class<?> resourceType) {
        // Linear scan using identity comparison, so only the exact listed classes match and a
        // subclass or supertype of a listed class is reported as unsupported.
        for (Class clazz : supportedTypes) {
            if (resourceType == clazz) {
                return true;
            }
        }

        return false;
    }

    /**
     * Parses and converts a text to a value of the
     * requested type.
     *
     * @param  key   the resource key; may be needed for error reporting
     * @param  value   the String value to convert
     * @return the converted value object
     * @throws ResourceMessageException on any conversion problems
     */
    public Object provide(String key, String value, Class<?> resourceType, ResourceMap resourceMap) {
        // Every type accepted by supports() has its own branch below, so the final else is reached
        // only for types outside the table.
        try {
            if (resourceType == Boolean.class || resourceType == boolean.class) {
                return parseBoolean(key, value, resourceMap);
            } else if (resourceType == Byte.class || resourceType == byte.class) {
                // Values outside the byte range, for example "200", throw NumberFormatException,
                // which the Throwable handler turns into a ResourceMessageException.
                return Byte.valueOf(Byte.parseByte(value));
            } else if (resourceType == Calendar.class) {
                return parseCalendar(key, value, resourceMap);
            } else if (resourceType == Character.class || resourceType == char.class) {
                // Requires exactly one character: both an empty value and one like "ab" are
                // rejected; a null value throws NullPointerException here, which is wrapped below.
                if (value.length() != 1) {
                    throw new ResourceMessageException(messages[2], key, value);
                }
                return Character.valueOf(value.charAt(0));
            } else if (resourceType == Color.class) {
                return parseColor(key, value, resourceMap);
            } else if (resourceType == Date.class) {
                return parseDate(key, value, resourceMap);
            } else if (resourceType == Dimension.class) {
                return parseDimension(key, value, resourceMap);
            } else if (resourceType == Double.class || resourceType == double.class) {
                return Double.valueOf(value);
            } else if (resourceType == File.class) {
                return new File(value);
            } else if (resourceType == Float.class || resourceType == float.class) {
                return Float.valueOf(value);
            } else if (resourceType == Font.class) {
                return Font.decode(value);
            } else if (resourceType == Icon.class || resourceType == ImageIcon.class) {
                return loadImageIcon(key, value, resourceMap);
            } else if (resourceType == Image.class) {
                return loadImage(key, value, resourceMap);
            } else if (resourceType == Insets.class) {
                return parseInsets(key, value, resourceMap);
            } else if (resourceType == Integer.class || resourceType == int.class) {
                return Integer.valueOf(Integer.parseInt(value));
            } else if (resourceType == KeyStroke.class) {
                return KeyStroke.getKeyStroke(value);
            } else if (resourceType == Long.class || resourceType == long.class) {
                return Long.valueOf(Long.parseLong(value));
            } else if (resourceType == MessageFormat.class) {
                return new MessageFormat(value);
            } else if (resourceType == Short.class || resourceType == short.class) {
                return Short.valueOf(Short.parseShort(value));
            } else if (resourceType == URL.class) {
                return parseUrl(key, value, resourceMap);
            } else {
                // This IllegalStateException is thrown inside the try, so the Throwable handler
                // catches it and rethrows it wrapped as a ResourceMessageException.
                throw new IllegalStateException(messages[0] + resourceType);
            }
        } catch (ResourceMessageException ex) {
            // Rethrown unchanged so that errors already reported by the helpers are not wrapped a
            // second time by the general handler.
            throw ex;
        } catch (Throwable ex) {
            // Wraps any other failure (number format, null value, decoding errors) with the type
            // name inserted into the message and the original exception kept as the cause.
            throw new ResourceMessageException(messages[3] + resourceType + messages[1], key, value, ex);
        }
    }


    // Helper Code ************************************************************

    private Boolean parseBoolean(String key, String value, ResourceMap resourceMap) {
        // Accepts two pairs of case-insensitive keyword texts from the message table; anything
        // matching neither pair is rejected below.
        if (value.equalsIgnoreCase(messages[6])) {
            return Boolean.TRUE;
        } else if (value.equalsIgnoreCase(messages[5])) {
            return Boolean.FALSE;
        }

        if (value.equalsIgnoreCase(messages[8]) || value.equalsIgnoreCase(messages[7])) {
            return Boolean.TRUE;
        } else if (value.equalsIgnoreCase(messages[10]) || value.equalsIgnoreCase(messages[9])) {
            return Boolean.FALSE;
        }

        throw new ResourceMessageException(messages[11], key, value);
    }

    private Calendar parseCalendar(String key, String value, ResourceMap resourceMap) {
        Date date = parseDate(key, value, resourceMap);

        // parseDate either returns a parsed Date or throws, so the Calendar is built from that
        // Date in the default time zone and locale.
        if (date == null) {
            return null;
        }

        Calendar calendar = Calendar.getInstance();

        calendar.setTime(date);

        return calendar;
    }

    private Color parseColor(String key, String value, ResourceMap resourceMap) {
        String errMessage = messages[18];

        // The number of components after splitting decides the form: one is a hex literal, three
        // are red, green and blue, four add alpha.
        String[] colorComps = value.split("");
        switch (colorComps.length) {

        // The first branch passes a prefix length of 1 and the second a length of 2;
        // parseColorLiteral subtracts this to count the hex digits.
        case 1: {
                // a single hex literal; the prefix length decides the parsing
                if (value.startsWith("")) {
                    return parseColorLiteral(key, value, resourceMap, 1);
                } else if (value.startsWith(messages[19]) || value.startsWith(messages[20])) {
                    return parseColorLiteral(key, value, resourceMap, 2);
                }

                throw new ResourceMessageException(errMessage, key, value, null);
            }

        case 3:
        case 4: {
                try {
                    int[] intLiterals = parseInts(colorComps);

                    // Each integer component must lie in 0..255 or the Color constructor throws
                    // IllegalArgumentException, which is not caught here and is wrapped by
                    // provide().
                    return (intLiterals.length == 3) ? new Color(intLiterals[0], intLiterals[1], intLiterals[2])
                                                     : new Color(intLiterals[0], intLiterals[1], intLiterals[2], intLiterals[3]);
                } catch (NumberFormatException nfe) {
                    throw new ResourceMessageException(errMessage, key, value, nfe);
                }
            }
        }

        // Reached for any component count other than 1, 3 or 4, for example two comma-free pieces
        // or five.
        throw new ResourceMessageException(errMessage, key, value, null);
    }

    private Color parseColorLiteral(String key, String value, ResourceMap resourceMap, int prefixLength) {
        // Counts only the hex digits after the prefix; for a two-character prefix and value length
        // 10 the count is 8.
        int hexComponentMapLength = value.length() - prefixLength;

        switch (hexComponentMapLength) {
        // Six digits give an opaque RGB color via Color.decode, which itself accepts the prefix.
        case 6: {
                // 123456
                return Color.decode(value);
            }

        // Eight digits are read as ARGB with alpha in the top byte; Long.decode is needed because
        // a value such as 0x80FF0000 (2164195328) exceeds Integer.MAX_VALUE, and intValue keeps
        // its low 32 bits, giving alpha 0x80 and red 0xFF.
        case 8: {
                // 12345678
                return new Color(Long.decode(value).intValue(), true);
            }
        }

        // Any other digit count (for example 3 or 7) is rejected.
        throw new ResourceMessageException(messages[22], key, value, null);
    }

    private Date parseDate(String key, String value, ResourceMap resourceMap) {
        try {
            // Tries the English MEDIUM date style first; on ParseException it retries with the
            // English SHORT style below.
            DateFormat fmt = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.ENGLISH);

            return (Date) fmt.parseObject(value);
        } catch (ParseException ex) {
            // fall through
        }

        Format fmt = DateFormat.getDateInstance(DateFormat.SHORT, Locale.ENGLISH);

        try {
            // Any failure of the second attempt, including a null value, is reported with the
            // cause attached.
            return (Date) fmt.parseObject(value);
        } catch (Exception ex) {
            throw new ResourceMessageException(messages[4], key, value, ex);
        }
    }

    private Dimension parseDimension(String key, String value, ResourceMap resourceMap) {
        try {
            int[] intComponentMap = splitToInts(value);

            // The count check throws inside the try, but only NumberFormatException is caught, so
            // this exception propagates directly.
            if (intComponentMap.length != 2) {
                throw new ResourceMessageException(messages[21], key, value, null);
            }

            return new Dimension(intComponentMap[0], intComponentMap[1]);
        } catch (NumberFormatException nfe) {
            // fall through
        }

        // Reached when a component is not an integer; both failure paths use the same message.
        throw new ResourceMessageException(messages[21], key, value, null);
    }

    private Image loadImage(String key, String value, ResourceMap resourceMap) {
        // Blank or null values are rejected before any lookup, since resolveKey and getResource
        // would need a real name.
        if (isBlank(value)) {
            throw new ResourceMessageException(messages[16], key, value, null);
        }

        // The value is treated as a resource name: resolveKey maps it to a class-loader path,
        // which is then looked up on the map's class loader.
        String resolvedKey = resourceMap.resolveKey(value);

        ClassLoader classLoader = resourceMap.getClassLoader();
        URL url = classLoader.getResource(resolvedKey);

        // A missing resource is reported with the map's resource path appended to help locate the
        // lookup base.
        if (url == null) {
            throw new ResourceMessageException(messages[17] + resourceMap.getResourcePath(), key, value, null);
        }

        try {
            // IOException while reading the image stream is wrapped with its cause.
            return ImageIO.read(url);
        } catch (IOException ex) {
            throw new ResourceMessageException(messages[15], key, value, ex);
        }
    }

    /**
     * Same lookup as loadImage, but the resulting URL is handed to ImageIcon, so no IOException is
     * caught here.
     */
    private ImageIcon loadImageIcon(String key, String value, ResourceMap resourceMap) {
        if (isBlank(value)) {
            throw new ResourceMessageException(messages[16], key, value, null);
        }

        String resolvedKey = resourceMap.resolveKey(value);

        ClassLoader classLoader = resourceMap.getClassLoader();
        URL url = classLoader.getResource(resolvedKey);

        if (url == null) {
            throw new ResourceMessageException(messages[17] + resourceMap.getResourcePath(), key, value, null);
        }

        return new ImageIcon(url);
    }

    private Insets parseInsets(String key, String value, ResourceMap resourceMap) {
        try {
            int[] intComponentMap = splitToInts(value);

            // Exactly four integers are needed, in Insets constructor order: top, left, bottom,
            // right.
            if (intComponentMap.length != 4) {
                throw new ResourceMessageException(messages[13], key, value, null);
            }

            return new Insets(intComponentMap[0], intComponentMap[1], intComponentMap[2], intComponentMap[3]);
        } catch (NumberFormatException nfe) {
            // fall through
        }

        // Parse failures use a different message from the wrong-count case above.
        throw new ResourceMessageException(messages[12], key, value, null);
    }

    private URL parseUrl(String key, String value, ResourceMap resourceMap) {
        try {
            // Values with a recognizable protocol become absolute URLs directly; anything else
            // falls through to a class-loader resource lookup.
            return new URL(value);
        } catch (MalformedURLException ex) {
            // fall back to a resource map lookup
            URL url = resourceMap.getClassLoader().getResource(resourceMap.resolveKey(value));

            if (url != null) {
                return url;
            }

            // Both attempts failed; the MalformedURLException from the first attempt is kept as
            // the cause.
            throw new ResourceMessageException(messages[14], key, value, ex);
        }
    }

    /**
     * Splits the given string to substrings and converts them
     * to an int array.
     *
     * @param value
     *            the string to be converted
     * @return the converted int array
     * @throws NumberFormatException
     *             If one of the substrings cannot be converted to int.
     * @throws NullPointerException
     *             If the input is null.
     */
    private int[] splitToInts(String value) {
        // Shares the component parsing with parseColor, so whitespace around each piece is
        // tolerated in both.
        String[] substrings = value.split("");

        return parseInts(substrings);
    }

    private int[] parseInts(String[] substrings) {
        int[] ints = new int[substrings.length];

        for (int i = 0; i < ints.length; i++) {

            // Each piece is trimmed first, so " 10", "20 " and "30" become {10, 20, 30}; the first
            // piece that is not an integer aborts with NumberFormatException.
            ints[i] = Integer.parseInt(substrings[i].trim());
        }

        return ints;
    }

    /**
     * Answers if the given string is null, empty, or consists of whitespace
     * characters only.
     *
     * @param s
     *            the string to test
     * @return true if the text is null, empty, or whitespace only
     * @see String#trim()
     * @see Character#isWhitespace(char)
     * @see Character#isSpaceChar(char)
     */
    private boolean isBlank(String s) {
        if (s == null) {
            return true;
        }

        // Scans from the end and stops at the first non-whitespace character, so a value with any
        // such character anywhere is not blank.
        for (int i = s.length() - 1; i >= 0; i--) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    private static char[] toXorChars(String sz) {
        char[] cc = sz.toCharArray();
        if (cc.length == 1) {
            // By Java operator precedence the addition binds first, so the character is XORed with
            // ('h' + 1); only single-character input is changed, longer input passes through
            // untouched.
            cc[0] = (char) (cc[0] ^ 'h' + 1);
        }

        return cc;
    }

    // Decodes an XOR-encoded message text
    private static String decodeMessageText(final String msg) {
        // Runs the input through toXorChars and then fromXorChars, which both work on the same
        // char array.
        return fromXorChars(toXorChars(msg));
    }

    private static String fromXorChars(char[] cc) {
        for (int i = 0, len = cc.length; i < len; i++) {
            // Each character is XORed with one of five key values chosen by its index modulo 5, so
            // positions 0, 5, 10 and so on share a key.
            cc[i] = (char) (cc[i] ^ ((char) (((i % 5) == 0) ? 96 : ((((i % 5) == 1) ? 6 : ((((i % 5) == 2) ? 11 : ((((i % 5) == 3) ? 74 : 105)))))))));
        }

        // Interning returns the canonical String instance, so equal texts in the table share one
        // object.
        return new String(cc).intern();
    }

}
