/*
 * Loads media for one account into the app's cache dir, one file per attach name. loadFile turns a
 * location, document or web file into a path and a name, skips files already on disk or already
 * loading, and posts a LoadTask to the account's loader thread. The task fetches the bytes from
 * ConnectionsManager, writes them unless the load was cancelled, and posts a NotifyTask to the UI
 * thread, which hands the result to DownloadController. loadingFiles, guarded by its own lock, is
 * the only state that callers, cancels and the loader thread share.
 */
package org.telegram.messenger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * Loads media files from the server into the app's cache dir, where each file is named by its
 * attach file name.
 */
public class FileLoader {
    private static final FileLoader[] Instance = new FileLoader[UserConfig.MAX_ACCOUNT_COUNT];
    private final int currentAccount;
    /**
     * One thread per account's loader, so loads run one after another in the order they were asked
     * for.
     */
    private final DispatchQueue fileLoaderQueue = new DispatchQueue("fileLoaderQueue");
    /**
     * Names of the loads under way; a cancel takes the name out, and the load then writes nothing.
     */
    private final HashSet<String> loadingFiles = new HashSet<>();

    public static synchronized FileLoader getInstance(int num) {
        if (Instance[num] == null) {
            Instance[num] = new FileLoader(num);
        }
        return Instance[num];
    }

    private FileLoader(int num) {
        currentAccount = num;
    }

    public void loadFile(ImageLocation imageLocation, Object parentObject, String ext, int priority, int cacheType) {
        // A photo size and its own location give the same name, since a PhotoSize is named by its
        // location.
        loadAttach(imageLocation.photoSize != null ? imageLocation.photoSize : imageLocation.location);
    }

    public void loadFile(TLRPC.Document document, Object parentObject, int priority, int cacheType) {
        loadAttach(document);
    }

    public void loadFile(WebFile webFile, int priority, int cacheType) {
        loadAttach(webFile);
    }

    public void cancelLoadFile(TLRPC.PhotoSize photo) {
        // Only forgets the name; a queued or running fetch still runs, but its bytes are dropped.
        cancelLoad(getAttachFileName(photo));
    }

    public void cancelLoadFile(TLRPC.Document document) {
        cancelLoad(getAttachFileName(document));
    }

    /**
     * Does nothing when the file is already there or already loading.
     */
    private void loadAttach(TLObject attach) {
        // Checked before the loading set, so a file already on disk is not fetched again and no
        // observer is told.
        File path = getPathToAttach(attach);
        if (path.exists()) {
            return;
        }
        String name = getAttachFileName(attach);
        synchronized (loadingFiles) {
            // add returns false for a name already present, so a second request while a load runs
            // posts no second task.
            if (!loadingFiles.add(name)) {
                return;
            }
        }
        fileLoaderQueue.postRunnable(new LoadTask(name, path));
    }

    private void cancelLoad(String name) {
        synchronized (loadingFiles) {
            loadingFiles.remove(name);
        }
    }

    /**
     * Fetches the file's bytes from the server and writes them to its path, unless the load was
     * cancelled meanwhile; then tells the file's observers on the UI thread.
     */
    private class LoadTask implements Runnable {
        private final String name;
        private final File path;

        LoadTask(String name, File path) {
            this.name = name;
            this.path = path;
        }

        @Override
        public void run() {
            // The fetch runs outside the lock, so a cancel or a new request need not wait for the
            // server.
            byte[] bytes = ConnectionsManager.getInstance(currentAccount).getMediaFile(name);
            // Stays false when the server gave no bytes or the write failed, and observers then
            // hear of a failure.
            boolean saved = false;
            synchronized (loadingFiles) {
                // Removing the name here both ends the load and tells whether it was cancelled; a
                // cancelled load returns without writing or notifying, so its observers stay
                // registered.
                if (!loadingFiles.remove(name)) {
                    return;
                }
                if (bytes != null) {
                    try (FileOutputStream out = new FileOutputStream(path)) {
                        out.write(bytes);
                        saved = true;
                    } catch (IOException e) {
                        FileLog.e(e);
                    }
                }
            }
            // Notifying after the lock is released, on the UI thread, keeps observer callbacks off
            // the loader thread.
            AndroidUtilities.runOnUIThread(new NotifyTask(name, saved));
        }
    }

