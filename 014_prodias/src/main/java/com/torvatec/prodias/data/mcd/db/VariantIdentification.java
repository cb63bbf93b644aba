/*
 * Describes a variant-identification control primitive whose no-operation flag is chosen at
 * construction, unlike the start and stop primitives, which are hard-wired. DEFAULT_NOOP is a
 * shared instance with an empty request and no functional classes, responses or com params. The
 * flag is the only state kept here, and the rest is held by the superclass.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbRequest;
import asam.d.MCDDbResponses;
import asam.d.MCDDbVariantIdentification;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.db.FunctionalClasses;
import com.torvatec.prodias.collections.mcd.db.Responses;
import com.torvatec.prodias.util.DbObject;

public class VariantIdentification extends AbstractControlPrimitive implements MCDDbVariantIdentification {

  public static final String VARIANTIDENTIFICATION_SHORT_NAME = "VARIANTIDENTIFICATION"; //$NON-NLS-1$

  /**
   * The trailing true marks this default as a no-operation. Its request is named
   * "#RtGen_VARIANTIDENTIFICATION".
   */
  public static final MCDDbVariantIdentification DEFAULT_NOOP = new VariantIdentification(new DbObject(
      VARIANTIDENTIFICATION_SHORT_NAME), FunctionalClasses.NO_FUNCTIONAL_CLASSES, new Request(new DbObject(
      "#RtGen_" + VARIANTIDENTIFICATION_SHORT_NAME)), Responses.NO_RESPONSES, "IDENTIFICATION", true,
      RequestParameters.NO_REQUEST_PARAMS, true);

  /**
   * Set only in the constructor and never changed afterwards, although it is not declared final.
   */
  private boolean mNoOperation;

  public VariantIdentification(DbObject pDbObject, MCDDbFunctionalClasses pMCDDbFunctionalClasses,
      MCDDbRequest pMCDDbRequest, MCDDbResponses pMCDDbResponses, String pSemantic, boolean pApiExecutable,
      RequestParameters pMCDDbPrimitiveComParams, boolean pNoOperation) {
    super(pDbObject, pMCDDbFunctionalClasses, pMCDDbRequest, pMCDDbResponses, pSemantic, pApiExecutable,
        pMCDDbPrimitiveComParams);
    mNoOperation = pNoOperation;
  }

  @Override
  public boolean isNoOperation() throws MCDException {
    // Reports the constructor's choice, so instances read from data can perform real work.
    return mNoOperation;
  }

  @Override
  public int getObjectType() throws MCDException {
    return 1182;
  }

}
