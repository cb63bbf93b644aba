package asam.d.imp;

import asam.d.MCDDatabaseException;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDObject;

/**
 * Exception class to produce error events due to database errors
 */
class MCDDatabaseExceptionImp
	extends MCDDatabaseException {

	//holds the error object from the error event
	private MCDError error = null;

	/**
	 * Constructor, takes a MCDError as parameter
	 * @param error
	 */
	public MCDDatabaseExceptionImp(MCDError error){
		super();
		// Stored as given. A null error is accepted here, but getMessage then throws
		// NullPointerException.
		this.error = error;
	}
	//---------------------------------------------------------------------------------------------
	//	MCDObject Interface Methods
	//---------------------------------------------------------------------------------------------
	public MCDObject getParent() throws MCDException{
		return null;
	}
	/**
	 * This method returns the exception details as a MCDError object
	 * @return MCDError
	 * @see asam.d.MCDError
	 */
	public MCDError getError(){
		return this.error;
	}
	/** This method returns the Type of this Object (OT_X)
	 * @return int, the objecttype
	 */
	public int getObjectType() throws MCDException {
		// A fixed constant, independent of the wrapped error.
		return 1029;
	}
	//---------------------------------------------------------------------------------------------
	//	Other Methods
	//---------------------------------------------------------------------------------------------
	/**
	 * This method builds its own error message and returns it
	 * @return String, the errormessage
	 */
	public String getMessage(){
		// Message layout is a header line, a code line and a vendor code line ending in a period.
		// For example, code 12 yields "Code       [12]:", a tab, then the code description.
		StringBuffer msg = new StringBuffer("MCDDatabaseException: \n ");
        msg.append("Code       [").append(Integer.toString(this.error.getCode()))
        .append("]:\t"); msg.append(this.error.getCodeDescription()).append("\n");
        msg.append("VendorCode [").append(Integer.toString(this.error.getVendorCode()))
        .append("]:\t"); msg.append(this.error.getVendorCodeDescription()).append(".");

		return msg.toString();
	}

}
