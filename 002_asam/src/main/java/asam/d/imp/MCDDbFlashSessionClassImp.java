/*
 * Stands for one flash session class. It offers the shared naming getters plus getDbFlashSessions,
 * which returns the sessions collection; every method is native. getDescription and getLongName
 * declare no MCDException, so callers are not made to catch it for them.
 */
package asam.d.imp;

import asam.d.MCDDbFlashSessionClass;
import asam.d.MCDDbFlashSessions;
import asam.d.MCDException;

/** @exclude */
class MCDDbFlashSessionClassImp implements MCDDbFlashSessionClass
{
	public long assignedObject;
	MCDDbFlashSessionClassImp()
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
	public native MCDDbFlashSessions getDbFlashSessions() throws MCDException;
}
