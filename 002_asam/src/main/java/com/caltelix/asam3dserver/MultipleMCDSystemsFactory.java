package com.caltelix.asam3dserver;

import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDSystem;
import asam.d.imp.MCDSystemFactory;

public class MultipleMCDSystemsFactory extends MCDObjectsFactory
{


	/*
	 * protected constructor to avoid instantations of this class
	 */
	protected MultipleMCDSystemsFactory()
	{
		super();
	}
	/**
	 * Factory method returning a new instance of MCDSystem by a given system name
	 * 
	 * @param sysName
	 * @return MCDSystem instance
	 * @throws MCDException
	 */
	public static final MCDSystem getMCDSystemInstanceByName(String sysName) throws MCDException
	{
		return MCDSystemFactory.getMCDSystemInstanceByName(sysName);
	}
	
	
	/**
	 * Not available in multi-server mode, always throws.
	 * @return never returns
	 * @throws MCDException always
	 */
	public static MCDSystem getMCDSystemInstance() throws MCDException
	{
		// a system has to be selected by name in multi-server mode
		MCDError newError = MCDObjectsFactory.createMCDErrorInstance(53338, "Method not abailable in MultiServer-Mode", 
				2050, "use 'getMCDSystemInstanceByName(SystemName)' instead", 1066);
		// This always throws, so every caller in multi-server mode has to pick a system by name.
		throw MCDObjectsFactory.createtMCDExceptionInstance(newError);
	}

}
