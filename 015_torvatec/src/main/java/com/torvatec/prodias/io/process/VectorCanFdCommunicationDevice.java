/*
 * Reuses all Vector CAN behaviour, including the baudrate channel and the link, and changes only
 * the device label and the driver class name.
 */
package com.torvatec.prodias.io.process;

public class VectorCanFdCommunicationDevice extends VectorCanCommunicationDevice
{
	private static final String DEVICE_STRING = "VectorCanFd";


	@Override
	public String getDeviceAsString()
	{
		return DEVICE_STRING;
	}


	@Override
	protected String getDeviceDriverClassName()
	{
		return "com.torvatec.prodias.drv.vector.VectorCanFdDriver";
	}
}
