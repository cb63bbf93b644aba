package com.torvatec.esys.domain.analyzer.entry;

import java.util.HashSet;
import java.util.Set;

/**
 * The name, the start and end timestamps, and the task set are static, so all instances share
 * them. Setting the name through one instance changes getName for every entry. The timestamp has
 * no setter and stays 0.
 */
public class TALExecutedEntry {

	private String ecu;
	private static String name;
	private long timestamp;
	private static long startTimestap;
	private static long endTimestap;
	/**
	 * No equals or hashCode is defined, so the set compares by identity. Adding the same instance
	 * twice keeps it once, and iteration order is unspecified.
	 */
	private static HashSet<TALExecutedEntry> tasks = new HashSet<TALExecutedEntry>();

	/*
	 * This method returns the ECU
	 */
	public String getEcu() {
		return this.ecu;
	}

	/*
	 * This method is used to set the ECU
	 */
	public void setEcu(String ecu) {
		this.ecu = ecu;
	}

	/*
	 * This method returns the timestamp
	 */
	public long getTimestamp() {
		return this.timestamp;
	}

	/*
	 * This method is used to set the Task Name
	 */
	public static void setname(String name) {
		TALExecutedEntry.name = name;
	}

	/*
	 * This method returns the Task Name
	 */
	public String getName() {
		return TALExecutedEntry.name;
	}

	/*
	 * This method is used to set the start timestamp
	 */
	public static void setStartTimestamp(long startTimestap) {
		TALExecutedEntry.startTimestap = startTimestap;
	}

	/*
	 * This method is used to set the end timestamp
	 */
	public static void setEndTimestamp(long endTimestap) {
		TALExecutedEntry.endTimestap = endTimestap;
	}

	/*
	 * This method returns the start timestamp
	 */
	public static long getStartTimestamp() {
		return TALExecutedEntry.startTimestap;
	}

	/*
	 * This method returns the end timestamp
	 */
	public long getEndTimestamp() {
		return TALExecutedEntry.endTimestap;
	}

	/*
	 * This method is used to add a task
	 */
	public void addTask(TALExecutedEntry task) {
		// Adds to the one shared set, whichever instance this is called on.
		tasks.add(task);
	}

	/*
	 * This method returns all the added tasks
	 */
	public static Set<TALExecutedEntry> getTasks() {
		return tasks;
	}
}
