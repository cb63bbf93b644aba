/*
 * Encodes request parameters into a PDU, decodes a raw request back into request parameters, picks
 * the database response that fits a raw response, and decodes a raw response into response
 * parameters. Encoding walks the parameter tree by type code and passes down a parent offset, and
 * each insert returns the end offset it reached. Decoding shares one OffsetContext across the
 * whole recursive walk, so each extraction can use the end offset left by the previous one when a
 * byte position is missing. Response decoding logs each parameter's failure and marks it on the
 * response, then goes on with the next parameter. Four call counters are exposed through the
 * getters.
 */
package com.torvatec.prodias.codec;

import asam.d.MCDDbParameter;
import asam.d.MCDDbParameters;
import asam.d.MCDDbResponse;
import asam.d.MCDDbResponseParameter;
import asam.d.MCDDbResponseParameters;
import asam.d.MCDDbResponses;
import asam.d.MCDException;
import asam.d.MCDInterval;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponseParameter;
import asam.d.MCDSystemException;
import asam.d.MCDValue;

import com.torvatec.prodias.codec.mcd.Request;
import com.torvatec.prodias.codec.mcd.RequestParameters;
import com.torvatec.prodias.codec.mcd.ResponseParameter;
import com.torvatec.prodias.codec.mcd.ResponseParameters;
import com.torvatec.prodias.collections.mcd.db.Parameters;
import com.torvatec.prodias.data.mcd.db.AbstractDbParameter;
import com.torvatec.prodias.data.mcd.db.RequestParameter;
import com.torvatec.prodias.data.mcd.db.Response;
import com.torvatec.prodias.data.mcd.util.CodecInformation;
import com.torvatec.prodias.data.mcd.util.ComputationCategory;
import com.torvatec.prodias.data.mcd.util.DopInformationProvider;
import com.torvatec.prodias.data.mcd.util.DynamicEndmarkerMCDDbResponseParameter;
import com.torvatec.prodias.data.mcd.util.ParamUtil;
import com.torvatec.prodias.data.mcd.util.ParameterMinMaxLength;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.mcd.Interval;
import com.torvatec.prodias.mcd.Value;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.ArrayUtils;
import com.torvatec.prodias.util.ByteArray;
import com.torvatec.prodias.util.BytesNumbersConverter;
import com.torvatec.prodias.util.Hex;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;
import com.torvatec.prodias.util.Tools;

import org.apache.commons.logging.Log;

/**
 * Default implementation of CodecProcessor.
 */
public class DefaultCodecProcessor implements CodecProcessor, CodecProcessorMBean
{
   /** logger: */
   private static final Log sLog = LoggerFactory.create();

   /**
    * Counts calculatePDU calls; it is raised before any check, so calls that later fail are
    * counted as well.
    */
   private long mCalculatedPDUs;
   /**
    * Counts updateRequestParameters calls, including calls that then fail their null or cast
    * checks.
    */
   private long mUpdatedRequestParameters;
   /**
    * Counts findDbResponse calls, including calls rejected for a bad offset.
    */
   private long mFoundDbResponses;
   /**
    * Counts fillResponse calls, including calls whose preconditions fail.
    */
   private long mFilledResponses;


   /** {@inheritDoc} */
   @Override
   public long getCalculatedPDUs()
   {
      return mCalculatedPDUs;
   }


   /** {@inheritDoc} */
   @Override
   public long getUpdatedRequestParameters()
   {
      return mUpdatedRequestParameters;
   }


   /** {@inheritDoc} */
   @Override
   public long getFoundDbResponses()
   {
      return mFoundDbResponses;
   }


   /** {@inheritDoc} */
   @Override
   public long getFilledResponses()
   {
      return mFilledResponses;
   }


   /** {@inheritDoc} */
   @Override
   public byte[] calculatePDU(Request pRequest) throws MCDException
   {
      mCalculatedPDUs++;
      // The PDU grows in this ByteArray while the recursion writes to it, and it is turned into a
      // plain array only after the whole request succeeded.
      ByteArray pdu = new ByteArray();
      // Read outside the try, so a RuntimeException raised while getting the short name is not
      // wrapped into the PDU calculation error.
      String requestSN = pRequest.getDbObject().getShortName();
      try
      {
         // A RuntimeException is logged at debug level and reported as a PDU calculation error,
         // so no partial PDU reaches the caller; an MCDException propagates unchanged.
         calculatePDU(pRequest, pdu);
      }
      catch (RuntimeException e)
      {
         String message = "Could not calculate PDU for request " + requestSN + ": " + e.getMessage();
         sLog.debug(message, e);
         throw new SystemException(com.torvatec.prodias.exceptions.mcd.Error.INTERNAL_ERROR_PDU_CALC, e, message);
      }
      // Reached only when every top-level parameter was inserted without an exception.
      return pdu.asArray();
   }


   /**
    * calculates the PDU for a MCD request.
    * @param pMCDRequest
    *        MCDRequest
    * @param pPDU
    *        ByteArray the PDU
    * @throws MCDException
    *         problems concerning the parameterization of the service
    */
   private void calculatePDU(
      Request pMCDRequest,
      ByteArray pPDU) throws MCDException
   {
      MCDPrecondition.notNull(pMCDRequest);
      MCDPrecondition.notNull(pPDU);
      // Only the codec's own RequestParameters type is supported, because insertParameter needs it
      // to pass on to ValueInserter; any other implementation ends in a cast exception.
      if (!(pMCDRequest.getRequestParameters() instanceof RequestParameters))
      {
         throw SystemException.createCastException("DefaultMCDRequestParameters", pMCDRequest.getRequestParameters());
      }
      RequestParameters requestParameters = (RequestParameters)pMCDRequest.getRequestParameters();
      long count = requestParameters.getCount();
      // iterate the parameters of the request
      for (long i = 0; i < count; i++)
      {
         MCDRequestParameter requestParameter = requestParameters.getItemByIndex(i);
         // The end offset returned for each top-level parameter is dropped, so each one is placed
         // by its own byte position counted from the start of the PDU.
         insertParameter(requestParameter, requestParameters, pPDU, 0/*0 because we are at the root of the request*/);
      }
   }


