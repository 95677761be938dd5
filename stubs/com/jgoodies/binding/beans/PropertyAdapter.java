/*
 * Stand-in for the value-model (binding) library, absent from this build:
 * a value model that reads and writes one property of a bean through
 * java.beans and, when asked, follows the bean's changes of it. A property
 * the bean doesn't have (such as a hidden, empty name) reads as null and
 * ignores writes.
 */
package com.jgoodies.binding.beans;

import com.jgoodies.binding.value.AbstractValueModel;
import com.jgoodies.binding.value.ValueHolder;
import com.jgoodies.binding.value.ValueModel;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PropertyAdapter<B> extends AbstractValueModel {

    private final String propertyName;
    private final boolean observeChanges;
    private final PropertyChangeListener beanListener =
        evt -> fireValueChange(evt.getOldValue(), evt.getNewValue());
    private Object bean;

    public PropertyAdapter(B bean, String propertyName) {
        this(bean, propertyName, false);
    }

    public PropertyAdapter(B bean, String propertyName, boolean observeChanges) {
        this(propertyName, new ValueHolder(bean), observeChanges);
    }

    /** Adapts the named property of the bean that the channel holds. */
    PropertyAdapter(String propertyName, ValueModel beanChannel, boolean observeChanges) {
        this.propertyName = propertyName;
        this.observeChanges = observeChanges;
        beanChannel.addValueChangeListener(evt -> setBean(evt.getNewValue()));
        setBean(beanChannel.getValue());
    }

    private void setBean(Object newBean) {
        Object oldValue = getValue();
        observe("removePropertyChangeListener");
        bean = newBean;
        observe("addPropertyChangeListener");
        fireValueChange(oldValue, getValue());
    }

    public Object getValue() {
        Method reader = accessor(true);
        return reader == null ? null : invoke(reader, bean);
    }

    public void setValue(Object newValue) {
        Method writer = accessor(false);
        if (writer == null) {
            return;
        }
        Object oldValue = getValue();
        invoke(writer, bean, newValue);
        if (!observeChanges) {
            fireValueChange(oldValue, getValue());
        }
    }

    private Method accessor(boolean read) {
        if (bean == null) {
            return null;
        }
        try {
            for (PropertyDescriptor descriptor : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
                if (descriptor.getName().equals(propertyName)) {
                    return read ? descriptor.getReadMethod() : descriptor.getWriteMethod();
                }
            }
            return null;
        } catch (IntrospectionException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers or unregisters the bean listener for the property, where the bean offers it. */
    private void observe(String registration) {
        if (!observeChanges || accessor(true) == null) {
            return;
        }
        try {
            Method method = bean.getClass().getMethod(registration, String.class, PropertyChangeListener.class);
            invoke(method, bean, propertyName, beanListener);
        } catch (NoSuchMethodException e) {
            // The bean doesn't report its changes.
        }
    }

    private static Object invoke(Method method, Object target, Object... args) {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
