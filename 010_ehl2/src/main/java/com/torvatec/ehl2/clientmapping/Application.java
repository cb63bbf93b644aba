package com.torvatec.ehl2.clientmapping;

import java.util.HashMap;
import java.util.Map;

/**
 * Instances of this class represent applications for which configuration files
 * and log files are generated. An application has the three states <i>test
 * </i>, <i>integration </i> and <i>production </i>.
 * 
 */
public class Application {
	/**
	 * This application represents any application that could not be identified
	 * by {@link ClientMap#getApplication(Object)}or
	 * {@link ClientMap#getApplication(Class)}
	 */
	public static final Application UNKNOWN = new Application("<unknown>");

	/**
	 * Application state <i>test </i>
	 * 
	 */
	public static final int S_TEST = 0;

	/**
	 * Application state <i>integration </i>
	 * 
	 */
	public static final int S_INTEGRATION = 1;

	/**
	 * Application state <i>production </i>
	 * 
	 */
	public static final int S_PRODUCTION = 2;

	/**
	 * State strings
	 */
	public static final String[] stateStr = { "T", "I", "P" };

	/**
	 * State string for Application in state <i>test</i>
	 */
	public static final String STR_TEST = stateStr[S_TEST];

	/**
	 * State string for Application in state <i>integration</i>
	 */
	public static final String STR_INTEGRATION = stateStr[S_INTEGRATION];

	/**
	 * State string for Application in state <i>production</i>
	 */
	public static final String STR_PRODUCTION = stateStr[S_PRODUCTION];

	/**
	 * New instances start in test. getStateStr indexes stateStr with this value, so it has to stay
	 * within 0..2.
	 */
	private int state = S_TEST;

	private final String name;

	private volatile Map attributes;

	/**
	 * Creates a new Application instance with the specified name. A new
	 * application object is always in state <code>test</code>.
	 * 
	 * @param name
	 *            The name of the application
	 * @throws NullPointerException
	 *             if parameter name is null
	 */
	public Application(String name) {
		if (name == null) {
			throw new NullPointerException();
		}

		this.name = name;
	}

	/**
	 * Creates a new Application instance with the specified name and state.
	 * 
	 * @param name
	 *            The name of the application
	 * @param state
	 *            the state of this application. Either
	 *            {@link Application#S_INTEGRATION},
	 *            {@link Application#S_PRODUCTION}or
	 *            {@link Application#S_TEST}
	 * @throws NullPointerException
	 *             if parameter name is null
	 */
	public Application(String name, int state) {
		this(name);
		setState(state);
	}

	/**
	 * Creates a new Application instance with the specified name and state.
	 * 
	 * @param name
	 *            The name of the application
	 * @param state
	 *            The state of this application. Either {@link #STR_INTEGRATION},
	 *            {@link #STR_PRODUCTION}or {@link #STR_TEST}
	 * @throws NullPointerException
	 *             if parameter name is null
	 * @throws IllegalArgumentException
	 *             if parameter state is unknown
	 */
	public Application(String name, String state) {
		this(name);
		setState(state);
	}

	/**
	 * Matches by equals against stateStr, so "I" gives S_INTEGRATION (1). A null or unknown string
	 * throws and leaves the state unchanged.
	 */
	public void setState(String state) {
		for (int i = 0; i < stateStr.length; ++i) {
			if (stateStr[i].equals(state)) {
				setState(i);
				return;
			}
		}

		throw new IllegalArgumentException(
				"Parameter state to setState(String)"
						+ "must be one of the constants STR_*");
	}

	/**
	 * Stores any int as given. Only 0, 1 and 2 have a state string; any other value makes
	 * getStateStr throw ArrayIndexOutOfBoundsException.
	 */
	public void setState(int state) {
		this.state = state;
	}

	public int getState() {
		return this.state;
	}

	/**
	 * The state constants double as indexes, e.g. S_PRODUCTION (2) gives "P".
	 */
	public String getStateStr() {
		return stateStr[(this.state)];
	}

	public String getName() {
		return this.name;
	}

	/**
	 * Returns the map of attributes for this application.
	 * 
	 * @return this applications attributes
	 */
	public Map getAttributes() {
		// Created on first call. The re-check under the lock keeps a second thread from replacing
		// a map another thread has just installed.
		if (attributes == null) {
			synchronized (this) {
				if (this.attributes == null) {
					this.attributes = new HashMap();
				}
			}
		}
		return this.attributes;
	}

	/**
	 * Retrieves the value of the specified attribute.
	 * <p>
	 * An EH L2 extension MAY place attributes after the complete
	 * initialization.
	 * <p>
	 * The attributes value can can be a String or an Integer object and MUST be
	 * <code>null</code> if no attribute exists using this key
	 * 
	 * @param key
	 *            the attributes name
	 * @return The attributes value or <code>null</code> if the attribute is
	 *         not set.
	 */
	public String getAttribute(String key) {
		// Reading a missing attribute does not create the map. A stored non-String value such as
		// an Integer is returned in its string form.
		if (attributes == null) {
			return null;
		}

		Object value = getAttributes().get(key);
		return value == null ? null : value.toString();
	}

	/**
	 * The given map itself becomes the attribute map. Passing null brings back lazy creation in
	 * getAttributes.
	 */
	public void setAttributes(Map attributes) {
		this.attributes = attributes;
	}
}
