package com.torvatec.esys.gui.automation;

import com.torvatec.esys.commons.exception.EsysException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Interface between the {@link AbstractGuiNameManager}s and the {@link AbstractViewController}s. Connector between the class name of a Controller and the
 * Property file that contains the Names for the GUI components. The values for the name tags are exactly the same
 * except the view will have tags that are added from the controller.
 *
 */
public abstract class AbstractNameFactory {
	protected enum PropertyType {
		GUI_MODULE,
		DIALOG,
		PROGRAM_FRAME
	}

	private String propertyFilename;

	/**
	 * Returns the correct property filename to read out the Properties file.
	 *
	 * @return The file name only, no path.
	 */
	protected abstract String getPropertyFilename() throws EsysException;

	/**
	 * Returns the name manager class for the corresponding controller.
	 */
	protected abstract Class<? extends AbstractGuiNameManager> getManagerClass() throws EsysException;

	/**
	 * Builds the name manager for the used controller with its property file.
	 *
	 * @return The associated Name Manager
	 * @throws EsysException
	 */
	public AbstractGuiNameManager build() throws EsysException {
		// The filename must be set before createGuiNameManager, which reads this field.
		propertyFilename = getPropertyFilename();
		return createGuiNameManager(getManagerClass());
	}

	/**
	 * Method to create the filename
	 * @throws EsysException
	 */
	protected String createFilename(final String fileLabel, final PropertyType panel) throws EsysException {
		// Example: fileLabel "Foo" with DIALOG gives "dialogFoo.properties"; no path is added
		// here.
		final String properties = ".properties";

		if (panel.equals(PropertyType.DIALOG)) {
			return "dialog" + fileLabel + properties;
		}
		if (panel.equals(PropertyType.GUI_MODULE)) {
			return "module" + fileLabel + properties;
		}
		if (panel.equals(PropertyType.PROGRAM_FRAME)) {
			return "programframe" + fileLabel + properties;
		} else {
			throw new EsysException("Undefined class type", null);
		}
	}

	/**
	 * Creating the GuiNameManager for the given label and type
	 *
	 * @param nameManagerClass
	 * @param fileLabel
	 * @param panelType
	 * @return The associated Name Manager
	 * @throws EsysException
	 */
	protected AbstractGuiNameManager createGuiNameManager(
			final Class<? extends AbstractGuiNameManager> nameManagerClass, final String fileLabel, final PropertyType panelType) throws EsysException {
		// Overwrites any earlier filename; the manager is then built with this new one.
		propertyFilename = createFilename(fileLabel, panelType);
		return createGuiNameManager(nameManagerClass);
	}

	/**
	 * Creating the GuiNameManager with the current property filename
	 *
	 * @param nameManagerClass
	 * @return The associated Name Manager
	 * @throws EsysException
	 */
	private AbstractGuiNameManager createGuiNameManager(final Class<? extends AbstractGuiNameManager> nameManagerClass)
			throws EsysException {

		final Constructor<? extends AbstractGuiNameManager> constructor = getManagerConstructor(nameManagerClass);

		try {
			// Exceptions thrown inside the manager's constructor, such as a missing property file,
			// arrive wrapped and are reported as G310.
			return constructor.newInstance(propertyFilename);
		} catch (InstantiationException
				| IllegalAccessException
				| IllegalArgumentException
				| InvocationTargetException e) {
			throw new EsysException("G310", new String[] { nameManagerClass.getName() }, e);
		}
	}

	/**
	 * @return the constructor of the manager class taking the property filename
	 */
	protected Constructor<? extends AbstractGuiNameManager> getManagerConstructor(
			final Class<? extends AbstractGuiNameManager> managerClass) throws EsysException {
		try {
			// getConstructor finds only public constructors, so each manager needs a public
			// constructor taking just the filename.
			return managerClass.getConstructor(new Class[] { String.class });
		} catch (NoSuchMethodException | SecurityException e) {
			throw new EsysException("G312", new String[] { managerClass.getName() }, e);
		}
	}
}
