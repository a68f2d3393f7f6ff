/*
 * Builds image locations from a user's profile photo or from one photo size; FileLoader.loadFile
 * reads photoSize first and falls back to location.
 */
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

/**
 * Where an image's file lives: its file location, and the photo size and photo it belongs to.
 */
public class ImageLocation {
    public TLRPC.FileLocation location;
    public TLRPC.PhotoSize photoSize;
    public TLRPC.Photo photo;

    /**
     * The user's big or small profile photo; null when the user has none.
     */
    public static ImageLocation getForUser(TLRPC.User user, boolean big) {
        if (user == null || user.photo == null) {
            return null;
        }
        // photo_big when big is true, else photo_small; a missing one gives null rather than the
        // other size.
        TLRPC.FileLocation location = big ? user.photo.photo_big : user.photo.photo_small;
        if (location == null) {
            return null;
        }
        // Only location is set, so photoSize and photo stay null for a profile photo.
        ImageLocation imageLocation = new ImageLocation();
        imageLocation.location = location;
        return imageLocation;
    }

    /**
     * One size of a photo; null when there is no size.
     */
    public static ImageLocation getForPhoto(TLRPC.PhotoSize photoSize, TLRPC.Photo photo) {
        if (photoSize == null) {
            return null;
        }
        ImageLocation imageLocation = new ImageLocation();
        imageLocation.location = photoSize.location;
        imageLocation.photoSize = photoSize;
        imageLocation.photo = photo;
        return imageLocation;
    }
}
