/*
 * Starts or stops downloading the media of messages stored in the my_idm table when its alarms
 * fire, as long as MyConfig1.downloadReceiver is on. A start broadcast (start_end 1000) can turn
 * Wi-Fi on, takes a shared partial wake lock, reloads the stored messages and queues them on the
 * storage queue. That task hops to the UI thread, requests loads in list order until a file is
 * still missing, and registers this receiver so each finished download restarts the pass. Any
 * other broadcast can turn Wi-Fi off, cancels this instance's loads and releases the lock. Alarms
 * are one-shot (codes 100 and 250) or weekly (a caller's code and that code plus 10).
 */
package org.telegram.messenger.video;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.os.SystemClock;

import app.base.receiver.BaseReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.telegram.PhoneFormat.MyConfig1;
import org.telegram.SQLite.SQLiteCursor;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DownloadController;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.ImageLocation;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.WebFile;
import org.telegram.tgnet.NativeByteBuffer;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public class DownloadReceiver extends BaseReceiver implements DownloadController.FileDownloadProgressListener {
    /**
     * Account whose storage queue, database, file loader and download controller every call here
     * uses.
     */
    public int currentAccount = UserConfig.selectedAccount;
    /**
     * Filled on the storage queue by LoadMessagesTask, so it is still empty just after it is
     * assigned.
     */
    private ArrayList<MessageObject> pendingMessages = new ArrayList<>();

    /**
     * Reassigned by each scheduling and cancel call for that call only; no other method reads
     * these fields.
     */
    private AlarmManager alarmManager;
    private PendingIntent firstAlarmIntent;
    private PendingIntent secondAlarmIntent;

    /**
     * Shared by every instance: the system builds a new receiver for each alarm, and the end
     * broadcast releases the lock the start took.
     */
    private static PowerManager.WakeLock wakeLock = null;

    /**
     * The system builds a new receiver for each broadcast, so each instance starts its own load
     * here. On the end broadcast, this is the list that cancelDownloads walks.
     */
    public DownloadReceiver() {
        pendingMessages = loadStoredMessages();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 判断是否已打开下载选项
        if (MyConfig1.downloadReceiver) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // A missing extra reads as 0, which goes to the stop branch like the end alarm's 900.
            // Only 1000 starts downloads.
            int startEnd = intent.getIntExtra("start_end",0);
            if (startEnd == 1000) {
                if (MyConfig1.downloadEwifi) {
                    // 打开指定时间的 wifi
                    wifiManager.setWifiEnabled(true);
                }
                // Taken before any load is requested, so the CPU stays awake until the end
                // broadcast releases it.
                acquireWakeLock(context);
                // What my_idm holds now; the end broadcast cancels this same list.
                pendingMessages = loadStoredMessages();
                // The load and this start task go to the same storage queue, with the load posted
                // first. On a queue that runs tasks in order, the list is filled before
                // StartDownloadsTask reads it.
                startDownloads(pendingMessages);
            } else {
                if (MyConfig1.downloadDwifi) {
                    //关闭指定时间的 wifi
                    wifiManager.setWifiEnabled(false);
                }
                // 停止所有已开启的下载
                cancelDownloads(pendingMessages);
                releaseWakeLock();
            }
        }
    }

    private void startDownloads(ArrayList<MessageObject> messages) {
        MessagesStorage.getInstance(currentAccount).getStorageQueue().postRunnable(new StartDownloadsTask(messages));
    }

    private void cancelDownloads(ArrayList<MessageObject> messages) {
        // Cleared first. ShowDownloadTask sets it to true again on each pass, including passes
        // started by onSuccessDownload.
        MyConfig1.putBoolean2("download_running", false);
        for (int i = 0; i < messages.size(); i++) {
            MessageObject message = messages.get(i);
            if (message != null) {
                // Only photo sizes and documents get a cancel call here. Other results, such as
                // TL_messageMediaEmpty or a WebFile, are passed over.
                TLObject media = extractMedia(message);
                if (media instanceof TLRPC.PhotoSize) {
                    FileLoader.getInstance(currentAccount).cancelLoadFile((TLRPC.PhotoSize) media);
                } else {
                    if (media instanceof TLRPC.Document) {
                        FileLoader.getInstance(currentAccount).cancelLoadFile((TLRPC.Document) media);
                    }
                }
            }
        }
    }


    /**
     * Each finished file starts a fresh pass from the first message of the same list. That pass
     * requests loads again up to the next message whose file is still missing.
     */
    @Override
    public void onSuccessDownload(String fileName) {
        // 刷新队列
        startDownloads(pendingMessages);
    }
    @Override
    public void onProgressDownload(String fileName, float progress) {
    }
    @Override
    public void onProgressUpload(String fileName, float progress, boolean isEncrypted) {
    }
    @Override
    public void onFailedDownload(String fileName, boolean canceled) {
    }
    @Override
    public int getObserverTag() {
        return 0;
    }

    /**
     * Dispatches on media type; anything else, such as TL_messageMediaEmpty from extractMedia, is
     * ignored. The photo path takes the photo the size came from, as extractMedia picks it: the web
     * page's photo, else the item's own.
     */
    public void loadMedia(TLObject media, MessageObject item) {
        if (media instanceof TLRPC.PhotoSize) {
            TLRPC.MessageMedia itemMedia = item.messageOwner.media;
            FileLoader.getInstance(currentAccount).loadFile(ImageLocation.getForPhoto((TLRPC.PhotoSize) media, itemMedia.webpage != null && itemMedia.webpage.photo != null ? itemMedia.webpage.photo : itemMedia.photo),
                    item, null, 0, 0);
        } else if (media instanceof TLRPC.Document) {
            FileLoader.getInstance(currentAccount).loadFile((TLRPC.Document) media, item, 0, 0);
        } else if (media instanceof WebFile) {
            FileLoader.getInstance(currentAccount).loadFile((WebFile) media, 0, 0);
        }
    }

    /**
     * Runs on the storage queue only to hop to the UI thread, so the list is read after any
     * storage task queued before it. The list is kept by reference, not copied.
     */
    class StartDownloadsTask implements Runnable {
        final ArrayList<MessageObject> messageList;
        StartDownloadsTask(ArrayList<MessageObject> messages) {
            this.messageList = messages;
        }
        @Override
        public void run() {
            AndroidUtilities.runOnUIThread(new ShowDownloadTask());
        }
        class ShowDownloadTask implements Runnable {
            @Override
            public void run() {
                MyConfig1.putBoolean2("download_running", true);
                // Walks the messages newest first, as LoadMessagesTask orders them, requesting a
                // load for each and stopping at the first whose file is not on disk. Example: with
                // A present and B and C missing, loads are requested for A and B and the observer
                // is set on B; C waits for B's success. A null path does not stop the walk.
                for (MessageObject message : messageList) {
                    TLObject media = extractMedia(message);
                    loadMedia(media, message);
                    File pathToMessage = FileLoader.getPathToMessage(message.messageOwner);
                    if (pathToMessage != null && !pathToMessage.exists()) {
                        // File Observer asynchronous
                        DownloadController.getInstance(currentAccount).addLoadingFileObserver(FileLoader.getAttachFileName(media), DownloadReceiver.this);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Reads every my_idm row, newest date first, and appends one MessageObject per row to the
     * caller's list. Column 3 holds the serialized message, and columns 0 to 2 overwrite its id,
     * dialog and date.
     */
    class LoadMessagesTask implements Runnable {
        final ArrayList<MessageObject> messages;
        LoadMessagesTask(ArrayList<MessageObject> messageObjects) {
            this.messages = messageObjects;
        }
        @Override
        public void run() {
            TLRPC.TL_messages_messages response = new TLRPC.TL_messages_messages();
            SQLiteCursor cursor = null;
            try {
                cursor = MessagesStorage.getInstance(currentAccount).getDatabase().queryFinalized(String.format(Locale.US, "SELECT * FROM my_idm ORDER BY date DESC"));
                while (cursor.next()) {
                    NativeByteBuffer data = cursor.byteBufferValue(3);
                    if (data != null) {
                        // The leading int32 is the constructor id that TLdeserialize needs to pick
                        // the message type.
                        TLRPC.Message message = TLRPC.Message.TLdeserialize(data, data.readInt32(false), false);
                        // Hands the buffer back for reuse once the message has been read from it.
                        data.reuse();
                        message.id = cursor.intValue(0);
                        message.dialog_id = cursor.intValue(1);
                        message.date = cursor.intValue(2);
                        response.messages.add(message);
                        messages.add(new MessageObject(currentAccount, message));
                    }
                }
            } catch (Exception e) {
                FileLog.e("tmessages", e);
            } finally {
                if (cursor != null) {
                    cursor.dispose();
                }
            }
        }
    }

    /**
     * Returns at once with an empty list that the storage queue fills later. Callers see its
     * contents only after that task has run.
     */
    public ArrayList<MessageObject> loadStoredMessages() {
        ArrayList<MessageObject> messageList = new ArrayList<MessageObject>();
        MessagesStorage.getInstance(currentAccount).getStorageQueue().postRunnable(new LoadMessagesTask(messageList));

        return messageList;
    }

    /**
     * Picks, in this order, the message's own document, the web page's document, the web page's
     * photo, then the message's own photo. Photos are narrowed to the size closest to
     * AndroidUtilities.getPhotoSize(). With none of these, or no media at all, it returns a new
     * TL_messageMediaEmpty.
     */
    public TLObject extractMedia(MessageObject message) {
        if (message.messageOwner.media != null) {
            if (message.messageOwner.media.document != null) {
                return message.messageOwner.media.document;
            } else if (message.messageOwner.media.webpage != null && message.messageOwner.media.webpage.document != null) {
                return message.messageOwner.media.webpage.document;
            } else if (message.messageOwner.media.webpage != null && message.messageOwner.media.webpage.photo != null) {
                return FileLoader.getClosestPhotoSizeWithSize(message.messageOwner.media.webpage.photo.sizes, AndroidUtilities.getPhotoSize());
            } else if (message.messageOwner.media.photo != null) {
                return FileLoader.getClosestPhotoSizeWithSize(message.messageOwner.media.photo.sizes, AndroidUtilities.getPhotoSize());
            }
            return new TLRPC.TL_messageMediaEmpty();
        } else {
            return new TLRPC.TL_messageMediaEmpty();
        }
    }

    /**
     * The lock is static. Any lock left by an earlier start is released before a new one is taken,
     * so two starts in a row leave a single held lock. The new partial lock has no timeout and
     * stays held until releaseWakeLock.
     */
    @SuppressLint("InvalidWakeLockTag")
    public void acquireWakeLock(Context context) {
        if (wakeLock != null) {
            wakeLock.release();
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,"MyWakelockTag");
        wakeLock.acquire();
    }

    public void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
        }
        // Cleared so that a second release, or the next acquire, finds no lock to release.
        wakeLock = null;
    }

    /**
     * Sets one-shot start and end alarms under the fixed codes 100 and 250. Each trigger adds the
     * wall-clock gap to elapsedRealtime: for a start at 20:00 when the clock reads 19:30 and
     * elapsedRealtime is 5,000,000 ms, the trigger is 5,000,000 + 1,800,000 = 6,800,000. Calling
     * again replaces the earlier alarms, because the PendingIntents match.
     */
    public void scheduleAlarms(Context context, Calendar startTime, Calendar endTime, int requestCode) {
        // Start Alarm Broadcast(100)
        // PendingIntent.FLAG_UPDATE_CURRENT flag，让系统创建不存在时的 Intent，如果已经存在过的，如果重复设置，则会被判断为相同的 Intent，因此设置相同的 Intent 提供状态控制判断
        Intent alarmIntent1 = new Intent(context, DownloadReceiver.class);
        alarmIntent1.putExtra("Reminder_ID", 100);
        alarmIntent1.putExtra("start_end",1000);
        firstAlarmIntent = PendingIntent.getBroadcast(context, 100, alarmIntent1, PendingIntent.FLAG_UPDATE_CURRENT);

        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                (startTime.getTimeInMillis() - Calendar.getInstance().getTimeInMillis() + SystemClock.elapsedRealtime()), firstAlarmIntent);

        // End Alarm Broadcast(250)
        // PendingIntent.FLAG_UPDATE_CURRENT flag，让系统创建不存在时的 Intent，如果已经存在过的，如果重复设置，则会被判断为相同的 Intent，因此设置相同的 Intent 提供状态控制判断
        Intent alarmIntent2 = new Intent(context, DownloadReceiver.class);
        alarmIntent2.putExtra("Reminder_ID", 250);
        alarmIntent2.putExtra("start_end",900);
        secondAlarmIntent = PendingIntent.getBroadcast(context, 250, alarmIntent2, PendingIntent.FLAG_UPDATE_CURRENT);
        // 定制指定触发器
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                (endTime.getTimeInMillis() - Calendar.getInstance().getTimeInMillis() + SystemClock.elapsedRealtime()), secondAlarmIntent);
    }

    /**
     * Works like scheduleAlarms but repeats every seven days and uses the caller's code. The start
     * alarm uses requestCode and the end alarm requestCode + 10, so for 302 the end alarm is 312.
     * cancelAlarms covers only codes 301 to 307 and 311 to 317 here.
     */
    public void scheduleRepeatingAlarms(Context context, Calendar startTime, Calendar endTime, int requestCode) {
        // Start Alarm Broadcast(requestCode)
        // PendingIntent.FLAG_UPDATE_CURRENT flag，让系统创建不存在时的 Intent，如果已经存在过的，如果重复设置，则会被判断为相同的 Intent，因此设置相同的 Intent 提供状态控制判断
        Intent alarmIntent1 = new Intent(context, DownloadReceiver.class);
        alarmIntent1.putExtra("start_end",1000);
        firstAlarmIntent = PendingIntent.getBroadcast(context, requestCode, alarmIntent1, PendingIntent.FLAG_UPDATE_CURRENT);

        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                (startTime.getTimeInMillis() - Calendar.getInstance().getTimeInMillis() + SystemClock.elapsedRealtime()),AlarmManager.INTERVAL_DAY * 7, firstAlarmIntent);

        // End Alarm Broadcast(requestCode + 10)
        // PendingIntent.FLAG_UPDATE_CURRENT flag，让系统创建不存在时的 Intent，如果已经存在过的，如果重复设置，则会被判断为相同的 Intent，因此设置相同的 Intent 提供状态控制判断
        Intent alarmIntent2 = new Intent(context, DownloadReceiver.class);
        alarmIntent2.putExtra("start_end",900);
        secondAlarmIntent = PendingIntent.getBroadcast(context, requestCode+10, alarmIntent2, PendingIntent.FLAG_UPDATE_CURRENT);
        // 定制指定触发器
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                (endTime.getTimeInMillis() - Calendar.getInstance().getTimeInMillis() + SystemClock.elapsedRealtime()),AlarmManager.INTERVAL_DAY * 7, secondAlarmIntent);
    }

    /**
     * Rebuilds bare intents for each code. PendingIntent matching ignores extras, so these match
     * the scheduled intents and cancel can remove them.
     */
    public void cancelAlarms(Context context) {
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        firstAlarmIntent = PendingIntent.getBroadcast(context, 100, new Intent(context, DownloadReceiver.class), 0);
        alarmManager.cancel(firstAlarmIntent);
        secondAlarmIntent = PendingIntent.getBroadcast(context, 250, new Intent(context, DownloadReceiver.class), 0);
        alarmManager.cancel(secondAlarmIntent);

        // i runs from 1 to 7, giving start codes 301 to 307 and end codes 311 to 317.
        for (int i=1;i<8;i++){
            int requestCode = i + 300;
            firstAlarmIntent = PendingIntent.getBroadcast(context, requestCode, new Intent(context, DownloadReceiver.class), 0);
            alarmManager.cancel(firstAlarmIntent);
            secondAlarmIntent = PendingIntent.getBroadcast(context, requestCode + 10, new Intent(context, DownloadReceiver.class), 0);
            alarmManager.cancel(secondAlarmIntent);
        }
    }

}
