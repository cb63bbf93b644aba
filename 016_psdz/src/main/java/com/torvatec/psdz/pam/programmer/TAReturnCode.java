/*
 * Defines exactly three fixed return codes behind a private constructor, so instances can be
 * compared by identity; toString returns each code's key text.
 */
package com.torvatec.psdz.pam.programmer;

/**
 * Class with TA return codes.
 * 
 */
public class TAReturnCode
{
	// Simulate enum
	public final static TAReturnCode SUCCESS = new TAReturnCode("success");
	public final static TAReturnCode REPEAT = new TAReturnCode("repeat");
	public final static TAReturnCode CANCEL = new TAReturnCode("cancel");

	private String mKey;

	private TAReturnCode(String pKey)
	{
		this.mKey = pKey;
	}

	public String toString()
	{
		return mKey;
	}
}
