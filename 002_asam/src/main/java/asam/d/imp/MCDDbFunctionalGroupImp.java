/*
 * Stands for one functional group: its naming getters, the locations it has and its members, which
 * getGroupMembers returns as ECU base variants. Every method is native. The only Java state is the
 * public assignedObject, which the package-private constructor sets to 0.
 */
package asam.d.imp;

import asam.d.MCDDbEcuBaseVariants;
import asam.d.MCDDbFunctionalGroup;
import asam.d.MCDDbLocations;
import asam.d.MCDException;

/** @exclude */
class MCDDbFunctionalGroupImp implements MCDDbFunctionalGroup
{
	public long assignedObject;
	MCDDbFunctionalGroupImp()
	{
		assignedObject =0;
	}
	public native int getObjectType() throws MCDException;
	public native String getDescription();
	public native String getLongName();
	public native String getShortName() throws MCDException;
	public native String getDescriptionID() throws MCDException;
	public native String getLongNameID() throws MCDException;
	public native String getUniqueObjectIdentifier() throws MCDException;
	public native MCDDbLocations getDbLocations() throws MCDException;
	public native MCDDbEcuBaseVariants getGroupMembers() throws MCDException;
}
