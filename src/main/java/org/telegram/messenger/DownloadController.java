/*
 * Keeps, per account, a map from file name to the listeners waiting on that file. Callers register
 * with addLoadingFileObserver; FileLoader ends a load by calling processFileLoaded, which empties
 * the file's entry and calls each listener once with the result.
 */
package org.telegram.messenger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Tells the observers of a file how its download went.
 */
public class DownloadController {
    private static final DownloadController[] Instance = new DownloadController[UserConfig.MAX_ACCOUNT_COUNT];
    /**
     * Keyed by the attach file name FileLoader builds, so a listener must register under that same
     * string to be told.
     */
    private final HashMap<String, ArrayList<FileDownloadProgressListener>> loadingFileObservers = new HashMap<>();

    public interface FileDownloadProgressListener {
        void onFailedDownload(String fileName, boolean canceled);

        void onSuccessDownload(String fileName);

        void onProgressDownload(String fileName, float progress);

        void onProgressUpload(String fileName, float progress, boolean isEncrypted);

        int getObserverTag();
    }

    public static synchronized DownloadController getInstance(int num) {
        if (Instance[num] == null) {
            Instance[num] = new DownloadController();
        }
        return Instance[num];
    }

    public void addLoadingFileObserver(String fileName, FileDownloadProgressListener observer) {
        ArrayList<FileDownloadProgressListener> observers = loadingFileObservers.get(fileName);
        if (observers == null) {
            observers = new ArrayList<>();
            loadingFileObservers.put(fileName, observers);
        }
        // A listener already in the list (by equals) is not added twice, so it is told once per
        // load.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /**
     * Called by FileLoader on the UI thread when a load ends: each observer of the file hears of it
     * once and is then let go.
     */
    void processFileLoaded(String fileName, boolean success) {
        // Removed before the loop, so a listener that registers again from inside its callback
        // lands in a new entry, for the next load.
        ArrayList<FileDownloadProgressListener> observers = loadingFileObservers.remove(fileName);
        if (observers == null) {
            return;
        }
        for (int a = 0; a < observers.size(); a++) {
            if (success) {
                observers.get(a).onSuccessDownload(fileName);
            } else {
                observers.get(a).onFailedDownload(fileName, false);
            }
        }
    }
}
