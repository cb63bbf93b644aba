package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbControlPrimitives;
import asam.d.MCDDbDataPrimitives;
import asam.d.MCDDbDiagComPrimitive;
import asam.d.MCDDbDiagComPrimitives;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.LoggerFactory;

import org.apache.commons.logging.Log;

/** 
 * All available diag com primitives.
 */
public class DiagComPrimitives extends AbstractNamedCollection<MCDDbDiagComPrimitive> 
                               implements MCDDbDiagComPrimitives {

    /** Logging facility. */
    private static final Log sLog = LoggerFactory.create();
    
    /** Defined by Java. */
    private static final long serialVersionUID = 1L;

    
    /**
     * Object ctor.
     */
    public DiagComPrimitives() {
        super(20);
    }
    

    /**
     * Constructor.
     * 
     * @param pInitialCapacity the capacity to use.
     */

    public DiagComPrimitives(final int pInitialCapacity) {
        super(pInitialCapacity);
    }

    
    /**
     * {@inheritDoc}
     * @see asam.d.MCDDbDiagComPrimitives#getItemByType(int)
     */
    public synchronized MCDDbDiagComPrimitive getItemByType(final int pType) 
                                                                          throws MCDException {
        
        // An empty collection is a program violation; a non-empty one without a match is a
        // parameterization error. Both are logged at info level before throwing.
        final long count = this.getCount();
        if (count == 0) {
            final String message = "provided type " + pType+ " is not contained in the empty collection";
            sLog.info(message);
            throw new ProgramViolationException(
                    com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_EMPTY_COLLECTION,
                                                message);
        }
        // The first match in index order wins, so further items of the same type are unreachable
        // through this method.
        for (long i = 0; i < count; i++) {
            MCDDbDiagComPrimitive diagComPrimitive = getItemByIndex(i);
            if (diagComPrimitive.getObjectType() == pType) {
                return diagComPrimitive;
            }
        }
        final String message = "provided type " + pType+ " doesn't map to an item";
        sLog.info(message);
        throw new ParameterizationException(
                com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_TYPE, message);
    }


    /**
     * {@inheritDoc}
     * @see asam.d.MCDBaseCollection#getObjectType()
     */
    public int getObjectType() throws MCDException {
        // Fixed per class, independent of contents.
        return 1154;
    }


    /** 
     * Adds all into this factory parsed diag com primitives (read from the mcd db). 
     * @param pDbControlPrimitives the db diag com primitives.
     * @throws MCDException in case of error.
     */
    public synchronized void addItems(final MCDDbControlPrimitives pDbControlPrimitives) 
                                                                             throws MCDException {
        MCDPrecondition.notNull(pDbControlPrimitives);
        // Control primitives go into the same collection as data primitives. The bound is read
        // once, and items already added stay in place if a later one fails.
        final long n = pDbControlPrimitives.getCount();
        for (long i = 0L; i < n; i++) {
            addItem(pDbControlPrimitives.getItemByIndex(i));
        }
    }
    
    
    /** 
     * Adds all into this factory parsed diag com primitives (read from the mcd db).
     * @param pDbDataPrimitives the db diag com primitives.
     * @throws MCDException in case of error.
     */
    public synchronized void addItems(final MCDDbDataPrimitives pDbDataPrimitives) 
                                                                            throws MCDException {
        MCDPrecondition.notNull(pDbDataPrimitives);
        // Same rules as the control-primitive overload: null is rejected up front and order
        // follows the source index.
        final long n = pDbDataPrimitives.getCount();
        for (long i = 0L; i < n; i++) {
            addItem(pDbDataPrimitives.getItemByIndex(i));
        }
    }
    
}
