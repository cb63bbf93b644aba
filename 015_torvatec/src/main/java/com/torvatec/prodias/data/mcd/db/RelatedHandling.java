package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbDataPrimitives;

import java.util.Map;

/**
 * This interface is used to notify objects about their existence in a special set of dops
 * or preconding services or specific request parameters. 
 */
public interface RelatedHandling {

  /**
   * Sets the related data primitives.
   * @param pRelated the related data primitives
   */
  public void setRelated(Map<String, MCDDbDataPrimitives> pRelated);
  
}
