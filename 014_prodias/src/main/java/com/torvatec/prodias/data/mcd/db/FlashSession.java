/*
 * Holds a flash session's checksums, data blocks and special data groups, all fixed at
 * construction, plus a collection of session classes that starts empty and grows through
 * addFlashSessionClass. Priority comes from the FlashSessionDescription. Description, long name
 * and short name also come from it, each falling back to the inherited value when the
 * description's entry is null. The flash key, expected idents, flash job and securities getters
 * throw the unsupported-operation exception, and isDownload always answers true.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbFlashChecksums;
import asam.d.MCDDbFlashDataBlocks;
import asam.d.MCDDbFlashIdents;
import asam.d.MCDDbFlashJob;
import asam.d.MCDDbFlashSecurities;
import asam.d.MCDDbFlashSession;
import asam.d.MCDDbFlashSessionClass;
import asam.d.MCDDbFlashSessionClasses;
import asam.d.MCDDbSpecialDataGroups;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.db.FlashSessionClasses;
import com.torvatec.prodias.data.mcd.util.FlashSessionDescription;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;
import com.torvatec.prodias.util.Unsupported;

public class FlashSession extends AbstractDbObject implements MCDDbFlashSession {

	/**
	 * Checksums of the session.
	 */
	private final MCDDbFlashChecksums mChecksums;

	/**
	 * Data blocks of the session.
	 */
	private final MCDDbFlashDataBlocks mDbDataBlocks;

	/**
	 * Flash session classes this session is grouped into.
	 */
	private final FlashSessionClasses mDbFlashSessionsClasses;

	/**
	 * Special data groups of the session.
	 */
	private final MCDDbSpecialDataGroups mDbSDGs;

	/**
	 * Supplies the priority and the three name overrides; the constructor passes it to
	 * Precondition.notNull before storing it.
	 */
	private final FlashSessionDescription mFlashSessionDescription;

	public FlashSession(DbObject pDbObject,
	                    MCDDbFlashChecksums pChecksums,
	                    MCDDbFlashDataBlocks pDbDataBlocks,
	                    MCDDbSpecialDataGroups pDbSDGs,
	                    String pFlashKey,
	                    FlashSessionDescription pFlashSessionDescription) {

		super(pDbObject);

		Precondition.notNull(pChecksums, "Checksums");
		Precondition.notNull(pDbDataBlocks, "DbDataBlocks");
		Precondition.notNull(pDbSDGs, "DbSDGs");
		Precondition.notNull(pFlashKey, "FlashKey");
		Precondition.notNull(pFlashSessionDescription, "pFlashSessionDescription");

		mChecksums = pChecksums;
		mDbDataBlocks = pDbDataBlocks;
		mDbSDGs = pDbSDGs;
		mFlashSessionDescription = pFlashSessionDescription;

		// Created empty here and filled only by addFlashSessionClass, so a session that was never
		// added to a class reports an empty collection.
		mDbFlashSessionsClasses = new FlashSessionClasses(0);
	}

	/**
	 * Adds to the same collection instance that getDbFlashSessionsClasses returns, so callers
	 * holding that collection see classes added later.
	 */
	public void addFlashSessionClass(MCDDbFlashSessionClass pDbFlashSessionClass) throws MCDException {
		mDbFlashSessionsClasses.addItem(pDbFlashSessionClass);
	}

	@Override
	public MCDDbFlashChecksums getChecksums() throws MCDException {
		return mChecksums;
	}

	@Override
	public MCDDbFlashDataBlocks getDbDataBlocks() throws MCDException {
		return mDbDataBlocks;
	}

	@Override
	public MCDDbFlashSessionClasses getDbFlashSessionsClasses() throws MCDException {
		// Returns the live collection, not a snapshot.
		return mDbFlashSessionsClasses;
	}

	@Override
	public MCDDbSpecialDataGroups getDbSDGs() throws MCDException {
		return mDbSDGs;
	}

	@Override
	@Unsupported("FLASH-NOT")
	public String getFlashKey() throws MCDException {
		// Throws on every call, so callers cannot read the flash key through this object.
		throw SystemException.createUnsupportedException();
	}

	@Override
	public long getPriority() throws MCDException {
		// Read from the description on each call, with no caching here.
		return mFlashSessionDescription.getPriority();
	}

	@Override
	public boolean isDownload() throws MCDException {
		// Fixed at true for every session of this type.
		return true;
	}

	@Override
	public int getObjectType() throws MCDException {
		return 1221;
	}

	@Unsupported("FLASH-NOT")
	public MCDDbFlashIdents getDbExpectedIdents() throws MCDException {
		throw SystemException.createUnsupportedException();
	}

	@Unsupported("FLASH-NOT")
	public MCDDbFlashJob getDbFlashJob() throws MCDException {
		throw SystemException.createUnsupportedException();
	}

	@Unsupported("FLASH-NOT")
	public MCDDbFlashSecurities getDbSecurities() throws MCDException {
		throw SystemException.createUnsupportedException();
	}

	@Override
	public String getDescription() {
		// The description text wins when present; for example, a description whose desc is null
		// makes this return the inherited description instead. getLongName and getShortName below
		// follow the same pattern.
		if ((mFlashSessionDescription != null) && (mFlashSessionDescription.getDesc() != null)) {
			return mFlashSessionDescription.getDesc();
		}
		return super.getDescription();
	}

	@Override
	public String getLongName() {
		if ((mFlashSessionDescription != null) && (mFlashSessionDescription.getLongname() != null)) {
			return mFlashSessionDescription.getLongname();
		}
		return super.getLongName();
	}

	@Override
	public String getShortName() throws MCDException {
		if ((mFlashSessionDescription != null) && (mFlashSessionDescription.getShortname() != null)) {
			return mFlashSessionDescription.getShortname();
		}
		return super.getShortName();
	}

}
