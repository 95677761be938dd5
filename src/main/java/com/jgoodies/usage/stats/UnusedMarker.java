/*
 * Declares an empty package-private class with no members.
 */
package com.jgoodies.usage.stats;

class UnusedMarker {
}
