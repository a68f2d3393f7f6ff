/*
 * Holds an input file and two photo sizes from construction and passes all three to the
 * controller's uploadPhoto when run.
 */
package org.telegram.messenger.voip;

import org.telegram.tgnet.TLRPC;

public final class PhotoUploadRunner implements Runnable {
    /**
     * All four fields are final, so each run repeats the same uploadPhoto call on the same
     * controller with the same three references.
     */
    private final VoipCallController controller;
    private final TLRPC.InputFile inputFile;
    private final TLRPC.PhotoSize thumbSize;
    private final TLRPC.PhotoSize fullSize;

    public PhotoUploadRunner(VoipCallController controller,
                             TLRPC.InputFile inputFile,
                             TLRPC.PhotoSize thumbSize,
                             TLRPC.PhotoSize fullSize) {
        this.controller = controller;
        this.inputFile = inputFile;
        this.thumbSize = thumbSize;
        this.fullSize = fullSize;
    }

    @Override
    public final void run() {
        controller.uploadPhoto(inputFile, thumbSize, fullSize);
    }
}
