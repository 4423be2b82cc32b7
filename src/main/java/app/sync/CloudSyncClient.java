/*
 * Contract for uploading named text content, observing a status string, reading a session id and
 * registering listeners.
 */
package app.sync;

import java.io.IOException;

import tasks.LocationTask;

public interface CloudSyncClient {

    void uploadFile(String fileName, String content) throws IOException;


    LocationTask<String> observeStatus();

    String getSessionId();

    void addListener(Listener listener);

    /**
     * Declares no callbacks of its own.
     */
    interface Listener {

    }
}
