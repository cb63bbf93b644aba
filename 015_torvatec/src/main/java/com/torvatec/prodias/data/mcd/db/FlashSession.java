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

/**
 * Repräsentiert ein Flash-Session innerhalb des FSCs.
 * 
 * 
 * @FLASH-NOT Ab hier gibt es noch Methoden, die für Flash nicht erlaubt sind:
 * <pre>
 * {@link #getDbExpectedIdents()}
 * {@link #getDbFlashJob()}
 * {@link #getDbSecurities()}
 * {@link #getFlashKey()}
 * </pre>
 * 
 */
public class FlashSession extends AbstractDbObject implements
		MCDDbFlashSession {
	
	private static final long serialVersionUID = 1L;
	
	private final MCDDbFlashChecksums mChecksums;
	
	private final MCDDbFlashDataBlocks mDbDataBlocks;
	
	private final FlashSessionClasses mDbFlashSessionsClasses;
	
	private final MCDDbSpecialDataGroups mDbSDGs;	
	
	private final FlashSessionDescription mFlashSessionDescription;
	
	/**
	 * Konstruiert das S.DB-Flash-Session dieses FlashSessions.
	 * 
	 * @param pDbObject S.DB-Objekt für Object-ID und -Shortname
	 * @param pChecksums Checksummen der relevanten Flash-Segmente und den 
	 * 					 daraus berechneten Prüfsummen
	 * @param pDbDataBlocks S.DB-Blöcke mit den Rohdaten
	 * @param pDbSDGs Specifc Data Groups
	 * @param pFlashKey Secure-Flash-Key, wird nur auf <code>null</code> geprüft
	 * @param pFlashSessionDescription Flash-Session-Deskriptoren (priority)
	 */
	public FlashSession(final DbObject pDbObject,
						final MCDDbFlashChecksums pChecksums, 
						final MCDDbFlashDataBlocks 
						pDbDataBlocks, final MCDDbSpecialDataGroups pDbSDGs,
						final String pFlashKey, 
						final FlashSessionDescription pFlashSessionDescription) {
		super(pDbObject);
		
		Precondition.notNull(pChecksums, "Checksums");
		Precondition.notNull(pDbDataBlocks, "DbDataBlocks");
		Precondition.notNull(pDbSDGs, "DbSDGs");
		// The flash key must not be null, but it is not stored. getFlashKey always throws.
		Precondition.notNull(pFlashKey, "FlashKey");
		Precondition.notNull(pFlashSessionDescription, "pFlashSessionDescription");	
		
		mChecksums = pChecksums;	
		mDbDataBlocks = pDbDataBlocks;
		mDbSDGs = pDbSDGs;		
		mFlashSessionDescription = pFlashSessionDescription;
		// This starts empty and is filled only through addFlashSessionClass.
		mDbFlashSessionsClasses = new FlashSessionClasses(0);
	}
	
	
	/**
	 * Fügt Infos zu FlashSession-Class hinzu.
	 * 
	 * @param pDbFlashSessionClass die hinzuzufügende FlashSession-Class
	 * @throws MCDException Bei Fehler
	 */
	public void addFlashSessionClass(final MCDDbFlashSessionClass pDbFlashSessionClass) throws MCDException {
		// The collection returned by getDbFlashSessionsClasses is this same instance, so items
		// added later are visible to earlier callers.
		mDbFlashSessionsClasses.addItem(pDbFlashSessionClass);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public MCDDbFlashChecksums getChecksums() throws MCDException {
		return mChecksums;
	}	
	
	/**
	 * {@inheritDoc}
	 */
	public MCDDbFlashDataBlocks getDbDataBlocks() throws MCDException {
		return mDbDataBlocks;
	}

	/**
	 * {@inheritDoc}
	 */
	public MCDDbFlashSessionClasses getDbFlashSessionsClasses()
			throws MCDException {
		return mDbFlashSessionsClasses;
	}

	/**
	 * {@inheritDoc}
	 */
	public MCDDbSpecialDataGroups getDbSDGs() throws MCDException {
		return mDbSDGs;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	@Unsupported(value="FLASH-NOT")
	public String getFlashKey() throws MCDException {
		throw SystemException.createUnsupportedException();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public long getPriority() throws MCDException {
		// The priority comes only from the session description.
		return mFlashSessionDescription.getPriority();
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isDownload() throws MCDException {
		// Every session built by this class reports itself as a download.
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	public int getObjectType() throws MCDException {
		return 1221;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * Nicht unterstuetzt.
	 */
	@Unsupported(value="FLASH-NOT")
	public MCDDbFlashIdents getDbExpectedIdents() throws MCDException {
		throw SystemException.createUnsupportedException();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * Nicht unterstuetzt.
	 */
	@Unsupported(value="FLASH-NOT")
	public MCDDbFlashJob getDbFlashJob() throws MCDException {
		throw SystemException.createUnsupportedException();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * Nicht unterstuetzt.
	 */
	@Unsupported(value="FLASH-NOT")
	public MCDDbFlashSecurities getDbSecurities() throws MCDException {
		throw SystemException.createUnsupportedException();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getDescription() {
		// A non-null value from the session description overrides the name or description held by
		// the DB object. The same rule applies to getLongName and getShortName.
		if (mFlashSessionDescription != null
				&& mFlashSessionDescription.getDesc() != null) {
			return mFlashSessionDescription.getDesc();
		}
		
		return super.getDescription();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getLongName() {
		if (mFlashSessionDescription != null
				&& mFlashSessionDescription.getLongName() != null) {
			return mFlashSessionDescription.getLongName();
		}
		
		return super.getLongName();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getShortName() throws MCDException {
		if (mFlashSessionDescription != null
				&& mFlashSessionDescription.getShortName() != null) {
			return mFlashSessionDescription.getShortName();
		}
		
		return super.getShortName();
	}

}
