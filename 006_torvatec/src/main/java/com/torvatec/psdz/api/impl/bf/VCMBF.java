/*
 * Exposes the VCM operations of the public API by forwarding each call to a VCMInternal delegate
 * and surrounding it with entry, exit and failure logging. Each public method combines a static
 * join point descriptor with this instance and its arguments into a runtime join point, then hands
 * it to a private static Logged method. That method logs entry, runs the matching Body method and
 * logs exit, or logs the thrown error and rethrows it. Each Body method unwraps the public
 * Connection into a ConnectionInternal through ConnectionBF and calls the delegate method of the
 * same name. The descriptors are built once in the static initializer and are shared by all
 * instances.
 */
package com.torvatec.psdz.api.impl.bf;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.VCM;
import com.torvatec.psdz.api.data.IStufeType;
import com.torvatec.psdz.api.data.IStufenTriple;
import com.torvatec.psdz.api.data.StandardFA;
import com.torvatec.psdz.api.data.StandardFP;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VINSyncStatus;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.versions.SVTVersion;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZVehicleResponseWrongException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.VCMInternal;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.api.impl.bf.aspect.APILoggingAspect;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Implements VCM without any logic of its own: every one of the interface methods follows the same
 * three-step chain of public method, Logged method and Body method, and only the Body method
 * touches the delegate.
 */
public class VCMBF implements VCM {

	/**
	 * Delegate that does the real work for every operation; it is set once in the constructor and
	 * read only by the static Body methods through the passed-in instance.
	 */
	private VCMInternal mVCMInternal;
	
	/**
	 * Stores the delegate as given with no null check, so a null delegate only shows up at the
	 * first call, as a NullPointerException inside a Body method, which is then logged and
	 * rethrown by the Logged wrapper.
	 */
	public VCMBF(VCMInternal pVCMInternal) {
		super();
		mVCMInternal = pVCMInternal;
	}