    private class NotifyTask implements Runnable {
        private final String name;
        private final boolean success;

        NotifyTask(String name, boolean success) {
            this.name = name;
            this.success = success;
        }

        @Override
        public void run() {
            DownloadController.getInstance(currentAccount).processFileLoaded(name, success);
        }
    }

    /**
     * The file of the message's media (document, web page document, web page photo, photo; a photo
     * at the size downloads pick); null when it has none of these.
     */
    public static File getPathToMessage(TLRPC.Message message) {
        TLRPC.MessageMedia media = message.media;
        if (media == null) {
            return null;
        }
        if (media.document != null) {
            return getPathToAttach(media.document);
        }
        if (media.webpage != null && media.webpage.document != null) {
            return getPathToAttach(media.webpage.document);
        }
        // A web page photo wins over the message's own photo.
        TLRPC.Photo photo = media.webpage != null && media.webpage.photo != null ? media.webpage.photo : media.photo;
        if (photo != null) {
            return getPathToAttach(getClosestPhotoSizeWithSize(photo.sizes, AndroidUtilities.getPhotoSize()));
        }
        return null;
    }

    /**
     * The file a FileLocation, PhotoSize, Document or WebFile is stored at; null for anything else.
     */
    public static File getPathToAttach(TLObject attach) {
        String name = getAttachFileName(attach);
        // An unknown type, or a null from a photo with no sizes, gets the empty name and therefore
        // a null path.
        if (name.length() == 0) {
            return null;
        }
        return new File(ApplicationLoader.applicationContext.getCacheDir(), name);
    }

    /**
     * dc_id_id for a document, volume_local.jpg for a photo, the MD5 of the address for a web file;
     * "" for anything else.
     */
    public static String getAttachFileName(TLObject attach) {
        if (attach instanceof TLRPC.Document) {
            TLRPC.Document document = (TLRPC.Document) attach;
            // A document with dc_id 2 and id 12345 is named "2_12345", with no extension.
            return document.dc_id + "_" + document.id;
        } else if (attach instanceof TLRPC.PhotoSize) {
            return getAttachFileName(((TLRPC.PhotoSize) attach).location);
        } else if (attach instanceof TLRPC.FileLocation) {
            TLRPC.FileLocation location = (TLRPC.FileLocation) attach;
            // volume_id 100 and local_id 7 give "100_7.jpg".
            return location.volume_id + "_" + location.local_id + ".jpg";
        } else if (attach instanceof WebFile) {
            return md5(((WebFile) attach).url);
        }
        return "";
    }

    /**
     * The size whose longer side is nearest to side; null for no sizes.
     */
    public static TLRPC.PhotoSize getClosestPhotoSizeWithSize(ArrayList<TLRPC.PhotoSize> sizes, int side) {
        if (sizes == null) {
            return null;
        }
        TLRPC.PhotoSize closest = null;
        int closestDistance = 0;
        for (int a = 0; a < sizes.size(); a++) {
            TLRPC.PhotoSize size = sizes.get(a);
            // For side 1280, sizes 320x240, 1280x960 and 2560x1920 are 960, 0 and 1280 away, so
            // 1280x960 wins.
            int distance = Math.abs(Math.max(size.w, size.h) - side);
            // Strict less-than keeps the earlier of two equally close sizes; an empty list leaves
            // null.
            if (closest == null || distance < closestDistance) {
                closest = size;
                closestDistance = distance;
            }
        }
        return closest;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 makes the digest a positive number, and %032x pads it to 32 hex digits so
            // leading zero bytes are kept.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
