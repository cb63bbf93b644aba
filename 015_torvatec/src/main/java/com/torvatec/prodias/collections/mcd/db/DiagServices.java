package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbDiagService;
import asam.d.MCDDbDiagServices;
import asam.d.MCDDbServices;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;
import com.torvatec.prodias.mcd.util.MCDPrecondition;

/**
 * Class that holds available theoretical diag. services (composite or not).
 */
public class DiagServices extends AbstractNamedCollection<MCDDbDiagService>
                          implements MCDDbDiagServices {

    /** Defined by Java. */
    private static final long serialVersionUID = 1L;


    /**
     * Creates a DiagService object.
     */
    public DiagServices() {
        // Starts with room for 20 items.
        super(20);
    }

    
    /**
     * Constructor.
     * 
     * @param pInitialCapacity the capacity to use.
     */
    public DiagServices(final int pInitialCapacity) {
        super(pInitialCapacity);
    }

    
    /**
     * {@inheritDoc}
     * @see asam.d.MCDBaseCollection#getObjectType()
     */
    public int getObjectType() throws MCDException {
        // Fixed value for this collection class.
        return 3220;
    }


    /**
     * Adds all services contained in pDbServices to this collection.
     * 
     * @param pDbServices the collection to add.
     * @throws MCDException in case of error.
     */
    public synchronized void addItems(final MCDDbServices pDbServices) throws MCDException {
        // Null is rejected before any item is touched, so the collection is left unchanged.
        MCDPrecondition.notNull(pDbServices);
        // Count is read once before adding; a partially added batch stays if addItem throws
        // midway.
        final long n = pDbServices.getCount();
        for (long i = 0L; i < n; i++) {
            addItem(pDbServices.getItemByIndex(i));
        }
    }

}
