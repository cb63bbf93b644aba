/*
 * Runs one diagnostic service request synchronously. It reads the request PDU, wraps it together
 * with the logical link's addresses, timeouts and retry settings in a communication unit, queues
 * that unit on the communication processor and blocks on the returned future. The outcome becomes
 * a result carrying either a decoded response or an error code for timeouts, dead links or parse
 * failures, or it is thrown as an exception. Retries for disconnection, receive failures, busy
 * answers and out-of-memory loop back and requeue the same unit, whose counters and flags carry
 * across attempts. When a broadcast unit is canceled, each collected response is decoded on its
 * own and tagged with the sender address through the ECU address parameter built in the
 * constructor.
 */
package com.torvatec.prodias.execution.primitives;

import asam.d.MCDDbResponse;
import asam.d.MCDDbResponseParameter;
import asam.d.MCDDbResponses;
import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDRequest;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.prodias.codec.CodecProcessor;
import com.torvatec.prodias.codec.mcd.Response;
import com.torvatec.prodias.codec.mcd.Responses;
import com.torvatec.prodias.codec.mcd.Result;
import com.torvatec.prodias.collections.mcd.TextTableElements;
import com.torvatec.prodias.collections.mcd.db.Parameters;
import com.torvatec.prodias.data.mcd.db.ResponseParameter;
import com.torvatec.prodias.data.mcd.util.CodecInformation;
import com.torvatec.prodias.data.mcd.util.ComputationCategory;
import com.torvatec.prodias.data.mcd.util.LengthType;
import com.torvatec.prodias.data.mcd.util.Termination;
import com.torvatec.prodias.exceptions.mcd.CommunicationException;
import com.torvatec.prodias.exceptions.mcd.Error;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.execution.JobProcessor;
import com.torvatec.prodias.execution.PrimitiveExecutor;
import com.torvatec.prodias.execution.mcd.LogicalLink;
import com.torvatec.prodias.execution.primitives.mcd.AbstractDiagComPrimitive;
import com.torvatec.prodias.io.CommunicationAddress;
import com.torvatec.prodias.io.CommunicationProcessor;
import com.torvatec.prodias.io.CommunicationUnit;
import com.torvatec.prodias.io.DefaultCommunicationUnit;
import com.torvatec.prodias.io.LinkDeadException;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.Hex;
import com.torvatec.prodias.util.LoggerFactory;

import java.io.IOException;
import java.net.ConnectException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.apache.commons.logging.Log;

import sun.net.ConnectionResetException;

public class ServiceExecutor implements PrimitiveExecutor {

    /**
     *Logger
     */
    private static final Log sLog = LoggerFactory.create();

    /**
     * shared instance
     */
    public static final PrimitiveExecutor SERVICE_EXECUTOR = new ServiceExecutor();

    /**
     * response parameter for ecu address, shared, should/must be immutable
     */
    private MCDDbResponseParameter mDbEcuAddress;
    
