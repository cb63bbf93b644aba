package com.torvatec.esys.gui;

import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.border.Border;

/**
 * Small Swing helpers shared by the views.
 */
public final class GuiUtils {

	private GuiUtils() {
	}

	/**
	 * @param path class path of the image, e.g. <code>/com/esg/icons/new16.gif</code>
	 * @return the icon, or null when the image is not on the class path
	 */
	public static ImageIcon createIcon(String path) {
		URL url = GuiUtils.class.getResource(path);
		return url == null ? null : new ImageIcon(url);
	}

	public static Border createEtchedBorder() {
		return BorderFactory.createEtchedBorder();
	}
}
