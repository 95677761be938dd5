package com.jgoodies.uifextras.swing;

/**
 * A Runnable that will be scheduled by the HoverHandler upon 
 * a mouse release.
 */
class DeferredHideTask implements Runnable {

    final HoverHandler owner;


    DeferredHideTask(HoverHandler owner) {
        this.owner = owner;
    }
    

    public void run() {
        if (!owner.owner.isShowing()) {
            HoverHandler.restoreAppearanceOf(owner);
        }
    }
    

}
