package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbFlashSessionClass;
import asam.d.MCDDbFlashSessions;
import asam.d.MCDException;

import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

/**
 * Alibiimplementierung der FlashSessionClass.
 * 
 */
public class FlashSessionClass extends AbstractDbObject implements MCDDbFlashSessionClass { 

	
	private static final long serialVersionUID = 1L;
	
	private MCDDbFlashSessions mMCDDbFlashSessions;
	
	/**
	 * Konstruiert eine flash session class aus dem übergebenen dbObject
	 * 
	 * @param pDbObject zugrunde liegendes DBObject
	 * @param pMCDDbFlashSessions flashsessions, die durch die mit erzeugte 
	 * 			Class indiziert werden.
	 */
	public FlashSessionClass(final DbObject pDbObject, final MCDDbFlashSessions pMCDDbFlashSessions) {
		super(pDbObject);
		// The session collection is required. It is stored as given and returned unchanged by
		// getDbFlashSessions.
		Precondition.notNull(pMCDDbFlashSessions, "MCDDbFlashSessions");
		
		mMCDDbFlashSessions = pMCDDbFlashSessions;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public MCDDbFlashSessions getDbFlashSessions() throws MCDException {
		return mMCDDbFlashSessions;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getObjectType() throws MCDException {
		return 1222;
	}	
}
