package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbFlashSecurities;
import asam.d.MCDDbFlashSecurity;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

/**
 * Class that holds theoretical flash securities.
 */
public class FlashSecurities extends AbstractNamedCollection<MCDDbFlashSecurity> 
                             implements MCDDbFlashSecurities {

    /** Defined by Java. */
    private static final long serialVersionUID = 1L;


  /**
   * {@inheritDoc}
   * @see asam.d.MCDBaseCollection#getObjectType()
   */
  public int getObjectType() throws MCDException {
      // Fixed for this class. Instances are built through the implicit no-arg constructor, which
      // uses the base class default.
      return 1217;
  }

}
