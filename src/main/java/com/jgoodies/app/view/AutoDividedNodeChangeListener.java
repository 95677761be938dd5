package com.jgoodies.app.view;

import com.jgoodies.usage.stats.StatTreeNode;
import com.jgoodies.piechart.SliceSelector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Listens to change events of the source's selection and
 * selects the auto-divided node of the selected node.
 */
class AutoDividedNodeChangeListener
implements ChangeListener {
    
    final BaseMeasureView owner;

    AutoDividedNodeChangeListener(BaseMeasureView parent) {
        this.owner = parent;
    }

    public void stateChanged(ChangeEvent e) {
        SliceSelector autoDivisor = (SliceSelector) e.getSource();
        Object value = autoDivisor.getSelectedSlice().getKey();
        if (null == value)
            return;
        StatTreeNode parent = (StatTreeNode) value;
        StatTreeNode auto = owner.getContext().getAutoDivedNode(parent);
        owner.getMainFrame().selectNode(auto);
    }


}
