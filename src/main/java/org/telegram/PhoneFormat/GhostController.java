package org.telegram.PhoneFormat;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;

/**
 * Applies several settings together as a single ghost-mode toggle.
 */
public class GhostController {
    public static void reapplyGhostMode() {
        applyGhostMode(Setting.isGhostMode());
    }

    /**
     * Ghost mode is stored first so that reapplyGhostMode later restores the same combination.
     */
    public static void applyGhostMode(boolean enableGhostMode) {
        // Set our local setting.
        Setting.setGhostMode(enableGhostMode);

        // Both flags follow the ghost-mode state directly.
        Setting.setSendDeliver(enableGhostMode);
        Setting.setSendType(enableGhostMode);

        // Rerun the update timer so the new settings are used.
        MessagesController.getInstance(UserConfig.selectedAccount).reRunUpdateTimerProc();
    }
}
