package com.torvatec.esys.gui.automation;

import com.torvatec.esys.commons.exception.EsysException;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles Automation names of buttons, labels and panels.
 *
 */
public abstract class AbstractGuiNameManager {

	/** contains all the Properties for the Automation Key Names which we read from the property file */
	private GuiNamePropertiesReader propertiesReader = null;

	/** The name of the property file with the Automation names */
	private final String propertyFilename;

	/**
	 * Collects all views
	 */
	private final Map<IViewKey, Object> usedViews = new HashMap<>();

	/**
	 * abstract Constructor to read the property file
	 * @param filename
	 * @throws EsysException
	 */
	public AbstractGuiNameManager(final String filename) throws EsysException {
		propertyFilename = filename;
		propertiesReader = GuiNamePropertiesReader.getInstance(propertyFilename);
		// Views come only through setStaticViews, after the manager's constructor has finished.
		usedViews.clear();
	}

	/**
	 * Method that sets the names onto views
	 * @throws EsysException
	 */
	public abstract void setNames() throws EsysException;

	/**
	 * Method that makes a final correction on the identifier of a view,
	 * where the instance of the view is available.
	 * @throws EsysException
	 */
	public void setNamesDynamicElements() throws EsysException {
		// Empty, not all panels have this method
	}

	/**
	 * Returns the reader for the property file of this manager.
	 * @throws EsysException
	 */
	protected GuiNamePropertiesReader getPropertiesReader() throws EsysException {
		// Loaded once in the constructor; a missing property file fails there, not here.
		return propertiesReader;
	}

	/**
	 * Returns the name/id of a component from the given properties.
	 *
	 * @param component
	 * @return value
	 */
	protected String getNameFromProperty(final String component) throws EsysException {
		// Throws when the key is absent from the property file; never returns null.
		return propertiesReader.getProperty(component);
	}

	/**
	 * You get all the views that are managed by this manager.
	 * @return all the views managed by this object.
	 */
	public Map<IViewKey, Object> getViews() {
		// Returns the live map, so callers' changes affect this manager.
		return usedViews;
	}

	/**
	 * The view used in the panel. To get a view no informations about the order of
	 * the components are needed.
	 * @param viewName
	 * @return the object that is verbose as the IViewKey.
	 * @throws EsysException when the view key doesn't exists in this manager
	 */
	public Object getView(final IViewKey viewName) throws EsysException {
		// containsKey lets a key mapped to null return null instead of throwing.
		if (getViews().containsKey(viewName)) {
			return getViews().get(viewName);
		} else {
			throw new EsysException("G041", new Object[] { viewName });
		}

	}

	/**
	 * Method to collect all the static views created by the name manager factory.
	 * @param views
	 */
	public void setStaticViews(final Map<IViewKey, Object> views) {
		// Keys already present are overwritten by the new values.
		usedViews.putAll(views);
	}

}
