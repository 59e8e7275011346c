/*
 * Stand-in for MozSwing's XULRunnerFinder: a XULRunner folder is one that holds the runtime under the name
 * that the bridges run it by, and the search looks through the folders on PATH.
 */
package org.mozilla.browser.common;

import java.io.File;
import java.io.FileNotFoundException;

public class XULRunnerFinder {

	public static boolean isXULRunnerDir(File dir) {
		String bin = Platform.platform == Platform.OSX ? "xulrunner-bin" : Platform.platform == Platform.Windows ? "xulrunner.exe" : "xulrunner";
		return new File(dir, bin).isFile();
	}

	public static File findXULRunner() throws FileNotFoundException {
		String path = System.getenv("PATH");
		if (path != null) {
			for (String dir : path.split(File.pathSeparator)) {
				if (dir.length() > 0 && isXULRunnerDir(new File(dir))) {
					return new File(dir);
				}
			}
		}
		throw new FileNotFoundException("no xulrunner found on PATH");
	}
}
