package com.jgoodies.looks;

/**
 * Flags of the running JDK that the text drawing code reads. Java 6 and
 * later have a text drawing delegate and the desktop's text rendering
 * hints, so on this build's JDK all three are on.
 */
public final class JdkFlags {

    private static final boolean JAVA_6_OR_LATER = Runtime.version().feature() >= 6;

    /** Whether a JDK text drawing delegate for underlined mnemonics may be looked up. */
    public static final boolean TEXT_DELEGATE_AVAILABLE = JAVA_6_OR_LATER;

    /** Whether text is drawn with the desktop's rendering hints. */
    public static final boolean USE_DESKTOP_HINTS = JAVA_6_OR_LATER;

    /** Whether the desktop's text rendering hints are available. */
    public static final boolean DESKTOP_HINTS_AVAILABLE = JAVA_6_OR_LATER;

    private JdkFlags() {
        // Only static members.
    }

}