	@Override
	public StandardFA requestFA(Connection pConnection) {
		// Builds the runtime join point from requestFAJoinPoint, with this instance as both the
		// executing object and the target, and the connection as the only argument; the loggers
		// read method name and argument values from this object.
		JoinPoint point = Factory.makeJP(requestFAJoinPoint, this, this, pConnection);
		// The same join point object is passed twice, once typed as JoinPoint and once cast to
		// ProceedingJoinPoint; the loggers are built from the proceeding form, and the value
		// returned is whatever the Body method produced.
		Object ret = requestFALogged(this, pConnection, point,
				APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
		// The Logged methods all return Object so one shape fits every operation; this cast
		// restores the delegate's return type, and a null from the delegate passes through
		// unchanged.
		return (StandardFA) ret;
	}
	
	@Override
	public StandardFA requestFAFromBackup(Connection pConnection) {
		// Uses requestFAFromBackupJoinPoint rather than the requestFA descriptor, so log records
		// name this method; mixing up descriptors would make logs report the wrong operation while
		// the right delegate method still runs.
		JoinPoint point = Factory.makeJP(requestFAFromBackupJoinPoint, this, this, pConnection);
		// Delegates to the backup variant of the Logged method, whose only difference is the Body
		// it runs.
		Object ret = requestFAFromBackupLogged(this, pConnection, point,
				APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
		return (StandardFA) ret;
	}
	
	@Override
	public void writeFA(Connection pConnection, StandardFA pStandardFA) {
		// Uses the two-argument makeJP form; connection then FA must stay in this order to match
		// the parameter name list "pConnection:pStandardFA" in the descriptor.
		JoinPoint point = Factory.makeJP(writeFAJoinPoint, this, this, pConnection, pStandardFA);
		// The Logged result is always null for a void operation and is dropped here; an exception
		// from the delegate still propagates out of this method after being logged.
		writeFALogged(this, pConnection, pStandardFA, point,
				APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
	}
	
	@Override
	public void writeFAToBackup(Connection pConnection, StandardFA pStandardFA) {
		// Same two-argument join point as writeFA, tied to the backup descriptor so records are
		// kept apart from plain FA writes.
		JoinPoint point = Factory.makeJP(writeFAToBackupJoinPoint, this, this, pConnection, pStandardFA);
		writeFAToBackupLogged(this, pConnection, pStandardFA, point,
				APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
	}
	
	@Override
	public StandardFP requestFP(Connection pConnection) {
		// Single-argument join point for the FP read; the pattern is identical to requestFA with a
		// different descriptor and delegate method.
		JoinPoint point = Factory.makeJP(requestFPJoinPoint, this, this, pConnection);
		Object ret = requestFPLogged(this, pConnection, point,
				APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
		// Restores the StandardFP type from the Object returned by the Logged method.
		return (StandardFP) ret;
	}
	
	@Override
	public void writeFP(Connection pConnection, StandardFP pStandardFP) {
		// Two-argument join point holding the connection and the FP to be written, in signature
		// order.
		JoinPoint point = Factory.makeJP(writeFPJoinPoint, this, this, pConnection, pStandardFP);
		writeFPLogged(this, pConnection, pStandardFP, point,
				APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
	}
	
	@Override
	public String requestIStufe(Connection pConnection, IStufeType pIStufeType) {
		// The IStufeType goes into the join point as the second argument, so the logs show which
		// kind was requested alongside the connection.
		JoinPoint point = Factory.makeJP(requestIStufeJoinPoint, this, this, pConnection, pIStufeType);
		Object ret = requestIStufeLogged(this, pConnection, pIStufeType, point,
				APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
		// Casts the Logged result back to String; the value is what the delegate returned for the
		// given type.
		return (String) ret;
	}
	
	@Override
	public IStufenTriple requestIStufen(Connection pConnection) {
		// Reads all values at once; the join point carries only the connection because the
		// operation takes no type selector.
		JoinPoint point = Factory.makeJP(requestIStufenJoinPoint, this, this, pConnection);
		Object ret = requestIStufenLogged(this, pConnection, point,
				APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
		return (IStufenTriple) ret;
	}
	
	@Override
	public String requestIStufeFromBackup(Connection pConnection, IStufeType pIStufeType) {
		// Backup counterpart of requestIStufe, with the same two arguments and its own descriptor.
		JoinPoint point = Factory.makeJP(requestIStufeFromBackupJoinPoint, this, this, pConnection, pIStufeType);
		Object ret = requestIStufeFromBackupLogged(this, pConnection, pIStufeType, point,
				APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
		return (String) ret;
	}
	
	@Override
	public IStufenTriple requestIStufenFromBackup(Connection pConnection) throws PSdZVehicleResponseWrongException {
		// The throws clause names PSdZVehicleResponseWrongException, and its descriptor is the
		// only one that lists a declared exception, so log output for this call shows it.
		JoinPoint point = Factory.makeJP(requestIStufenFromBackupJoinPoint, this, this, pConnection);
		Object ret = requestIStufenFromBackupLogged(this, pConnection, point,
				APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
		// Casts to IStufenTriple; any exception from the delegate has already been logged and
		// rethrown before this line would be reached.
		return (IStufenTriple) ret;
	}
	
	@Override
	public void writeIStufe(Connection pConnection, IStufeType pIStufeType, String pIStufe) {
		// Three arguments are packed into an explicit Object array in parameter order, matching
		// the three names in this method's descriptor.
		JoinPoint point = Factory.makeJP(writeIStufeJoinPoint, this, this, new Object[] { pConnection, pIStufeType, pIStufe });
		writeIStufeLogged(this, pConnection, pIStufeType, pIStufe, point,
				APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
	}
	
	@Override
	public void writeIStufen(Connection pConnection, String pIStufeShipment, String pIStufeLast, String pIStufeCurrent) {
		// Four values are packed in the order shipment, last, current; swapping them here would
		// pair the logged names with the wrong values while the delegate still received the right
		// ones.
		JoinPoint point = Factory.makeJP(writeIStufenJoinPoint, this, this,
				new Object[] { pConnection, pIStufeShipment, pIStufeLast, pIStufeCurrent });
		// The three strings are passed to the Logged method individually, so the delegate's
		// argument order is fixed by the Body method, not by the join point array.
		writeIStufenLogged(this, pConnection, pIStufeShipment, pIStufeLast, pIStufeCurrent,
				point, APILoggingAspect.aspectOf(),
				(ProceedingJoinPoint) point);
		
	}
	
	@Override
	public void writeIStufeToBackup(Connection pConnection, IStufeType pIStufeType, String pIStufe) {
		// Backup variant of writeIStufe; same three-element argument array, different descriptor.
		JoinPoint point = Factory.makeJP(writeIStufeToBackupJoinPoint, this, this, new Object[] { pConnection, pIStufeType, pIStufe });
		writeIStufeToBackupLogged(this, pConnection, pIStufeType, pIStufe, point,
				APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
	}
	
	@Override
	public void writeIStufenToBackup(Connection pConnection, String pIStufeShipment, String pIStufeLast, String pIStufeCurrent) {
		// Backup variant of writeIStufen, with arguments packed in the same shipment, last,
		// current order as the non-backup call.
		JoinPoint point = Factory.makeJP(writeIStufenToBackupJoinPoint, this, this,
				new Object[] { pConnection, pIStufeShipment, pIStufeLast, pIStufeCurrent });
		writeIStufenToBackupLogged(this, pConnection, pIStufeShipment, pIStufeLast, pIStufeCurrent,
				point, APILoggingAspect.aspectOf(),
				(ProceedingJoinPoint) point);
		
	}
	
	@Override
	public StandardSVT requestSVT(Connection pConnection, SVTVersion pSVTVersion) {
		// The SVTVersion is recorded as the second argument so logs show which version was
		// requested.
		JoinPoint point = Factory.makeJP(requestSVTJoinPoint, this, this, pConnection, pSVTVersion);
		Object ret = requestSVTLogged(this, pConnection, pSVTVersion, point,
				APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
		// Restores the StandardSVT type from the Object result.
		return (StandardSVT) ret;
	}
	
	@Override
	public void writeSVT(Connection pConnection, StandardSVT pStandardSVT, boolean pGenerateListOfSerialNo) {
		// The argument array holds objects, so the boolean flag is boxed with
		// Conversions.booleanObject for the join point only; the Logged call on the next line
		// still receives the primitive value.
		JoinPoint point = Factory.makeJP(writeSVTJoinPoint, this, this,
				new Object[] { pConnection, pStandardSVT, Conversions.booleanObject(pGenerateListOfSerialNo) });
		// The flag travels unboxed through the Logged and Body methods down to the delegate's
		// writeSVT.
		writeSVTLogged(this, pConnection, pStandardSVT, pGenerateListOfSerialNo, point,
				APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
	}
	
	@Override
	public String requestVINFromMaster(Connection pConnection) {
		// Single-argument join point for reading the VIN from the master source; the result is
		// cast back to String below.
		JoinPoint point = Factory.makeJP(requestVINFromMasterJoinPoint, this, this, pConnection);
		Object ret = requestVINFromMasterLogged(this, pConnection, point,
				APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
		return (String) ret;
	}
	
	@Override
	public String requestVINFromBackup(Connection pConnection) {
		// Same shape as requestVINFromMaster but with the backup descriptor and delegate method.
		JoinPoint point = Factory.makeJP(requestVINFromBackupJoinPoint, this, this, pConnection);
		Object ret = requestVINFromBackupLogged(this, pConnection, point,
				APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
		return (String) ret;
	}
	
	@Override
	public void generateSVTIst(Connection pConnection) {
		// Void operation with only the connection; the Logged return value is discarded.
		JoinPoint point = Factory.makeJP(generateSVTIstJoinPoint, this, this, pConnection);
		generateSVTIstLogged(this, pConnection, point,
				APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
	}
	
	@Override
	public List<DiagAddress> getAddedECUList(Connection pConnection) {
		// Reads the list of added ECUs; the join point carries just the connection.
		JoinPoint point = Factory.makeJP(getAddedECUListJoinPoint, this, this, pConnection);
		Object ret = getAddedECUListLogged(this, pConnection, point,
				APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
		// The cast from Object to List<DiagAddress> is unchecked: elements are not verified here,
		// so an element of another type would fail only when a caller reads it as DiagAddress.
		return (List<DiagAddress>) ret;
	}
	
	@Override
	public List<DiagAddress> getExchangedECUList(Connection pConnection) {
		// Same pattern as getAddedECUList, bound to the exchanged-ECU descriptor and delegate
		// method.
		JoinPoint point = Factory.makeJP(getExchangedECUListJoinPoint, this, this, pConnection);
		Object ret = getExchangedECUListLogged(this, pConnection, point,
				APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
		// Unchecked cast of the delegate's raw List, as for the added-ECU list.
		return (List<DiagAddress>) ret;
	}
	
	@Override
	public void generateListOfSerialNoInVCM(Connection pConnection) {
		// Void operation taking only the connection; any failure is logged and rethrown by the
		// Logged wrapper.
		JoinPoint point = Factory.makeJP(generateListOfSerialNoInVCMJoinPoint, this, this, pConnection);
		generateListOfSerialNoInVCMLogged(this, pConnection, point,
				APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
	}
	
	@Override
	public VINSyncStatus updateVINFromMaster(Connection pConnection) {
		// Returns a VINSyncStatus from the delegate; the join point records only the connection.
		JoinPoint point = Factory.makeJP(updateVINFromMasterJoinPoint, this, this, pConnection);
		Object ret = updateVINFromMasterLogged(this, pConnection, point,
				APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
		// Restores the VINSyncStatus type; a null status from the delegate is returned as null.
		return (VINSyncStatus) ret;
	}
	
	@Override
	public void clearSVTSoll(Connection pConnection) {
		// Void operation taking only the connection, with the same logging wrapper as the others.
		JoinPoint point = Factory.makeJP(clearSVTSollJoinPoint, this, this, pConnection);
		clearSVTSollLogged(this, pConnection, point,
				APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
	}

	/**
	 * Converts the public Connection into the ConnectionInternal the delegate expects, then reads
	 * the FA through the instance's delegate; being static, it reaches the delegate only through
	 * the vcm parameter.
	 */
	private final static StandardFA requestFABody(VCMBF vcm, Connection pConnection, JoinPoint thisJoinPoint) {
		// Unwrapping happens inside the try block of the Logged caller, so a failure to unwrap is
		// logged the same way as a delegate failure.
		ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
		return vcm.mVCMInternal.requestFA(connection);
	}
	
	/**
	 * Runs requestFABody between logging steps: entry is logged first, then the body runs, and
	 * exit is logged only if the body returned normally. Any Throwable, including errors and a
	 * failure of the exit logger itself, goes to ThrowableLogger and is then rethrown, so callers
	 * see the original exception and never a null in its place.
	 */
	private final static Object requestFALogged(VCMBF vcm, Connection pConnection, JoinPoint thisJoinPoint,
			APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		// Starts as null; on failure the method leaves by rethrowing, so this initial null is
		// never returned in place of a result.
		Object ret = null;
		// Created per call from the join point; entry is logged before the connection is
		// unwrapped, so every attempt leaves an entry record even when unwrapping fails.
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			ret = requestFABody(vcm, pConnection, pProceedingJoinPoint);
			// Built only after the body returns, so an exit record means the call succeeded; being
			// inside the try, a failure while logging exit is routed into the catch block too.
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
		} catch (Throwable e) {
			// Every throwable is logged first, before any event is raised, whatever its type.
			ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			ExceptionLogger.log(e);
			// Only PSdZRuntimeException and its subclasses also raise a warning event; other
			// exceptions and errors are logged but raise no event.
			if (e instanceof PSdZRuntimeException) {
				// Reaches the event manager held by APILoggingAspect through a static accessor on
				// that class and creates a warning event for the exception, cast to
				// PSdZRuntimeException after the instanceof check.
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			// Rethrows the same object, so its type, message and stack trace reach the caller
			// unchanged.
			throw e;
		}

		// Holds the StandardFA returned by the body, boxed as Object for the public method to cast
		// back.
		return ret;
	}
	
	/**
	 * Unwraps the connection and reads the FA through the delegate's backup method.
	 */
	private final static StandardFA requestFAFromBackupBody(VCMBF vcm, Connection pConnection, JoinPoint thisJoinPoint) {
		ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
		return vcm.mVCMInternal.requestFAFromBackup(connection);
	}
	
	/**
	 * Same before, body, after and failure sequence as requestFALogged, with
	 * requestFAFromBackupBody as the body.
	 */
	private final static Object requestFAFromBackupLogged(VCMBF vcm, Connection pConnection, JoinPoint thisJoinPoint,
			APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object ret = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			ret = requestFAFromBackupBody(vcm, pConnection, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
		} catch (Throwable e) {
			ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			ExceptionLogger.log(e);
			// A PSdZRuntimeException from the backup read raises the same kind of warning event as
			// from any other operation.
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}

		return ret;
	}

	/**
	 * Unwraps the connection and passes the FA to the delegate unchanged; nothing is checked or
	 * copied at this level.
	 */
	private final static void writeFABody(VCMBF vcm, Connection pConnection, StandardFA pStandardFA, JoinPoint thisJoinPoint) {
		ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
		vcm.mVCMInternal.writeFA(connection, pStandardFA);
	}
	
	/**
	 * Returns Object although its body is void: ret is never assigned, so the result is always
	 * null and writeFA ignores it.
	 */
	private final static Object writeFALogged(VCMBF vcm, Connection pConnection, StandardFA pStandardFA, JoinPoint thisJoinPoint,
			APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object ret = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			// Called for its effect only; if it throws, the exit record is skipped and the catch
			// block runs.
			writeFABody(vcm, pConnection, pStandardFA, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
		} catch (Throwable e) {
			ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			ExceptionLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}

		return ret;
	}
	
	/**
	 * Unwraps the connection and hands the FA to the delegate's backup write.
	 */
	private final static void writeFAToBackupBody(VCMBF vcm, Connection pConnection, StandardFA pStandardFA, JoinPoint thisJoinPoint) {
		ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
		vcm.mVCMInternal.writeFAToBackup(connection, pStandardFA);
	}
	
	/**
	 * Logging wrapper around writeFAToBackupBody; like the other write wrappers it always returns
	 * null on success.
	 */
	private final static Object writeFAToBackupLogged(VCMBF vcm, Connection pConnection, StandardFA pStandardFA, JoinPoint thisJoinPoint,
			APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object ret = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			// A failure here skips the exit log, is logged by ThrowableLogger and is rethrown to
			// writeFAToBackup.
			writeFAToBackupBody(vcm, pConnection, pStandardFA, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
		} catch (Throwable e) {
			ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			ExceptionLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}

		return ret;
	}
	
	/**
	 * Unwraps the connection and reads the FP through the delegate.
	 */
	private final static StandardFP requestFPBody(VCMBF vcm, Connection pConnection, JoinPoint thisJoinPoint) {
		ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
		return vcm.mVCMInternal.requestFP(connection);
	}
	
	/**
	 * Logging wrapper for the FP read; the body's result is stored in ret and returned only after
	 * the exit record is written.
	 */
	private final static Object requestFPLogged(VCMBF vcm, Connection pConnection, JoinPoint thisJoinPoint,
			APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object ret = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			// The exit log on the next lines runs after this assignment, so a failure in exit
			// logging discards an already obtained FP and rethrows instead.
			ret = requestFPBody(vcm, pConnection, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
		} catch (Throwable e) {
			ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			ExceptionLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}

		return ret;
	}

	/**
	 * Unwraps the connection and passes the FP straight to the delegate's write.
	 */
	private final static void writeFPBody(VCMBF vcm, Connection pConnection, StandardFP pStandardFP, JoinPoint thisJoinPoint) {
		ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
		vcm.mVCMInternal.writeFP(connection, pStandardFP);
	}
	
	/**
	 * Logging wrapper for the FP write; same catch handling as the other wrappers.
	 */
	private final static Object writeFPLogged(VCMBF vcm, Connection pConnection, StandardFP pStandardFP, JoinPoint thisJoinPoint,
			APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object ret = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			writeFPBody(vcm, pConnection, pStandardFP, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
		} catch (Throwable e) {
			ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			ExceptionLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}

		return ret;
	}
	
	/**
	 * Unwraps the connection and asks the delegate for the value of the given IStufeType.
	 */
	private final static String requestIStufeBody(VCMBF vcm, Connection pConnection, IStufeType pIStufeType, JoinPoint thisJoinPoint) {
		ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
		return vcm.mVCMInternal.requestIStufe(connection, pIStufeType);
	}
	
	/**
	 * Logging wrapper for the single-type read; the IStufeType is forwarded unchanged to the body.
	 */
	private final static Object requestIStufeLogged(VCMBF vcm, Connection pConnection, IStufeType pIStufeType, JoinPoint thisJoinPoint,
			APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object ret = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			// Returns the delegate's String as Object; a null string is stored and returned like
			// any other value.
			ret = requestIStufeBody(vcm, pConnection, pIStufeType, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
		} catch (Throwable e) {
			ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			ExceptionLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}

		return ret;
	}
	
	/**
	 * Unwraps the connection and reads the three values as one IStufenTriple from the delegate.
	 */
	private final static IStufenTriple requestIStufenBody(VCMBF vcm, Connection pConnection, JoinPoint thisJoinPoint) {
		ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
		return vcm.mVCMInternal.requestIStufen(connection);
	}
	
	/**
	 * Logging wrapper for the triple read, with the usual entry, exit and failure sequence.
	 */
	private final static Object requestIStufenLogged(VCMBF vcm, Connection pConnection, JoinPoint thisJoinPoint,
			APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object ret = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			ret = requestIStufenBody(vcm, pConnection, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
		} catch (Throwable e) {
			ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			ExceptionLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}

		return ret;
	}
	
	/**
	 * Unwraps the connection and reads one IStufe of the given type through the delegate's backup
	 * method.
	 */
	private final static String requestIStufeFromBackupBody(VCMBF vcm, Connection pConnection, IStufeType pIStufeType, JoinPoint thisJoinPoint) {
		ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
		return vcm.mVCMInternal.requestIStufeFromBackup(connection, pIStufeType);
	}
	
	/**
	 * Logging wrapper for the backup single-type read.
	 */
	private final static Object requestIStufeFromBackupLogged(VCMBF vcm, Connection pConnection, IStufeType pIStufeType, JoinPoint thisJoinPoint,
			APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object ret = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			ret = requestIStufeFromBackupBody(vcm, pConnection, pIStufeType, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
		} catch (Throwable e) {
			ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			ExceptionLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}

		return ret;
	}
	
	/**
	 * Unwraps the connection and reads the triple through the delegate's backup method.
	 */
	private final static IStufenTriple requestIStufenFromBackupBody(VCMBF vcm, Connection pConnection, JoinPoint thisJoinPoint) {
		ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
		return vcm.mVCMInternal.requestIStufenFromBackup(connection);
	}
	
	/**
	 * Logging wrapper for the backup triple read; a PSdZVehicleResponseWrongException from the
	 * delegate is caught as a Throwable, logged, given a warning event only if it is a
	 * PSdZRuntimeException, and rethrown.
	 */
	private final static Object requestIStufenFromBackupLogged(VCMBF vcm, Connection pConnection, JoinPoint thisJoinPoint,
			APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object ret = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			ret = requestIStufenFromBackupBody(vcm, pConnection, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
		} catch (Throwable e) {
			ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			ExceptionLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}

		return ret;
	}
	
	/**
	 * Unwraps the connection and writes one value of the given type through the delegate.
	 */
	private final static void writeIStufeBody(VCMBF vcm, Connection pConnection, IStufeType pIStufeType, String pIStufe, JoinPoint thisJoinPoint) {
		ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
		vcm.mVCMInternal.writeIStufe(connection, pIStufeType, pIStufe);
	}
	
	/**
	 * Logging wrapper for the single-type write; returns null once the write has completed.
	 */
	private final static Object writeIStufeLogged(VCMBF vcm, Connection pConnection, IStufeType pIStufeType, String pIStufe, JoinPoint thisJoinPoint,
			APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object ret = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			writeIStufeBody(vcm, pConnection, pIStufeType, pIStufe, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
		} catch (Throwable e) {
			ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			ExceptionLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}

		return ret;
	}
	
	/**
	 * Unwraps the connection and writes the three values, in shipment, last, current order,
	 * through the delegate.
	 */
	private final static void writeIStufenBody(VCMBF vcm, Connection pConnection, String pIStufeShipment, String pIStufeLast, String pIStufeCurrent, JoinPoint thisJoinPoint) {
		ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
		vcm.mVCMInternal.writeIStufen(connection, pIStufeShipment, pIStufeLast, pIStufeCurrent);
	}
	
	/**
	 * Logging wrapper for the three-value write; the string arguments pass through unchanged to
	 * the body.
	 */
	private final static Object writeIStufenLogged(VCMBF vcm, Connection pConnection, String pIStufeShipment, String pIStufeLast, String pIStufeCurrent, JoinPoint thisJoinPoint,
			APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object ret = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			writeIStufenBody(vcm, pConnection, pIStufeShipment, pIStufeLast, pIStufeCurrent, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
		} catch (Throwable e) {
			ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			ExceptionLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}

		return ret;
	}
	
	/**
	 * Unwraps the connection and writes one value of the given type through the delegate's backup
	 * method.
	 */
	private final static void writeIStufeToBackupBody(VCMBF vcm, Connection pConnection, IStufeType pIStufeType, String pIStufe, JoinPoint thisJoinPoint) {
		ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
		vcm.mVCMInternal.writeIStufeToBackup(connection, pIStufeType, pIStufe);
	}
	
	/**
	 * Logging wrapper for the backup single-type write.
	 */
	private final static Object writeIStufeToBackupLogged(VCMBF vcm, Connection pConnection, IStufeType pIStufeType, String pIStufe, JoinPoint thisJoinPoint,
			APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object ret = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			writeIStufeToBackupBody(vcm, pConnection, pIStufeType, pIStufe, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
		} catch (Throwable e) {
			ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			ExceptionLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}

		return ret;
	}
	
	/**
	 * Unwraps the connection and writes the three values through the delegate's backup method,
	 * keeping the same argument order.
	 */
	private final static void writeIStufenToBackupBody(VCMBF vcm, Connection pConnection, String pIStufeShipment, String pIStufeLast, String pIStufeCurrent, JoinPoint thisJoinPoint) {
		ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
		vcm.mVCMInternal.writeIStufenToBackup(connection, pIStufeShipment, pIStufeLast, pIStufeCurrent);
	}
	
	/**
	 * Logging wrapper for the backup three-value write.
	 */
	private final static Object writeIStufenToBackupLogged(VCMBF vcm, Connection pConnection, String pIStufeShipment, String pIStufeLast, String pIStufeCurrent, JoinPoint thisJoinPoint,
			APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object ret = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			writeIStufenToBackupBody(vcm, pConnection, pIStufeShipment, pIStufeLast, pIStufeCurrent, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
		} catch (Throwable e) {
			ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			ExceptionLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}

		return ret;
	}
	
	/**
	 * Unwraps the connection and reads the SVT for the requested SVTVersion from the delegate.
	 */
	private final static StandardSVT requestSVTBody(VCMBF vcm, Connection pConnection, SVTVersion pSVTVersion, JoinPoint thisJoinPoint) {
		ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
		return vcm.mVCMInternal.requestSVT(connection, pSVTVersion);
	}
	
	/**
	 * Logging wrapper for the SVT read; the version argument is forwarded unchanged.
	 */
	private final static Object requestSVTLogged(VCMBF vcm, Connection pConnection, SVTVersion pSVTVersion, JoinPoint thisJoinPoint,
			APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object ret = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			ret = requestSVTBody(vcm, pConnection, pSVTVersion, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
		} catch (Throwable e) {
			ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			ExceptionLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}

		return ret;
	}
	
	/**
	 * Unwraps the connection and writes the SVT, passing the primitive flag on to the delegate.
	 */
	private final static void writeSVTBody(VCMBF vcm, Connection pConnection, StandardSVT pStandardSVT, boolean pGenerateListOfSerialNo, JoinPoint thisJoinPoint) {
		ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
		vcm.mVCMInternal.writeSVT(connection, pStandardSVT, pGenerateListOfSerialNo);
	}
	
	/**
	 * Logging wrapper for the SVT write; the boolean is carried as a primitive here, while the
	 * join point holds its boxed copy.
	 */
	private final static Object writeSVTLogged(VCMBF vcm, Connection pConnection, StandardSVT pStandardSVT, boolean pGenerateListOfSerialNo, JoinPoint thisJoinPoint,
			APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object ret = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			writeSVTBody(vcm, pConnection, pStandardSVT, pGenerateListOfSerialNo, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
		} catch (Throwable e) {
			ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			ExceptionLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}

		return ret;
	}
	
	/**
	 * Unwraps the connection and reads the VIN from the master source through the delegate.
	 */
	private final static String requestVINFromMasterBody(VCMBF vcm, Connection pConnection, JoinPoint thisJoinPoint) {
		ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
		return vcm.mVCMInternal.requestVINFromMaster(connection);
	}
	
	/**
	 * Logging wrapper for the master VIN read.
	 */
	private final static Object requestVINFromMasterLogged(VCMBF vcm, Connection pConnection, JoinPoint thisJoinPoint,
			APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object ret = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			ret = requestVINFromMasterBody(vcm, pConnection, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
		} catch (Throwable e) {
			ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			ExceptionLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}

		return ret;
	}
	
	/**
	 * Unwraps the connection and reads the VIN through the delegate's backup method.
	 */
	private final static String requestVINFromBackupBody(VCMBF vcm, Connection pConnection, JoinPoint thisJoinPoint) {
		ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
		return vcm.mVCMInternal.requestVINFromBackup(connection);
	}
	
	/**
	 * Logging wrapper for the backup VIN read.
	 */
	private final static Object requestVINFromBackupLogged(VCMBF vcm, Connection pConnection, JoinPoint thisJoinPoint,
			APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object ret = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			ret = requestVINFromBackupBody(vcm, pConnection, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
		} catch (Throwable e) {
			ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			ExceptionLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}

		return ret;
	}
	
	/**
	 * Unwraps the connection and triggers the delegate's generateSVTIst; nothing is returned to
	 * this layer.
	 */
	private final static void generateSVTIstBody(VCMBF vcm, Connection pConnection, JoinPoint thisJoinPoint) {
		ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
		vcm.mVCMInternal.generateSVTIst(connection);
	}
	
	/**
	 * Logging wrapper for generateSVTIst; always returns null on success.
	 */
	private final static Object generateSVTIstLogged(VCMBF vcm, Connection pConnection, JoinPoint thisJoinPoint,
			APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object ret = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			generateSVTIstBody(vcm, pConnection, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
		} catch (Throwable e) {
			ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			ExceptionLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}

		return ret;
	}
	
	/**
	 * Returns the delegate's list as a raw List; the generic type is restored only by the
	 * unchecked cast in getAddedECUList.
	 */
	private final static List getAddedECUListBody(VCMBF vcm, Connection pConnection, JoinPoint thisJoinPoint) {
		ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
		return vcm.mVCMInternal.getAddedECUList(connection);
	}
	
	/**
	 * Logging wrapper for the added-ECU list read.
	 */
	private final static Object getAddedECUListLogged(VCMBF vcm, Connection pConnection, JoinPoint thisJoinPoint,
			APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object ret = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			ret = getAddedECUListBody(vcm, pConnection, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
		} catch (Throwable e) {
			ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			ExceptionLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}

		return ret;
	}
	
	/**
	 * Unwraps the connection and returns the delegate's exchanged-ECU list as a raw List.
	 */
	private final static List getExchangedECUListBody(VCMBF vcm, Connection pConnection, JoinPoint thisJoinPoint) {
		ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
		return vcm.mVCMInternal.getExchangedECUList(connection);
	}
	
	/**
	 * Logging wrapper for the exchanged-ECU list read.
	 */
	private final static Object getExchangedECUListLogged(VCMBF vcm, Connection pConnection, JoinPoint thisJoinPoint,
			APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object ret = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			ret = getExchangedECUListBody(vcm, pConnection, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
		} catch (Throwable e) {
			ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			ExceptionLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}

		return ret;
	}
	
	/**
	 * Unwraps the connection and triggers the delegate's generateListOfSerialNoInVCM.
	 */
	private final static void generateListOfSerialNoInVCMBody(VCMBF vcm, Connection pConnection, JoinPoint thisJoinPoint) {
		ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
		vcm.mVCMInternal.generateListOfSerialNoInVCM(connection);
	}
	
	/**
	 * Logging wrapper for the serial number list generation; always returns null on success.
	 */
	private final static Object generateListOfSerialNoInVCMLogged(VCMBF vcm, Connection pConnection, JoinPoint thisJoinPoint,
			APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object ret = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			generateListOfSerialNoInVCMBody(vcm, pConnection, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
		} catch (Throwable e) {
			ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			ExceptionLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}

		return ret;
	}
	
	/**
	 * Unwraps the connection and returns the delegate's VINSyncStatus for the update from master.
	 */
	private final static VINSyncStatus updateVINFromMasterBody(VCMBF vcm, Connection pConnection, JoinPoint thisJoinPoint) {
		ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
		return vcm.mVCMInternal.updateVINFromMaster(connection);
	}
	
	/**
	 * Logging wrapper for the VIN update; the status is returned only after the exit record is
	 * written.
	 */
	private final static Object updateVINFromMasterLogged(VCMBF vcm, Connection pConnection, JoinPoint thisJoinPoint,
			APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object ret = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			ret = updateVINFromMasterBody(vcm, pConnection, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
		} catch (Throwable e) {
			ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			ExceptionLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}

		return ret;
	}
	
	/**
	 * Unwraps the connection and triggers the delegate's clearSVTSoll.
	 */
	private final static void clearSVTSollBody(VCMBF vcm, Connection pConnection, JoinPoint thisJoinPoint) {
		ConnectionInternal connection = ConnectionBF.unwrapConnectionInternal(pConnection);
		vcm.mVCMInternal.clearSVTSoll(connection);
	}
	
	/**
	 * Logging wrapper for clearSVTSoll, the last of the operations, with the same entry, exit and
	 * failure handling as every other wrapper.
	 */
	private final static Object clearSVTSollLogged(VCMBF vcm, Connection pConnection, JoinPoint thisJoinPoint,
			APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
		Object ret = null;
		BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();
		try {
			clearSVTSollBody(vcm, pConnection, pProceedingJoinPoint);
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			afterLogger.log();
		} catch (Throwable e) {
			ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			ExceptionLogger.log(e);
			if (e instanceof PSdZRuntimeException) {
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
						.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			throw e;
		}

		return ret;
	}
	
	/**
	 * Static descriptor for requestFA; like every field in this group it starts null and is set
	 * once by initJoinPoints, and an unset one would reach Factory.makeJP as null.
	 */
	private static JoinPoint.StaticPart requestFAJoinPoint;

	/**
	 * Descriptor for requestFAFromBackup, set in initJoinPoints.
	 */
	private static JoinPoint.StaticPart requestFAFromBackupJoinPoint;
	
	/**
	 * Descriptor for writeIStufe; the declaration order of these fields does not matter, because
	 * only initJoinPoints assigns them.
	 */
	private static JoinPoint.StaticPart writeIStufeJoinPoint;

	private static JoinPoint.StaticPart writeIStufenJoinPoint;
	
	private static JoinPoint.StaticPart writeIStufeToBackupJoinPoint;

	private static JoinPoint.StaticPart writeIStufenToBackupJoinPoint;
	
	/**
	 * Descriptor for requestSVT, whose signature lists the SVTVersion parameter type.
	 */
	private static JoinPoint.StaticPart requestSVTJoinPoint;

	/**
	 * Descriptor for writeSVT, whose signature lists the boolean parameter.
	 */
	private static JoinPoint.StaticPart writeSVTJoinPoint;

	private static JoinPoint.StaticPart requestVINFromMasterJoinPoint;

	private static JoinPoint.StaticPart requestVINFromBackupJoinPoint;

	private static JoinPoint.StaticPart generateSVTIstJoinPoint;

	private static JoinPoint.StaticPart getAddedECUListJoinPoint;

	/**
	 * Descriptor for writeFA, set in initJoinPoints.
	 */
	private static JoinPoint.StaticPart writeFAJoinPoint;
	
	private static JoinPoint.StaticPart getExchangedECUListJoinPoint;

	private static JoinPoint.StaticPart generateListOfSerialNoInVCMJoinPoint;

	private static JoinPoint.StaticPart updateVINFromMasterJoinPoint;

	private static JoinPoint.StaticPart clearSVTSollJoinPoint;
	
	/**
	 * Descriptor for writeFAToBackup, set in initJoinPoints.
	 */
	private static JoinPoint.StaticPart writeFAToBackupJoinPoint;
	
	private static JoinPoint.StaticPart requestFPJoinPoint;

	private static JoinPoint.StaticPart writeFPJoinPoint;

	private static JoinPoint.StaticPart requestIStufeJoinPoint;

	private static JoinPoint.StaticPart requestIStufenJoinPoint;
	
	private static JoinPoint.StaticPart requestIStufeFromBackupJoinPoint;
	
	/**
	 * Descriptor for requestIStufenFromBackup, the only one built with a declared exception type.
	 */
	private static JoinPoint.StaticPart requestIStufenFromBackupJoinPoint;
	
	static {
		// Runs once during class initialization, before any instance can be constructed, so every
		// public method finds its descriptor already assigned.
		initJoinPoints();
	}

	// Builds the static join point descriptors used by the API call logging.
	private static void initJoinPoints() {
		// One Factory, tied to the file name and this class, makes all descriptors, so each
		// carries the same declaring location.
		Factory factory = new Factory("VCMBF.java", VCMBF.class);

		// Each descriptor is a method-execution join point whose signature gives modifiers, method
		// name, declaring type, parameter types and names joined by ':', declared exceptions, and
		// return type; the trailing integer is stored as given.
		requestFAJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "requestFA", "com.torvatec.psdz.api.impl.bf.VCMBF", "com.torvatec.psdz.api.Connection",
						"pConnection", "", "com.torvatec.psdz.api.data.StandardFA"),
				28);

		requestFAFromBackupJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "requestFAFromBackup", "com.torvatec.psdz.api.impl.bf.VCMBF",
						"com.torvatec.psdz.api.Connection", "pConnection", "", "com.torvatec.psdz.api.data.StandardFA"),
				35);

		// Two parameters are written as colon-separated type and name lists, in the same order as
		// the writeFA parameters and its join point argument array.
		writeFAJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "writeFA",
				"com.torvatec.psdz.api.impl.bf.VCMBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.StandardFA", "pConnection:pStandardFA", "", "void"),
				42);
		
		writeFAToBackupJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "writeFAToBackup",
				"com.torvatec.psdz.api.impl.bf.VCMBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.StandardFA", "pConnection:pStandardFA", "", "void"),
				49);
		
		requestFPJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "requestFP", "com.torvatec.psdz.api.impl.bf.VCMBF", "com.torvatec.psdz.api.Connection",
						"pConnection", "", "com.torvatec.psdz.api.data.StandardFP"),
				56);

		writeFPJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "writeFP",
				"com.torvatec.psdz.api.impl.bf.VCMBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.StandardFP", "pConnection:pStandardFP", "", "void"),
				63);
		
		requestIStufeJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "requestIStufe", "com.torvatec.psdz.api.impl.bf.VCMBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.IStufeType",
						"pConnection:pIStufeType", "", "java.lang.String"),
				70);
		
		requestIStufenJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "requestIStufen", "com.torvatec.psdz.api.impl.bf.VCMBF", "com.torvatec.psdz.api.Connection",
						"pConnection", "", "com.torvatec.psdz.api.data.IStufenTriple"),
				77);
		
		requestIStufeFromBackupJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "requestIStufeFromBackup", "com.torvatec.psdz.api.impl.bf.VCMBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.IStufeType",
						"pConnection:pIStufeType", "", "java.lang.String"),
				84);
		
		// Unlike the other signatures, the exception slot here names
		// PSdZVehicleResponseWrongException, matching the throws clause of
		// requestIStufenFromBackup.
		requestIStufenFromBackupJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "requestIStufenFromBackup", "com.torvatec.psdz.api.impl.bf.VCMBF", "com.torvatec.psdz.api.Connection",
						"pConnection", "com.torvatec.psdz.api.exceptions.PSdZVehicleResponseWrongException", "com.torvatec.psdz.api.data.IStufenTriple"),
				91);
		
		writeIStufeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "writeIStufe",
				"com.torvatec.psdz.api.impl.bf.VCMBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.IStufeType:java.lang.String", "pConnection:pIStufeType:pIStufe", "", "void"),
				98);
		
		// Four parameters; the name list shipment, last, current must line up with the argument
		// array built in writeIStufen.
		writeIStufenJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "writeIStufen",
				"com.torvatec.psdz.api.impl.bf.VCMBF", "com.torvatec.psdz.api.Connection:java.lang.String:java.lang.String:java.lang.String", "pConnection:pIStufeShipment:pIStufeLast:pIStufeCurrent", "", "void"),
				105);
		
		writeIStufeToBackupJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "writeIStufeToBackup",
				"com.torvatec.psdz.api.impl.bf.VCMBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.IStufeType:java.lang.String", "pConnection:pIStufeType:pIStufe", "", "void"),
				112);
		
		writeIStufenToBackupJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "writeIStufenToBackup",
				"com.torvatec.psdz.api.impl.bf.VCMBF", "com.torvatec.psdz.api.Connection:java.lang.String:java.lang.String:java.lang.String", "pConnection:pIStufeShipment:pIStufeLast:pIStufeCurrent", "", "void"),
				119);
		
		requestSVTJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestSVT",
				"com.torvatec.psdz.api.impl.bf.VCMBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.versions.SVTVersion", "pConnection:pSVTVersion", "",
				"com.torvatec.psdz.api.data.StandardSVT"), 127);

		// The flag's type is given as the primitive boolean, even though the join point argument
		// array holds it boxed.
		writeSVTJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "writeSVT",
				"com.torvatec.psdz.api.impl.bf.VCMBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.StandardSVT:boolean", "pConnection:pStandardSVT:pGenerateListOfSerialNo", "", "void"),
				134);

		requestVINFromMasterJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1",
				"requestVINFromMaster", "com.torvatec.psdz.api.impl.bf.VCMBF", "com.torvatec.psdz.api.Connection",
				"pConnection", "", "java.lang.String"), 141);

		requestVINFromBackupJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1",
				"requestVINFromBackup", "com.torvatec.psdz.api.impl.bf.VCMBF", "com.torvatec.psdz.api.Connection",
				"pConnection", "", "java.lang.String"), 148);

		generateSVTIstJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "generateSVTIst", "com.torvatec.psdz.api.impl.bf.VCMBF",
						"com.torvatec.psdz.api.Connection", "pConnection", "", "void"),
				155);

		// The return type is recorded as raw java.util.List, so logs describing this signature
		// carry no element type.
		getAddedECUListJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1",
				"getAddedECUList", "com.torvatec.psdz.api.impl.bf.VCMBF", "com.torvatec.psdz.api.Connection",
				"pConnection", "", "java.util.List"), 162);

		getExchangedECUListJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1",
				"getExchangedECUList", "com.torvatec.psdz.api.impl.bf.VCMBF", "com.torvatec.psdz.api.Connection",
				"pConnection", "", "java.util.List"), 169);

		generateListOfSerialNoInVCMJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "generateListOfSerialNoInVCM", "com.torvatec.psdz.api.impl.bf.VCMBF",
						"com.torvatec.psdz.api.Connection", "pConnection", "", "void"),
				176);

		updateVINFromMasterJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "updateVINFromMaster", "com.torvatec.psdz.api.impl.bf.VCMBF",
						"com.torvatec.psdz.api.Connection", "pConnection", "", "com.torvatec.psdz.api.data.VINSyncStatus"),
				183);

		// Last descriptor assigned; a new operation added to the class needs its own field and an
		// assignment here, or its makeJP call receives null.
		clearSVTSollJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "clearSVTSoll", "com.torvatec.psdz.api.impl.bf.VCMBF",
						"com.torvatec.psdz.api.Connection", "pConnection", "", "void"),
				190);

	}

}
