package com.jgoodies.progress.worker;

import com.jgoodies.app.layout.AbstractTaskWorker;
import com.jgoodies.app.AppController;
import com.jgoodies.app.MeasureTreeModel;
import com.jgoodies.e.menu.MainFrame;

/**
 * Scans the current path in the background, then requests the garbage
 * collector to free up unused heap space.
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
    
    
    protected Boolean scanAndCollectGarbage() {
        getFrame().resetTitle();
        boolean naturalTermination = owner.scanCurrentPath();
        System.gc();
        return new Boolean(naturalTermination);
    }
    
    protected void applyResult(Boolean naturalTermination) {
        if (naturalTermination.booleanValue()) {
            getModel().resetComputedMeasures();
            getModel().ensureMeasureIsComputed(getModel().getMeasure());
        }
        getFrame().setPresentation(naturalTermination.booleanValue());
    }
    
    private MainFrame getFrame() {
        return owner.getFrame();
    }
    
    private MeasureTreeModel getModel() {
        return getFrame().getModel();    
    }

    protected void onResult(Object result) {
        applyResult((Boolean) result);
    }

    protected Object doInBackground() throws Exception {
        return scanAndCollectGarbage();
    }

}
