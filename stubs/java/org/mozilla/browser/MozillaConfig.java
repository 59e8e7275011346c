/*
 * Stand-in for MozSwing's MozillaConfig: keeps the XULRunner home and the profile folder.
 * The XULRunner home starts from the system property mozswing.xulrunner.home when it is set.
 */
package org.mozilla.browser;

import java.io.File;

public class MozillaConfig {

	private static File xulRunnerHome = System.getProperty("mozswing.xulrunner.home") == null ? null : new File(System.getProperty("mozswing.xulrunner.home"));

	private static File profileDir = null;

	public static File getXULRunnerHome() {
		return xulRunnerHome;
	}

	public static void setXULRunnerHome(File dir) {
		xulRunnerHome = dir;
	}

	public static boolean isInitializeWithProfile() {
		return true;
	}

	public static File getProfileDir() {
		return profileDir;
	}

	public static void setProfileDir(File dir) {
		profileDir = dir;
	}
}
