package asam.d.imp;

import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDObject;
import asam.d.MCDShareException;

/**
 * JNI - Implementation for MCDShareException interface.
 */
class MCDShareExceptionImp
        extends MCDShareException {

    /**
     * Holds the error.
     */
    private MCDError error = null;

    /**
     * getMessage reads the code, vendor code and both descriptions from this error, so a usable
     * instance needs a non-null error.
     */
    public MCDShareExceptionImp( MCDError error_in ) {
        error = error_in;
    }

    /**
     * Returns a reference to the parent attribute.
     *
     * @return A reference to the MCDObject.
     * @throws MCDException Is thrown if an error occurs.
     */
    public MCDObject getParent() throws MCDException {
        return null;
    }

    /**
     * Returns the MCDError-object, which defines the MCDShareException
     * object.
     *
     * @return A reference to the MCDError object.
     */
    public MCDError getError() {
        return error;
    }


    /**
     * Returns the type of MCD object.
     *
     * @return The type of MCD object as integer value.
     * @throws MCDException Is thrown if an error occurs.
     */
    public int getObjectType() throws MCDException {
        return 1060;
    }

    /**
     * Returns the error message of the MCDException object.
     *
     * @return The error message as string.
     */
    public String getMessage() {
        // The result has the form "MCDShareException: \n Code [c]:\t<description>\n VendorCode
        // [v]:\t<vendor description>.", e.g. with code 5 the second line begins "Code [5]:".
        StringBuffer msg = new StringBuffer( "MCDShareException: \n " );
        msg.append( "Code       [" ).append( Integer.toString( error.getCode() ) )
                .append( "]:\t" );
        msg.append( error.getCodeDescription() ).append( "\n" );
        msg.append( "VendorCode [" ).append( Integer.toString( error.getVendorCode() ) )
                .append( "]:\t" );
        msg.append( error.getVendorCodeDescription() ).append( "." );
        return msg.toString();
    }

}
