/*
 * Runnable that calls showTips on the controller given at construction each time it runs.
 */
package com.jgoodies.app;

class TipsRunnable implements Runnable {
	
    final AppController application;
    
    TipsRunnable(AppController application) {
        this.application = application;
    }

	public void run() {
        application.showTips();
	}

}
