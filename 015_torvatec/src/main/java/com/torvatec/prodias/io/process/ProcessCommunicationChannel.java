package com.torvatec.prodias.io.process;

import com.torvatec.prodias.io.CommunicationChannel;
import com.torvatec.prodias.util.Precondition;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The channel for communication device to driver JVM.
 */
public class ProcessCommunicationChannel implements CommunicationChannel
{
	public final static String PROCESS_STRING = "process://";

	private String mDriverClassName;

	private Map<String, Object> mParams;


	public ProcessCommunicationChannel(
		String pDriverClassName)
	{
		// With no parameters given, an empty map is used, so getParams never returns null.
		this(pDriverClassName, Collections.<String, Object> emptyMap());
	}


	public ProcessCommunicationChannel(
		String pDriverClassName,
		Map<String, Object> pParams)
	{
		Precondition.notNull(pDriverClassName, "DriverClassName");
		Precondition.notNull(pParams, "Params");
		mDriverClassName = pDriverClassName;
		// The map is copied before it is wrapped, so later changes to the caller's map do not
		// reach the channel.
		mParams = Collections.unmodifiableMap(new HashMap<>(pParams));
	}


	@Override
	public String getChannelAsString()
	{
		return PROCESS_STRING + mDriverClassName;
	}


	@Override
	public Map<String, Object> getParams()
	{
		return mParams;
	}


	@Override
	public boolean equals(Object pOther)
	{
		if (this == pOther)
			return true;
		if (pOther == null || getClass() != pOther.getClass())
			return false;

		ProcessCommunicationChannel other = (ProcessCommunicationChannel) pOther;

		return this.getChannelAsString().equals(other.getChannelAsString());
	}


	@Override
	public int hashCode()
	{
		return getChannelAsString().hashCode();
	}


	@Override
	public String toString()
	{
		return getChannelAsString();
	}
}