   /**
    * Writes one request parameter into the PDU at pParentOffset and returns the end offset it
    * reached, which structure callers combine with Math.max. The listed value type codes go to
    * ValueInserter, code 17 recurses as a structure, and code 22 repeats child structures under
    * the END-OF-PDU count limits; any other code throws not-implemented.
    */
   private int insertParameter(
      MCDRequestParameter pRequestParameter,
      RequestParameters pRequestParameters,
      ByteArray pPDU,
      int pParentOffset) throws MCDException
   {
      if (!(pRequestParameter.getDbObject() instanceof RequestParameter))
      {
         throw SystemException.createCastException("DefaultMCDDbRequestParameter", pRequestParameter.getDbObject());
      }
      RequestParameter dbRequestParameter = (RequestParameter)pRequestParameter.getDbObject();
      int dataType = dbRequestParameter.getParameterType();
      switch (dataType)
      {
         case 3:
         case 4:
         case 5:
         case 7:
         case 10:
         case 11:
         case 14:
         case 18:
         case 20:
         case 25:
            return ValueInserter.insertParameterValue(pPDU, pParentOffset, pRequestParameters, pRequestParameter);
         case 17:
            return insertStructure(pPDU, pRequestParameter, pRequestParameters, pParentOffset);
         case 22:
            MCDRequestParameters children = pRequestParameter.getParameters();
            // These defaults apply when the database gives no limit, so a missing minimum allows
            // zero repetitions and a missing maximum allows any number.
            int minLength = 0, maxLength = Integer.MAX_VALUE;
            try
            {
               minLength = pRequestParameter.getDbObject().getMinLength();
            }
            catch (MCDException ignored)
            {
            }
            try
            {
               maxLength = pRequestParameter.getDbObject().getMaxLength();
            }
            catch (MCDException ignored)
            {
            }
            // For example, with min 1 and max 3, zero children throw the out-of-range error below
            // and two children are written.
            if (children.getCount() >= minLength && children.getCount() <= maxLength)
            {
               // The repetition starts at the parent offset plus its own byte position, or at the
               // parent offset alone when no byte position is defined.
               int offset = pParentOffset;
               try
               {
                  offset += pRequestParameter.getDbObject().getBytePos();
               }
               catch (MCDException ignored)
               {
               }
               // Each repetition is inserted as a structure at the running offset, and the offset
               // moves to the farthest end reached; for example, starting at 4 with a first child
               // ending at 7, the second child starts at 7.
               for (int index = 0; index < children.getCount(); ++index)
               {
                  MCDRequestParameter requestParam = children.getItemByIndex(index);
                  int currentOffset = insertStructure(pPDU, requestParam, pRequestParameters, offset);
                  offset = Math.max(offset, currentOffset);
               }
               return offset;
            }
            throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.PARAM_OUT_OF_RANGE,
               "client provided '" + children.getCount() + "' structures for END-OF-PDU parameter " +
                  "with short name '" + pRequestParameter.getShortName() + "' violating the min or max number " +
               "constraints.");
         default:
            throw SystemException.createNotImplementedException("implement insertion of request parameter type " + dataType);
      }
   }


   /**
    * Places a structure at parent offset plus its byte position, if defined, plus the invisible
    * parent offset, then inserts each child relative to that start. Returns the largest end offset
    * of the children, or the structure start when it has no children.
    */
   private int insertStructure(ByteArray pPDU, MCDRequestParameter pStructure, RequestParameters pRequestParameters,
                               int pParentOffset) throws MCDException
   {
      MCDDbParameter dbParameter = pStructure.getDbObject();
      int offset = pParentOffset;
      try
      {
         offset += (int)dbParameter.getBytePos();
      }
      catch (MCDException ignored)
      {
      }

      // Not inside a try, so an MCDException from this lookup propagates here, while the decoding
      // path falls back to the context end offset instead.
      offset += ParameterCodecHelper.getInvisibleParentOffset(dbParameter);

      MCDRequestParameters children = pStructure.getParameters();
      int endOffset = offset;
      for (int index = 0; index < children.getCount(); ++index)
      {
         MCDRequestParameter child = children.getItemByIndex(index);
         int currentOffset = insertParameter(child, pRequestParameters, pPDU, offset);
         endOffset = Math.max(endOffset, currentOffset);
      }
      return endOffset;
   }


   /** {@inheritDoc} */
   @Override
   public void updateRequestParameters(
      Request pRequest,
      byte[] pRawRequest) throws MCDException
   {
      mUpdatedRequestParameters++;

      MCDPrecondition.notNull(pRequest);
      MCDPrecondition.notNull(pRawRequest);
      // One context for the whole request, so parameters without a byte position can be decoded
      // right after the end of the previously extracted value.
      OffsetContext offsetContext = new OffsetContext();
      if (!(pRequest.getRequestParameters() instanceof RequestParameters))
      {
         throw SystemException.createCastException(
            RequestParameters.class.toString(), pRequest.getRequestParameters());
      }
      RequestParameters requestParameters = (RequestParameters)pRequest.getRequestParameters();
      for (int index = 0; index < requestParameters.getCount(); ++index)
      {
         com.torvatec.prodias.codec.mcd.RequestParameter requestParameter = requestParameters.getItemByIndex(index);
         // Root parameters get parent offset 0; unlike encoding, a failure in one parameter does
         // not stop the loop, since updateRequestParameter catches all exceptions itself.
         updateRequestParameter(requestParameter, requestParameters, pRawRequest, offsetContext, 0/*0 because we are at the root
         of the request*/);
      }
   }


   /**
    * Decodes one request parameter from the raw request and stores its value and range info. Every
    * exception, including the ParameterizationExceptions thrown inside, is caught at the end,
    * logged at info level, and turned into an empty Value of the parameter's type with range info
    * 1543, so nothing escapes to the caller.
    */
   private void updateRequestParameter(
      com.torvatec.prodias.codec.mcd.RequestParameter pRequestParameter,
      RequestParameters pRequestParameters,
      byte[] pRawRequest,
      OffsetContext pOffsetContext,
      int pParentOffset) throws MCDException
   {
      MCDDbParameter dbParameter = pRequestParameter.getDbObject();
      try
      {
         // If the invisible parent offset cannot be found, the given parent offset is discarded
         // and decoding continues from the end of the last extracted value.
         int parentOffset = pParentOffset;
         try
         {
            parentOffset += ParameterCodecHelper.getInvisibleParentOffset(dbParameter);
         }
         catch (MCDException ignored)
         {
            parentOffset = pOffsetContext.getEndOffset();
         }
         int parameterType = dbParameter.getParameterType();
         switch (parameterType)
         {
            case 3:
            case 4:
            case 5:
            case 7:
            case 11:
            case 14:
            case 18:
            case 20:
            case 25:
               // The extractor receives the shared context, so later parameters without a byte
               // position continue from where this value ends.
               ValueHolder valueHolder = ValueExtractor.extractParameterValue(pRawRequest, parentOffset, pOffsetContext,
                  dbParameter, pRequestParameters);
               Value mcdValue = valueHolder.getValue();
               boolean isConstant = dbParameter.isConstant();
               // A constant parameter whose decoded value differs from its database default is
               // rejected; the exception is caught below, so the parameter ends up with the empty
               // value.
               if (isConstant && !Tools.safeEquals(mcdValue, dbParameter.getDefaultValue()))
               {
                  throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.PARAMETER_CONSTANT);
               }
               // Constant parameters keep their value, and a null extraction leaves the parameter
               // unchanged.
               if (mcdValue != null && !isConstant)
               {
                  pRequestParameter.setValue(mcdValue);
                  pRequestParameter.setRangeInfo(valueHolder.getRangeInfo());
               }
               break;
            case 17:
               // Starts from the context end offset and switches to byte position plus
               // pParentOffset when a byte position exists; pParentOffset is used here rather than
               // parentOffset, and the invisible offset is added once afterward.
               int structOffset = pOffsetContext.getEndOffset();
               try
               {
                  structOffset = (int)dbParameter.getBytePos() + pParentOffset;
               }
               catch (MCDException ignored)
               {
               }
               structOffset += ParameterCodecHelper.getInvisibleParentOffset(dbParameter);
               // Cast without a type check; a mismatch raises ClassCastException, which the outer
               // catch handles like any other failure.
               RequestParameters children = (RequestParameters)pRequestParameter.getParameters();
               for (int index = 0; index < children.getCount(); ++index)
               {
                  com.torvatec.prodias.codec.mcd.RequestParameter child = children.getItemByIndex(index);
                  updateRequestParameter(child, children, pRawRequest, pOffsetContext, structOffset);
               }
               break;
            case 22:
               // Existing children are cleared, then one child is appended and decoded per pass at
               // the current end offset until the raw request is used up. For example, a length of
               // 10 starting at 4 with 3-byte children gives children at 4 and 7 and stops at 10.
               int currentOffset = pOffsetContext.getEndOffset();
               pRequestParameter.clearChildParameters();//repetition on service request level has been cleared
               int watchDog = 0;
               // The watchdog caps the loop at 1000 children, so a child that does not move the
               // end offset forward cannot loop forever.
               while (currentOffset < pRawRequest.length && watchDog < 1000)
               {
                  pRequestParameter.addParameters(1L);
                  RequestParameters children2 = (RequestParameters)pRequestParameter.getParameters();
                  long indexOfNewChild = children2.getCount() - 1;
                  com.torvatec.prodias.codec.mcd.RequestParameter child2 = children2.getItemByIndex(indexOfNewChild);
                  updateRequestParameter(child2, children2, pRawRequest, pOffsetContext, currentOffset);
                  currentOffset = pOffsetContext.getEndOffset();
                  ++watchDog;
               }
               break;
            case 15:
            case 16:
               // Thrown here but caught by the handler below, so such parameters also end up with
               // an empty value.
               throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.PARAM_OUT_OF_RANGE,
                  "FIELD and MULTIPLEXER are not allowed as parameter types in a service reqeuest, check request " +
               "parameter with short name:'" + pRequestParameter.getShortName() + '\'');
            default:
               throw SystemException.createNotImplementedException("implement filling of request parameter type " + parameterType);
         }
      }
      catch (Exception e)
      {
         // The message reports the offset passed in, not the offset adjusted for invisible
         // parents.
         String message = "could not fill request parameter " +
            dbParameter.getShortName() + " at offset " + pParentOffset;
         sLog.info(message, e);
         pRequestParameter.setValue(new Value(dbParameter.getParameterType()));
         pRequestParameter.setRangeInfo(1543);
      }
   }


   /** {@inheritDoc} */
   @Override
   public MCDDbResponse findDbResponse(
      MCDDbResponses pMCDDbResponses,
      byte[] pRawResponse,
      int pOffset,
      byte[] pRawRequest) throws MCDException
   {
      mFoundDbResponses++;

      MCDPrecondition.notNull(pMCDDbResponses);
      MCDPrecondition.notNull(pRawResponse);
      MCDPrecondition.notNull(pRawRequest);
      // The offset must point inside the response, so an empty raw response always fails here.
      if (pOffset < 0 || pOffset >= pRawResponse.length)
      {
         throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.PARAM_OUT_OF_RANGE,
            "offset out of range, offset= " + pOffset + ", length= " + pRawResponse.length);
      }
      // Holds the first response whose parameters matched and whose minimum length fit but whose
      // maximum did not; it is returned when no response fits exactly.
      MCDDbResponse dbResponseMatchedButWasTooLong = null;
      // Holds the message for a matching response whose PDU was too short; a later too-short match
      // overwrites it.
      String pduTooShortMessage = null;
      int maxRawResponseLengthOfMatchingResponses = 0;
      long count = pMCDDbResponses.getCount();
      // Responses are tried in database order, and the first one that matches both content and
      // length is returned.
      for (long i = 0; i < count; i++)
      {
         MCDDbResponse dbResponse = pMCDDbResponses.getItemByIndex(i);
         MCDDbResponseParameters responseParams = dbResponse.getDbResponseParameters();
         if (dbResponse instanceof Response)
         {
            // Response instances are checked against all their parameters, not only the default
            // list.
            responseParams = ((Response)dbResponse).getAllResponseParameters();
         }
         // A response with this short name is returned at once, before any content or length
         // check, so it wins over every response listed after it.
         if (dbResponse.getShortName().equals("#RtGen_HEXSERVICE"))
         {
            return dbResponse;
         }
         boolean parametersMatch = doParamsMatch(pRawResponse, pOffset, pRawRequest, responseParams);
         if (parametersMatch)
         {
            //check response min and max length
            ParameterMinMaxLength parameterMinMaxLength = getMinMaxLength(dbResponse);
            // minLength includes the offset and maxLength does not, so the max check adds the
            // offset itself. For example, with offset 2, min 3 and max 5, a 6-byte response fits
            // (5 <= 6 and 7 >= 6), an 8-byte one is too long, and a 4-byte one is too short.
            long minLength = parameterMinMaxLength.getMinLength() + pOffset;
            long maxLength = parameterMinMaxLength.getMaxLength();
            boolean minLengthMatches = (minLength <= pRawResponse.length);
            // A maximum of -1 never counts as fitting, so such a response can only be returned
            // through the too-long fallback.
            boolean maxLengthMatches = (maxLength != -1 && pOffset + maxLength >= pRawResponse.length);
            if (minLengthMatches && maxLengthMatches)
            {
               return dbResponse;
            }

            //length of rawResponse is longer than maximum length of pRawResponse
            if (minLengthMatches && maxRawResponseLengthOfMatchingResponses < pRawResponse.length)
            {
               dbResponseMatchedButWasTooLong = dbResponse;
               maxRawResponseLengthOfMatchingResponses = pRawResponse.length;
            }
            else
            if (pRawResponse.length < minLength)
            {
               //we have a db response that matches the request PDU and the parameters regarding type and value match but
               //the response PDU (pRawResponse parameter) is too short
               int minExpectedLength = (int)(pOffset + minLength);
               String requestPDUAsHex = Hex.getHexFormattedString(pRawRequest);
               String responsePDUAsHex = Hex.getHexFormattedString(pRawResponse);
               pduTooShortMessage = "Found MCD db response for PDU " + requestPDUAsHex +
                  " but the length " + pRawResponse.length + " of the response PDU " + responsePDUAsHex + " is too short." +
                  " Expected minimum length is " + minExpectedLength;
            }
         }
      }

      // A too-long match is preferred over reporting a too-short one; with no match of either kind
      // the method returns null.
      if (pduTooShortMessage != null && dbResponseMatchedButWasTooLong == null)
      {
         sLog.info(pduTooShortMessage);
         throw new ParameterizationException(
            com.torvatec.prodias.exceptions.mcd.Error.VALUE_TOO_SMALL, pduTooShortMessage
         );
      }
      return dbResponseMatchedButWasTooLong;
   }


   /**
    * Decides whether one database response parameter agrees with the raw response at pOffset.
    * Parameters with children, and parameters whose bit or byte position is not maintained, always
    * match. DEFAULT parameters compare their database default with the PDU bytes, MATCHREQUEST
    * parameters compare PDU bytes with the request bytes, and any other category, or missing codec
    * information, matches.
    */
   private boolean doesParameterMatch(byte[] pRawResponse, int pOffset, byte[] pRawRequest,
                                      MCDDbParameter pDbResponseParameter) throws MCDException
   {
      if (pDbResponseParameter.getDbParameters().getCount() > 0)
      {
         // response parameters with child parameters are not compared
         return true;
      }

      if (pDbResponseParameter instanceof AbstractDbParameter)
      {
         AbstractDbParameter abstractDbParameter = (AbstractDbParameter)pDbResponseParameter;

         if (!abstractDbParameter.hasBitPos() || !abstractDbParameter.hasBytePos())
         {
            return true;//content not maintained
         }
      }

      CodecInformation codecInformation = DefaultCodecProcessor.getDopInformation(pDbResponseParameter);

      boolean codecInfoIsDefault = codecInformation != null &&
         codecInformation.getComputationCategory() == ComputationCategory.DEFAULT;
      boolean codecInfoIsMatchRequest = codecInformation != null &&
         codecInformation.getComputationCategory() == ComputationCategory.MATCHREQUEST;

      if (codecInfoIsDefault)
      {
         short bitPos = pDbResponseParameter.getBitPos();
         int bytePos = (int)pDbResponseParameter.getBytePos();
         int bitLength = (int)codecInformation.getBitLength();
         // Only byte-aligned positions and lengths can be compared; for example, a bit length of
         // 16 gives a byte length of 2.
         Precondition.check(bitPos % 8 == 0, "can't handle bit pos " + bitPos);
         Precondition.check(bitLength % 8 == 0, "can't handle bit length " + bitLength);
         long byteLength = bitLength / 8;
         // An out-of-range read gives false instead of an exception; for example, offset 1, byte
         // position 2 and length 2 need 5 bytes, so a 4-byte response does not match.
         if (byteLength <= 0 || pOffset + bytePos + byteLength > pRawResponse.length)
         {
            return false;
         }

         int diagCodedDataType = codecInformation.getBaseDataType();
         // The base data type picks the comparison: strings by content, byte fields byte by byte,
         // floats and integers by numeric equality after decoding with the codec's byte order.
         switch (diagCodedDataType)
         {
            case 1:
              String valueInDbResponse = pDbResponseParameter.getDefaultValue().getAsciistring();
              String valueInRawResponse = ValueExtractor.extractString(pRawResponse, codecInformation.getBaseTypeEncoding(),
                 pOffset + bytePos, (int)byteLength);
              return valueInRawResponse.equals(valueInDbResponse);
            case 3:
              // The default bytes are flipped when the codec is not high-low order, so they line
              // up with the byte order found in the PDU before the comparison.
              byte[] responseDefaultData = pDbResponseParameter.getDefaultValue().getBytefield();
              if ( !codecInformation.isHighLowByteOrder() )
              {
                ArrayUtils.reverse(responseDefaultData);
              }
              // Only the first byteLength bytes are compared; on success the loop exits through
              // the break to the final return true.
              for (int k = 0; k < byteLength; ++k)
              {
                if (responseDefaultData[k] != pRawResponse[pOffset + bytePos + k])
                {
                  return false;
                }
              }
              break;
            case 4:
               float valueInDbResponse2 = pDbResponseParameter.getDefaultValue().getFloat32();
               float valueInRawResponse2 = BytesNumbersConverter.
                  getFloat(pRawResponse, pOffset + bytePos, 0, codecInformation.isHighLowByteOrder());
               return valueInRawResponse2 == valueInDbResponse2;
            case 5:
               double valueInDbResponse3 = pDbResponseParameter.getDefaultValue().getFloat64();
               double valueInRawResponse3 = BytesNumbersConverter.getDouble(pRawResponse, pOffset + bytePos, 0,
                 codecInformation.isHighLowByteOrder());
               return valueInRawResponse3 == valueInDbResponse3;
            case 7:
               int valueInDbResponse4 = pDbResponseParameter.getDefaultValue().getInt32();
               // bitLength is passed so the signed value is read with its real width before it is
               // compared with the 32-bit default.
               long valueInPDU = BytesNumbersConverter.getSignedInt(pRawResponse, pOffset + bytePos,
                  0, bitLength, codecInformation.isHighLowByteOrder());
               return valueInDbResponse4 == valueInPDU;
            case 11:
               long valueInDbResponse5 = pDbResponseParameter.getDefaultValue().getUint32();
               long valueInPDU2 = BytesNumbersConverter.get(pRawResponse, pOffset + bytePos, 0, bitLength,
                  codecInformation.isHighLowByteOrder());
               return valueInDbResponse5 == valueInPDU2;
            case 14:
               String valueInDbResponse6 = pDbResponseParameter.getDefaultValue().getUnicode2string();
               String valueInRawResponse4 = ValueExtractor.extractString(pRawResponse, codecInformation.getBaseTypeEncoding(),
                  pOffset + bytePos, (int)byteLength);
               return valueInRawResponse4.equals(valueInDbResponse6);
            default:
               // This exception is not caught anywhere in the matching path, so an unsupported
               // base type makes findDbResponse itself throw.
               throw SystemException.createNotImplementedException();
         }
      }
      else if (codecInfoIsMatchRequest)
      {
         int bytePos = (int)pDbResponseParameter.getBytePos();
         // Here the length comes from the parameter's own byte length, not the codec bit length
         // used in the DEFAULT branch.
         long byteLength = pDbResponseParameter.getByteLength();
         int requestBytePos = codecInformation.getMatchingRequestBytePos();

         // Both the response range and the request range must exist; for example, request position
         // 1 with length 2 needs a request of at least 3 bytes.
         if (byteLength <= 0 || pOffset + bytePos + byteLength > pRawResponse.length ||
            requestBytePos + byteLength > pRawRequest.length)
         {
            return false;
         }

         // Byte k of the response field must equal byte k of the request starting at the request
         // byte position.
         for (int k = 0; k < byteLength; ++k)
         {
            if (pRawRequest[requestBytePos + k] != pRawResponse[pOffset + bytePos + k])
            {
               return false;
            }
         }
      }

      return true;
   }


   private boolean doParamsMatch(byte[] pRawResponse, int pOffset, byte[] pRawRequest,
                                 MCDDbResponseParameters pDbResponseParameters)
      throws MCDException
   {
      if (pDbResponseParameters.getCount() == 0)//a response without any parameter would always match...
      {
         return false;
      }
      // Every parameter must match; the first mismatch rejects the whole response.
      for (long j = 0; j < pDbResponseParameters.getCount(); ++j)
      {
         MCDDbResponseParameter responseParameter = pDbResponseParameters.getItemByIndex(j);
         boolean matches = doesParameterMatch(pRawResponse, pOffset, pRawRequest, responseParameter);
         if (!matches)
         {
            return false;
         }
      }
      return true;
   }


   /** {@inheritDoc} */
   @Override
   public ParameterMinMaxLength getMinMaxLength(MCDDbResponse pMCDDbResponse) throws MCDException
   {
      // Collects the same parameter set that findDbResponse matches against, so the length limits
      // and the match use the same parameters.
      MCDPrecondition.notNull(pMCDDbResponse);
      MCDDbResponseParameters responseParams = pMCDDbResponse.getDbResponseParameters();
      if (pMCDDbResponse instanceof Response)
      {
         responseParams = ((Response)pMCDDbResponse).getAllResponseParameters();
      }
      Parameters dbParameters = new Parameters();
      long count = responseParams.getCount();
      for (long i = 0; i < count; i++)
      {
         MCDDbParameter responseParameter = responseParams.getItemByIndex(i);
         dbParameters.addItem(responseParameter);
      }
      // The min and max calculation is left to ParamUtil.getMinMaxLength over the copied
      // collection.
      return ParamUtil.getMinMaxLength(dbParameters);
   }


   /** {@inheritDoc} */
   @Override
   public void fillResponse(com.torvatec.prodias.codec.mcd.Response pMCDResponse, byte[] pRawResponse) throws MCDException
   {
      mFilledResponses++;

      MCDPrecondition.notNull(pMCDResponse);
      MCDPrecondition.notNull(pRawResponse);
      MCDDbResponse dbResponse = pMCDResponse.getDbObject();
      MCDPrecondition.notNull(dbResponse);
      // One extraction context is shared by the whole response, so parameter order decides where
      // parameters without a byte position are read.
      OffsetContext extractionContext = new OffsetContext();
      ResponseParameters responseParams = pMCDResponse.getDefaultResponseParameters();
      // Invisible database parameters are passed along so that they are decoded by name in their
      // database order together with the visible ones.
      com.torvatec.prodias.data.mcd.db.ResponseParameters dbInvisibleParameters = pMCDResponse.getInvisibleDbResponseParameters();
      fillResponseChildParameters(pMCDResponse, pRawResponse, 0/*0 because we are at the root of the response*/,
         extractionContext, responseParams, dbInvisibleParameters);
   }


   private void fillResponseChildParameters(
      com.torvatec.prodias.codec.mcd.Response pMCDResponse,
      byte[] pRawResponse,
      int pParentOffset,
      OffsetContext pExtractionContext,
      ResponseParameters pResponseParams,
      com.torvatec.prodias.data.mcd.db.ResponseParameters pDbInvisibleParameters) throws MCDException
   {
      // The loop follows the full database parameter list, invisible ones included, so each
      // parameter is decoded in database order against the shared context.
      MCDDbResponseParameters dbAllResponseParameters = pResponseParams.getAllDbResponseParameters();
      long count = dbAllResponseParameters.getCount();
      for (long i = 0; i < count; i++)
      {
         String paramName = dbAllResponseParameters.getItemByIndex(i).getShortName();
         fillResponseChildParameters(pMCDResponse, pRawResponse, pParentOffset, pExtractionContext, pResponseParams,
            pDbInvisibleParameters, paramName);
      }
   }


   /**
    * Resolves one short name: invisible parameters are decoded from their database object with no
    * response parameter yet, and all others use the response parameter already in the list under
    * that name.
    */
   private void fillResponseChildParameters(com.torvatec.prodias.codec.mcd.Response pMCDResponse, byte[] pRawResponse,
                                            int pParentOffset, OffsetContext pExtractionContext,
                                            ResponseParameters pResponseParams,
                                            com.torvatec.prodias.data.mcd.db.ResponseParameters pDbInvisibleParameters,
                                            String paramName) throws MCDException
   {
      if (pDbInvisibleParameters.containsShortName(paramName))
      {
         MCDDbResponseParameter dbResponseParameter = pDbInvisibleParameters.getItemByName(paramName);
         fillResponseParameter(pMCDResponse, pRawResponse,
            pParentOffset, pExtractionContext, pResponseParams, dbResponseParameter, null);
      }
      else
      {
         ResponseParameter responseParameter = pResponseParams.getItemByName(paramName);
         MCDDbResponseParameter dbResponseParameter = castResponsParam(responseParameter.getDbObject());
         fillResponseParameter(pMCDResponse, pRawResponse,
            pParentOffset, pExtractionContext, pResponseParams, dbResponseParameter, responseParameter);
      }
   }


   /**
    * Decodes one response parameter by type: value types are extracted directly, and field,
    * multiplexer and structure types have their own handlers. The preconditions throw to the
    * caller, but any exception inside the switch is logged, marks the parameter as invalid when
    * one exists, and sets PARAMETER_EXTRACTION_FAILED on the response.
    */
   private void fillResponseParameter(
      com.torvatec.prodias.codec.mcd.Response pMCDResponse,
      byte[] pRawResponse,
      int pParentOffset,
      OffsetContext pExtractionContext,
      ResponseParameters pResponseParams,
      MCDDbResponseParameter pDbResponseParameter,
      ResponseParameter pResponseParameter)
      throws MCDException
   {
      MCDPrecondition.notNull(pRawResponse);
      MCDPrecondition.notNegative(pParentOffset);
      MCDPrecondition.notNull(pResponseParams);
      MCDPrecondition.notNull(pDbResponseParameter);
      ResponseParameter responseParameter = pResponseParameter;
      try
      {
         int parameterType = pDbResponseParameter.getParameterType();
         switch (parameterType)
         {
            case 3:
            case 4:
            case 5:
            case 7:
            case 11:
            case 14:
            case 18:
            case 20:
            case 25:
               // When no response parameter exists yet, as for invisible or case and structure
               // children, a new one is created and appended to the current list.
               if (responseParameter == null)
               {
                  responseParameter = new ResponseParameter(pDbResponseParameter, pResponseParams);
                  pResponseParams.addItem(responseParameter);
               }
               ValueHolder valueHolder = ValueExtractor
                  .extractParameterValue(pRawResponse, pParentOffset, pExtractionContext, pDbResponseParameter, pResponseParams);

               Value mcdValue = valueHolder.getValue();
               // A non-writable parameter keeps its value even though the extraction was still
               // performed.
               if (mcdValue != null && responseParameter.isWritable())
               {
                  responseParameter.setValue(mcdValue);
                  responseParameter.setRangeInfo(valueHolder.getRangeInfo());
               }
               break;
            case 15:
               fillFieldResponse(pMCDResponse, pRawResponse, pParentOffset, pExtractionContext, pResponseParams,
                  pDbResponseParameter, responseParameter);
               break;
            case 16:
               int muxIndex = fillMultiplexerResponse(pMCDResponse, pRawResponse, pParentOffset, pExtractionContext,
                  pResponseParams, pDbResponseParameter);
               // The multiplexer case index is stored only when an existing response parameter was
               // passed in.
               if (pResponseParameter != null)
               {
                  pResponseParameter.setMuxIndex(muxIndex);
               }
               break;
            case 17:
               fillStructureResponse(pMCDResponse, pRawResponse, pParentOffset, pExtractionContext, pResponseParams,
                  (com.torvatec.prodias.data.mcd.db.ResponseParameter)pDbResponseParameter, pResponseParameter);
               break;
            default:
               throw SystemException.createNotImplementedException(
                  "implement extraction of response parameter type " + parameterType);
         }
      }
      catch (Exception e)
      {
         String message = "could not fill parameter " +
            pDbResponseParameter.getShortName() + " at offset " + pParentOffset;
         sLog.info(message, e);
         if (responseParameter != null)
         {
            responseParameter.setError(com.torvatec.prodias.exceptions.mcd.Error.createMCDError(
               com.torvatec.prodias.exceptions.mcd.Error.EXTRACTED_PARAMETER_INVALID, message));
         }
         pMCDResponse.setError(com.torvatec.prodias.exceptions.mcd.Error.PARAMETER_EXTRACTION_FAILED);
      }
   }


   /**
    * Decodes a structure. For a table structure with no static children, it first decodes the
    * table key and, when no response parameter was given, picks the concrete structure from the
    * key-to-structure map. The children are then decoded either from the database into the current
    * list, or into the given response parameter's own list.
    */
   private void fillStructureResponse(com.torvatec.prodias.codec.mcd.Response pMCDResponse, byte[] pRawResponse,
                                      int pParentOffset, OffsetContext pExtractionContext,
                                      ResponseParameters pResponseParams,
                                      com.torvatec.prodias.data.mcd.db.ResponseParameter pDbResponseParameter,
                                      MCDResponseParameter pResponseParameter) throws MCDException
   {
      boolean isTableStruct = pDbResponseParameter.getDbTableKeyParam() != null;
      MCDDbResponseParameter dynamicDbReponseParameter = pDbResponseParameter;
      if (isTableStruct && pDbResponseParameter.getDbParameters().getCount() == 0)
      {
         String tableKeyParamShortName = pDbResponseParameter.getDbTableKeyParam().getShortName();
         ResponseParameter tableKeyParameter = pResponseParams.getItemByName(tableKeyParamShortName);
         // The key is decoded with a separate context started at the current end offset, so the
         // shared context is not moved by reading the key.
         OffsetContext dummyOffsetContext = new OffsetContext(pExtractionContext.getEndOffset());
         fillResponseParameter(pMCDResponse, pRawResponse, pParentOffset, dummyOffsetContext, pResponseParams,
            (MCDDbResponseParameter)tableKeyParameter.getDbObject(), tableKeyParameter);
         if (pResponseParameter == null)
         {
            MCDValue tableKeyValue = tableKeyParameter.getValue();
            dynamicDbReponseParameter = (MCDDbResponseParameter)pDbResponseParameter.getKey2StructureMap().get(tableKeyValue);
         }
      }

      // If the structure has no byte position, it starts where the last extraction ended.
      int structOffset = pExtractionContext.getEndOffset();
      try
      {
         structOffset = (int)dynamicDbReponseParameter.getBytePos() + pParentOffset;
      }
      catch (MCDException ignored)
      {
      }
      // Without a response parameter, the database children are decoded into pResponseParams, so
      // new value parameters are appended to the parent's list.
      if (pResponseParameter == null)
      {
         MCDDbParameters children = ParamUtil.getChildren(dynamicDbReponseParameter);
         long count = children.getCount();
         for (long i = 0; i < count; i++)
         {
            MCDDbParameter child = children.getItemByIndex(i);
            MCDDbResponseParameter dbResponseParam = castResponsParam(child);
            fillResponseParameter(pMCDResponse, pRawResponse, structOffset,
               pExtractionContext, pResponseParams, dbResponseParam, null);
         }
      }
      else
      {
         if (!(pResponseParameter.getParameters() instanceof ResponseParameters))
         {
            throw SystemException.createCastException("DefaultMCDResponseParameters", pResponseParameter.getParameters());
         }
         ResponseParameters structResponseParameters = (ResponseParameters)pResponseParameter.getParameters();
         com.torvatec.prodias.data.mcd.db.ResponseParameters dbInvisibleParameters =
            structResponseParameters.getInvisibleDbResponseParameters();
         fillResponseChildParameters(pMCDResponse, pRawResponse, structOffset,
            pExtractionContext, structResponseParameters, dbInvisibleParameters);
      }
   }


   /**
    * Decodes a field in one of three modes: a count read from the determine-number-of-items
    * parameter, a fixed item length repeated while it fits, or items read until the data ends or a
    * dynamic end marker appears. Each item is added as a new entry of the field's response
    * parameter, which is created if absent and then returned.
    */
   private MCDResponseParameter fillFieldResponse(com.torvatec.prodias.codec.mcd.Response pMCDResponse, byte[] pRawResponse,
                                                  int pParentOffset, OffsetContext pExtractionContext,
                                                  ResponseParameters pResponseParams,
                                                  MCDDbResponseParameter pDbResponseParameter,
                                                  MCDResponseParameter pResponseParameter) throws MCDException
   {
      long fieldLength = -1, fieldCount = -1;
      int fieldOffset = (int)pDbResponseParameter.getBytePos() + pParentOffset;
      MCDDbParameter determineNumberOfItems = ParamUtil.getDetermineNumberOfItems(pDbResponseParameter);
      if (determineNumberOfItems != null)
      {
         // The count is read at the field offset, and the first item starts after the field's byte
         // length.
         ValueHolder valueHolder = ValueExtractor
            .extractParameterValue(pRawResponse, fieldOffset, pExtractionContext, determineNumberOfItems, pResponseParams);
         Value mcdValue = valueHolder.getValue();
         fieldCount = mcdValue.getUint32();
         fieldOffset += pDbResponseParameter.getByteLength();
      }
      else
      {
         try
         {
            // With no count parameter, the byte length, if defined, is the size of each item;
            // otherwise fieldLength stays -1 for the open-ended mode.
            fieldLength = pDbResponseParameter.getByteLength();
         }
         catch (MCDException ignored2)
         {
         }
      }
      ResponseParameter responseParameter = (ResponseParameter)pResponseParameter;
      if (pResponseParameter == null)
      {
         responseParameter = new ResponseParameter(pDbResponseParameter, pResponseParams);
         pResponseParams.addItem(responseParameter);
      }
      // The shared end offset is moved to the field start, so the counted and open-ended loops
      // read their first item from here.
      pExtractionContext.forceUpdateEndOffset(fieldOffset, 0L);
      if (fieldCount != -1)
      {
         // Each counted item starts where the previous one ended; for example, a count of 3 adds
         // three entries in a row.
         while (fieldCount > 0)
         {
            addFieldEntry(pMCDResponse, pRawResponse, fieldOffset, pExtractionContext, responseParameter);
            fieldCount--;
            fieldOffset = pExtractionContext.getEndOffset();
         }
      }
      else if (fieldLength != -1 && fieldOffset + fieldLength <= pRawResponse.length)
      {
         // Items are placed at fixed steps while a whole item fits; for example, length 4 from
         // offset 2 in 11 bytes gives items at 2 and 6, and the last 1 byte is left unread.
         while (fieldOffset + fieldLength <= pRawResponse.length)
         {
            addFieldEntry(pMCDResponse, pRawResponse, fieldOffset, pExtractionContext, responseParameter);
            fieldOffset += fieldLength;
         }
      }
      else if (fieldLength == -1)
      {
         boolean isDynamicEndmarkerField = pDbResponseParameter instanceof DynamicEndmarkerMCDDbResponseParameter;
         // Open-ended items continue until the data ends or, for dynamic end-marker fields, until
         // the next position holds the termination value.
         while (pExtractionContext.getEndOffset() < pRawResponse.length &&
            (!isDynamicEndmarkerField || !reachedEndMarkerField(pExtractionContext, fieldOffset, pRawResponse,
               (DynamicEndmarkerMCDDbResponseParameter)pDbResponseParameter, responseParameter)))
         {
            int previousEndOffset = pExtractionContext.getEndOffset();
            addFieldEntry(pMCDResponse, pRawResponse, fieldOffset, pExtractionContext, responseParameter);
            fieldOffset = pExtractionContext.getEndOffset();
            // Stops when an item did not move the end offset forward, so an empty item cannot loop
            // forever.
            if (fieldOffset <= previousEndOffset)
            {
               break;
            }
         }
      }
      return responseParameter;
   }


   /**
    * Reads the termination parameter at the next item position and reports whether it equals the
    * termination value. A new OffsetContext built from the shared one is passed, not the shared
    * context itself. A field whose children are not ResponseParameters throws a cast exception.
    */
   private boolean reachedEndMarkerField(OffsetContext pExtractionContext, int pFieldOffset, byte[] pRawResponse,
                                         DynamicEndmarkerMCDDbResponseParameter pDbResponseParameter,
                                         MCDResponseParameter pResponseParam) throws MCDException
   {
      if (pResponseParam.getParameters() instanceof ResponseParameters)
      {
         ResponseParameters fieldResponseParameters = (ResponseParameters)pResponseParam.getParameters();
         ValueHolder currentValueHolder =
            ValueExtractor.extractParameterValue(pRawResponse, pFieldOffset, new OffsetContext(pExtractionContext),
               pDbResponseParameter.getTerminationResponseParam(), fieldResponseParameters);
         return pDbResponseParameter.getTerminationValue().equals(currentValueHolder.getValue());
      }
      else
      {
         throw SystemException.createCastException("DefaultMCDResponseParameters", pResponseParam.getParameters());
      }
   }


   /**
    * Appends a new entry to the field's child list with addElement and decodes it as a response
    * parameter using the entry's own child list. Its end offset is what the field loops use to
    * place the next item.
    */
   private void addFieldEntry(com.torvatec.prodias.codec.mcd.Response pMCDResponse, byte[] pRawResponse, int pParentOffset,
                              OffsetContext pExtractionContext, MCDResponseParameter pFieldResponseParameter)
      throws MCDException
   {
      MCDPrecondition.notNull(pFieldResponseParameter);
      ResponseParameter fieldEntry = (ResponseParameter)pFieldResponseParameter.getParameters().addElement();

      if (fieldEntry.getParameters() instanceof ResponseParameters)
      {
         ResponseParameters fieldEntryResponseParams = (ResponseParameters)fieldEntry.getParameters();
         MCDDbResponseParameter dbFieldEntry = castResponsParam(fieldEntry.getDbObject());
         fillResponseParameter(pMCDResponse, pRawResponse, pParentOffset, pExtractionContext,
            fieldEntryResponseParams, dbFieldEntry, fieldEntry);
      }
      else
      {
         throw SystemException.createCastException("DefaultMCDResponseParameters", fieldEntry.getParameters());
      }
   }


   /**
    * Reads the switch key at the multiplexer offset, picks the first case whose interval contains
    * the key, and decodes that case's children. It returns the chosen case index, or -1 when the
    * default case was used. A key that fits no case and has no default case before it throws
    * MUX_SWITCH_VALUE_NOT_DEFINED.
    */
   private int fillMultiplexerResponse(com.torvatec.prodias.codec.mcd.Response pMCDResponse, byte[] pRawResponse,
                                       int pParentOffset, OffsetContext pExtractionContext,
                                       ResponseParameters pResponseParams,
                                       MCDDbResponseParameter pDbResponseParameter)
      throws MCDException
   {
      MCDDbParameters children = ParamUtil.getChildren(pDbResponseParameter);
      // The switch key is looked up by this short name among the multiplexer's children.
      MCDDbResponseParameter switchkeyDbParam = castResponsParam(children.getItemByName("#RtGen_SwitchKey"));
      int muxOffset = (int)pDbResponseParameter.getBytePos() + pParentOffset;
      ValueHolder valueHodler = ValueExtractor
         .extractParameterValue(pRawResponse, muxOffset, pExtractionContext, switchkeyDbParam, pResponseParams);
      Value mcdValue = valueHodler.getValue();
      // A switch key that could not be decoded stops here with a precondition failure instead of
      // being compared with the intervals.
      MCDPrecondition.notNull(mcdValue);
      MCDDbParameters caseStructDbParams = null;
      int muxIndex = -1;
      // the last child is skipped, only the children before it are checked as cases
      for (long i = 0, n = children.getCount() - 1; i < n; i++)
      {
         MCDDbParameter caseDbParam = children.getItemByIndex(i);
         // found default case
         if ("#RtGen_DefaultCase".equals(caseDbParam.getShortName()))
         {
            caseStructDbParams = ParamUtil.getChildren(caseDbParam);
            // Only the default case adds its own byte position to the multiplexer offset; a
            // matched interval case is decoded at the multiplexer offset alone.
            muxOffset += caseDbParam.getBytePos();
            break;
         }
         MCDInterval interval = caseDbParam.getInterval();
         if (Interval.isInInterval(interval, mcdValue))
         {
            caseStructDbParams = ParamUtil.getChildren(caseDbParam);
            muxIndex = (int)i;
            break;
         }
      }
      if (caseStructDbParams == null)
      {
         throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.MUX_SWITCH_VALUE_NOT_DEFINED,
            "value '" + mcdValue +
               "' did not match any switch case for mux with short name '" +
               pDbResponseParameter.getShortName() + "', no default value was defined."
         );
      }
      // An invisible multiplexer adds the case children to the current list; a visible one adds
      // them to its own response parameter, found by short name.
      ResponseParameters caseLevelResponseParams = pResponseParams;
      boolean isDopInformationProvider = pDbResponseParameter instanceof DopInformationProvider;
      boolean isVisible = isDopInformationProvider && ((DopInformationProvider)pDbResponseParameter).isVisible();
      if (isVisible)
      {
         MCDResponseParameter muxResponseParam =
            pResponseParams.getItemByName(pDbResponseParameter.getShortName());
         caseLevelResponseParams = (ResponseParameters)muxResponseParam.getParameters();
      }
      long caseCount = caseStructDbParams.getCount();
      for (long i = 0; i < caseCount; i++)
      {
         MCDDbParameter dbParam = caseStructDbParams.getItemByIndex(i);
         // Each case child must be a response parameter, otherwise a cast exception is thrown.
         MCDDbResponseParameter dbResponseParam = castResponsParam(dbParam);
         fillResponseParameter(pMCDResponse, pRawResponse, muxOffset, pExtractionContext,
            caseLevelResponseParams, dbResponseParam, null);
      }
      return muxIndex;
   }


   /**
    * Narrows a database parameter to a response parameter; null also fails the instanceof check
    * and gets the cast exception.
    */
   private static MCDDbResponseParameter castResponsParam(MCDDbParameter pDbParameter) throws MCDSystemException
   {
      if (!(pDbParameter instanceof MCDDbResponseParameter))
      {
         throw SystemException.createCastException("MCDDbResponseParameter", pDbParameter);
      }
      MCDDbResponseParameter dbResponseParam = (MCDDbResponseParameter)pDbParameter;
      return dbResponseParam;
   }


   /**
    * find the CodecInformation for a parameter.
    * @param pMCDDbParameter the MCDDbParameter
    * @return the CodecInformation of the parameter, or null if it provides none
    */
   public static CodecInformation getDopInformation(MCDDbParameter pMCDDbParameter)
   {
      // Parameters that do not implement DopInformationProvider return null, which
      // doesParameterMatch treats as neither DEFAULT nor MATCHREQUEST, so such parameters match.
      CodecInformation back = null;
      if (pMCDDbParameter instanceof DopInformationProvider)
      {
         back = ((DopInformationProvider)pMCDDbParameter).getDopInformation();
      }
      return back;
   }
}
