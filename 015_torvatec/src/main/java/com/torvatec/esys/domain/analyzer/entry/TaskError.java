/*
 * Holds one task error: its type, the log entry, an optional service and annotation text.
 */
package com.torvatec.esys.domain.analyzer.entry;

public class TaskError {
	private TaskErrorType type;
	private PSdZEntry entry;
	private Service service;
	/**
	 * Each addAnnotation call appends its text with no separator, so adding "a" and then "b" reads
	 * back as "ab".
	 */
	private final StringBuffer annotation = new StringBuffer();

	public TaskError(TaskErrorType type, PSdZEntry entry, Service service) {
		this.type = type;
		this.entry = entry;
		this.service = service;
	}

	public TaskError(TaskErrorType type, PSdZEntry entry) {
		this.type = type;
		this.entry = entry;
	}

	public TaskError() {
		// do nothing
	}

	public TaskErrorType getType() {
		return type;
	}

	public void setType(TaskErrorType type) {
		this.type = type;
	}

	public PSdZEntry getEntry() {
		return entry;
	}

	public void setEntry(PSdZEntry entry) {
		this.entry = entry;
	}

	public Service getService() {
		return service;
	}

	public void setService(Service service) {
		this.service = service;
	}

	public String getAnnotation() {
		return annotation.toString();
	}

	public void addAnnotation(String annotation) {
		this.annotation.append(annotation);
	}
}
