package com.jgoodies.app.splash;

/**
 * Marker type for the package-private constructor of NullSplashHandler.
 */
class SyntheticTag {
}
