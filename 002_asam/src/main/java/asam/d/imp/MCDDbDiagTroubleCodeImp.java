/*
 * Read-only database trouble code whose members are all native. Besides the common names and IDs,
 * it gives the code as a long and as a display string, along with a DTC text, a long level,
 * special data groups and a String array of variants.
 */
package asam.d.imp;

import asam.d.MCDDbDiagTroubleCode;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

class MCDDbDiagTroubleCodeImp
	implements MCDDbDiagTroubleCode {

	public long assignedObject = 0;
	public native int getObjectType() throws MCDException;
	public native String getDescription();
	public native String getLongName();
	public native String getShortName() throws MCDException;
	public native String getDescriptionID() throws MCDException;
	public native String getLongNameID() throws MCDException;
	public native String getUniqueObjectIdentifier() throws MCDException;
    public native String getDisplayTroubleCode() throws MCDException;
	public native String getDTCText() throws MCDException;
	public native long getLevel() throws MCDException;
	public native long getTroubleCode() throws MCDException;
    public native MCDDbSpecialDataGroups getDbSDGs() throws MCDException;
	public native String[] getVariants() throws MCDException;
}
