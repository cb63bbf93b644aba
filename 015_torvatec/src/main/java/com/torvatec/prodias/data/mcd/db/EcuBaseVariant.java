/*
 * Holds a base ECU variant together with the ECU variants registered under it. addMember appends
 * to one collection, and getDbEcuVariants returns that same collection object, so members added
 * later are visible through a reference obtained earlier.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbEcuBaseVariant;
import asam.d.MCDDbEcuVariant;
import asam.d.MCDDbEcuVariants;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.db.EcuVariants;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DbObject;

public class EcuBaseVariant extends AbstractEcu implements MCDDbEcuBaseVariant {

    private static final long serialVersionUID = 1L;
     
    private EcuVariants mMCDDbEcuVariants = new EcuVariants();
        
    public EcuBaseVariant(DbObject pDbObject) {
        super(pDbObject);
    }
    
    public void addMember(MCDDbEcuVariant pMCDDbEcuVariant) throws MCDException {
        // A null variant is rejected before it reaches the collection.
        MCDPrecondition.notNull(pMCDDbEcuVariant);
        mMCDDbEcuVariants.addItem(pMCDDbEcuVariant);
    }
    
    public MCDDbEcuVariants getDbEcuVariants() throws MCDException {
        return mMCDDbEcuVariants;
    }

    public int getObjectType() throws MCDException {
        return 1156;
    }
}
