/*
 * Robolectric tests for the ghost mode and offline settings. The @Before step nulls Setting's two
 * static preference fields before each test. One test toggles ghost mode and checks the three
 * flags together with the account's online status at the server. The other flips the offline flag
 * with both toggles and then runs restartApp, checking each time the exit status and that exactly
 * one relaunch alarm aimed at LaunchActivity was scheduled.
 */
package org.telegram.PhoneFormat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPendingIntent;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.ui.AppTest;
import org.telegram.ui.LaunchActivity;

/**
 * Ghost mode, the offline toggle and the app restart.
 */
@RunWith(RobolectricTestRunner.class)
public class GhostAndOfflineTest {
    @Before
    public void freshSetting() {
        // This keeps preference state held in these static fields by an earlier test from carrying
        // over into this one.
        Setting.preferences = null;
        Setting.altPreferences = null;
    }

    /**
     * applyGhostMode stores the three flags and the server then holds the account's status.
     */
    @Test
    public void ghostModeStoresFlagsAndSendsStatus() {
        // The test uses the selected account's server instance, which is the one the status
        // assertions read.
        ConnectionsManager server = ConnectionsManager.getInstance(UserConfig.selectedAccount);
        GhostController.applyGhostMode(true);
        assertTrue(Setting.isGhostMode() && Setting.isSendDeliver() && Setting.isSendType());
        assertFalse(server.isAppOnline());
        GhostController.applyGhostMode(false);
        assertFalse(Setting.isGhostMode() || Setting.isSendDeliver() || Setting.isSendType());
        assertTrue(server.isAppOnline());
        // Ghost mode is turned on again before reapplyGhostMode, and the status must still be
        // offline afterwards.
        GhostController.applyGhostMode(true);
        GhostController.reapplyGhostMode();
        assertFalse(server.isAppOnline());
    }

    /**
     * toggleOfftel and toggleOfftelAlt flip the flag and the connection, then the posted task sets
     * the relaunch alarm and ends the process; restartApp does the same with status 2.
     */
    @Test
    public void offlineToggleAndRestart() {
        ConnectionsManager server = ConnectionsManager.getInstance(0);
        Setting.toggleOfftel(0);
        assertTrue(Setting.getOfftel(0));
        assertEquals(ConnectionsManager.ConnectionStateDisconnected, server.getConnectionState());
        assertRelaunch(0);
        Setting.toggleOfftelAlt(0);
        assertFalse(Setting.getOfftel(0));
        assertEquals(ConnectionsManager.ConnectionStateConnected, server.getConnectionState());
        assertRelaunch(0);
        // restartApp runs inside AppTest.exitStatus, and the status it reports must be 2.
        assertEquals(Integer.valueOf(2), AppTest.exitStatus(new RestartApp()));
        // Passing null skips idling the looper, because restartApp has already produced its exit;
        // only the alarm is checked.
        assertRelaunch(null);
    }

    /**
     * Runs the main looper (when a status is given) and checks the exit and the one relaunch alarm.
     */
    private static void assertRelaunch(Integer status) {
        if (status != null) {
            // Idling the main looper runs the task the toggle posted, and its exit status must
            // match the given one.
            assertEquals(status, AppTest.exitStatus(new Idle()));
        }
        AlarmManager alarms = (AlarmManager) ApplicationLoader.applicationContext.getSystemService(Context.ALARM_SERVICE);
        // getNextScheduledAlarm takes the alarm off the shadow's list, so the empty list checked
        // below shows that exactly one alarm was scheduled.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        ShadowPendingIntent intent = shadowOf(alarm.operation);
        assertTrue(intent.isActivityIntent());
        assertEquals(LaunchActivity.class.getName(), intent.getSavedIntent().getComponent().getClassName());
        assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
    }

    static class Idle implements Runnable {
        @Override
        public void run() {
            AppTest.idle();
        }
    }

    static class RestartApp implements Runnable {
        @Override
        public void run() {
            MyUtils.restartApp();
        }
    }
}
