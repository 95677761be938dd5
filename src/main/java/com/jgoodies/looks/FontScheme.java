package com.jgoodies.looks;

import javax.swing.plaf.FontUIResource;

/**
 * The set of fonts that a look uses for its components.
 *
 * @see FontSchemeFactory
 */
public interface FontScheme {

    FontUIResource getControlFont();

    FontUIResource getSystemFont();

    FontUIResource getBoldFont();

    FontUIResource getEmphasizedFont();

    FontUIResource getSmallFont();

    FontUIResource getMenuFont();

}
