/*
 * Stores database control primitives as a named collection and retrieves one by type:
 * getItemByType walks the items in index order and returns the first whose getObjectType equals
 * the requested value. It raises a ProgramViolationException when the collection is empty and a
 * ParameterizationException when nothing matches.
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
 * Implementation of {@link MCDDbControlPrimitives}.
 *
 */
public class ControlPrimitives extends AbstractNamedCollection<MCDDbControlPrimitive> implements MCDDbControlPrimitives {

    private static final Log sLog = LoggerFactory.create();

    /**
     * Public constructor to create a new instance of {@link ControlPrimitives}.
     *
     * @param pInitialCapacity Initial capacity of the collection
     */
    public ControlPrimitives(int pInitialCapacity) {
        super(pInitialCapacity);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized MCDDbControlPrimitive getItemByType(int pType) throws MCDException {
        // The count is read once under this instance's lock, and both the empty check and the loop
        // bound rely on it.
        long count = getCount();
        if (count == 0L) {
            String message = "provided type " + pType + " is not contained in the empty collection";
            sLog.info(message);
            throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_EMPTY_COLLECTION,
                    message);
        } else {
            // The lowest index wins when several items share a type. For items of type 5 and 7,
            // asking for 7 returns index 1, and asking for 9 ends in the error below.
            for (long i = 0; i < count; i++) {
                MCDDbControlPrimitive controlPrimitive = getItemByIndex(i);
                // Note: type of the control primitive is returned by getObjectType()!
                if (controlPrimitive.getObjectType() == pType) {
                    return controlPrimitive;
                }
            }
        }

        String message = "provided type " + pType + " doesn't map to an item";
        sLog.info(message);
        throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_TYPE, message);
    }

    /** {@inheritDoc} */
    @Override
    public int getObjectType() throws MCDException {
        return 3221;
    }
}
