package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbFlashIdent;
import asam.d.MCDDbFlashIdents;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

/**
 * Class that holds the list of required ecu-id-elements.
 */
public class FlashIdents extends AbstractNamedCollection<MCDDbFlashIdent> 
                         implements MCDDbFlashIdents {

    /** Defined by Java. */
    private static final long serialVersionUID = 1L;

  /**
   * Constructor.
   */
  public FlashIdents(final int pInitialCapacity) {
    // This is the only constructor, so every instance is created with an explicit initial
    // capacity.
    super(pInitialCapacity);
  }
  
    /**
     * {@inheritDoc}
     * @see asam.d.MCDBaseCollection#getObjectType()
     */
    public int getObjectType() throws MCDException {
        // Fixed value for this collection class.
        return 1215;
    }

}
