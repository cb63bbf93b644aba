package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbEcuBaseVariant;
import asam.d.MCDDbEcuBaseVariants;
import asam.d.MCDDbFunctionalGroup;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.db.EcuBaseVariants;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DbObject;

/**
 * <code>FunctionalGroup</code> stellt eine Abstraktion der Gruppierung der 
 * Varianten dar.
 * 
 */
public class FunctionalGroup extends AbstractEcu implements
		MCDDbFunctionalGroup {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * This starts empty and grows only through addMember.
	 */
	private EcuBaseVariants mMCDDbEcuBaseVariants = new EcuBaseVariants();
	
	/**
	 * Konstruiert die funktionelle Gruppe aus dem übergebenen DBObject.
	 * 
	 * @param pDbObject DB-Objekt
	 */
	public FunctionalGroup(final DbObject pDbObject) {
		super(pDbObject);
	}
	
	/**
	 * Fügt eine Variante als Member in diese Funktionelle Gruppe hinzu.
	 * 
	 * @param pMCDDbEcuBaseVariant die hinzuzufügende Variante
	 * @throws MCDException Im Fehlerfalls
	 */
	public void addMember(final MCDDbEcuBaseVariant pMCDDbEcuBaseVariant) throws MCDException {
		// Null members are rejected.
		MCDPrecondition.notNull(pMCDDbEcuBaseVariant);
		mMCDDbEcuBaseVariants.addItem(pMCDDbEcuBaseVariant);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public MCDDbEcuBaseVariants getGroupMembers() throws MCDException {
		// The live collection is returned, so members added later are visible to earlier callers.
		return mMCDDbEcuBaseVariants;
	}

	/**
	 * {@inheritDoc}
	 */
	public int getObjectType() throws MCDException {
		return 1162;
	}
}
