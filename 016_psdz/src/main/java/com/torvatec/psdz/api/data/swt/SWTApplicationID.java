package com.torvatec.psdz.api.data.swt;

/**
 * Identifies an application by number and upgrade index. The no-argument and one-argument
 * constructors default the missing parts to 0.
 */
public class SWTApplicationID
{
	private int mApplicationNumber;
	private int mUpgradeIndex;

	public SWTApplicationID()
	{
		this(0, 0);
	}

	
	public SWTApplicationID(int pApplicationNumber)
	{
		this(pApplicationNumber, 0);
	}
	
	
	public SWTApplicationID(int pApplicationNumber, int pUpgradeIndex)
	{
		this.mApplicationNumber = pApplicationNumber;
		this.mUpgradeIndex = pUpgradeIndex;
	}
	
	
	public int getApplicationNumber()
	{
		return this.mApplicationNumber;
	}

	
	public void setApplicationNumber(int pApplicationNumber)
	{
		this.mApplicationNumber = pApplicationNumber;
	}

	
	public int getUpgradeIndex()
	{
		return this.mUpgradeIndex;
	}

	
	public void setUpgradeIndex(int pUpgradeIndex)
	{
		this.mUpgradeIndex = pUpgradeIndex;
	}
	
	
	/**
	 * Returns <code>true</code> if and only if the argument is
	 * not <code>null</code> and is an <code>SWTApplicationID</code>
	 * object with the same application number and upgrade index as this object.
	 * 
	 * @param pObject the object to compare this object against.
	 * 
	 * @return <code>true</code> if the objects are the same,
	 * <code>false</code> otherwise.
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object pObject)
	{
		if (pObject == null)
		{
			return false;
		}
		
		if (!(pObject instanceof SWTApplicationID))
		{
			return false;
		}
		
		SWTApplicationID cmpId = (SWTApplicationID) pObject;
	
		return cmpId.mUpgradeIndex == this.mUpgradeIndex && cmpId.mApplicationNumber == this.mApplicationNumber;
	}
	
	
	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		// Consistent with equals, which compares the same two fields. For example, number 2 and
		// index 3 give 37 * 2 + 3 = 77. Overflow wraps, which keeps it consistent.
		return (37 * this.mApplicationNumber + this.mUpgradeIndex);
	}
}
