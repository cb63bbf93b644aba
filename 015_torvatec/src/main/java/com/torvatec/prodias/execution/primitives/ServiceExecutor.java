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

import com.torvatec.prodias.io.ConnectionResetException;

/**
 * Sends the request PDU of a service through the communication processor and turns the response,
 * timeout or failure into an MCDResult; retries happen by looping over the same communication
 * unit.
 */
public class ServiceExecutor implements PrimitiveExecutor {

	private static final Log sLog = LoggerFactory.create();

	public static final PrimitiveExecutor SERVICE_EXECUTOR = new ServiceExecutor();

	// shared parameter for multiresponse AL findings
	private MCDDbResponseParameter mDbEcuAddress;

	/**
	 * The ECU address parameter template is built once and shared by all calls; it is added to
	 * every response collected from a broadcast.
	 */
	public ServiceExecutor() {
		try {
			CodecInformation codecInformation = new CodecInformation(null, null, ComputationCategory.IDENTICAL, 11, null, true, 32, null, Termination.NOT_APPLICABLE, TextTableElements.NO_TEXT_TABLE, null, null, null, null, null, null,
					LengthType.getDefault(),
					null, null);
			mDbEcuAddress = new ResponseParameter(new DbObject("#RtGen_ECU_ADDRESS"), 11, (short) -1, -1, -1, Parameters.NO_CHILDREN, -1, null, 10, null, -1, -1, 10, null, "", false, true, codecInformation, false, 0, -1); //$NON-NLS-1$
		} catch (MCDException e) {
			// not feasible
			sLog.warn("could not generate shared mDbEcuAddress", e); //$NON-NLS-1$
			// A failure here makes creating SERVICE_EXECUTOR fail.
			throw new RuntimeException(e);
		}
	}

