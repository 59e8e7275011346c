/*
 * Stand-in for the R workbench's RGui, which the workbench (the host program) hands to each view of a plug-in.
 * Only the members that this plug-in calls.
 */
package org.kchine.r.workbench;

import java.awt.Component;

public interface RGui {

	String getPluginsDir();

	void createView(Component panel, String title);
}
