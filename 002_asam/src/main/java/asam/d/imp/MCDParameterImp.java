/*
 * Parameter view backed entirely by JNI methods, with no Java logic between caller and native
 * code. Besides its names and object type, it reports its database object, value, unit, radix,
 * decimal places, type and value-range info. assignedObject starts at zero, and the Java code here
 * never changes it.
 */
package asam.d.imp;

import asam.d.MCDDbParameter;
import asam.d.MCDException;
import asam.d.MCDParameter;
import asam.d.MCDValue;

class MCDParameterImp implements MCDParameter 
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
}
