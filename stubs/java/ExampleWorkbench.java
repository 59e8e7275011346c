/*
 * Stand-in for the R workbench, the host program that loads this plug-in: a window with a tab for each view.
 * Arguments: the plugins folder, then the names of the view classes to open.
 */
import java.awt.Component;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.kchine.r.workbench.RGui;

public class ExampleWorkbench implements RGui {

	private String _pluginsDir;

	private JTabbedPane _tabs = new JTabbedPane();

	public ExampleWorkbench(String pluginsDir) {
		_pluginsDir = new File(pluginsDir).getAbsolutePath();
		JFrame frame = new JFrame("R Workbench");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(_tabs);
		frame.setSize(800, 600);
		frame.setVisible(true);
	}

	public String getPluginsDir() {
		return _pluginsDir;
	}

	public void createView(Component panel, String title) {
		_tabs.addTab(title, panel);
	}

	public static void main(final String[] args) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					ExampleWorkbench workbench = new ExampleWorkbench(args[0]);
					ClassLoader views = new URLClassLoader(new URL[] { new File(workbench.getPluginsDir() + "/mozillabrowser/classes/").toURI().toURL() }, ExampleWorkbench.class.getClassLoader());
					for (int i = 1; i < args.length; i++) {
						views.loadClass(args[i]).getConstructor(RGui.class).newInstance(workbench);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
