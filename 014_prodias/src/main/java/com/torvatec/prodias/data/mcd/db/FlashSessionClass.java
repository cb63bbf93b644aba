/*
 * Ties a group of flash sessions to a database object; the sessions collection must be non-null at
 * construction and is returned unchanged by getDbFlashSessions.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbFlashSessionClass;
import asam.d.MCDDbFlashSessions;
import asam.d.MCDException;

import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

public class FlashSessionClass extends AbstractDbObject implements MCDDbFlashSessionClass {

	/**
	 * Set only by the constructor.
	 */
	private MCDDbFlashSessions mMCDDbFlashSessions;

	public FlashSessionClass(DbObject pDbObject,
	                         MCDDbFlashSessions pMCDDbFlashSessions) {

		super(pDbObject);

		Precondition.notNull(pMCDDbFlashSessions, "MCDDbFlashSessions");

		mMCDDbFlashSessions = pMCDDbFlashSessions;

	}

	@Override
	public MCDDbFlashSessions getDbFlashSessions() throws MCDException {
		return mMCDDbFlashSessions;
	}

	@Override
	public int getObjectType() throws MCDException {
		return 1222;
	}

}