	@Override
	public MCDResult executeSync(JobProcessor pJobProcessor, CommunicationProcessor pCommunicationProcessor,
			CodecProcessor pCodecProcessor, LogicalLink pLogicalLink, AbstractDiagComPrimitive pDiagComPrimitive)
			throws MCDException {

		// check if execution in proper
		MCDPrecondition.notNull(pJobProcessor);
		MCDPrecondition.notNull(pCommunicationProcessor);
		MCDPrecondition.notNull(pCodecProcessor);
		MCDPrecondition.notNull(pLogicalLink);
		MCDPrecondition.notNull(pDiagComPrimitive);

		// check if we have data for sending
		MCDRequest request = pDiagComPrimitive.getRequest();
		// Without a request or PDU bytes there is nothing to send, so this is a parameterization
		// error, not a communication one.
		if (request == null) {
			throw new ParameterizationException(Error.PARAM_NULL, "user didn't provide a request in com primitive"); //$NON-NLS-1$
		}
		MCDValue value = request.getPDU();
		byte[] requestPDU = value.getBytefield();
		if (requestPDU == null) {
			throw new ParameterizationException(Error.PARAM_NULL, "PDU doesn't contain data"); //$NON-NLS-1$
		}

		// get the responses available to the current service
		MCDDbResponses dbResponses = pDiagComPrimitive.getDbObject().getDbResponses();

		// create a new commuinicationunit out of the available data, this will be queued then at the communicationprocessor
		CommunicationUnit cu = new DefaultCommunicationUnit(pLogicalLink.getSA(), pLogicalLink.getTA(),
				pCodecProcessor, dbResponses, requestPDU);

		Throwable problems = null;
		long sendTimeout = pLogicalLink.getSendTimeout();// T2, timeout for send
		long recvTimeout = pLogicalLink.getRecvTimeout();// P2, receive timeout
		long addRecvTimeout = pLogicalLink.getAddRecvTimeout();// P3, timeout to wait after a positive response from ecu for another answer from this ECU
		long totalRecvTimeout = pLogicalLink.getTotalRecvTimeout();// T1, timeout to wait after a sent message to receive all responses

		int recvRetryCount = pLogicalLink.getRecvRetryCount();
		int busyRetryCount = pLogicalLink.getBusyRetryCount();
		boolean outOfMemoryRetryActive = pLogicalLink.isOutOfMemoryRetryActive();
		int outOfMemoryMaxRetryCount = pLogicalLink.getOutOfMemoryRetryCount();
		long outOfMemoryWaitPeriod = pLogicalLink.getOutOfMemoryRetryWaitPeriod();

		// Timeouts and retry counts are copied into the unit once; its retry counters then count
		// down across loop passes.
		cu.setSendTimeout(sendTimeout);
		cu.setAddRecvTimeout(addRecvTimeout);
		cu.setTotalRecvTimeout(totalRecvTimeout);
		cu.setRecvTimeout(recvTimeout);
		cu.setInitialRecvTimeout(recvTimeout);
		cu.setRecvRetryCount(recvRetryCount);
		cu.setBusyRetryCount(busyRetryCount);
		cu.setOutOfMemoryRetryActive(outOfMemoryRetryActive);
		cu.setOutOfMemoryRetryCount(outOfMemoryMaxRetryCount);
		cu.setOutOfMemoryWaitPeriod(outOfMemoryWaitPeriod);

		boolean retry = true;
		// Every pass queues the same unit again; retry is set only by branches that continue, and
		// every other path returns or throws.
		while (retry) {
			retry = false;

			try {

				// hand over the data to communication server, we do not care how it is handed over. In case we have 1 or more adapters
				// pooled
				Future<MCDDbResponse> future = pCommunicationProcessor.queue(cu);

				// wait for the response
				MCDDbResponse dbResponse = future.get();// could also throw CancellationException

				// A null response is acceptable only for send-only units.
				if (dbResponse == null && !cu.isSendOnly()) {
					throw SystemException
							.createOtherException("future returned no db response but is not send only, cu TA= "
									+ cu.getTA());
				}

				Result result;

				// if the response determined as null no response was found in database so leave it here
				if (dbResponse == null) {
					result = new Result(1793, pLogicalLink, pDiagComPrimitive,
							Error.NO_ERROR, pCodecProcessor);
					return result;
				}

				result = new Result(1794, pLogicalLink, pDiagComPrimitive,
						Error.NO_ERROR, pCodecProcessor);
				Responses responses = result.getDefaultResponses();
				Response response = responses.add(pLogicalLink.getDbObject().getDbLocation().getAccessKey(),
						dbResponse.getShortName());

				// The response bytes come from the unit, not from the db response.
				byte[] responseMessage = cu.getResponseData();
				response.setResponseMessage(responseMessage);

				if (response.hasError()) {
					result.setError(response.getError());
				}

				return result;
			} catch (CancellationException e) {
				// Cancellation and interruption leave problems unset, so the canceled-unit
				// handling below decides the result.
				cu.markCanceled();// we should have been canceled already...
		
			} catch (InterruptedException e) {
				// we have a signal to terminate the current job so the unit is marked as canceled
				Thread.currentThread().interrupt();
				cu.markCanceled();
		
			} catch (ExecutionException e) {
				// the computation threw an exception, extract its cause
				if (e.getCause() != null) {
					problems = e.getCause();
				} else {
					problems = e;
				}
			} catch (RuntimeException e) {
	
				problems = e;
			} finally {
				// Runs for the target on every pass, including retries and early returns.
				pCommunicationProcessor.finished(cu.getTA());
			}

			// communication failed for a particular reason, try to create a proper error
			if (problems != null) {
				// fast end for mcd exceptions. No need to go further from here
				if (problems instanceof MCDException) {
					// MCD exceptions are passed on unchanged.
					throw (MCDException) problems;
				} else if (problems instanceof LinkDeadException) {
					// A dead link is reported as an error in the result rather than thrown.
					MCDError error = Error.createMCDError(Error.COMMUNICATION_DEAD, problems.getMessage());
					Result result = new Result(1794, pLogicalLink, pDiagComPrimitive,
							error, pCodecProcessor);
					return result;
				} else if (problems instanceof IOException) {
					IOException ioException = (IOException) problems;
					Throwable cause = ioException.getCause();
					// A connection reset is retried once per unit after a one-second pause,
					// without using a receive retry.
					if (cause != null && cause instanceof ConnectionResetException
							&& !cu.wasDisconnectionRetryPerformed()) {
						/**
						 * we got a disconnection, this is an unclean closed Tcp socket so we have to make sure the
						 * underlying tcp state can timeout or the ECU could be queried again. So first wait for this </br>
						 * guess the ecu state machine requires some time to do it's job. 
						 */
						try {
							// An interrupt during this pause ends the unit as canceled, without
							// the retry.
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							Thread.currentThread().interrupt();
							Result result = new Result(1794, pLogicalLink, pDiagComPrimitive,
									Error.NO_ERROR, pCodecProcessor);
							result.setError(Error.CANCEL_TIMEOUT);
							return result;
						}
						sLog.info("will do a low level retry due to disconnection, communication unit: " //$NON-NLS-1$
								+ Hex.getHexFormattedString(cu.getRequestData()) + ", target = " + cu.getTA());
						problems = null;
						retry = true;
						cu.setDisconnectionRetryPerformed();
						continue;
					} else if (cu.decreaseRecvRetry()) {
						sLog.info("will do a low level retry due to a link error, there are " //$NON-NLS-1$
								+ cu.getRecvRetryCount() + " retry counts left" //$NON-NLS-1$
								+ ", link error message =" + problems.getMessage()); //$NON-NLS-1$
						problems = null;
						retry = true;
						continue;
					} else {
						// Once retries run out, a refused connection maps to COMMUNICATION_DEAD
						// and any other IO failure to INTERFACE_ERROR.
						boolean connectFailed = problems instanceof ConnectException;
						MCDError error = Error.createMCDError(connectFailed ? Error.COMMUNICATION_DEAD
								: Error.INTERFACE_ERROR, problems.getMessage());
						Result result = new Result(1794, pLogicalLink, pDiagComPrimitive,
								error, pCodecProcessor);
						return result;
					}
				}
				// Any remaining throwable is wrapped and thrown as a communication exception.
				String message = "problems during communication on LogicalLink " + pLogicalLink.getShortName() + ": " //$NON-NLS-1$ //$NON-NLS-2$
						+ problems.getMessage();
				sLog.info(message, problems);
				throw new CommunicationException(Error.ECU_CONNECTION_INTERRUPTED, problems, message);
			}

			// was the cu canceled by timout when a ta is broadcast, in that case we return the responses now
			if (cu.isCanceled() && cu.getTA().isBroadCast()) {
				Result result = new Result(1794, pLogicalLink, pDiagComPrimitive,
						Error.NO_ERROR, pCodecProcessor);

				if (cu.wasReceived()) {
					boolean oneReponseHasErrors = false;
					Map<CommunicationAddress, byte[]> responseDatas = cu.getResponseDatas();
					for (Map.Entry<CommunicationAddress, byte[]> communicationAddressEntry : responseDatas.entrySet()) {
						CommunicationAddress sender = communicationAddressEntry.getKey();
						byte[] data = communicationAddressEntry.getValue();
						MCDDbResponse dbResponse = pCodecProcessor.findDbResponse(dbResponses, data, 0,
								cu.getRequestData());
						if (dbResponse == null) {
							sLog.warn("could not find MCD db response for the PDU from SA " + sender.getAddressAsString() //$NON-NLS-1$
									+ ", pdu= " + Hex.getHexFormattedString(data)); //$NON-NLS-1$
						} else {
							Responses responses = result.getDefaultResponses();
							// The sender address is appended so answers from several ECUs to the
							// same response do not share a name.
							String responseName = dbResponse.getShortName() + '#' + sender.getAddressAsString();
							Response response = responses.add(pLogicalLink.getDbObject().getDbLocation().getAccessKey(),
									responseName, dbResponse);
							response.setResponseMessage(data);
							oneReponseHasErrors = oneReponseHasErrors || response.hasError();
							/*
							 * since this parameters are handled at various places in the presents they are set here for any received
							 * PDU
							 */
							com.torvatec.prodias.codec.mcd.ResponseParameter ecuAddress = new com.torvatec.prodias.codec.mcd.ResponseParameter(
									mDbEcuAddress, response.getResponseParameters());
							int addressAsByte = sender.getAddressAsByte();
							// get rid of sign...
							ecuAddress.getValue().setUint32(addressAsByte & 0xFF);
							response.getDefaultResponseParameters().addItem(ecuAddress);
						}
					}
					// One faulty response marks the whole result, but all responses are kept.
					if (oneReponseHasErrors) {
						result.setError(Error.PARAMETER_EXTRACTION_FAILED);
					}
				}
				return result;
			}

			// was the cu canceled by the job processor?, just leave here, no communication-timeouts required
			if (cu.isCanceled()) {
				// determine debug information
				String dateInfo = null;
				// The timing summary is only built when debug logging is on.
				if (sLog.isDebugEnabled()) {

					DateFormat dateFormatter = new SimpleDateFormat("yy-MM-dd HH:mm:ss,SSS"); //$NON-NLS-1$
					StringBuilder sb = new StringBuilder(50);
					if (cu.getQueueDate() != null) {
						sb.append("data was queued at ").append(dateFormatter.format(cu.getQueueDate())); //$NON-NLS-1$
					} else {
						sb.append("data was not queued"); //$NON-NLS-1$
					}
					if (cu.getWrittenDate() != null) {
						sb.append(", data was sent at ").append(dateFormatter.format(cu.getWrittenDate())); //$NON-NLS-1$
					} else {
						sb.append(", data was not sent"); //$NON-NLS-1$
					}
					if (cu.getSentDate() != null) {
						sb.append(", data was ack'd at ").append(dateFormatter.format(cu.getSentDate())); //$NON-NLS-1$
					} else {
						sb.append(", data was not ack'd"); //$NON-NLS-1$
					}
					dateInfo = sb.toString();
				}

				// we got here as the communication processor canceled this task
				Result result = new Result(1794, pLogicalLink, pDiagComPrimitive,
						Error.NO_ERROR, pCodecProcessor);
				// Send timeout takes precedence over receive timeout, which takes precedence over
				// busy and out-of-memory handling.
				if (cu.isSendTimeout()) {
					// we timed out during send, so the tcp adapter did not ack the data, so this is a t2 timeout
					if (sLog.isDebugEnabled()) {
						sLog.debug("T2 timeout, " + dateInfo); //$NON-NLS-1$
					}
					result.setError(Error.T2_TIMEOUT);
				} else if (cu.isRecvTimeout()) {
					// A receive timeout is retried while receive retry counts remain; only then is
					// P2_TIMEOUT reported.
					if (cu.decreaseRecvRetry()) {
						sLog.debug("will do a low level retry, there are " + cu.getRecvRetryCount() + " retry counts left"); //$NON-NLS-1$
						retry = true;
						continue;
					}
					if (sLog.isDebugEnabled()) {
						// we timed out during receive, so we are waiting too long for an answer, so this is a p2 timeout
						sLog.debug("P2 timeout, " + dateInfo); //$NON-NLS-1$
					}
					result.setError(Error.P2_TIMEOUT);
				} else {
					// An interrupt during the 200 ms pause ends the retry and falls through to
					// CANCEL_TIMEOUT.
					if (cu.wasBusyRetryDetected()) {
						// a busy repeat request was received but an automatic retry is active and we still have "busyRetryCounts" left
						sLog.debug("will do a retry due a busy-repeat-request after sleeping 200ms, there are " + cu.getBusyRetryCount() //$NON-NLS-1$
								+ " busy retry counts left"); //$NON-NLS-1$
						try {
							// TODO: wait time should be configurable somewhere, also implementing the busy-handling should be done somewhere else
							Thread.sleep(200);
							retry = true;
							continue;
						} catch (InterruptedException e) {
							// just leave here...
						}
					} else if (cu.isOutOfMemory()) {
						// Without out-of-memory retry this is reported as T2_TIMEOUT.
						if (!cu.isOutOfMemoryRetryActive()) {
							// no retry active leave here
							result.setError(Error.T2_TIMEOUT);
							sLog.debug("got out of memory for target " + cu.getTA() //$NON-NLS-1$
									+ " but OOM auto retry is not active"); //$NON-NLS-1$
							return result;
						}
						try {

							// The send timeout is reset after the pause so the retry gets a full
							// T2 period.
							long waitPeriod = cu.getOutOfMemoryWaitPeriod();
							sLog.debug("will do a low level retry of request = " //$NON-NLS-1$
									+ Hex.getHexFormattedString(cu.getRequestData()) + ", target = " + cu.getTA() //$NON-NLS-1$
									+ " due to out of memory" + " after sleeping " + waitPeriod + "ms, there are " //$NON-NLS-1$ //$NON-NLS-2$
									+ cu.getOutOfMemoryRetryCount() + " retries left"); //$NON-NLS-1$
							// wait for out of memory relaxed on server side
							Thread.sleep(waitPeriod);
							// needed for outofmemory retry as the original sendtimetout is used for the think we need also to set a new sendtimeout
							// otherwise we can immediately time out on any oom retry!
							cu.setSendTimeout(pLogicalLink.getSendTimeout());//T2
							retry = true;
							continue;
						} catch (InterruptedException e) {
							// just leave here...
						}
					}
					if (sLog.isDebugEnabled()) {
						sLog.debug("cancel timeout, " + dateInfo); //$NON-NLS-1$
					}
					// we got canceled by somebody else then the communication processor or T2 or P2
					result.setError(Error.CANCEL_TIMEOUT);
				}
				return result;
			}
		}

		// Reached only if a pass neither returned, threw nor asked for a retry.
		sLog.warn("reached end of executeSync, why?");//$NON-NLS-1$
		throw SystemException.createOtherException("should never reach this point");
	}
}
