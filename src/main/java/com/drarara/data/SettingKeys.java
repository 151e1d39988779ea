/*
 * Holds the shared string key naming the backup-on-shutdown setting.
 */
package com.drarara.data;

public class SettingKeys {
    public static final String BACKUP_ON_SHUTDOWN_KEY = "backupOnShutdown";
}
