/*
 * Stand-in for the value-model (binding) library, absent from this build:
 * buffered value models for a bean's properties that commit on the
 * trigger channel's TRUE and drop their values on its FALSE.
 */
package com.jgoodies.binding;

import com.jgoodies.binding.beans.BeanAdapter;
import com.jgoodies.binding.value.BufferedValueModel;
import com.jgoodies.binding.value.ValueModel;

public class PresentationModel<B> {

    private final BeanAdapter beanAdapter;
    private final ValueModel triggerChannel;

    public PresentationModel(B bean, ValueModel triggerChannel) {
        this.beanAdapter = new BeanAdapter(bean, true);
        this.triggerChannel = triggerChannel;
    }

    public BufferedValueModel getBufferedModel(String propertyName) {
        return new BufferedValueModel(beanAdapter.getValueModel(propertyName), triggerChannel);
    }

    public ValueModel getTriggerChannel() {
        return triggerChannel;
    }
}
