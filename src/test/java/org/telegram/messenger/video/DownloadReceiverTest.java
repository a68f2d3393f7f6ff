/*
 * Tests DownloadReceiver against real storage and Robolectric's power, wifi and alarm shadows.
 * startAndEndBroadcasts stores two media messages in my_idm and places source files in a temporary
 * directory named by the tgnet.media.dir property. It then sends start and end broadcasts,
 * checking the wake lock, wifi, MyConfig1.downloadRunning and the files that appear at each
 * message's path. Storage work runs on MessagesStorage's queue and results on the main looper, so
 * the test drains one and idles the other between steps. alarms checks the request codes, extras
 * and intervals of the scheduled PendingIntents.
 */
package org.telegram.messenger.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.PowerManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;
import org.telegram.PhoneFormat.MyConfig1;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.MessagesStorage;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.AppTest;

/**
 * Scheduled downloads: the start and end broadcasts, the setting that turns them off, the alarms.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadReceiverTest {
    /**
     * Removes the media directory property, so later tests no longer use this test's temporary
     * directory.
     */
    @After
    public void clearMediaDir() {
        System.clearProperty("tgnet.media.dir");
    }

    /**
     * Off, a broadcast does nothing; a start fetches what my_idm holds then, also messages stored
     * after the receiver was built (issue 10.1), the second file only once the first is done (not
     * while the server lacks it), with the wake lock held and wifi on; an end cancels, releases
     * the lock (also from another receiver instance, issue 15.21) and turns wifi off.
     */
    @Test
    public void startAndEndBroadcasts() throws Exception {
        Context context = ApplicationLoader.applicationContext;
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // The receiver is built, and storage drained, before any message is stored, so the start
        // broadcast has to read my_idm when it runs.
        DownloadReceiver receiver = new DownloadReceiver();
        drainStorage();
        TLRPC.TL_messageMediaDocument documentMedia = new TLRPC.TL_messageMediaDocument();
        documentMedia.document = new TLRPC.Document();
        documentMedia.document.id = 77;
        documentMedia.document.dc_id = 2;
        TLRPC.TL_messageMediaPhoto photoMedia = new TLRPC.TL_messageMediaPhoto();
        photoMedia.photo = new TLRPC.Photo();
        TLRPC.PhotoSize size = new TLRPC.PhotoSize();
        size.location = new TLRPC.FileLocation();
        size.location.volume_id = 99;
        size.w = 1280;
        photoMedia.photo.sizes.add(size);
        // The document has the later date, 200, and the photo 100. Only the photo's source file
        // exists at first.
        TLRPC.TL_message document = message(1, 200, documentMedia);
        TLRPC.TL_message photo = message(2, 100, photoMedia);
        File media = Files.createTempDirectory("media").toFile();
        // The directory is set before the paths are computed. The photo's source is written under
        // its attach name with two bytes.
        System.setProperty("tgnet.media.dir", media.getPath());
        Files.write(new File(media, FileLoader.getAttachFileName(size)).toPath(), new byte[] {5, 6});
        File documentPath = FileLoader.getPathToMessage(document);
        File photoPath = FileLoader.getPathToMessage(photo);
        // With download_receiver off, the first broadcast must take no lock, leave wifi off and
        // not mark a download running. Both wifi switches are on, and later steps see wifi turned
        // on at start and off at end.
        MyConfig1.putBoolean2("download_receiver", false);
        MyConfig1.putBoolean2("download_running", false);
        MyConfig1.putBoolean2("download_ewifi", true);
        MyConfig1.putBoolean2("download_dwifi", true);
        wifi.setWifiEnabled(false);

        receiver.onReceive(context, broadcast(1000));
        drainStorage();
        AppTest.idle();
        assertNull(ShadowPowerManager.getLatestWakeLock());
        assertFalse(wifi.isWifiEnabled() || MyConfig1.downloadRunning);

        // Turned on, the start enables wifi and holds a wake lock before the call returns.
        // downloadRunning is set once the storage queue has run.
        MyConfig1.putBoolean2("download_receiver", true);
        receiver.onReceive(context, broadcast(1000));
        assertTrue(wifi.isWifiEnabled());
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        drainStorage();
        AppTest.idle();
        assertTrue(MyConfig1.downloadRunning);
        // Waits up to about two seconds for background work to post to the main looper, then runs
        // it.
        for (int a = 0; a < 200 && shadowOf(Looper.getMainLooper()).isIdle(); a++) {
            Thread.sleep(10);
        }
        AppTest.idle();
        // The document is missing from the source directory. The photo, though present, is not
        // fetched while the document is pending, so neither path exists.
        assertFalse(documentPath.exists() || photoPath.exists());

        // Once the document's source exists, a fresh start fetches both files. The loop waits at
        // least ten seconds for the photo's two bytes to appear.
        Files.write(new File(media, FileLoader.getAttachFileName(documentMedia.document)).toPath(), new byte[] {1, 2, 3});
        receiver.onReceive(context, broadcast(1000));
        for (int a = 0; a < 1000 && photoPath.length() < 2; a++) {
            drainStorage();
            AppTest.idle();
            Thread.sleep(10);
        }
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(documentPath.toPath()));
        assertArrayEquals(new byte[] {5, 6}, Files.readAllBytes(photoPath.toPath()));
        // The second start released the first start's lock and took a new one.
        assertFalse(lock.isHeld());
        lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());

        // 900 is the end code. It releases the lock, turns wifi off and clears downloadRunning,
        // all before onReceive returns.
        receiver.onReceive(context, broadcast(900));
        assertFalse(lock.isHeld() || wifi.isWifiEnabled() || MyConfig1.downloadRunning);

        // The system builds a receiver for each alarm: the end one releases the start's lock.
        receiver.onReceive(context, broadcast(1000));
        lock = ShadowPowerManager.getLatestWakeLock();
        new DownloadReceiver().onReceive(context, broadcast(900));
        assertFalse(lock.isHeld());
    }

    /**
     * The one-shot pair carries start 1000 / id 100 and end 900 / id 250 (issue 6), the weekly pair
     * repeats every 7 days, and cancelAlarms removes them all.
     */
    @Test
    public void alarms() {
        Context context = ApplicationLoader.applicationContext;
        DownloadReceiver receiver = new DownloadReceiver();
        Calendar start = Calendar.getInstance();
        start.add(Calendar.HOUR, 1);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.HOUR, 2);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // Slot 0 gives the one-shot pair request codes 100 and 250. The repeating pair uses the
        // given 303 for start and 313 for end.
        receiver.scheduleAlarms(context, start, end, 0);
        receiver.scheduleRepeatingAlarms(context, start, end, 303);
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(4, scheduled.size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            int code = shadowOf(alarm.operation).getRequestCode();
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // Start alarms carry start_end 1000 and end alarms 900. One-shot intents carry their
            // request code as Reminder_ID and have no interval. Repeating ones read -1 for
            // Reminder_ID and repeat every seven days.
            boolean isStart = code == 100 || code == 303;
            assertEquals(DownloadReceiver.class.getName(), intent.getComponent().getClassName());
            assertEquals(isStart ? 1000 : 900, intent.getIntExtra("start_end", 0));
            assertEquals(code > 300 ? -1 : code, intent.getIntExtra("Reminder_ID", -1));
            assertEquals(code > 300 ? AlarmManager.INTERVAL_DAY * 7 : 0, alarm.getIntervalMs());
            assertTrue(code == 100 || code == 250 || code == 303 || code == 313);
        }
        // cancelAlarms removes all four alarms, one-shot and repeating.
        receiver.cancelAlarms(context);
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    /**
     * Writes the message into my_idm as id, dialog id, date and its serialized bytes, in a buffer
     * sized by getObjectSize, and returns it for path lookups. REPLACE overwrites a row with the
     * same key.
     */
    private static TLRPC.TL_message message(int id, int date, TLRPC.MessageMedia media) {
        TLRPC.TL_message message = new TLRPC.TL_message();
        message.id = id;
        message.dialog_id = 5;
        message.date = date;
        message.media = media;
        NativeByteBuffer data = new NativeByteBuffer(message.getObjectSize());
        message.serializeToStream(data);
        MessagesStorage.getInstance(0).getDatabase().execute("REPLACE INTO my_idm VALUES(?, ?, ?, ?)", message.id, message.dialog_id, message.date, data.buffer.array());
        return message;
    }

    /**
     * Explicit intent to DownloadReceiver, where 1000 means start and 900 means end.
     */
    private static Intent broadcast(int startEnd) {
        return new Intent(ApplicationLoader.applicationContext, DownloadReceiver.class).putExtra("start_end", startEnd);
    }

    /**
     * Posts a countdown to the storage queue and waits up to five seconds. When it runs,
     * everything posted to that queue before it has run too.
     */
    private static void drainStorage() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        MessagesStorage.getInstance(0).getStorageQueue().postRunnable(new CountDown(latch));
        assertTrue(latch.await(5, TimeUnit.SECONDS));
    }

    /**
     * Runnable that opens the latch drainStorage waits on.
     */
    static class CountDown implements Runnable {
        private final CountDownLatch latch;

        CountDown(CountDownLatch latch) {
            this.latch = latch;
        }

        @Override
        public void run() {
            latch.countDown();
        }
    }
}
