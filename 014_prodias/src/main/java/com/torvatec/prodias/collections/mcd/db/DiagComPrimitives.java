/*
 * Keeps database diagnostic communication primitives in a named collection, filled directly or by
 * copying every item from a control-primitive or data-primitive collection through addItems.
 * getItemByType scans in index order and returns the first item whose getObjectType matches. It
 * uses separate errors for an empty collection and for no match. The lookup and both copy
 * overloads are synchronized on the instance, so a bulk copy and a lookup on the same object do
 * not interleave.
 */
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
 * Implementation of {@link MCDDbDiagComPrimitives}.
 *
 */
public class DiagComPrimitives extends AbstractNamedCollection<MCDDbDiagComPrimitive> implements
        MCDDbDiagComPrimitives {

    private static final Log sLog = LoggerFactory.create();

    /**
     * Public constructor to create a new instance of {@link DiagComPrimitives} with an initial capacity of 20.
     */
    public DiagComPrimitives() {
        super(20);
    }

    /**
     * Public constructor to create a new instance of {@link DiagComPrimitives}.
     *
     * @param pInitialCapacity Initial capacity of the collection
     */
    public DiagComPrimitives(int pInitialCapacity) {
        super(pInitialCapacity);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized MCDDbDiagComPrimitive getItemByType(int pType) throws MCDException {
        // An empty collection is reported as a program violation rather than as an unknown type,
        // so callers can tell the two failures apart.
        long count = getCount();
        if (count == 0L) {
            String message = "provided type " + pType + " is not contained in the empty collection";
            sLog.info(message);
            throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_EMPTY_COLLECTION,
                    message);
        } else {
            // The first match in index order wins. A type that no item has falls through to the
            // ParameterizationException below.
            for (long i = 0; i < count; i++) {
                MCDDbDiagComPrimitive diagComPrimitive = getItemByIndex(i);
                // Note: type of the primitive is returned by getObjectType()!
                if (diagComPrimitive.getObjectType() == pType) {
                    return diagComPrimitive;
                }
            }
        }

        String message = "provided type " + pType + " doesn't map to an item";
        sLog.info(message);
        throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_TYPE, message);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getObjectType() throws MCDException {
        return 1154;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized void addItems(MCDDbControlPrimitives pDbControlPrimitives) throws MCDException {
        MCDPrecondition.notNull(pDbControlPrimitives);
        // The source count is read once before copying, and each item goes through addItem, so any
        // check addItem makes applies per item. If one call throws, the copy stops and nothing
        // already passed to addItem is removed.
        long n = pDbControlPrimitives.getCount();

        for (long i = 0; i < n; i++) {
            addItem(pDbControlPrimitives.getItemByIndex(i));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized void addItems(MCDDbDataPrimitives pDbDataPrimitives) throws MCDException {
        MCDPrecondition.notNull(pDbDataPrimitives);
        // This is the same copy as the control-primitive overload, taking data primitives in
        // source index order.
        long n = pDbDataPrimitives.getCount();

        for (long i = 0; i < n; i++) {
            addItem(pDbDataPrimitives.getItemByIndex(i));
        }
    }

}
