/*
 * Stands for one functional class and gives its naming getters together with its location and its
 * data primitives. All methods are native. The Java object keeps only assignedObject, so two calls
 * in a row each go to native code and nothing is cached between them.
 */
package asam.d.imp;

import asam.d.MCDDbDataPrimitives;
import asam.d.MCDDbFunctionalClass;
import asam.d.MCDDbLocation;
import asam.d.MCDException;

/** @exclude */
class MCDDbFunctionalClassImp implements MCDDbFunctionalClass
{
	public long assignedObject;
	MCDDbFunctionalClassImp()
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
	public native MCDDbLocation getDbLocation() throws MCDException;
	public native MCDDbDataPrimitives getDbDataPrimitives() throws MCDException;

}
