/*
 * Request parameter backed by JNI, with one Java method. createValue obtains a new MCDValueImp
 * from native code. When the INI properties mark the setup as non-compliant, it links that value
 * back to this parameter before returning it. All other members are native, including the value
 * setters, nested parameters and the length key.
 */
package asam.d.imp;

import asam.d.MCDDbParameter;
import asam.d.MCDException;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDValue;

import com.caltelix.asam3dserver.MCDObjectsFactory;

class MCDRequestParameterImp implements MCDRequestParameter 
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
    
    public native void addParameters(long p) throws MCDException;
    /**
     * Returns MCDValueImp rather than MCDValue so that createValue can call SetRequestParameter on
     * the result.
     */
    public native  MCDValueImp nativecreateValue() throws MCDException;
    public MCDValue createValue() throws MCDException
    {
    	MCDValueImp v = nativecreateValue();
    	// An MCDException from reading the INI properties reaches the caller after the native
    	// value has already been created.
    	if(MCDObjectsFactory.getIniProperties().isNonCompliant())
    	{
    		// Only in non-compliant mode does the value get a reference to this parameter;
    		// otherwise it is returned as native code made it.
    		v.SetRequestParameter(this);
    	}
    	return v;
    }
    public native MCDRequestParameters getParameters() throws MCDException;
    public native void setValue(MCDValue p1) throws MCDException;
    public native void setValueUnchecked(MCDValue p1) throws MCDException;
    public native MCDRequestParameter getLengthKey() throws MCDException;
    public native boolean isVariableLength() throws MCDException;
}
