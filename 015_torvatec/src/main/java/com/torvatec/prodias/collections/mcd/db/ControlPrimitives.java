/*
 * Named collection of database control primitives that reuses its superclass for storage and index
 * access and adds a lookup by object type. getItemByType scans the items in index order and
 * returns the first one whose object type equals the requested code. It throws one exception when
 * the collection is empty and a different one when nothing matches. getObjectType reports a fixed
 * code for the collection itself.
 */
package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbControlPrimitive;
import asam.d.MCDDbControlPrimitives;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;
import com.torvatec.prodias.util.LoggerFactory;

import org.apache.commons.logging.Log;

/**
 * A Java-implementation of MCDDBControlPrimitives.
 */
public class ControlPrimitives extends AbstractNamedCollection<MCDDbControlPrimitive> 
                               implements MCDDbControlPrimitives {

    /** Logging facility. */
    private static final Log sLog = LoggerFactory.create();
    
    /** Defined by Java. */
    private static final long serialVersionUID = 1L;
    
    /**
     * Constructor.
     * @param pInitialCapacity
     */
    public ControlPrimitives(final int pInitialCapacity) {
        super(pInitialCapacity);
    }


    /* (non-Javadoc)
     * @see asam.d.MCDDbControlPrimitives#getItemByType(int)
     */
    public synchronized MCDDbControlPrimitive getItemByType(final int pType) 
                                                                          throws MCDException {
        
        final long count = this.getCount();
        // An empty collection is reported as a program violation, not as a wrong-type parameter
        // error, so callers can tell the two failures apart.
        if (count == 0) {
            final String message = "provided type " + pType+ " is not contained in the empty collection";
            sLog.info(message);
            throw new ProgramViolationException(
                    com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_EMPTY_COLLECTION,
                                                message);
        }
        for (long i = 0; i < count; i++) {
            MCDDbControlPrimitive controlPrimitive = getItemByIndex(i);
            // The first match in index order wins, and later items with the same type are never
            // returned. For example, with item types 5, 7, 7 and pType 7, the item at index 1 is
            // returned.
            if (controlPrimitive.getObjectType() == pType) {
                return controlPrimitive;
            }
        }
        // Reached only when the collection has items but none of them matched.
        final String message = "provided type " + pType+ " doesn't map to an item";
        sLog.info(message);
        throw new ParameterizationException(
                com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_TYPE, message);
    }


    /* (non-Javadoc)
     * @see asam.d.MCDBaseCollection#getObjectType()
     */
    public int getObjectType() throws MCDException {
        // Fixed code, the same for every instance whatever items it holds.
        return 3221;
    }

}
