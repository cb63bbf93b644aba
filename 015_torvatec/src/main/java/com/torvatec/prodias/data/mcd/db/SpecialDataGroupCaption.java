package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbSpecialDataGroupCaption;
import asam.d.MCDException;

import com.torvatec.prodias.util.DbObject;

/**
 * Diese Klasse realisiert eine Beschreibung für die Spezial-Daten-Gruppe
 * (SDGs).
 * 
 * 
 */
public class SpecialDataGroupCaption extends AbstractDbObject implements MCDDbSpecialDataGroupCaption {

    private static final long serialVersionUID = 1L;

    /**
     * Standard Konstruktor.
     * 
     * @param pDbObject
     *            das wrapped Rt Gen Objekt
     */
    public SpecialDataGroupCaption(DbObject pDbObject) {
        // Holds no state beyond the wrapped DbObject. Only the object type 3243 is added.
        super(pDbObject);
    }

    /**
     * {@inheritDoc}
     */
    public int getObjectType() throws MCDException {
        return 3243;
    }
}
