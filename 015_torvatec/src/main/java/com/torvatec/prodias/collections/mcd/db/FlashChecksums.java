package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbFlashChecksum;
import asam.d.MCDDbFlashChecksums;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

/**
 * Class that holds the list of required checksum-elements.
 */
public class FlashChecksums extends AbstractNamedCollection<MCDDbFlashChecksum> 
                            implements MCDDbFlashChecksums {

    /** Defined by Java. */
    private static final long serialVersionUID = 1L;


  /**
   * Constructor.
   * 
   * @param pInitialCapacity the initial capacity.
   */
  public FlashChecksums(final int pInitialCapacity) {
    // This is the only constructor, so every instance is built with an explicit capacity.
    super(pInitialCapacity);
  }

  /**
   * {@inheritDoc}
   * @see asam.d.MCDBaseCollection#getObjectType()
   */
  public int getObjectType() throws MCDException {
      // Fixed per class, independent of contents.
      return 1208;
  }

}
