/*
 * Carries one MCDError and builds the exception message from its code, vendor code and both
 * descriptions.
 */
package asam.d.imp;

import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDObject;

class MCDExceptionImp extends MCDException {
    
    private MCDError error = null;

    public MCDExceptionImp(MCDError error) {
        this.error = error;
    }

    public MCDObject getParent() throws MCDException {
        return null;
    }

    public MCDError getError() {
        return error;
    }

    /**
     * Returns the fixed constant 1043.
     */
    public int getObjectType() throws MCDException {
        return 1043;
    }

    /**
     * Needs a non-null error, because otherwise the first error.getCode() call throws
     * NullPointerException; null descriptions print as "null". For code 5, description A, vendor
     * code 7 and description B, the text is "MCDException:\n Code       [5]:\nA\nVendorCode
     * [7]:\nB.".
     */
    public String getMessage() {
        StringBuffer msg = new StringBuffer("MCDException:\n ");
        msg.append("Code       [").append(Integer.toString(error.getCode())).append("]:\n");
        msg.append(error.getCodeDescription()).append("\n");
        msg.append("VendorCode [").append(Integer.toString(error.getVendorCode())).append("]:\n");
        msg.append(error.getVendorCodeDescription()).append(".");
        return msg.toString();
    }
}
