/*
 * Stand-in for the grid/form layout library, absent from this build:
 * the panel builder that further builders extend.
 */
package com.jgoodies.forms.builder;

import javax.swing.JPanel;

import com.jgoodies.forms.layout.PanelContext;

public class PanelBuilder extends AbstractPanelBuilder {

    public PanelBuilder(PanelContext layout) {
        super(layout);
    }

    public PanelBuilder(PanelContext layout, JPanel panel) {
        super(layout, panel);
    }

}
