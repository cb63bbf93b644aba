/*
 * Read-only database access level whose every getter is native. Besides names and their IDs, it
 * reports a long access level value, a related diag-com primitive and an external access method.
 * hasExternalAccessMethod and getExternalAccessMethod are separate native calls.
 */
package asam.d.imp;

import asam.d.MCDDbAccessLevel;
import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDException;

class MCDDbAccessLevelImp
	implements MCDDbAccessLevel {

	public long assignedObject = 0;
	public native int getObjectType() throws MCDException;
    public native String getDescription();
    public native String getLongName();
    public native String getShortName() throws MCDException;
    public native String getDescriptionID() throws MCDException;
    public native String getLongNameID() throws MCDException;
    public native String getUniqueObjectIdentifier() throws MCDException;
    public native MCDDbDiagComPrimitive getAccessDiagComPrimitive() throws MCDException;
    public native long getAccessLevelValue() throws MCDException;
    public native String getExternalAccessMethod() throws MCDException;
    public native boolean hasExternalAccessMethod() throws MCDException;
}
