/*
 * Stand-in for the value-model (binding) library, absent from this build:
 * value models that present a subject's value in another form.
 */
package com.jgoodies.binding.value;

public final class ConverterFactory {

    private ConverterFactory() {
    }

    /**
     * Presents a Float subject as the Integer round(value * multiplier);
     * writing an Integer stores value / multiplier as Float.
     */
    public static ValueModel createFloatToIntegerConverter(ValueModel subject, int multiplier) {
        return new FloatToIntegerConverter(subject, multiplier);
    }

    private static final class FloatToIntegerConverter extends AbstractValueModel {

        private final ValueModel subject;
        private final int multiplier;

        FloatToIntegerConverter(ValueModel subject, int multiplier) {
            this.subject = subject;
            this.multiplier = multiplier;
            subject.addValueChangeListener(
                evt -> fireValueChange(toInteger(evt.getOldValue()), toInteger(evt.getNewValue())));
        }

        private Integer toInteger(Object value) {
            return value == null ? null : Math.round(((Number) value).floatValue() * multiplier);
        }

        public Object getValue() {
            return toInteger(subject.getValue());
        }

        public void setValue(Object newValue) {
            subject.setValue(newValue == null ? null : ((Number) newValue).floatValue() / multiplier);
        }
    }
}
