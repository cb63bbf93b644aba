package com.caltelix.asam3dserver;

import asam.d.MCDEnumValue;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDSystem;
import asam.d.MCDValue;
import asam.d.imp.MCDEnumValueFactory;
import asam.d.imp.MCDErrorFactory;
import asam.d.imp.MCDExceptionFactory;
import asam.d.imp.MCDSystemFactory;
import asam.d.imp.MCDValueFactory;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;

public class MCDObjectsFactory
{
	/**
	 * This starts empty, and getIniProperties takes an empty map to mean the file has not been
	 * read yet.
	 */
	static IniProperties m_IniProps = new IniProperties();
	
	/*
	 * protected constructor to avoid instantations of this class
	 */
	protected MCDObjectsFactory()
	{
		// not to be instantiated
	}

	/**
	 * @return MCDSystem instance
	 * @throws MCDException
	 */
	public static MCDSystem getMCDSystemInstance() throws MCDException
	{
	return MCDSystemFactory.getMCDSystemInstance();
	}

	/**
	 * Closes the given MCDSystem
	 * @param mcdSystem
	 * @throws MCDException
	 */
	public static void closeMCDSystem(MCDSystem mcdSystem) throws MCDException
	{
		MCDSystemFactory.closeMCDSystem(mcdSystem);
	}

	/**
	 * @return MCDValue instance
	 * @throws MCDException
	 */
	public static MCDValue createMCDValueInstance() throws MCDException
	{
		return MCDValueFactory.createMCDValueInstance();
	}

	/**
	 * @param code
	 * @param codeDescription
	 * @param severity
	 * @param vendorCodeDescription
	 * @param vendorcode
	 * @return MCDErrorInstance
	 * @throws MCDException
	 */
	public static MCDError createMCDErrorInstance(int code, String codeDescription, int severity, String vendorCodeDescription, int vendorcode) throws MCDException
	{
		return MCDErrorFactory.createMCDErrorInstance(code, codeDescription, severity, vendorCodeDescription, vendorcode);
	}

	/**
	 * @param error
	 * @return MCDException Instance
	 * @throws MCDException
	 */
	public static MCDException createtMCDExceptionInstance(MCDError error) throws MCDException
	{
		return MCDExceptionFactory.createtMCDExceptionInstance(error);
	}

	/**
	 * @return MCDEnumValue Instance
	 * @throws MCDException
	 */
	public static MCDEnumValue getMCDEnumValueInstance() throws MCDException
	{
		return MCDEnumValueFactory.getMCDEnumValueInstance();
	}

	/**
	 * Reads the IniProperties from the given ini-file.
	 * Backslashes in the file are converted to slashes while reading.
	 * 
	 * @param iniFilePath
	 * @return the properties read from the file
	 * @throws MCDException
	 */
	public static IniProperties getIniPropertiesFromFile(String iniFilePath) throws MCDException
	{
		IniProperties iniProps = new IniProperties();
		FileInputStream fis= null;
		BufferedInputStream bis = null;
		BackslashToSlashFilterInputStream b2sfiis =null;
		try
		{
			 fis= new FileInputStream(iniFilePath);
			 bis = new BufferedInputStream(fis);
			 b2sfiis = new BackslashToSlashFilterInputStream(bis);
			// Properties.load treats a backslash as an escape character. The filter turns
			// backslashes into slashes first, so Windows paths in the file are not mangled.
			iniProps.load(b2sfiis);
			// This makes the map non-empty even when the file has no entries, so getIniProperties
			// caches it instead of reading the file again on every call.
			iniProps.put("__dummy__","1");
			// Closing the buffered stream also closes the filter and the file stream beneath it.
			bis.close();
			fis.close();
		}
		catch (IOException e)
		{
			bis = null;
			if (fis != null)
			{
				try { fis.close(); } catch (IOException closeEx) { /* already failing */ }
			}
			
			MCDError newError = MCDObjectsFactory.createMCDErrorInstance(
					53315,
					"Java: 'IOException' while reading INI Properties", 
					2051,
					e.getLocalizedMessage(), // Additional Message: e.g. "permission denied"
					e.hashCode());		// VendorNumber: HashCode as unique Number

			throw MCDObjectsFactory.createtMCDExceptionInstance(newError);
		}
		bis = null;
		fis = null;
		return iniProps;
	}

	/**
	 * Method to provide the IniProperties configured in the ini-file.
	 * If you just need an Attribute like 'NON_CMPLIANT' do not read the ini-File by yourself, just use
	 * this method and for example 'isNonCompliant' from the returned object afterwards.
	 * 
	 * @return the cached or freshly read properties
	 * @throws MCDException
	 */
	public static IniProperties getIniProperties() throws MCDException
	{
		if (!m_IniProps.isEmpty()) 
			return m_IniProps;
		try
		{
			// This system is opened only to read SERVER_ROOT_PATH, and it is closed again after
			// the file is read.
			MCDSystem tmpSystem = MCDObjectsFactory.getMCDSystemInstance();
			try
			{
			MCDValue sysParam = tmpSystem.getSystemParameter("SERVER_ROOT_PATH");

			// The parameter value is used unchanged as the full path of the ini file.
			String iniFilePath = sysParam.getAsciistring();
			m_IniProps = MCDObjectsFactory.getIniPropertiesFromFile(iniFilePath);
			}
			finally
			{
				MCDObjectsFactory.closeMCDSystem(tmpSystem);
			}
		}
		catch (MCDException ex)
		{
			// Any MCDException from this block is rewrapped with the same code, including one
			// already built by getIniPropertiesFromFile.
			MCDError newError = MCDObjectsFactory.createMCDErrorInstance(
					53315,
					"Reading INI Properties from MCDSystem failed", 
					2051,
					ex.getMessage(), 			// Additional Message: e.g. "permission denied"
					67845);
			throw MCDObjectsFactory.createtMCDExceptionInstance(newError);
		}
		return m_IniProps;
	}	
}
