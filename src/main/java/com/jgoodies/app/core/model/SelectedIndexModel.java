package com.jgoodies.app.core.model;

import com.jgoodies.binding.value.ValueModel;

import javax.swing.DefaultSingleSelectionModel;

/**
 * Accepts a ValueModel that holds some selected object, and a Item array to select
 * from. When the values class in the ValueModel equals an item in the items array, this
 * is considered as selected.
 *
 * Will listen on external ValueModel changes and updates its selection accordingly.
 * Its selection changes also affects the ValueHolder.
 */
public final class SelectedIndexModel extends DefaultSingleSelectionModel {

    private final ValueModel valueHolder;
    private final Object[] items;
    
    /**
     * @param valueHolder holds the selected item
     * @param items the items to select from; must not contain null
     */
    public SelectedIndexModel(ValueModel valueHolder, Object[] items) {
        this.valueHolder = valueHolder;
        this.items = items;
        valueHolder.addValueChangeListener(new SelectionSyncListener(this));
    }
    
    /* (non-Javadoc)
     * @see javax.swing.SingleSelectionModel#getSelectedIndex()
     */
    public int getSelectedIndex() {
        Object value=valueHolder.getValue();
        for (int i = 0; i < items.length; i++) {
            if(items[i].equals(value))
            return i;
        }
        return -1;
    }
    
  
    
    private Object itemAt(int index) {
        return (0<=index && index<items.length)? items[index] : null;
    }
    
    /* (non-Javadoc)
     * @see javax.swing.SingleSelectionModel#setSelectedIndex(int)
     */
    public void setSelectedIndex(int index) {
        super.setSelectedIndex(index);
        updateValue(index);
    }
    
    private void updateValue(int index) {
        valueHolder.setValue(itemAt(index));
    }
    
    

}
