package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbDataPrimitive;
import asam.d.MCDDbDataPrimitives;
import asam.d.MCDDbDiagServices;
import asam.d.MCDDbJobs;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;
import com.torvatec.prodias.mcd.util.MCDPrecondition;

/**
 * Implementation of {@link MCDDbDataPrimitives}.
 *
 */
public class DataPrimitives extends AbstractNamedCollection<MCDDbDataPrimitive> implements MCDDbDataPrimitives {

    /** Static instance to be used if there are no data primitives to return. */
    public static final DataPrimitives NO_PRIMITIVES = new DataPrimitives(0) {
        // Shared empty sentinel. Adding throws COLLECTION_WRONG_STATE so no caller can fill the
        // instance others receive; both addItems overloads go through addItem and are blocked too.
        @Override
        public void addItem(MCDDbDataPrimitive pItem) throws MCDException {
            throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_STATE);
        }

    };

    /**
     * Public constructor to create a new instance of {@link DataPrimitives} with an initial capacity of 20.
     */
    public DataPrimitives() {
        super(20);
    }

    /**
     * Public constructor to create a new instance of {@link DataPrimitives}.
     *
     * @param pInitialCapacity Initial capacity of the collection
     */
    public DataPrimitives(int pInitialCapacity) {
        super(pInitialCapacity);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized void addItems(MCDDbDiagServices pDbDiagServices) throws MCDException {
        // A null source fails here, before anything is added.
        MCDPrecondition.notNull(pDbDiagServices);
        // Count is read once. Items are appended one at a time, so a failure part-way leaves the
        // earlier ones already added.
        long n = pDbDiagServices.getCount();

        for (long i = 0; i < n; i++) {
            addItem(pDbDiagServices.getItemByIndex(i));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized void addItems(MCDDbJobs pDbJobs) throws MCDException {
        // Same rules as the diag-service overload: null rejected, no rollback on failure.
        MCDPrecondition.notNull(pDbJobs);
        long n = pDbJobs.getCount();

        for (long i = 0; i < n; i++) {
            addItem(pDbJobs.getItemByIndex(i));
        }
    }

    /** {@inheritDoc} */
    @Override
    public int getObjectType() throws MCDException {
        // Same constant for every instance, whatever the collection holds.
        return 3234;
    }



}
