package com.jgoodies.app;

class TipsRunnable implements Runnable {
	
    final Application2 application;
    
    TipsRunnable(Application2 application) {
        this.application = application;
    }

	public void run() {
        application.showTips();
	}

}
