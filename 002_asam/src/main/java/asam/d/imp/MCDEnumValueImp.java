/*
 * Converts between enumeration strings and int values entirely in native code; the Java class
 * holds only the assignedObject field.
 */
package asam.d.imp;

import asam.d.MCDEnumValue;
import asam.d.MCDException;

class MCDEnumValueImp
implements MCDEnumValue {
    public long assignedObject = 0;

    public native int getEnumFromString(String string) throws MCDException;

    public native String getStringFromEnum(int comParamEnumValue) throws MCDException;

}
