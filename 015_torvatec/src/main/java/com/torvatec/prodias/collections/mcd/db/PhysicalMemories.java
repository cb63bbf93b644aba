package com.torvatec.prodias.collections.mcd.db;

import asam.d.MCDDbPhysicalMemories;
import asam.d.MCDDbPhysicalMemory;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.AbstractNamedCollection;

/**
 * Stores the memory layout for the whole ECU 
 */
public class PhysicalMemories extends AbstractNamedCollection<MCDDbPhysicalMemory> implements MCDDbPhysicalMemories {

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
    // Fixed object type code for this collection class. It does not depend on the contents, so an
    // empty instance reports it too.
    return 3226;
  }
}
