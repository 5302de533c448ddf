/*
 * Runs the owning MyDownloadService's runInBackground work on its own thread once the thread is
 * started.
 */
package com.kwai.chat.components.mydownloadmanager;

class ServiceThread extends Thread {

    final MyDownloadService service;

    ServiceThread(MyDownloadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        super.run();
        service.runInBackground();
    }
}
