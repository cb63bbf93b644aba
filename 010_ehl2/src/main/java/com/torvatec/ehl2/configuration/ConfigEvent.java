package com.torvatec.ehl2.configuration;

import java.util.EventObject;
import java.util.Map;

/**
 * Instances of this event class are fired on changes of a config element.
 * <p>
 * There are two types of dispatchable configuration events:
 * <ul>
 * <li>a specific configuration node name and instance value is provided as
 * delivery criteria.</li>
 * <li>if no specific configuration node name is provided as delivery criteria,
 * the event is sent to all configuration event listeners,</li>
 * </ul>
 * <p>
 * 
 * @see ConfigManager#addConfigurationEventListener(String, ConfigEventListener)
 */
public class ConfigEvent extends EventObject {
	/**
	 * Category for listeners that receive every event. A null category is mapped to it.
	 */
	public static final String EVENT_CATEGORY_ALL_EVENTS = "-null-default-all_events-";

	public static final int NODE_CHANGED = 0;

	public static final int NODE_ADDED = 1;

	public static final int NODE_REMOVED = 2;

	private int eventid = -1;

	private final ConfigNode node;

	private final ConfigNode parent;

	/**
	 * Creates a ConfigNode changed event
	 */
	public ConfigEvent(ConfigModel source, int eventid, ConfigNode configNode) {
		super(source);

		// This constructor only builds NODE_CHANGED events and leaves the parent null.
		if (eventid != NODE_CHANGED) {
			throw new IllegalArgumentException(
					"ConfigurationEvent: invalid eventid!");
		}

		this.eventid = eventid;
		this.node = configNode;
		this.parent = null;
	}

	/**
	 * Creates a ConfigNode added or removed event
	 */
	public ConfigEvent(ConfigModel source, int eventid, ConfigNode configNode,
			ConfigNode parent) {
		super(source);

		// Added and removed events must come through this constructor. Both constructors throw on
		// other ids, so eventid never keeps -1.
		if (eventid != NODE_ADDED && eventid != NODE_REMOVED) {
			throw new IllegalArgumentException(
					"ConfigurationEvent: invalid eventid!");
		}

		this.eventid = eventid;
		this.node = configNode;
		this.parent = parent;
	}

	public Map getConfigurationNodeParameters() {
		return node.getAttributes();
	}

	public String getConfigurationNodeName() {
		return node.getName();
	}

	public ConfigNode getConfigNode() {
		return node;
	}

	public ConfigNode getParentNode() {
		return parent;
	}

	public int getEventId() {
		return eventid;
	}
}
