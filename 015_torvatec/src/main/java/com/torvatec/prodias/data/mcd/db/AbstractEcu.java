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
 * Base model for all higher level implementations of ecu objects.
 *
 */
public abstract class AbstractEcu extends AbstractDbObject
                        implements MCDDbEcu
{

    private static final long serialVersionUID = 1L;

    /** All locations for this ecu */
    private Locations mMCDDbLocations = new Locations();

    /**
     * Constructor.
     */
    protected AbstractEcu(final DbObject pDbObject) throws IllegalArgumentException {
        super(pDbObject);
    }

    /**
     * Adds a {@link com.torvatec.prodias.mcd.db.Location Location} to this ecu.
     *
     * @param pMCDDbLocation the data location
     *          of the current Ecu
     */
    @SuppressWarnings("javadoc")
    public void addLocation(final Location pMCDDbLocation) throws MCDException {
        // Locations keep insertion order. A location added after addFlashInfo does not receive the
        // flash info from that earlier call.
        mMCDDbLocations.addItem(pMCDDbLocation);
    }

    /**
     * Adds informations about all flash sessions that refer to this ecu.
     *
     * @param pDbFlashSessions the data flash sessions
     *          of the current Ecu
     * @param pDbFlashSessionClasses the sdg flash session issues
     *          of the current Ecu
     */
    @SuppressWarnings({"javadoc", "boxing", "unchecked"})
    public void addFlashInfo(final MCDDbFlashSessions pDbFlashSessions, 
            final MCDDbFlashSessionClasses pDbFlashSessionClasses) throws MCDException {

        // Both arguments are checked before any location is touched, so a null argument leaves
        // every location unchanged.
        MCDPrecondition.notNull(pDbFlashSessions);
        MCDPrecondition.notNull(pDbFlashSessionClasses);

        final long n = mMCDDbLocations.getCount();
        for (long i = 0; i < n; i++) {
            // get location to append and update with flash info
        	final Location dbLocation = (Location) mMCDDbLocations.getItemByIndex(i);
            dbLocation.addFlashInfo(pDbFlashSessions, pDbFlashSessionClasses);
       }
    }

    /** {@inheritDoc} */
    public MCDDbLocations getDbLocations() throws MCDException {
        // Returns the live collection held by this ecu, not a copy.
        return mMCDDbLocations;
    }

}
