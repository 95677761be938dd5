package com.jgoodies.progress.worker;

import com.jgoodies.app.layout.AbstractTaskWorker;
import com.jgoodies.app.AppController;
import com.jgoodies.app.MeasureTreeModel;
import com.jgoodies.e.menu.MainFrame;

/**
 * Requests the garbage collector to free up unused heap space.
 * Afterwards triggers recomputation of the current measure if the
 * scan of the current path succeeds.
 *
 */
public final class GarbageCollectTask extends AbstractTaskWorker  {
   
    private final AppController owner;
    /**
     * Creates an instance of GarbageCollectTask. 
     * 
     */
    public GarbageCollectTask(AppController application) {
        this.owner = application;    
    }
    
    
    protected Boolean collectGarbageInBackground() {
        getChartPanel().resetTitle();
        boolean naturalTermination = owner.scanCurrentPath();
        System.gc();
        return new Boolean(naturalTermination);
    }
    
    protected void applyResult(Boolean naturalTermination) {
        if (naturalTermination.booleanValue()) {
            getLayout().resetComputedMeasures();
            getLayout().ensureMeasureIsComputed(getLayout().getMeasure());
        }
        getChartPanel().setPresentation(naturalTermination.booleanValue());
    }
    
    private MainFrame getChartPanel() {
        return owner.getFrame();
    }
    
    private MeasureTreeModel getLayout() {
        return getChartPanel().getModel();    
    }

    protected void onResult(Object result) {
        applyResult((Boolean) result);
    }

    protected Object doInBackground() throws Exception {
        return collectGarbageInBackground();
    }

}
