package com.torvatec.ehl2.configuration;

/**
 * Implementing classes of this interface provide a
 * <code>configurationNodeChanged(...)</code> method, which is called on
 * changes of a configuration element.
 * <p>
 * The method is called by dispatching instances of the
 * {@link ConfigEvent}class.
 * <p>
 * 
 * @see ConfigEvent
 */
public interface ConfigEventListener {

	/**
	 * Called to indicate that a configuration element has changed.
	 * 
	 * @param event
	 *            The changed ConfigurationEvent
	 * 
	 */
	public void configurationNodeChanged(ConfigEvent event);
}
