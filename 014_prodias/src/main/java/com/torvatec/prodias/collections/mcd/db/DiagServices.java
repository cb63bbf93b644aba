package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbDiagService;
import asam.d.MCDDbDiagServices;
import asam.d.MCDDbServices;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;
import com.torvatec.prodias.mcd.util.MCDPrecondition;

/**
 * Implementation of {@link MCDDbDiagServices}.
 *
 */
public class DiagServices extends AbstractNamedCollection<MCDDbDiagService> implements MCDDbDiagServices {

    /**
     * Public constructor to create a new instance of {@link DiagServices} with an initial capacity of 20.
     */
    public DiagServices() {
        super(20);
    }

    /**
     * Public constructor to create a new instance of {@link DiagServices}.
     *
     * @param pInitialCapacity Initial capacity of the collection
     */
    public DiagServices(int pInitialCapacity) {
        super(pInitialCapacity);
    }

    /** {@inheritDoc} */
    @Override
    public int getObjectType() throws MCDException {
        // Same constant for every instance, whatever the collection holds.
        return 3220;
    }

    /** {@inheritDoc} */
    @Override
    public synchronized void addItems(MCDDbServices pDbServices) throws MCDException {
        // A null source fails before anything is added. Items are appended one by one, so a
        // failure part-way leaves the earlier ones in place.
        MCDPrecondition.notNull(pDbServices);
        long n = pDbServices.getCount();

        for (long i = 0; i < n; i++) {
            addItem(pDbServices.getItemByIndex(i));
        }
    }

}