    /**
     * builds the shared ecu address response parameter
     */
    public ServiceExecutor() {
    	try {
    		// Codec description for the ECU address parameter, using the IDENTICAL computation
    		// category; its value is later filled through setUint32.
    		CodecInformation codecInfo = new CodecInformation(null, 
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
    	 
			// Built once per executor, and because SERVICE_EXECUTOR is static, every broadcast
			// response produced through that instance refers to this same database parameter
			// object.
			mDbEcuAddress = new ResponseParameter(
					new DbObject("#RtGen_ECU_ADDRESS"),
					11,
					(short) -1,
					-1L,
					-1L,
					Parameters.NO_CHILDREN,
					-1,
					null,
					10L,
					null,
					-1,
					-1,
					10,
					null,
					"",
					false,
					true,
					codecInfo,
					false,
					0,
					-1);
        	
    	} catch(MCDException e) {
    		sLog.warn("could not generate shared mDbEcuAddress", e);
    		// Rethrowing makes construction fail, which also fails the static initialization of
    		// SERVICE_EXECUTOR, so the class cannot be used at all.
    		throw new RuntimeException(e);
    	}
    }

    /**
     * Returns only after the unit has completed, failed or been canceled, or after its retries run
     * out. Every retry path requeues the same unit lCu, so its retry counters and flags persist
     * from one iteration to the next.
     */
    public MCDResult executeSync(
    		JobProcessor pJobProcessor,
            CommunicationProcessor pCommunicationProcessor, 
            CodecProcessor pCodecProcessor, 
            LogicalLink pLogicalLink,
            final AbstractDiagComPrimitive pDiagComPrimitive
            ) throws MCDException {
        MCDPrecondition.notNull(pJobProcessor);
    	MCDPrecondition.notNull(pCommunicationProcessor);
        MCDPrecondition.notNull(pCodecProcessor);
        MCDPrecondition.notNull(pLogicalLink);
        MCDPrecondition.notNull(pDiagComPrimitive);
        final MCDRequest lRequest = pDiagComPrimitive.getRequest();
        // A missing request, or a PDU without a byte field, is a parameterization error raised
        // before anything is queued.
        if(lRequest == null) {
            throw new ParameterizationException(
                    Error.PARAM_NULL,
                    "user didn't provide a request in com primitive"
                    );
        }
        final MCDValue lPDU = lRequest.getPDU();
		final byte[] lRequestPDU = lPDU.getBytefield();
		if(lRequestPDU == null) {
		    throw new ParameterizationException(Error.PARAM_NULL,"PDU doesn't contain data");
		}
		// The primitive's expected responses are handed to the unit and the codec so that incoming
		// PDUs can be matched against them.
		final MCDDbResponses lResponses = pDiagComPrimitive.getDbObject().getDbResponses();
		final CommunicationUnit lCu = new DefaultCommunicationUnit(pLogicalLink.getSA(), pLogicalLink.getTA(),pCodecProcessor,lResponses,lRequestPDU);
		Throwable lProblems = null;
		final long lSendTimeout = pLogicalLink.getSendTimeout();
		final long lRecvTimeout = pLogicalLink.getRecvTimeout();
		final long lAddRecvTimeout = pLogicalLink.getAddRecvTimeout();
		final long lTotalRecvTimeout = pLogicalLink.getTotalRecvTimeout();
		final int lRecvRetryCount = pLogicalLink.getRecvRetryCount();
		final int lBusyRetryCount = pLogicalLink.getBusyRetryCount();
		final boolean lOutOfMemoryRetryActive = pLogicalLink.isOutOfMemoryRetryActive();
        final int lOutOfMemoryMaxRetryCount = pLogicalLink.getOutOfMemoryRetryCount();
        final long lOutOfMemoryWaitPeriod = pLogicalLink.getOutOfMemoryRetryWaitPeriod();
		// Link settings are copied into the unit once, before the loop. Retries therefore reuse
		// these values, except that the out-of-memory path restores the send timeout from the
		// link.
		lCu.setSendTimeout(lSendTimeout);
		lCu.setAddRecvTimeout(lAddRecvTimeout);
		lCu.setTotalRecvTimeout(lTotalRecvTimeout);
		lCu.setRecvTimeout(lRecvTimeout);
		// The receive timeout also serves as the initial receive timeout.
		lCu.setInitialRecvTimeout(lRecvTimeout);
		lCu.setRecvRetryCount(lRecvRetryCount);
        lCu.setBusyRetryCount(lBusyRetryCount);
        lCu.setOutOfMemoryRetryActive(lOutOfMemoryRetryActive);
        lCu.setOutOfMemoryRetryCount(lOutOfMemoryMaxRetryCount);
        lCu.setOutOfMemoryWaitPeriod(lOutOfMemoryWaitPeriod);
	    boolean lRetry = true;
		while(lRetry) {
			// Cleared on entry, so each iteration must return, throw or explicitly set it again to
			// loop.
			lRetry = false;
			try {
			    final Future<MCDDbResponse> lFuture = pCommunicationProcessor.queue(lCu);
			    // Blocks until the unit is done. Cancellation and interruption mark the unit
			    // canceled and drop through to the cancel handling after the try.
			    final MCDDbResponse lDbResponse = lFuture.get();
			    // A null response is accepted only for send-only units.
			    if(lDbResponse == null && !lCu.isSendOnly()) {
			        throw SystemException.createOtherException("future returned no db response but is not send only, cu TA= "+lCu.getTA());
			    }
				// Two distinct result codes are used: 1793 when nothing was received and 1794 when
				// a response is attached. 1794 is also the code used for every error result below.
				final Result lResult = lDbResponse == null 
				    ? new Result(1793,pLogicalLink,pDiagComPrimitive,Error.NO_ERROR,pCodecProcessor)
				    : new Result(1794,pLogicalLink,pDiagComPrimitive,Error.NO_ERROR,pCodecProcessor);
				if(lDbResponse == null) {
				    return lResult;
				}
				else {
				    final Responses lDefaultResponses = lResult.getDefaultResponses();
				    // The response is registered under the link location's access key and the
				    // matched response's short name, then decoded from the unit's raw bytes; any
				    // decode error is copied onto the result.
				    final Response lResponse = lDefaultResponses.add(pLogicalLink.getDbObject().getDbLocation().getAccessKey(),lDbResponse.getShortName());
				    lResponse.setResponseMessage(lCu.getResponseData());
				    if(lResponse.hasError()) lResult.setError(lResponse.getError());
				}
				return lResult;
			}
			catch(final CancellationException pCancellation) {
				lCu.markCanceled();
			}
			catch(final InterruptedException pInterrupted) {
				//an interrupted wait is treated as a cancellation of the unit
				Thread.currentThread().interrupt();
				lCu.markCanceled();
			}
			catch(final ExecutionException pExecution) {
				// Unwraps the cause so that MCDException, LinkDeadException and IOException raised
				// inside the communication layer can be recognized below.
				if(pExecution.getCause() != null) {
					lProblems = pExecution.getCause();
				}
				else {
					lProblems = pExecution;
				}
			}
			catch(final RuntimeException pRuntime) {
				lProblems = pRuntime;
			}
			finally {
				// Runs on every attempt, including returns from inside the try, so the processor
				// is told the target is finished before any retry queues the unit again.
				pCommunicationProcessor.finished(lCu.getTA());
			}
			if(lProblems != null) {
				if(lProblems instanceof MCDException) {
					throw (MCDException)lProblems;
				}
				else if(lProblems instanceof LinkDeadException) {
				    final MCDError lError = Error.createMCDError(Error.COMMUNICATION_DEAD,lProblems.getMessage());
				    final Result lResult = new Result(1794,pLogicalLink,pDiagComPrimitive,lError,pCodecProcessor);
				    return lResult;
				}
				else if(lProblems instanceof IOException) {
				    final IOException lIoException = (IOException)lProblems;
				    final Throwable lCause = lIoException.getCause();
				    // A connection reset gets one retry per unit after a one-second pause, and the
				    // flag set below blocks a second one.
				    if(lCause != null && lCause instanceof ConnectionResetException && !lCu.wasDisconnectionRetryPerformed()) {
				        try {
                            Thread.sleep(1000);
                        }
                        catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            // An interrupt during that pause returns a result marked
                            // CANCEL_TIMEOUT instead of retrying, and the interrupt status is
                            // kept.
                            final Result lResult = new Result(1794,pLogicalLink,pDiagComPrimitive,Error.NO_ERROR,pCodecProcessor);
                            lResult.setError(Error.CANCEL_TIMEOUT);
                            return lResult;
                        }
                        sLog.info("will do a low level retry due to disconnection, communication unit: "+ Hex.getHexFormattedString(lCu.getRequestData()) +", target = "+lCu.getTA());
                        lProblems = null;
                        lRetry = true;
                        lCu.setDisconnectionRetryPerformed();
                        
				    }
                    else if(lCu.decreaseRecvRetry()) {
                        sLog.info("will do a low level retry due to a link error, there are "+lCu.getRecvRetryCount()+" retry counts left"+", link error message ="+lProblems.getMessage());
                        lProblems = null;
                        lRetry = true;
                    }
                    else {
                        // Once retries are used up, a refused connection maps to
                        // COMMUNICATION_DEAD and any other I/O failure maps to INTERFACE_ERROR.
                        final boolean lConnectFailed = lProblems instanceof ConnectException;
                        final MCDError lError = Error.createMCDError(lConnectFailed ? Error.COMMUNICATION_DEAD : Error.INTERFACE_ERROR,lProblems.getMessage());
                        final Result lResult = new Result(1794,pLogicalLink,pDiagComPrimitive,lError,pCodecProcessor);
                        return lResult;
                    }
				}
				else {
					// Every remaining cause is logged and wrapped as an ECU_CONNECTION_INTERRUPTED
					// communication exception.
					final String lMessage = "problems during communication on LogicalLink "+pLogicalLink.getShortName()+": "+lProblems.getMessage();
                    sLog.info(lMessage,lProblems);
					throw new CommunicationException(Error.ECU_CONNECTION_INTERRUPTED, lProblems, lMessage);
				}
			}
			else if (lCu.isCanceled() && lCu.getTA().isBroadCast()) {
				final Result lResult = new Result(1794,pLogicalLink,pDiagComPrimitive,Error.NO_ERROR,pCodecProcessor);
				if (lCu.wasReceived()) {
					/*
					 * user expects multiple responses for a single diagnostic service primitive
					 */
					boolean lOneReponseHasErrors = false;
					final Map<CommunicationAddress, byte[]> lResponseDatas = lCu.getResponseDatas();
					for (Map.Entry<CommunicationAddress, byte[]> lEntry : lResponseDatas.entrySet()) {
						final CommunicationAddress lAddress = lEntry.getKey();
						final byte[] lResponseData = lEntry.getValue();
						// Each responder's bytes are matched against the expected responses from
						// offset 0, using the request data.
						final MCDDbResponse lDbRsp = pCodecProcessor.findDbResponse(lResponses, lResponseData, 0, lCu.getRequestData());
						// PDUs that match no expected response are only logged and left out of the
						// result.
						if (lDbRsp == null) {
							sLog.warn("could not find MCD db response for the PDU from SA "+lAddress.getAddressAsString()+", pdu= "+Hex.getHexFormattedString(lResponseData));
						}
						else {
							final Responses lReponses = lResult.getDefaultResponses();
							// Appending '#' and the sender address keeps short names distinct when
							// several ECUs answer with the same response.
							final String lResponseShortName = lDbRsp.getShortName()+'#'+lAddress.getAddressAsString();
                            final Response lResponse = lReponses.add(pLogicalLink.getDbObject().getDbLocation().getAccessKey(),lResponseShortName,lDbRsp);
                            lResponse.setResponseMessage(lResponseData);
                            lOneReponseHasErrors = lOneReponseHasErrors || lResponse.hasError();
                            // Each response gets its own runtime parameter, built on the shared
                            // database parameter and inserted among that response's parameters.
                            final com.torvatec.prodias.codec.mcd.ResponseParameter lEcuAddress = new com.torvatec.prodias.codec.mcd.ResponseParameter(mDbEcuAddress,
                            											   lResponse.getResponseParameters());
                            // The mask turns the signed address byte into the range 0 to 255, so a
                            // byte of -1 (0xFF) becomes 255 rather than a negative value.
                            lEcuAddress.getValue().setUint32(0x000000ff & lAddress.getAddressAsByte());
                            lResponse.getDefaultResponseParameters().addItem(lEcuAddress);
						}
					}
					if(lOneReponseHasErrors) {
						/*
						 *  at least one response had an error during parsing
						 */
						lResult.setError(Error.PARAMETER_EXTRACTION_FAILED);
					}
				}
				return lResult;
			}
			else if(lCu.isCanceled()) {
				final String lCUDateInfo;
				if(sLog.isDebugEnabled()) {
					final DateFormat lDateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss,SSS");
					final StringBuilder lBuilder = new StringBuilder(50);
					if(lCu.getQueueDate() != null) {
						lBuilder.append("data was queued at ").append(lDateFormat.format(lCu.getQueueDate())); 
					}
					else {
						lBuilder.append("data was not queued");
					}
					if(lCu.getWrittenDate() != null) {
						lBuilder.append(", data was sent at ").append(lDateFormat.format(lCu.getWrittenDate()));
					}
					else {
						lBuilder.append(", data was not sent");
					}
					if(lCu.getSentDate() != null) {
						lBuilder.append(", data was ack'd at ").append(lDateFormat.format(lCu.getSentDate()));
					}
					else {
						lBuilder.append(", data was not ack'd");
					}
					lCUDateInfo = lBuilder.toString();
				}
				else {
					lCUDateInfo = null;
				}
				final Result lResult = new Result(1794,pLogicalLink,pDiagComPrimitive,Error.NO_ERROR,pCodecProcessor);
				// A send timeout is reported as T2_TIMEOUT without any retry.
				if(lCu.isSendTimeout()) {
				    if(sLog.isDebugEnabled()) {
    					sLog.debug("T2 timeout, "+lCUDateInfo);
				    }
					lResult.setError(Error.T2_TIMEOUT);
				}
				else if(lCu.isRecvTimeout()) {
				    // A receive timeout requeues while the receive retry budget lasts; the
				    // continue skips the return below, and P2_TIMEOUT is reported once the budget
				    // is gone.
				    if(lCu.decreaseRecvRetry()) {
				        sLog.debug("will do a low level retry, there are "+lCu.getRecvRetryCount()+" retry counts left");
				        lRetry = true;
				        continue;
				    }
				    else {
				        if(sLog.isDebugEnabled()) {
				            sLog.debug("P2 timeout, "+lCUDateInfo);
				        }
				        lResult.setError(Error.P2_TIMEOUT);
				    }
				}
				else {
				    // A busy answer waits 200 ms and requeues. An interrupt during that sleep
				    // falls through to CANCEL_TIMEOUT below.
				    if(lCu.wasBusyRetryDetected()) {
                        sLog.debug("will do a retry due a busy-repeat-request after sleeping 200ms, there are "+lCu.getBusyRetryCount()+" busy retry counts left");
                        try {
                            Thread.sleep(200);
                            lRetry = true;
                            continue;
                        }
                        catch (InterruptedException e) {
                        }
				    }
				    else if(lCu.isOutOfMemory()) {
				        // Without out-of-memory retry enabled, the condition is reported the same
				        // way as a missing answer.
				        if(!lCu.isOutOfMemoryRetryActive()) {
				            /*
				             * set usual timeout, treat like no response
				             */
				            lResult.setError(Error.T2_TIMEOUT);
				            sLog.debug("got out of memory for target "+lCu.getTA() + " but OOM auto retry is not active");
				            return lResult;
				        }
                        try {
                            final long lSleepTime = lCu.getOutOfMemoryWaitPeriod();
                            sLog.debug("will do a low level retry of request = "+Hex.getHexFormattedString(lCu.getRequestData()) +", target = "+lCu.getTA()+" due to out of memory after sleeping "+lSleepTime+"ms, there are "+lCu.getOutOfMemoryRetryCount()+" retries left");
                            Thread.sleep(lSleepTime);
                            // The link's send timeout is applied to the unit again before
                            // requeuing, so the retry does not run with whatever value the unit
                            // was left holding.
                            lCu.setSendTimeout(pLogicalLink.getSendTimeout());
                            lRetry = true;
                            continue;
                        }
                        catch (InterruptedException e) {
                        }
				    }
				    // Any other cancellation, and any interrupted busy or out-of-memory wait, ends
				    // here as CANCEL_TIMEOUT.
				    if(sLog.isDebugEnabled()) {
				        sLog.debug("cancel timeout, "+lCUDateInfo);
                    }
					lResult.setError(Error.CANCEL_TIMEOUT);
				}
				return lResult;
			}
		}
		// Thrown only if an iteration leaves lRetry false without returning or throwing.
		sLog.warn("reached end of executeSync, why?");
		throw SystemException.createOtherException("should never reach this point");
    }
}
