/*
 * Models the control primitive that opens communication, with the operation flag fixed to true and
 * with constant object type and transmission mode. Besides the pass-through constructor, it
 * supplies NO_START, a placeholder whose request carries one generated parameter built by
 * initializeRequestParameters during class initialization. That builder assembles a
 * RequestParameter from local constants and a CodecInformation, adds it to a fresh
 * RequestParameters and turns a failing MCDException into a RuntimeException. The static fields
 * depend on declaration order, because the builder logs through sLog.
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

/**
 * Startet die Kommunikation mit der physikalischen Einheit (z. B. ECU).
 * 
 * 
 */
public class StartCommunication extends AbstractControlPrimitive implements MCDDbStartCommunication {

    private static final long serialVersionUID = 1L;
    /**
     * Declared above NO_START so that it is already set when initializeRequestParameters runs
     * during static initialization; moving NO_START above it would leave sLog null in the catch
     * block.
     */
    private static final Log sLog = LoggerFactory.create();

    /**
     * Used both as the DbObject name and as the semantic of NO_START.
     */
    private static final String START_COMMUNICATION = "START_COMMUNICATION";
    /**
     * Stellvertreter für ein fehlendes Start Communication.
     */
    public static final MCDDbStartCommunication NO_START = new StartCommunication(new DbObject(START_COMMUNICATION),
                                                                                  FunctionalClasses.NO_FUNCTIONAL_CLASSES,
                                                                                  new Request(new DbObject("#RtGen_START_COMMUNICATION"),
                                                                                              initializeRequestParameters()),
                                                                                  Responses.NO_RESPONSES,
                                                                                  START_COMMUNICATION,
                                                                                  true,
                                                                                  RequestParameters.NO_REQUEST_PARAMS);

    /**
     * Builds the request parameters holding the generated force-do-reconnect
     * parameter (unsigned 32 bit, default value 0).
     */
    private static RequestParameters initializeRequestParameters() {
        // Each call builds a new RequestParameters holding exactly one parameter; in the shown
        // code the only caller is the NO_START initializer.
        final DbObject dbObject = new DbObject("#RtGen_FORCE_DO_RECONNECT");
        RequestParameters result = new RequestParameters();
        final String unit = "";
        // Kept as named locals so each positional argument of the long RequestParameter
        // constructor below can be identified; the value 11 also appears among the
        // CodecInformation arguments.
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
        // Uses ComputationCategory.IDENTICAL, Termination.NOT_APPLICABLE, an empty text table and
        // LengthType.getDefault(); the remaining reference arguments are null.
        final CodecInformation codecInformation = new CodecInformation(null,
                                                                       null,
                                                                       ComputationCategory.IDENTICAL,
                                                                       11,
                                                                       null,
                                                                       true,
                                                                       32L,
                                                                       null,
                                                                       Termination.NOT_APPLICABLE,
                                                                       TextTableElements.NO_TEXT_TABLE,
                                                                       null,
                                                                       null,
                                                                       null,
                                                                       null,
                                                                       null,
                                                                       null,
                                                                       LengthType.getDefault(),
                                                                       null,
                                                                       null);
        try {
            // Everything that may throw the checked MCDException sits in this try block, because a
            // static field initializer cannot propagate a checked exception.
            final MCDValue defaultValue = Value.createUInt32Value(0L);
            RequestParameter requestParameter = new RequestParameter(dbObject,
                                                                     parameterType,
                                                                     bitPos,
                                                                     bytePos,
                                                                     bitLength,
                                                                     childParameters,
                                                                     decimalPlaces,
                                                                     defaultValue,
                                                                     displayLevel,
                                                                     interval,
                                                                     maxLength,
                                                                     minLength,
                                                                     radix,
                                                                     semantic,
                                                                     unit,
                                                                     constant,
                                                                     visible,
                                                                     codecInformation,
                                                                     contextDepended,
                                                                     invisibleParentOffset,
                                                                     maxNumberOfItems,
                                                                     -1);
            // The parameter is added only after it has been fully built, so result holds either
            // exactly one parameter or is never returned.
            result.addItem(requestParameter);
        }
        catch (MCDException e) {
            // Logged and rethrown unchecked; raised during class initialization, this makes the
            // JVM report an ExceptionInInitializerError, and StartCommunication cannot be used
            // afterwards.
            sLog.warn("could not generate force do reconnection db request param", e);
            throw new RuntimeException(e);
        }
        return result;
    }

    /**
     * Standard Konstruktor.
     */
    public StartCommunication(DbObject pDbObject,
                              MCDDbFunctionalClasses pMCDDbFunctionalClasses,
                              MCDDbRequest pMCDDbRequest,
                              MCDDbResponses pMCDDbResponses,
                              String pSemantic,
                              boolean pApiExecutable,
                              RequestParameters pMCDDbPrimitiveComParams) {
        // Passes all arguments straight to AbstractControlPrimitive; this class adds no fields.
        super(pDbObject,
              pMCDDbFunctionalClasses,
              pMCDDbRequest,
              pMCDDbResponses,
              pSemantic,
              pApiExecutable,
              pMCDDbPrimitiveComParams);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isNoOperation() throws MCDException {
        // Always true, whatever request the instance was built with, including NO_START with its
        // generated parameter.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getObjectType() throws MCDException {
        // A fixed type code, distinct from the one StopCommunication returns.
        return 1180;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getTransmissionMode() throws MCDException {
        // A fixed constant that overrides the inherited value; StopCommunication has no such
        // override.
        return 27137;
    }
}
