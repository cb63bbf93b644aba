/*
 * Holds MCDDbVehicleConnector-like physical segment items in a named collection, where storage,
 * lookup and counting come from AbstractNamedCollection and this class only fixes the object type.
 */
package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbPhysicalSegment;
import asam.d.MCDDbPhysicalSegments;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

/**
 * Collection of physical segements
 */
public class PhysicalSegments extends AbstractNamedCollection<MCDDbPhysicalSegment> implements MCDDbPhysicalSegments {

  /**
   * Generated serial version UID
   */
  private static final long serialVersionUID = 1L;

  /*
   * (non-Javadoc)
   * @see asam.d.MCDObject#getObjectType()
   */
  @Override
  public int getObjectType() throws MCDException {
    // Fixed code returned for every instance, whatever items it holds.
    return 3228;
  }
}
