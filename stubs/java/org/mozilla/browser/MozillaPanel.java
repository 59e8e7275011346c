/*
 * Stand-in for MozSwing's MozillaPanel, the Swing panel that embeds the Mozilla browser.
 * It renders nothing and fetches nothing: a URL bar on top and a page area below that shows the loaded address.
 */
package org.mozilla.browser;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class MozillaPanel extends JPanel {

	protected JTextField urlBar = new JTextField();

	private JLabel page = new JLabel("", JLabel.CENTER);

	public MozillaPanel() {
		super(new BorderLayout());
		add(urlBar, BorderLayout.NORTH);
		add(page, BorderLayout.CENTER);
	}

	public void load(String url) {
		urlBar.setText(url);
		page.setText(url);
	}
}
