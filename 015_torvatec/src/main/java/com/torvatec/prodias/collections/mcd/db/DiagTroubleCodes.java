package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbDiagTroubleCode;
import asam.d.MCDDbDiagTroubleCodes;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;

/**
 * Class that holds all fault codes.
 */
public class DiagTroubleCodes extends AbstractNamedCollection<MCDDbDiagTroubleCode> 
                              implements MCDDbDiagTroubleCodes {

    /** Defined by Java. */
    private static final long serialVersionUID = 1L;
    
    /** 
     * This class acts as NULL-object for all places where no fault codes need to be provided.
     */
    public static final MCDDbDiagTroubleCodes NO_DTCS = new DiagTroubleCodes() {        
      // Needed because the anonymous subclass is itself Serializable.
      private static final long serialVersionUID = 1L;

      /**
       * {@inheritDoc}
       * @see com.torvatec.prodias.collections.mcd.db.DiagTroubleCodes#
       *                                   addItem(asam.d.MCDDbDiagTroubleCode)
       */
      @Override
      public void addItem(final MCDDbDiagTroubleCode pItem) throws MCDException {
          // NO_DTCS is one shared static instance, so adding to it would change every empty-DTC
          // result. Only addItem is blocked here.
          throw new ProgramViolationException(
                  com.torvatec.prodias.exceptions.mcd.Error.COLLECTION_WRONG_STATE);
      }
    
    };

    /**
     * {@inheritDoc}
     * @see asam.d.MCDBaseCollection#getObjectType()
     */
    public int getObjectType() throws MCDException {
        // Fixed per class; NO_DTCS reports it too.
        return 1229;
    }

}
