/*
 * Describes a communication device that uses a driver process for a named DLL. It reports its
 * device label and its driver class name, adds one extra argument built from the DLL name, and
 * wraps the given process in a default link. The DLL name is set at construction and must not be
 * null.
 */
package com.torvatec.prodias.io.process;

import com.torvatec.prodias.io.CommunicationDevice;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;

public class IfhDllCommunicationDevice extends AbstractProcessCommunicationDevice
    implements CommunicationDevice
{
	private static final Log sLog = LoggerFactory.create();
	private static final String DEVICE_STRING = "IfhDll";
	public static final String DRIVER_DLL = "dllName=";
	private String mDllName;


	public IfhDllCommunicationDevice(String pDllName)
	{
		Precondition.notNull(pDllName, "DllName");
		mDllName = pDllName;
		sLog.debug("created IfhDll device with DLL " + mDllName);
	}


	@Override
	public String getDeviceAsString()
	{
		return DEVICE_STRING;
	}


	@Override
	protected String getDeviceDriverClassName()
	{
		return "com.torvatec.prodias.drv.ifhdll.IfhDllDriver";
	}


	@Override
	protected List<String> getOtherArgs()
	{
		List<String> args = new ArrayList<>();
		// Example: a DLL name of ifh.dll gives the single argument dllName=ifh.dll.
		args.add(DRIVER_DLL + mDllName);
		return args;
	}


	@Override
	protected AbstractProcessCommunicationLink createCommunicationLink(Process pProcess) throws IOException
	{
		return new DefaultProcessCommunicationLink(pProcess);
	}
}
