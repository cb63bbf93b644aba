package com.caltelix.asam3dserver;

import java.util.Properties;

/**
 * Own implementation of a Properties class incl. helper methods
 * to evaluate the settings read from the ini-file
 */
public class IniProperties extends java.util.Properties
{
	static private final long serialVersionUID = 6584208227546076844L;
	/**
	 * These caches are static, so the first IniProperties instance that is asked fixes the answer
	 * for every instance for the rest of the run.
	 */
	static private Boolean  m_isNonCompliant = null;
	static private Boolean m_isJniOnDcom = null;
	static private Boolean m_isEventHandlingSet = null;
	/**
	 * Constructor with no parameters
	 *
	 */
	public IniProperties()
	{
		super();
	}
	/**
	 * Constructor 
	 * @param defaults
	 * Default properties
	 */
	public IniProperties(Properties defaults)
	{
		super(defaults);
	}

	/**
	 * Returns true when the MCDSystem should run in non standard mode, else false
	 * 
	 * @return
	 * true when the MCDSystem should run in non standard mode, else false
	 */
	public boolean isNonCompliant()
	{
		if (m_isNonCompliant != null)
			return m_isNonCompliant;

		final String NON_COMPLIANT = "NON_COMPLIANT";
		String strNc;
		int longNc = 0;
		if (containsKey(NON_COMPLIANT))
		{
			strNc = this.getProperty(NON_COMPLIANT);
			try
			{
				longNc = Integer.valueOf(strNc).intValue();
			}
			catch (NumberFormatException ex)
			{
				System.err.println("Error IniProperties::isNonCompliant Value for " + NON_COMPLIANT	+ " not parsable " + strNc);
			}
			// Only the lowest bit counts: "3" gives true, "2" gives false. A missing or unparsable
			// value stays 0 and gives false.
			if ((longNc&0x01) == 0x01) // is the first bit of the value set?
				m_isNonCompliant = true;
			else
				m_isNonCompliant = false;
		}
		else
		{
			m_isNonCompliant = false;
		}
		return m_isNonCompliant;
	}

	public boolean isJniOnDcom()
	{
		if (m_isJniOnDcom != null)
			return m_isJniOnDcom;

		String value = "0";
		value = this.getProperty("JNIONDCOM");
		// Only the exact text "1" enables this. A missing key or any other value gives false.
		if ((value != null) && (value.compareTo("1") == 0))
			m_isJniOnDcom = true;
		else
			m_isJniOnDcom = false;
		return m_isJniOnDcom;
	}

	
	public boolean isEventHandlingEnabled()
	{
		try
		{
			if (m_isEventHandlingSet != null)
				return m_isEventHandlingSet;

			m_isEventHandlingSet = true;
			String value = "1";
			value = this.getProperty("ENABLE_EVENTS");
			// Event handling is on by default. Only the exact text "0" turns it off.
			if ((value != null) && (value.compareTo("0") == 0))
			{
				m_isEventHandlingSet =false;
			}
		}
		catch (Exception ex)
		{
			// on any error assume event handling is enabled
			return true; 
		}
		
		return m_isEventHandlingSet;
	}
}
