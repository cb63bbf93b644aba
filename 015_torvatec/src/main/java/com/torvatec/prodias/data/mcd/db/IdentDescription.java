package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbDataPrimitive;
import asam.d.MCDDbIdentDescription;
import asam.d.MCDDbRequestParameter;
import asam.d.MCDException;

import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Unsupported;

/**
 *  Beschreibt einen Varianteend-Kriterium des Flash-Vorganges.
 * 
 * @FLASH-NOT Ab hier gibt es noch Methoden, die für Flash nicht erlaubt sind:
 * <pre>
 * {@link #getDbDataPrimitive()}
 * {@link #getDbRequestParameter()}
 * </pre>
 */
@Unsupported(value="FLASH-NOT")
public class IdentDescription extends AbstractDbObject implements
		MCDDbIdentDescription {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Konstruiert eine Ident-Beschreibung aus dem uebergebenen DB-Objekt.
	 * 
	 * @param pDbObject
	 *            die S.DB-Daten
	 */
	public IdentDescription(final DbObject pDbObject) {
		// Only the DB object is held; both data getters below always throw.
		super(pDbObject);
	}
	
	/**
	 * {@inheritDoc}
	 * Nicht verwendet für Flash.
	 */
	@Unsupported(value="FLASH-NOT")
	public MCDDbDataPrimitive getDbDataPrimitive() throws MCDException {
		// This always throws for flash; no data primitive is held.
		throw SystemException.createUnsupportedException();
	}
	
	/**
	 * {@inheritDoc}
	 * Nicht verwendet für Flash.
	 */
	@Unsupported(value="FLASH-NOT")
	public MCDDbRequestParameter getDbRequestParameter() throws MCDException {
		// This always throws for flash; no request parameter is held.
		throw SystemException.createUnsupportedException();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public int getObjectType() throws MCDException {
		return 3224;
	}
}
