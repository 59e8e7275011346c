/*
 * Stand-in for MozSwing's Platform: the running system, from the os.name system property.
 */
package org.mozilla.browser.common;

public enum Platform {
	Windows, OSX, Unix;

	public static final Platform platform = System.getProperty("os.name").startsWith("Windows") ? Windows : System.getProperty("os.name").startsWith("Mac") ? OSX : Unix;
}
