package com.torvatec.esys.gui.commons;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysFileNotFoundException;

import javafx.scene.image.Image;

/**
 * This class provides methods which facilitate the use of Icons
 * 
 */
public final class EsysIconUtils {

	private EsysIconUtils() {
		// private constructor - no object needed
	}

	/**
	 * Turns a classpath path into the URL string that the JavaFX Image constructor expects. A null
	 * path throws IllegalAccessError. An unknown path makes getResource return null, so toString
	 * throws NullPointerException.
	 */
	public static String getIconPath(String iconPath) {
		if (iconPath == null) {
			throw new IllegalAccessError("Icon is set to NOT_USED (NULL)");
		}
		return EsysIconUtils.class.getResource(iconPath).toString();
	}

	/**
	 * Return the JavaFX image for the given resource path; errors are passed
	 * to the error handler and null is returned
	 * 
	 * @param iconPath
	 * @return The image
	 */
	public static Image getIcon(String iconPath) {
		try {
			return getIconWithException(iconPath);
		} catch (EsysException e) {
			EsysFactory.createErrorHandler().handle(e);
			return null;
		}
	}

	public static Image getIconWithException(String iconPath) throws EsysException {
		try {
			return new Image(getIconPath(iconPath));
		} catch (Exception | IllegalAccessError e) {
			throw new EsysFileNotFoundException(iconPath);
		}
	}
}
