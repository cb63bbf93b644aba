/*
 * Stands for one flash session and links it to its related database objects: checksums, data
 * blocks, expected idents, the flash job, the session classes, securities and special data groups.
 * It also returns the scalar attributes flash key, priority and download flag. Every method is
 * native, so the Java side does no computing or caching and each call reaches native code again.
 */
package asam.d.imp;

import asam.d.MCDDbFlashChecksums;
import asam.d.MCDDbFlashDataBlocks;
import asam.d.MCDDbFlashIdents;
import asam.d.MCDDbFlashJob;
import asam.d.MCDDbFlashSecurities;
import asam.d.MCDDbFlashSession;
import asam.d.MCDDbFlashSessionClasses;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

/** @exclude */
class MCDDbFlashSessionImp implements MCDDbFlashSession
{
	/**
	 * Starts at 0 and is public; no Java method in this class reads it or writes it after
	 * construction.
	 */
	public long assignedObject;
	MCDDbFlashSessionImp()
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
	public native MCDDbFlashChecksums getChecksums() throws MCDException;
	public native MCDDbFlashDataBlocks getDbDataBlocks() throws MCDException;
	public native MCDDbFlashIdents getDbExpectedIdents() throws MCDException;
	public native MCDDbFlashJob getDbFlashJob() throws MCDException;
	public native MCDDbFlashSessionClasses getDbFlashSessionsClasses() throws MCDException;
	public native MCDDbFlashSecurities getDbSecurities() throws MCDException;
	public native String getFlashKey() throws MCDException;
	/**
	 * Priority comes back as a Java long, so its full signed range is available to the caller.
	 */
	public native long getPriority() throws MCDException;
	public native boolean isDownload() throws MCDException;
	public native MCDDbSpecialDataGroups getDbSDGs() throws MCDException;
}
