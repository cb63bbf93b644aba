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
 * All used data primitives.
 */
public class DataPrimitives extends AbstractNamedCollection<MCDDbDataPrimitive> 
                            implements MCDDbDataPrimitives {


    /** Defined by Java. */
    private static final long serialVersionUID = 1L;

 
    /** 
     * This class acts as NULL-object for all places where no data primitives needs to be provided.
     */
    public static final DataPrimitives NO_PRIMITIVES = new DataPrimitives(0) {        
        // The anonymous subclass inherits Serializable, so it carries its own version id.
        private static final long serialVersionUID = 1L;
        /**
         * {@inheritDoc}
         * @see com.torvatec.prodias.collections.mcd.db.DataPrimitives#
         *                                                addItem(asam.d.MCDDbDataPrimitive)
         */
        @Override
        public void addItem(final MCDDbDataPrimitive pItem) throws MCDException {
            // NO_PRIMITIVES is one shared static instance, so any add would leak into every
            // holder. The addItems methods route through here too: they fail on the first element
            // but pass silently for an empty source.
            throw new ProgramViolationException(
                    com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_STATE);
        }
    };

    /**
     * No arg-ctor.
     */
    public DataPrimitives() {
        // The no-arg form starts with room for 20 items.
        super(20);
    }
    
    
    /**
     * Constructor.
     * 
     * @param pInitialCapacity the capacity to use.
     */
    public DataPrimitives(final int pInitialCapacity) {
        super(pInitialCapacity);
    }

    
    /** 
     * Adds all db dataprimitives contained in pDbDiagServices to this collection.
     * @param pDbDiagServices the collection to add.
     * @throws MCDException in case of error.
     */
    public synchronized void addItems(final MCDDbDiagServices pDbDiagServices) 
                                                                throws MCDException {
        MCDPrecondition.notNull(pDbDiagServices);
        // The bound is taken once before the loop. Items are appended in source index order and
        // are not rolled back if a later addItem throws.
        final long n = pDbDiagServices.getCount();
        for (long i = 0L; i < n; i++) {
            addItem(pDbDiagServices.getItemByIndex(i));
        }
    }

    
    /** 
     * Adds all db dataprimitives contained in pDbJobs to this collection.
     * @param pDbJobs the collection to add.
     * @throws MCDException in case of error.
     */
    public synchronized void addItems(final MCDDbJobs pDbJobs) throws MCDException {
        MCDPrecondition.notNull(pDbJobs);
        final long n = pDbJobs.getCount();
        for (long i = 0L; i < n; i++) {
            addItem(pDbJobs.getItemByIndex(i));
        }
    }

    
    /**
     * {@inheritDoc}
     * @see asam.d.MCDBaseCollection#getObjectType()
     */
    public int getObjectType() throws MCDException {
        return 3234;
    }

}
