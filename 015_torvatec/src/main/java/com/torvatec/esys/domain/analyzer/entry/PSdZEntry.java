package com.torvatec.esys.domain.analyzer.entry;

/**
 * One entry of an engine log: its time stamp (ms), its text and its extended message.
 */
public class PSdZEntry {

	private final long timestamp;

	private final String text;

	private final String extMessage;

	public PSdZEntry(long timestamp, String text, String extMessage) {
		this.timestamp = timestamp;
		this.text = text;
		this.extMessage = extMessage;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getText() {
		return text;
	}

	public String getExtMessage() {
		return extMessage;
	}
}
