/*
 * Constant strings: two setting key names and a shared "-1" value.
 */
package com.drarara.data;

public final class SettingKeys {
	public final static String backupOnShutdownKey = "backupOnShutdown";
	public final static String reportLogoKey = "reportLogo";

	public final static String unsetValue = "-1";
}
