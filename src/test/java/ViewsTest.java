/*
 * Tests the plug-in's views by acting as the workbench host: each test builds a view with this
 * object, which records the panel and title passed to createView and reports the absolute
 * target/plugins folder. Before each test, standard output goes to an in-memory buffer, and after
 * it the real stream is restored, so the launch lines the views print can be polled for.
 * XULRunner-home tests set MozillaConfig through the loader from
 * MozswingView.getMozswingClassLoader.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.kchine.r.workbench.RGui;

/**
 * Opens the plug-in's views as the workbench does, from target/plugins.
 */
public class ViewsTest implements RGui {

	private Component view;

	private String title;

	private PrintStream stdout = System.out;

	private ByteArrayOutputStream out = new ByteArrayOutputStream();

	@Before
	public void captureStdout() {
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void restoreStdout() {
		System.setOut(stdout);
	}

	private void assertStarted(String application, String xulapp) throws Exception {
		// For Elasticfox this expects "xulrunner: started Elasticfox 1.7 from
		// <plugins>/mozillabrowser/moz/xulapps/elasticfox/application.ini".
		assertPrinted("xulrunner: started " + application + " from " + getPluginsDir() + "/mozillabrowser/moz/xulapps/" + xulapp + "/application.ini");
	}

	private void assertPrinted(String line) throws Exception {
		// Polls up to 100 times at 100 ms, about ten seconds, since the output may arrive after
		// the view's constructor returns.
		for (int i = 0; i < 100 && !out.toString().contains(line); i++) {
			Thread.sleep(100);
		}
		// Passing the buffer as the message shows everything captured when the line never appears.
		assertTrue(out.toString(), out.toString().contains(line));
	}

	private void setXULRunnerHome(File home) throws Exception {
		// Reflection reaches the MozillaConfig class loaded by that loader, which can be a
		// different class from one the test loader would give.
		MozswingView.getMozswingClassLoader(this).loadClass("org.mozilla.browser.MozillaConfig").getMethod("setXULRunnerHome", File.class).invoke(null, home);
	}

	public String getPluginsDir() {
		return new File("target/plugins").getAbsolutePath();
	}

	public void createView(Component panel, String title) {
		this.view = panel;
		this.title = title;
	}

	@Test
	public void mozswingLoadsTheStartPageThenTheUrlBarOnResize() throws Exception {
		new MozswingView(this);
		assertEquals("MozSwing", title);
		JPanel panel = (JPanel) view;
		// Children are indexed in the order added: 0 is the URL bar, 1 the page label.
		JLabel page = (JLabel) panel.getComponent(1);
		assertEquals("http://www.google.co.uk", page.getText());

		((JTextField) panel.getComponent(0)).setText("http://www.r-project.org");
		// Resize events are delivered straight to the listeners, with no real layout or window.
		for (ComponentListener l : panel.getComponentListeners()) {
			l.componentResized(new ComponentEvent(panel, ComponentEvent.COMPONENT_RESIZED));
		}
		assertEquals("http://www.r-project.org", page.getText());
	}

	@Test
	public void elasticfoxLaunchesThroughXULRunner() throws Exception {
		new ElasticfoxView(this);
		assertStarted("Elasticfox 1.7", "elasticfox");
	}

	@Test
	public void s3foxLaunchesThroughXULRunner() throws Exception {
		new S3foxView(this);
		assertStarted("S3fox 0.4", "s3fox");
	}

	@Test
	public void anInvalidXULRunnerHomeIsSearchedPast() throws Exception {
		setXULRunnerHome(new File(getPluginsDir()));
		new ElasticfoxView(this);
		assertStarted("Elasticfox 1.7", "elasticfox");
	}

	@Test
	public void theXULRunnerHomeRunsItsOwnRuntimeWithItsFolderFirstOnPath() throws Exception {
		File home = new File("target/xulrunner-home").getAbsoluteFile();
		home.mkdirs();
		// The script prints the first PATH entry, via ${PATH%%:*}, and its first argument, the
		// application.ini path.
		Files.write(new File(home, "xulrunner").toPath(), "#!/bin/sh\necho \"home runtime, PATH from ${PATH%%:*}: $1\"\n".getBytes());
		setXULRunnerHome(home);
		new ElasticfoxView(this);
		new S3foxView(this);
		// MozillaConfig holds the home in a static field, so it is cleared to keep it out of later
		// tests.
		setXULRunnerHome(null);
		assertPrinted("home runtime, PATH from " + home + ": " + getPluginsDir() + "/mozillabrowser/moz/xulapps/elasticfox/application.ini");
		assertPrinted("home runtime, PATH from " + home + ": " + getPluginsDir() + "/mozillabrowser/moz/xulapps/s3fox/application.ini");
	}
}
