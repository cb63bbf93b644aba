package com.torvatec.ehl2.administration;

import com.torvatec.ehl2.configuration.ConfigEventListener;
import com.torvatec.ehl2.configuration.ConfigManager;

/**
 * Adapter to make subsystems administrable through configurators. Extend this and:<br>
 * - call super() from your ctor with the list of the required event categories<br>
 * - implement configurationNodeChanged() and map those events you are interested in to calls to
 * your administration implementation. ignore the rest<br>
 * 
 */
public abstract class ConfigAdapter implements ConfigEventListener {
	private final String[] eventCategories;

	/**
	 * The array is kept as passed, not copied, and is read when registerAsListener runs.
	 */
	protected ConfigAdapter(String[] eventCategories) {
		super();
		this.eventCategories = eventCategories;
	}

	/**
	 * Registers this listener once per category; an empty array registers nothing.
	 */
	public void registerAsListener(ConfigManager cm) {
		for (int i = 0; i < this.eventCategories.length; i++) {
			cm.addConfigurationEventListener(eventCategories[i], this);
		}
	}
}
