package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbDataPrimitive;
import asam.d.MCDDbDataPrimitives;
import asam.d.MCDDbFunctionalClass;
import asam.d.MCDDbLocation;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.db.DataPrimitives;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Precondition;

/**
 * Konkretisierung von DbObject fuer Flash Functional Classes.
 * 
 */
public class FunctionalClass extends AbstractDbObject implements MCDDbFunctionalClass {
	
	private static final long serialVersionUID = 1L;
	private MCDDbLocation mDbLocation;
	
	/**
	 * Konstruiert eine funktionale Klasse aus dem übergebenen DBObject.
	 * 
	 * @param pFunctionalClassDbObject Beliebiges DbObject!
	 */
	public FunctionalClass(final DbObject pFunctionalClassDbObject) {
		super(pFunctionalClassDbObject);
	}
	
	/**
	 * Erzeugt eine neue funktionale Klasse, die über den Location auf die
	 * Daten zeigt.
	 * 
	 * @param pFunctionalClassDbObject funktionale Klasse, deren DbObject übernommen wird
	 * @param pDbLocation Location 
	 * @throws MCDException Bei Fehler
	 */
	public FunctionalClass(final FunctionalClass pFunctionalClassDbObject,
			final MCDDbLocation pDbLocation) throws MCDException {
		// Only the DB object is taken over, so the short name matches the source class. Any
		// location on the source is not copied.
		super(pFunctionalClassDbObject.getDbObject());
		MCDPrecondition.notNull(pDbLocation);
		mDbLocation = pDbLocation;
	}
	
	/**
	 * Setzt die Daten fuer die funktionale Klasse. Darf nur einmal gesetzt 
	 * werden.
	 * 
	 * @param pDbLocation die Location
	 */
	public void setDbLocation(final MCDDbLocation pDbLocation) {
		Precondition.notNull(pDbLocation, "DbLocation");
		// A location may be set once. Instances built with the two-argument constructor already
		// have one, so this call fails for them.
		Precondition.check(mDbLocation == null, "DbLocation set twice");
		mDbLocation = pDbLocation;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public MCDDbDataPrimitives getDbDataPrimitives() throws MCDException {
		// This fails while no location has been set.
		MCDPrecondition.isAvailable(mDbLocation);
		
		final MCDDbDataPrimitives dataPrimitives = mDbLocation.getDbDataPrimitives();
		// Capacity is sized for all primitives of the location, although only matching ones are
		// added.
		final DataPrimitives back = new DataPrimitives((int) dataPrimitives.getCount());
		
		// nur die Datenprimitive der Location, die dieser funktionalen Klasse zugeordnet sind
		for (long i = 0; i < dataPrimitives.getCount(); ++i) {
			final MCDDbDataPrimitive dataPrimitive = dataPrimitives.getItemByIndex(i);
			// Membership is decided by short name, taken from the functional classes each
			// primitive lists for itself.
			if (dataPrimitive.getDbFunctionalClasses().containsShortName(this.getShortName())) {
				back.addItem(dataPrimitive);
			}
		}
		
		return back;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public MCDDbLocation getDbLocation() throws MCDException {
		MCDPrecondition.isAvailable(mDbLocation);
		return mDbLocation;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public int getObjectType() throws MCDException {
		return 1160;
	}
}
