/*
 * Stand-in for the value-model (binding) library, absent from this build:
 * hands out value models for the properties of a bean, or of the bean
 * that a channel holds, and lets the bean be exchanged.
 */
package com.jgoodies.binding.beans;

import com.jgoodies.binding.value.ValueHolder;
import com.jgoodies.binding.value.ValueModel;

public class BeanAdapter {

    private final ValueModel beanChannel;
    private final boolean observeChanges;

    public BeanAdapter(Object bean, boolean observeChanges) {
        this(new ValueHolder(bean), observeChanges);
    }

    public BeanAdapter(ValueModel beanChannel, boolean observeChanges) {
        this.beanChannel = beanChannel;
        this.observeChanges = observeChanges;
    }

    public PropertyAdapter<Object> getValueModel(String propertyName) {
        return new PropertyAdapter<>(propertyName, beanChannel, observeChanges);
    }

    public Object getBean() {
        return beanChannel.getValue();
    }

    public void setBean(Object newBean) {
        beanChannel.setValue(newBean);
    }
}
