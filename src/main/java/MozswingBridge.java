/*
 * Embeds a Mozilla browser panel as a workbench view named "MozSwing", loads a fixed start page,
 * and reloads the address shown in the URL bar whenever the panel is resized or shown.
 */
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import org.kchine.r.workbench.RGui;
import org.mozilla.browser.MozillaPanel;

/**
 * Mozswing bridge
 */

public class MozswingBridge {
	
	public static class MozillaPanelExtended extends MozillaPanel {
		/**
		 * Exposes the text of the inherited urlBar field, which the listener below reloads.
		 */
		public String getUrlText() {
    		return urlBar.getText();
    	}
	}
	
	private RGui _rgui;

	
	public MozswingBridge(final RGui rgui) throws Exception {
		_rgui=rgui;
		
		final MozillaPanelExtended mozswingPanel = new MozillaPanelExtended();
		System.out.println("## mozswingPanel : "+mozswingPanel);
		
		rgui.createView(mozswingPanel,"MozSwing");
		
		mozswingPanel.load("http://www.google.co.uk");  
		
		
		mozswingPanel.addComponentListener(new ComponentListener(){
			public void componentHidden(ComponentEvent e) {
			}
			public void componentMoved(ComponentEvent e) {
			}
			public void componentResized(ComponentEvent e) {
				refresh();
			}
			public void componentShown(ComponentEvent e) {
				refresh();
			}
			public void refresh() {
				// Reloads whatever text the URL bar currently holds, not necessarily the page last
				// loaded.
				mozswingPanel.load(mozswingPanel.getUrlText());
			}});
	}
}
