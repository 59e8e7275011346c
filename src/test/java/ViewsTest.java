import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.Test;
import org.kchine.r.workbench.RGui;

/**
 * Opens the plug-in's views as the workbench does, from target/plugins.
 */
public class ViewsTest implements RGui {

	private Component view;

	private String title;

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
		JLabel page = (JLabel) panel.getComponent(1);
		assertEquals("http://www.google.co.uk", page.getText());

		((JTextField) panel.getComponent(0)).setText("http://www.r-project.org");
		for (ComponentListener l : panel.getComponentListeners()) {
			l.componentResized(new ComponentEvent(panel, ComponentEvent.COMPONENT_RESIZED));
		}
		assertEquals("http://www.r-project.org", page.getText());
	}
}
