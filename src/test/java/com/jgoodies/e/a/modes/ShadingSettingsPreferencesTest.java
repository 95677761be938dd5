/*
 * Checks buffered editing of ShadingSettings through a PresentationModel whose trigger channel is
 * the result holder. A spinner model for the element limit and a slider model for the saturation
 * sit on buffered models. Edits reach the settings only when the trigger turns TRUE; when it turns
 * FALSE they are dropped and the buffers show the committed values again.
 */
package com.jgoodies.e.a.modes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jgoodies.binding.PresentationModel;
import com.jgoodies.binding.adapter.BoundedRangeAdapter;
import com.jgoodies.binding.adapter.SpinnerAdapterFactory;
import com.jgoodies.binding.value.ConverterFactory;
import com.jgoodies.binding.value.ValueHolder;

import javax.swing.BoundedRangeModel;
import javax.swing.SpinnerModel;

import org.junit.jupiter.api.Test;

/**
 * The chart preferences edit the shading settings through buffered models:
 * OK applies the edits, Cancel drops them.
 */
class ShadingSettingsPreferencesTest {

    @Test
    void okAppliesTheEditsAndCancelDropsThem() {
        ShadingSettings settings = new ShadingSettings();
        // The dialog's result model: TRUE on OK, FALSE on Cancel, reset to null in between.
        ValueHolder result = new ValueHolder();
        PresentationModel<ShadingSettings> model = new PresentationModel<>(settings, result);
        // Spinner default 0, range 5 to 20, step 1.
        SpinnerModel limit = SpinnerAdapterFactory.createNumberAdapter(
            model.getBufferedModel("elementLimit"), 0, 5, 20, 1);
        // The converter scales the float saturation by 100, so 0.5f shows as 50 and the slider
        // value 80 commits as 0.8f; range 10 to 100, extent 0.
        BoundedRangeModel saturation = new BoundedRangeAdapter(
            ConverterFactory.createFloatToIntegerConverter(model.getBufferedModel("saturation"), 100), 0, 10, 100);
        assertEquals(9, limit.getValue());
        assertEquals(50, saturation.getValue());

        limit.setValue(12);
        saturation.setValue(80);
        // Still 9: the spinner only wrote the buffer.
        assertEquals(9, settings.getElementLimit());
        result.setValue(Boolean.TRUE);
        assertEquals(12, settings.getElementLimit());
        assertEquals(0.8f, settings.getSaturation(), 1e-6f);

        // Returns the trigger to its neutral state before the next edits, as the dialog does
        // between uses.
        result.setValue(null);
        limit.setValue(15);
        saturation.setValue(30);
        result.setValue(Boolean.FALSE);
        assertEquals(12, settings.getElementLimit());
        assertEquals(0.8f, settings.getSaturation(), 1e-6f);
        // After the flush the buffers read the committed values again, so the editors show 12 and
        // 80.
        assertEquals(12, limit.getValue());
        assertEquals(80, saturation.getValue());
    }
}
