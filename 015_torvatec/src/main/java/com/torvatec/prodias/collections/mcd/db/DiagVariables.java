package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbDiagVariable;
import asam.d.MCDDbDiagVariables;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

/**
 * Class that holds theoretical diag. variables.
 */
public class DiagVariables extends AbstractNamedCollection<MCDDbDiagVariable> 
                           implements MCDDbDiagVariables {

    /** Defined by Java. */
    private static final long serialVersionUID = 1L;

  /**
   * {@inheritDoc}
   * @see asam.d.MCDBaseCollection#getObjectType()
   */
  public int getObjectType() throws MCDException {
      // Fixed per class; the value does not depend on the contents and is the same for every
      // instance.
      return 3207;
  }
}
