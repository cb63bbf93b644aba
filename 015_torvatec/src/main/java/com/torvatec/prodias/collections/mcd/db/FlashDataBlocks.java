package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbFlashDataBlock;
import asam.d.MCDDbFlashDataBlocks;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

/**
 * Class that holds the list of required data-block-elements.
 */
public class FlashDataBlocks extends AbstractNamedCollection<MCDDbFlashDataBlock> 
                             implements MCDDbFlashDataBlocks {

    /** Defined by Java. */
    private static final long serialVersionUID = 1L;

  /**
   * Constructor.
   */
  public FlashDataBlocks(final int pInitialCapacity) {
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
      return 1211;
  }

}
