/*
 * One lazily built instance per account index; the connection state comes from the account's
 * offline flag at construction and changes only when checkConnection runs.
 */
package org.telegram.tgnet;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.telegram.PhoneFormat.Setting;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.UserConfig;

/**
 * Stand-in for the messenger's servers, which this build has no way to reach. Per account it gives
 * the server time (this machine's clock), the connection state (disconnected while the account's
 * offline flag is set), keeps the online status the update pass sends, and serves media files
 * from a local folder: the system property "tgnet.media.dir", else the "media" folder in the
 * app's files dir.
 */
public class ConnectionsManager {
    public static final int ConnectionStateDisconnected = 0;
    /**
     * Connected is 1 and disconnected 0 in this stub, unlike the library, which numbers connected
     * 3 and has no disconnected state.
     */
    public static final int ConnectionStateConnected = 1;
    public static final String MEDIA_DIR_PROPERTY = "tgnet.media.dir";

    private static final ConnectionsManager[] Instance = new ConnectionsManager[UserConfig.MAX_ACCOUNT_COUNT];
    private final int currentAccount;
    private volatile int connectionState;
    private volatile boolean appOnline;

    public static synchronized ConnectionsManager getInstance(int num) {
        if (Instance[num] == null) {
            Instance[num] = new ConnectionsManager(num);
        }
        return Instance[num];
    }

    private ConnectionsManager(int num) {
        currentAccount = num;
        checkConnection();
    }

    /**
     * Server time in unix seconds.
     */
    public int getCurrentTime() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * Re-reads the account's offline flag: disconnected while it is set, connected otherwise.
     */
    public void checkConnection() {
        connectionState = Setting.getOfftel(currentAccount) ? ConnectionStateDisconnected : ConnectionStateConnected;
    }

    public int getConnectionState() {
        return connectionState;
    }

    /**
     * Takes the account's status from the update pass.
     */
    public void setAppOnline(boolean online) {
        appOnline = online;
    }

    /**
     * The last status the update pass sent; false before any.
     */
    public boolean isAppOnline() {
        return appOnline;
    }

    public static File getMediaDir() {
        String dir = System.getProperty(MEDIA_DIR_PROPERTY);
        return dir != null ? new File(dir) : new File(ApplicationLoader.applicationContext.getFilesDir(), "media");
    }

    /**
     * The bytes of the media file of that name, or null when the server has no such file.
     */
    public byte[] getMediaFile(String name) {
        File file = new File(getMediaDir(), name);
        if (!file.isFile()) {
            return null;
        }
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
            return bytes;
        } catch (IOException e) {
            FileLog.e(e);
            return null;
        }
    }
}
