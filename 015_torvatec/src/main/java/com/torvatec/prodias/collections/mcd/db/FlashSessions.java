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
 * Maps to flash session objects which are properly configured.
 */
public class FlashSessions extends AbstractNamedCollection<MCDDbFlashSession>
                           implements MCDDbFlashSessions {

    /** Java-specific data. */
    private static final long serialVersionUID = 1L;
    
    /** Logging facility. */
    private static final Log sLog = LoggerFactory.create();
    
    
    /** 
     * Constructor.
     */
    public FlashSessions() {
        
    }
    
    /**
     * Constructor.
     * 
     * @param pInitialCapacity the initial capacity.
     */
    public FlashSessions(final int pInitialCapacity) {
        super(pInitialCapacity);
    }

    /** 
     * This class acts as NULL-object for all places where no sessions needs to be provided.
     */
    public static final FlashSessions NO_FLASH_SESSSIONS = new FlashSessions(0) {        
        /**
       * Defined by Java.
       */
        private static final long serialVersionUID = 1L;

        /**
         * {@inheritDoc}
         * @see com.torvatec.prodias.collections.mcd.db.FlashSessions#addItem(asam.d.MCDDbFlashSession)
         */
        @Override
        public void addItem(final MCDDbFlashSession pItem) throws MCDException {
            throw new ProgramViolationException(
                    com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_STATE);
        }
    };

    
    
    /**
     * Maps provided flash key to one of the own items.
     * 
     * @param pFlashkey the flash key.
     * @return the matching item.
     * @throws MCDException iff provided key doesn't result in any item.
     */
    public synchronized MCDDbFlashSession getDbFlashSessionByFlashKey(final String pFlashkey) 
                                                                           throws MCDException {
        
        // An empty collection is a program violation and a missing key is a parameterization
        // error. The empty check runs first, so a null key on an empty collection still gets the
        // empty-collection error.
        final long count = this.getCount();
        if (count == 0) {
            final String message = "provided flash key " + pFlashkey + " is not contained in "
                                   + "the empty collection";
            sLog.info(message);
            throw new ProgramViolationException(
                    com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_EMPTY_COLLECTION,
                                                message);
        }
        // Exact, case-sensitive String.equals against each item's flash key in index order; the
        // first match wins. A null pFlashkey on a non-empty collection throws NullPointerException
        // here.
        for (long i = 0; i < count; i++) {
            MCDDbFlashSession flashSession = getItemByIndex(i);
            if (pFlashkey.equals(flashSession.getFlashKey())) {
                return flashSession;
            }
        }
        // Both failures are logged at info level before the exception is thrown.
        final String message = "provided flash key " + pFlashkey + " doesn't map to an item";
        sLog.info(message);
        throw new ParameterizationException(
                com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_TYPE, message);
    }

    
    /**
     * Maps provided flash key to one of the own items. Returns the priority of the item which
     * was identified.
     * 
     * @param pFlashkey the flash key.
     * @return the priority of the mapped item.
     * @throws MCDException iff provided key doesn't result in any item.
     */
    public synchronized long getFlashKeyPriority(final String pFlashkey) throws MCDException {
        // Called while holding this monitor; the reentrant lock lets it enter
        // getDbFlashSessionByFlashKey. It raises the same exceptions for empty collections or
        // unknown keys.
        return getDbFlashSessionByFlashKey(pFlashkey).getPriority();
    }    

    /**
     * {@inheritDoc}
     * @see asam.d.MCDBaseCollection#getObjectType()
     */
    public int getObjectType() throws MCDException {
        // Fixed per class.
        return 1224;
    }

}
