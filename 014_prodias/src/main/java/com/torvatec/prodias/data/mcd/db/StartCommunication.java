/*
 * Describes a start-communication control primitive that always reports itself as a no-operation,
 * and supplies a shared default instance, NO_START. That default is built once, during class
 * initialization. initializeRequestParameters creates a single request parameter, and that
 * parameter list is wrapped in the request named "#RtGen_START_COMMUNICATION". The primitive
 * itself gets no functional classes, no responses and no primitive com params. The getters return
 * fixed values and read no state, so instances differ only in what the superclass holds.
 */
package com.torvatec.prodias.data.mcd.db;

import asam.d.MCDDbFunctionalClasses;
import asam.d.MCDDbParameters;
import asam.d.MCDDbRequest;
import asam.d.MCDDbResponses;
import asam.d.MCDDbStartCommunication;
import asam.d.MCDException;
import asam.d.MCDInterval;
import asam.d.MCDValue;

import com.torvatec.prodias.collections.mcd.TextTableElements;
import com.torvatec.prodias.collections.mcd.db.FunctionalClasses;
import com.torvatec.prodias.collections.mcd.db.Parameters;
import com.torvatec.prodias.collections.mcd.db.Responses;
import com.torvatec.prodias.data.mcd.util.CodecInformation;
import com.torvatec.prodias.data.mcd.util.ComputationCategory;
import com.torvatec.prodias.data.mcd.util.LengthType;
import com.torvatec.prodias.data.mcd.util.Termination;
import com.torvatec.prodias.mcd.Value;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.LoggerFactory;

import org.apache.commons.logging.Log;

public class StartCommunication extends AbstractControlPrimitive implements MCDDbStartCommunication {

  private static final Log sLog = LoggerFactory.create();

  private static final String START_COMMUNICATION = "START_COMMUNICATION"; //$NON-NLS-1$

  /**
   * Static fields are initialized in text order, so sLog is already set when this initializer runs
   * and can log a failure from initializeRequestParameters.
   */
  public static final MCDDbStartCommunication NO_START = new StartCommunication(new DbObject(
      START_COMMUNICATION), FunctionalClasses.NO_FUNCTIONAL_CLASSES, new Request(new DbObject(
      "#RtGen_" + START_COMMUNICATION), initializeRequestParameters()), Responses.NO_RESPONSES,
      START_COMMUNICATION, true, RequestParameters.NO_REQUEST_PARAMS);

  /**
   * Builds the one-entry parameter list used by NO_START's request: a parameter named
   * "#RtGen_FORCE_DO_RECONNECT" whose default is an unsigned 32-bit value of 0. If that value
   * cannot be created, the exception is logged and rethrown unchecked. Because this runs from a
   * static initializer, the class then fails to initialize.
   */
  private static RequestParameters initializeRequestParameters() {
    DbObject dbObject = new DbObject("#RtGen_FORCE_DO_RECONNECT");
    RequestParameters result = new RequestParameters();

    final String unit = "";
    final int parameterType = 11;
    final MCDDbParameters childParameters = Parameters.NO_CHILDREN;
    final int minLength = -1;
    final int maxLength = -1;
    final int radix = 10;
    final long displayLevel = 0;
    final int decimalPlaces = -1;

    final boolean constant = false;
    final boolean visible = true;
    final MCDInterval interval = null;
    final long maxNumberOfItems = 1;
    final boolean contextDepended = false;
    final short bitPos = -1;
    final long bytePos = -1;
    final long bitLength = -1;
    final String semantic = "";
    final int invisibleParentOffset = 0;

    // The arguments follow CodecInformation's positional constructor order. Only the computation
    // category, termination, text table and length type are given by name; the rest are literals
    // or null.
    CodecInformation codecInformation = new CodecInformation(null, null, ComputationCategory.IDENTICAL,
        11, null, true, 32, null, Termination.NOT_APPLICABLE, TextTableElements.NO_TEXT_TABLE, null,
        null, null, null, null, null, LengthType.getDefault(), null, null);

    MCDValue defaultValue;
    try {
      defaultValue = Value.createUInt32Value(0);

      RequestParameter requestParameter = new RequestParameter(dbObject, parameterType, bitPos, bytePos, bitLength,
          childParameters, decimalPlaces, defaultValue, displayLevel, interval, maxLength, minLength, radix, semantic,
          unit, constant, visible, codecInformation, contextDepended, invisibleParentOffset, maxNumberOfItems,
          -1);
      // The item is added inside the try, so the list is never returned without its single
      // parameter.
      result.addItem(requestParameter);
    } catch (MCDException e) {
      sLog.warn("could not generate force do reconnection db request param", e);
      throw new RuntimeException(e);
    }

    return result;
  }

  public StartCommunication(DbObject pDbObject, MCDDbFunctionalClasses pMCDDbFunctionalClasses,
      MCDDbRequest pMCDDbRequest, MCDDbResponses pMCDDbResponses, String pSemantic, boolean pApiExecutable,
      RequestParameters pMCDDbPrimitiveComParams) {
    super(pDbObject, pMCDDbFunctionalClasses, pMCDDbRequest, pMCDDbResponses, pSemantic, pApiExecutable,
        pMCDDbPrimitiveComParams);
  }

  /**
   * Fixed at true, whatever request or parameters this instance was built with.
   */
  @Override
  public boolean isNoOperation() throws MCDException {
    return true;
  }

  @Override
  public int getObjectType() throws MCDException {
    // A fixed type code; the sibling primitives in this package use the neighbouring codes 1181 to
    // 1183.
    return 1180;
  }

  /**
   * Returns a fixed transmission mode.
   */
  @Override
  public int getTransmissionMode() throws MCDException {
    return 0x6A01;
  }
}
