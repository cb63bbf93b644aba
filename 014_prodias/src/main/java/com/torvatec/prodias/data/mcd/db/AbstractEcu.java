package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbEcu;
import asam.d.MCDDbFlashSessionClasses;
import asam.d.MCDDbFlashSessions;
import asam.d.MCDDbLocations;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.db.Locations;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DbObject;

/**
 * ECU that collects locations and passes flash session data on to them.
 */
public abstract class AbstractEcu extends AbstractDbObject implements MCDDbEcu {

    private Locations mMCDDbLocations = new Locations();

    protected AbstractEcu(DbObject pDbObject) throws IllegalArgumentException {
        super(pDbObject);
    }

    /**
     * Add given db location to item list for later retrieval by {@link #getDbLocations()}
     *
     * @param pMCDDbLocation location to add
     */
    public void addLocation(final Location pMCDDbLocation) throws MCDException {
        mMCDDbLocations.addItem(pMCDDbLocation);
    }

    /**
     * Initialize all existing locations with the given flash information
     *
     * @param pDbFlashSessions flash sessions
     * @param pDbFlashSessionClasses flash session classes
     */
    public void addFlashInfo(final MCDDbFlashSessions pDbFlashSessions, final MCDDbFlashSessionClasses pDbFlashSessionClasses) throws MCDException {
        MCDPrecondition.notNull(pDbFlashSessions);
        MCDPrecondition.notNull(pDbFlashSessionClasses);
        // Only locations added before this call get the flash info. A location added later through
        // addLocation gets none unless this is called again. The count is read once, before the
        // loop.
        for (long i = 0, n = mMCDDbLocations.getCount(); i < n; i++) {
            // The cast holds because addLocation accepts only Location objects.
            final Location dbLocation = (Location) mMCDDbLocations.getItemByIndex(i);
            dbLocation.addFlashInfo(pDbFlashSessions, pDbFlashSessionClasses);
        }
    }

    /**
     * Returns all related locations
     *
     * @return MCDDbLocations
     */
    public MCDDbLocations getDbLocations() throws MCDException {
        return mMCDDbLocations;
    }

}
