/*
 * Response parameter backed by JNI. Alongside name, type, unit, radix, decimal-place and value
 * accessors, it links to a database trouble code, nested response parameters and its parent. Both
 * its value and its error can be set. None of its methods has a Java body, so every call goes to
 * native code.
 */
package asam.d.imp;

import asam.d.MCDDbDiagTroubleCode;
import asam.d.MCDDbParameter;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDObject;
import asam.d.MCDResponseParameter;
import asam.d.MCDResponseParameters;
import asam.d.MCDValue;

class MCDResponseParameterImp implements MCDResponseParameter 
{
    public long assignedObject = 0;
    public native int getObjectType() throws MCDException;
    public native String getDescription();
    public native String getLongName();
    public native String getShortName() throws MCDException;
    public native MCDDbParameter getDbObject() throws MCDException;
    public native int getDecimalPlaces() throws MCDException;
    public native int getRadix() throws MCDException;
    public native int getType() throws MCDException;
    public native String getUnit() throws MCDException;
    public native MCDValue getValue() throws MCDException;
    public native int getValueRangeInfo() throws MCDException;
    /**
     * Returns the database trouble-code object associated with this parameter.
     */
    public native MCDDbDiagTroubleCode getDbDTC() throws MCDException;
    /**
     * Declares no MCDException, unlike hasError and setError.
     */
    public native MCDError getError();
    public native MCDResponseParameters getParameters() throws MCDException;
    public native MCDObject getParent() throws MCDException;
    public native boolean hasError() throws MCDException;
    public native void setError(MCDError p1) throws MCDException;
    public native void setValue(MCDValue p1) throws MCDException;
}
