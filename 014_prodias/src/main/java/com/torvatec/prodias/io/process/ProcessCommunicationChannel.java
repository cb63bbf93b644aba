package com.torvatec.prodias.io.process;

import com.torvatec.prodias.io.CommunicationChannel;
import com.torvatec.prodias.util.Precondition;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * CommunicationChannel for an external process, which we spawn for a given
 * driver class name.
 */
public class ProcessCommunicationChannel implements CommunicationChannel {

	public static final String PROCESS_STRING = "process://";

	private String mDriverClassName;
	private Map<String, Object> mParams;

	@Override
	public String getChannelAsString() {
		return PROCESS_STRING + mDriverClassName;
	}

	/**
	 * Creates a new ProcessCommunicationChannel for a given driver class name
	 * without parameters.
	 */
	public ProcessCommunicationChannel(String pDriverClassName) {
		this(pDriverClassName, Collections.emptyMap());
	}

	/**
	 * Creates a new ProcessCommunicationChannel for a given driver class name
	 * and parameters.
	 */
	public ProcessCommunicationChannel(String pDriverClassName, Map<String, Object> pParams) {
		Precondition.notNull(pDriverClassName, "DriverClassName");
		Precondition.notNull(pParams, "Params");
		mDriverClassName = pDriverClassName;
		// Copied and wrapped, so later changes to the caller's map do not reach the channel, and
		// callers of getParams cannot modify it.
		mParams = Collections.unmodifiableMap(new HashMap<>(pParams));
	}

	@Override
	public Map<String, Object> getParams() {
		return mParams;
	}

	@Override
	public boolean equals(Object pOther) {
		if (this == pOther) {
			return true;
		}
		if ((pOther == null) || (getClass() != pOther.getClass())) {
			return false;
		}
		ProcessCommunicationChannel other = (ProcessCommunicationChannel) pOther;
		// Equality and hash use only the channel string. Two channels for the same driver but
		// different params are therefore equal.
		return this.getChannelAsString().equals(other.getChannelAsString());
	}

	@Override
	public int hashCode() {
		return getChannelAsString().hashCode();
	}

	@Override
	public String toString() {
		return getChannelAsString();
	}

}
