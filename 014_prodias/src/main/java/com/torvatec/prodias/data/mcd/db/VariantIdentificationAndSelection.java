/*
 * Describes a combined variant identification and selection primitive whose no-operation flag is
 * set at construction. A shared DEFAULT_NOOP is provided with an empty request and no functional
 * classes, responses or com params. Its behaviour matches VariantIdentification except for the
 * type code.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbRequest;
import asam.d.MCDDbResponses;
import asam.d.MCDDbVariantIdentificationAndSelection;
import asam.d.MCDException;

import com.torvatec.prodias.collections.mcd.db.FunctionalClasses;
import com.torvatec.prodias.collections.mcd.db.Responses;
import com.torvatec.prodias.util.DbObject;

public class VariantIdentificationAndSelection extends AbstractControlPrimitive implements
    MCDDbVariantIdentificationAndSelection {

  public static final String VARIANTIDENTIFICATIONANDSELECTION_SHORT_NAME = "VARIANTIDENTIFICATIONANDSELECTION"; //$NON-NLS-1$

  /**
   * Its semantic "IDENTIFICATION" is the same as in VariantIdentification.DEFAULT_NOOP. The
   * trailing true makes it a no-operation.
   */
  public static final MCDDbVariantIdentificationAndSelection DEFAULT_NOOP = new VariantIdentificationAndSelection(
      new DbObject(VARIANTIDENTIFICATIONANDSELECTION_SHORT_NAME), FunctionalClasses.NO_FUNCTIONAL_CLASSES, new Request(
          new DbObject("#RtGen_" + VARIANTIDENTIFICATIONANDSELECTION_SHORT_NAME)),
      Responses.NO_RESPONSES, "IDENTIFICATION", true, RequestParameters.NO_REQUEST_PARAMS, true);

  /**
   * Assigned once, in the constructor.
   */
  private boolean mNoOperation;

  public VariantIdentificationAndSelection(DbObject pDbObject,
      MCDDbFunctionalClasses pMCDDbFunctionalClasses, MCDDbRequest pMCDDbRequest, MCDDbResponses pMCDDbResponses,
      String pSemantic, boolean pApiExecutable, RequestParameters pMCDDbPrimitiveComParams, boolean pNoOperation) {
    super(pDbObject, pMCDDbFunctionalClasses, pMCDDbRequest, pMCDDbResponses, pSemantic, pApiExecutable,
        pMCDDbPrimitiveComParams);
    mNoOperation = pNoOperation;
  }

  @Override
  public boolean isNoOperation() throws MCDException {
    // Returns whatever flag was given at construction; there is no fixed default here.
    return mNoOperation;
  }

  @Override
  public int getObjectType() throws MCDException {
    // A type code distinct from VariantIdentification's 1182.
    return 1183;
  }

}
