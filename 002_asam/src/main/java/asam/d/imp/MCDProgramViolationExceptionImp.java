/*
 * Wraps an MCDError as a program-violation exception whose message text is built from that error.
 */
package asam.d.imp;

import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDObject;
import asam.d.MCDProgramViolationException;

class MCDProgramViolationExceptionImp extends MCDProgramViolationException 
{
	private MCDError error = null;

	public MCDProgramViolationExceptionImp(MCDError e) 
	{
		this.error = e;
	}

	public MCDObject getParent() throws MCDException 
	{
		// Always null: this exception reports no parent object.
		return null;
	}

	public MCDError getError() 
	{
		return error;
	}

	public int getObjectType() throws MCDException 
	{
		// Returns the fixed code 1052 regardless of the wrapped error.
		return 1052;
	}
	
	/**
	 * Builds three lines: the header, then "Code       [5]:" plus a tab and the code description
	 * for code 5, then "VendorCode [12]:" plus a tab, the vendor description and a period for
	 * vendor code 12; it needs a non-null error.
	 */
	public String getMessage() 
	{
		StringBuffer msg = new StringBuffer("MCDProgramViolationException: \n ");
		msg.append("Code       ["+Integer.toString(error.getCode())+"]:\t");
		msg.append(error.getCodeDescription()+"\n");
		msg.append("VendorCode ["+Integer.toString(error.getVendorCode())+"]:\t");
		msg.append(error.getVendorCodeDescription()+".");
		return msg.toString();
	}
}
