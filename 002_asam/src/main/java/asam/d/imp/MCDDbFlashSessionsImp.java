/*
 * Holds flash sessions with the usual count, names and index or name lookups. It adds two lookups
 * keyed by a flash key string, one returning the session and the other its priority as a long. All
 * of these are native calls, and the only Java state is assignedObject.
 */
package asam.d.imp;

import asam.d.MCDDbFlashSession;
import asam.d.MCDDbFlashSessions;
import asam.d.MCDException;

/** @exclude */
class MCDDbFlashSessionsImp implements MCDDbFlashSessions
{
	public long assignedObject;
	MCDDbFlashSessionsImp()
	{
		assignedObject =0;
	}
	public native int getObjectType() throws MCDException;
	public native long getCount() throws MCDException;
	public native String[] getNames() throws MCDException;
	public native MCDDbFlashSession getDbFlashSessionByFlashKey(String FlashKey	)throws MCDException;
	public native long getFlashKeyPriority(String FlashKey	) throws MCDException;
	public native MCDDbFlashSession getItemByIndex(long Index)	throws MCDException;
	public native MCDDbFlashSession getItemByName(String Name )	throws MCDException;
}
