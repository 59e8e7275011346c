/*
 * Stand-in for the workbench's PoolUtils: only the operating system tests that this plug-in calls,
 * answered from the os.name system property.
 */
package org.kchine.rpf;

public class PoolUtils {

	public static boolean isMacOs() {
		return System.getProperty("os.name").startsWith("Mac");
	}

	public static boolean isWindowsOs() {
		return System.getProperty("os.name").startsWith("Windows");
	}
}
