/*
 * Forwards every property change from the chart settings models to its owning panel, which
 * rebuilds and repaints both charts; the second constructor parameter is ignored.
 */
package com.jgoodies.chart.settings;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ModelChangeListener implements PropertyChangeListener
{
    private ModelChangeListener(ChartSettingsPanel chartsettingspanel)
    {
        super();
        owner = chartsettingspanel;
    }

    public void propertyChange(PropertyChangeEvent propertychangeevent)
    {
        ChartSettingsPanel.refresh(owner);
    }

    ModelChangeListener(ChartSettingsPanel chartsettingspanel, ConstructorAccess constructoraccess)
    {
        this(chartsettingspanel);
    }

    final ChartSettingsPanel owner;
}
