/*
 * Holds database flash sessions as a named collection and looks them up by flash key.
 * getDbFlashSessionByFlashKey scans in index order for the first session whose getFlashKey equals
 * the key, and getFlashKeyPriority returns that session's priority. NO_FLASH_SESSSIONS is one
 * shared empty instance whose addItem throws, so it can be handed out wherever there are no
 * sessions.
 */
package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbFlashSession;
import asam.d.MCDDbFlashSessions;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;
import com.torvatec.prodias.util.LoggerFactory;

import org.apache.commons.logging.Log;

/**
 * Implementation of {@link MCDDbFlashSessions}.
 *
 */
public class FlashSessions extends AbstractNamedCollection<MCDDbFlashSession> implements MCDDbFlashSessions {

    private static final Log sLog = LoggerFactory.create();

    /** Static instance to be used if there are no flash sessions to return. */
    public static final FlashSessions NO_FLASH_SESSSIONS = new FlashSessions(0) {
        // Overriding addItem keeps the shared instance from being filled through this method,
        // failing with COLLECTION_WRONG_STATE instead.
        @Override
        public void addItem(MCDDbFlashSession pItem) throws MCDException {
            throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_STATE);
        }
    };

    /**
     * Public constructor to create a new instance of {@link FlashSessions}.
     */
    public FlashSessions() {
        super();
    }

    /**
     * Public constructor to create a new instance of {@link FlashSessions}.
     *
     * @param pInitialCapacity Initial capacity of the collection
     */
    public FlashSessions(int pInitialCapacity) {
        super(pInitialCapacity);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized MCDDbFlashSession getDbFlashSessionByFlashKey(String pFlashkey) throws MCDException {
        long count = getCount();
        if (count == 0L) {
            String message = "provided flash key " + pFlashkey + " is not contained in the empty collection";
            sLog.info(message);
            throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_EMPTY_COLLECTION,
                    message);
        } else {
            for (long i = 0; i < count; i++) {
                MCDDbFlashSession flashSession = getItemByIndex(i);
                // The key is the receiver of equals, so the match is case-sensitive. A null key
                // throws NullPointerException once the collection is non-empty, while a session
                // with a null flash key simply does not match.
                if (pFlashkey.equals(flashSession.getFlashKey())) {
                    return flashSession;
                }
            }
        }

        String message = "provided flash key " + pFlashkey + " doesn't map to an item";
        sLog.info(message);
        throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_TYPE, message);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized long getFlashKeyPriority(String pFlashkey) throws MCDException {
        // An empty collection or an unknown key raises the same exceptions as the lookup.
        // Re-entering the synchronized lookup works because Java monitors are reentrant.
        return getDbFlashSessionByFlashKey(pFlashkey).getPriority();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getObjectType() throws MCDException {
        return 1224;
    }

}
