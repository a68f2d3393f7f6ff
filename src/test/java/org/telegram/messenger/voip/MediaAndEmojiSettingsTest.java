/*
 * Opens the Media and files screen at AppTest entry 4 and the Emoji and stickers screen at entry
 * 5, taps every switch with Screens.switches, and uses assertFlipped to check that each backing
 * value changed. Values are snapshotted before and after in the same order as the rows are tapped.
 */
package org.telegram.messenger.voip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.PhoneFormat.MyConfig1;
import org.telegram.PhoneFormat.Setting;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.SharedConfig;
import org.telegram.ui.AppTest;

/**
 * Media and files settings (job 7) and Emoji and stickers settings (job 8).
 */
@RunWith(RobolectricTestRunner.class)
public class MediaAndEmojiSettingsTest {

    /**
     * The media switches store and show their values.
     */
    @Test
    public void mediaSwitches() {
        MediaAndFilesSettingsFragment f = (MediaAndFilesSettingsFragment) AppTest.open(AppTest.launch(), 4);
        // The order matches the rows passed to switches below, since assertFlipped pairs values by
        // index.
        boolean[] before = {MyConfig1.keepFileName, MyConfig1.showGifAsVideo, MyConfig1.useInternalVideoPlayer};
        Screens.switches(f, f.keepFileNameRow, f.showGifAsVideoRow, f.internalVideoPlayerRow);
        Screens.assertFlipped(before, new boolean[]{MyConfig1.keepFileName, MyConfig1.showGifAsVideo, MyConfig1.useInternalVideoPlayer});
    }

    /**
     * The emoji and sticker switches store and show their values; system emoji through
     * SharedConfig, stored in its preferences.
     */
    @Test
    public void emojiSwitches() {
        EmojiSettingsFragment f = (EmojiSettingsFragment) AppTest.open(AppTest.launch(), 5);
        boolean[] before = stored();
        // useSystemEmoji is tapped last, and its one tap must flip both the SharedConfig field and
        // the "useSystemEmoji" key in the mainconfig preferences, which is why stored() has six
        // values for five rows.
        Screens.switches(f, f.confirmSendStickerRowIndex, f.confirmSendGifRowIndex, f.dontHideStickerTabRowIndex,
                f.dontHideBottomTabEmojiRowIndex, f.useSystemEmojiRowIndex);
        Screens.assertFlipped(before, stored());
    }

    private static boolean[] stored() {
        return new boolean[]{Setting.isStickerRequestAlt(), Setting.isGifPreviewAlt(), MyConfig1.dontHideStab, MyConfig1.dontHideBottomTabEmoji,
                SharedConfig.useSystemEmoji, ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", 0).getBoolean("useSystemEmoji", false)};
    }
}
