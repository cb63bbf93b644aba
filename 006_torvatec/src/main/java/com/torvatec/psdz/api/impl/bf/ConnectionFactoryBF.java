/*
 * Exposes the connection-factory API by forwarding each call to a ConnectionFactoryInternal stored
 * at construction, and wraps each call in entry, exit and failure logging. Each public method
 * builds an AspectJ JoinPoint from one of the static parts prepared in the class initializer plus
 * its own arguments. It then hands that join point, with the APILoggingAspect instance, to a
 * matching static WithLogging method. That method logs entry, calls the matching Impl method and
 * logs exit; on any Throwable it logs it, raises a warn event for the API's runtime exception type
 * and rethrows it. Results travel back as Object and are cast to the declared type. Only
 * getAvailableBusses and configureDSystemTrace change data on the way: the first filters bus names
 * and the second unwraps the connection.
 */
package com.torvatec.psdz.api.impl.bf;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.ConnectionFactory;
import com.torvatec.psdz.api.VehicleId;
import com.torvatec.psdz.api.VehicleSessionId;
import com.torvatec.psdz.api.data.NetworkType;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionFactoryInternal;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.api.impl.bf.aspect.APILoggingAspect;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * This is the business facade for {@link ConnectionFactory}
 */
public class ConnectionFactoryBF implements ConnectionFactory {

	/**
	 * Delegate that does the real work for every public method. Only the constructor assigns it,
	 * and each Impl method reads it through its ajc$this parameter.
	 */
	private ConnectionFactoryInternal mConnectionFactoryInternal;
	/**
	 * Class literal handed to the AspectJ Factory, so every static part names this class as the
	 * declaring type of its signature.
	 */
	private static final java.lang.Class CONNECTIONFACTORYBF =
		                                                         ConnectionFactoryBF.class;

	// static join point parts of the logged API methods
	private static JoinPoint.StaticPart ajc$tjp_0;
	/**
	 * Together with ajc$tjp_0 above, each of these holds one public method's signature. Indexes 0
	 * to 6 follow the order getTargetSelectors, requestAvailableVehicles,
	 * changeVehicleFinderBroadcastTimeout, configureDSystemTrace, registerVehicle,
	 * deregisterVehicle, getAvailableBusses. Each public method must pass the part whose signature
	 * is its own.
	 */
	private static JoinPoint.StaticPart ajc$tjp_1;
	private static JoinPoint.StaticPart ajc$tjp_2;
	private static JoinPoint.StaticPart ajc$tjp_3;
	private static JoinPoint.StaticPart ajc$tjp_4;
	private static JoinPoint.StaticPart ajc$tjp_5;
	private static JoinPoint.StaticPart ajc$tjp_6;

	/**
	 * Fills all seven static parts with method-execution signatures. Each makeMethodSig call lists
	 * the declaring type, the parameter types and names as colon-separated strings, and the return
	 * type. Array return types are written in descriptor form, for example a leading [L and a
	 * trailing semicolon around the element class name.
	 */
	private static void initJoinPoints() {
		// The file name and class given here are recorded as the source location of every static
		// part this factory makes.
		Factory factory = new Factory("ConnectionFactoryBF.java", CONNECTIONFACTORYBF);
		// No parameters, so both the type list and the name list are empty strings; the join point
		// built from this part likewise carries no arguments.
		ajc$tjp_0 = factory.makeSJP(org.aspectj.lang.JoinPoint.METHOD_EXECUTION,
			factory.makeMethodSig("1", "getTargetSelectors",
				"com.torvatec.psdz.api.impl.bf.ConnectionFactoryBF", "", "",
				"", "[Lcom.torvatec.psdz.api.data.TargetSelector;"), 25);
		// Same empty parameter lists as getTargetSelectors, with a VehicleId array as the return
		// type.
		ajc$tjp_1 = factory.makeSJP(org.aspectj.lang.JoinPoint.METHOD_EXECUTION,
			factory.makeMethodSig("1", "requestAvailableVehicles",
				"com.torvatec.psdz.api.impl.bf.ConnectionFactoryBF", "", "",
				"", "[Lcom.torvatec.psdz.api.VehicleId;"), 30);
		// The int parameter is listed by its primitive name; the public method boxes the actual
		// value before putting it in the join point.
		ajc$tjp_2 = factory.makeSJP(org.aspectj.lang.JoinPoint.METHOD_EXECUTION,
			factory.makeMethodSig("1", "changeVehicleFinderBroadcastTimeout",
				"com.torvatec.psdz.api.impl.bf.ConnectionFactoryBF", "int",
				"pTimeoutMs", "", "void"), 35);
		// Four types and four names, separated by colons, in the same order as the four-element
		// argument array built in configureDSystemTrace. Anything reading names from the signature
		// pairs them with argument values by position.
		ajc$tjp_3 = factory.makeSJP(org.aspectj.lang.JoinPoint.METHOD_EXECUTION,
			factory.makeMethodSig("1", "configureDSystemTrace",
				"com.torvatec.psdz.api.impl.bf.ConnectionFactoryBF",
				"com.torvatec.psdz.api.Connection:java.lang.String:java.lang.String:java.lang.String",
				"pConnection:pSection:pParameter:pValue", "", "void"),
			40);
		// Five parameters, matching the five-element argument array built in registerVehicle.
		ajc$tjp_4 = factory.makeSJP(org.aspectj.lang.JoinPoint.METHOD_EXECUTION,
			factory.makeMethodSig("1", "registerVehicle",
				"com.torvatec.psdz.api.impl.bf.ConnectionFactoryBF",
				"java.lang.String:java.lang.String:java.lang.String:com.torvatec.psdz.api.data.NetworkType:java.net.InetAddress",
				"pVehicleMAC:pVehicleVIN:pDiagadr:pNetworkType:pAddress", "",
				"com.torvatec.psdz.api.VehicleSessionId"), 47);
		// A single parameter; the public method passes its argument through the one-argument form
		// of makeJP.
		ajc$tjp_5 = factory.makeSJP(org.aspectj.lang.JoinPoint.METHOD_EXECUTION,
			factory.makeMethodSig("1", "deregisterVehicle",
				"com.torvatec.psdz.api.impl.bf.ConnectionFactoryBF",
				"com.torvatec.psdz.api.VehicleSessionId", "pSessionId", "",
				"void"), 53);
		// Signature for the bus query; the return type names the BusName array, which is filtered
		// before it is returned.
		ajc$tjp_6 = factory.makeSJP(org.aspectj.lang.JoinPoint.METHOD_EXECUTION,
			factory.makeMethodSig("1", "getAvailableBusses",
				"com.torvatec.psdz.api.impl.bf.ConnectionFactoryBF",
				"com.torvatec.psdz.api.data.TargetSelector", "pTargetSelector", "",
				"[Lcom.torvatec.psdz.api.data.ecu.BusName;"), 58);
	}

	static {
		// Runs once when the class is loaded, so all seven static parts are set before any
		// instance method calls Factory.makeJP. Without this call, each join point would carry a
		// null static part.
		initJoinPoints();
	}

	/**
	 * Creates a new ConnectionFactoryBF object.
	 * 
	 * @param pConnectionFactoryInternal {@link com.torvatec.psdz.api.impl.api.internal.ConnectionFactoryInternal}
	 */
	public ConnectionFactoryBF(final ConnectionFactoryInternal pConnectionFactoryInternal) {
		// Stored without a null check; a null delegate only shows up as an exception inside the
		// first Impl call, which the wrapper logs and rethrows.
		this.mConnectionFactoryInternal = pConnectionFactoryInternal;
	}

	/**
	 * @see com.torvatec.psdz.api.ConnectionFactory#getTargetSelectors()
	 */
	@Override
	public TargetSelector[] getTargetSelectors() {
		// Uses this object as both the executing object and the target. The join point carries no
		// argument values.
		JoinPoint jp = Factory.makeJP(ConnectionFactoryBF.ajc$tjp_0, this, this);
		// The cast holds because Factory.makeJP returns the library's JoinPointImpl, which
		// implements ProceedingJoinPoint. The aspect instance is fetched with aspectOf on every
		// call.
		final Object obj = ConnectionFactoryBF
			.getTargetSelectorsWithLogging(this, jp, APILoggingAspect.aspectOf(),
				(ProceedingJoinPoint) jp);

		// The wrapper returns Object, so the cast restores the array type; whatever the delegate
		// returned, including null, reaches the caller.
		return ((TargetSelector[]) obj);
	}

	/**
	 * @see com.torvatec.psdz.api.ConnectionFactory#requestAvailableVehicles()
	 */
	@Override
	public VehicleId[] requestAvailableVehicles() {
		// Same pattern as getTargetSelectors, bound to the requestAvailableVehicles static part.
		JoinPoint jp = Factory.makeJP(ConnectionFactoryBF.ajc$tjp_1, this, this);
		final Object obj = ConnectionFactoryBF
			.requestAvailableVehiclesWithLogging(this, jp, APILoggingAspect.aspectOf(),
				(ProceedingJoinPoint) jp);

		// Passes the delegate's VehicleId array through unchanged.
		return ((VehicleId[]) obj);
	}

	/**
	 * @see com.torvatec.psdz.api.ConnectionFactory#changeVehicleFinderBroadcastTimeout(int)
	 */
	@Override
	public void changeVehicleFinderBroadcastTimeout(final int pTimeoutMs) {
		// Conversions.intObject boxes the timeout so it fits the join point's argument array. The
		// primitive value is still passed separately to the wrapper for the real call.
		JoinPoint jp = Factory.makeJP(ConnectionFactoryBF.ajc$tjp_2, this, this,
			Conversions.intObject(pTimeoutMs));
		// No result is read back: for void methods the wrapper returns null.
		ConnectionFactoryBF
			.changeVehicleFinderBroadcastTimeoutWithLogging(this, pTimeoutMs, jp,
				APILoggingAspect.aspectOf(), (ProceedingJoinPoint) jp);

	}

	/**
	 * @see com.torvatec.psdz.api.ConnectionFactory#configureDSystemTrace(com.torvatec.psdz.api.Connection,
	 *      java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void configureDSystemTrace(final Connection pConnection, final String pSection,
			final String pParameter, final String pValue) {
		// Arguments are placed in declaration order, matching the parameter names recorded for
		// this static part.
		JoinPoint jp =
			Factory.makeJP(ConnectionFactoryBF.ajc$tjp_3, this, this,
				new Object[] { pConnection, pSection, pParameter, pValue });
		// The join point keeps the connection exactly as the caller passed it. Unwrapping happens
		// only later, in configureDSystemTraceImpl, so the loggers see the caller's object.
		ConnectionFactoryBF
			.configureDSystemTraceWithLogging(this, pConnection, pSection, pParameter,
				pValue, jp, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) jp);

	}

	/**
	 * @see com.torvatec.psdz.api.ConnectionFactory#registerVehicle(java.lang.String, java.lang.String,
	 *      java.lang.String, com.torvatec.psdz.api.data.NetworkType, java.net.InetAddress)
	 */
	@Override
	public VehicleSessionId registerVehicle(final String pVehicleMAC, final String pVehicleVIN,
			final String pDiagadr, final NetworkType pNetworkType, final InetAddress pAddress) {
		// All five registration arguments go into the join point in signature order, null values
		// included.
		JoinPoint jp =
			Factory.makeJP(ConnectionFactoryBF.ajc$tjp_4, this, this,
				new Object[] { pVehicleMAC, pVehicleVIN, pDiagadr, pNetworkType, pAddress });
		// The session id comes back from the delegate as Object and is cast below without any
		// change.
		final Object obj = ConnectionFactoryBF
			.registerVehicleWithLogging(this, pVehicleMAC, pVehicleVIN, pDiagadr, pNetworkType,
				pAddress, jp, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) jp);

		return ((VehicleSessionId) obj);
	}

	/**
	 * @see com.torvatec.psdz.api.ConnectionFactory#deregisterVehicle(com.torvatec.psdz.api.VehicleSessionId)
	 */
	@Override
	public void deregisterVehicle(final VehicleSessionId pSessionId) {
		// With one argument, the single-value form of makeJP is used instead of an array.
		JoinPoint jp =
			Factory.makeJP(ConnectionFactoryBF.ajc$tjp_5, this, this, pSessionId);
		ConnectionFactoryBF
			.deregisterVehicleWithLogging(this, pSessionId, jp, APILoggingAspect.aspectOf(),
				(ProceedingJoinPoint) jp);

	}

	/**
	 * @see com.torvatec.psdz.api.ConnectionFactory#getAvailableBusses(com.torvatec.psdz.api.data.TargetSelector)
	 */
	@Override
	public BusName[] getAvailableBusses(final TargetSelector pTargetSelector) {
		// The selector is recorded in the join point before any filtering takes place.
		JoinPoint jp =
			Factory.makeJP(ConnectionFactoryBF.ajc$tjp_6, this, this, pTargetSelector);
		// The array returned here is already filtered and never null, because
		// getAvailableBussesImpl replaces a null result with an empty array.
		final Object obj = ConnectionFactoryBF
			.getAvailableBussesWithLogging(this, pTargetSelector, jp,
				APILoggingAspect.aspectOf(), (ProceedingJoinPoint) jp);

		// Restores the BusName array type from the wrapper's Object result.
		return ((BusName[]) obj);
	}

	/**
	 * Checks whether the given bus is an Ethernet mode change bus.
	 * 
	 * @param currentBus
	 *        the bus to check.
	 * @return True if the bus name starts with "ETHERNET_". False otherwise.
	 */
	private static boolean isEthernetModeChangeBus(BusName currentBus) {
		// String.matches must match the whole string, so this is a prefix test on toString.
		// "ETHERNET_A" gives true, while "ETHERNET" and "X_ETHERNET_A" give false. A null bus
		// makes toString throw.
		return currentBus.toString().matches("ETHERNET_.*$");
	}

	/**
	 * method getTargetSelectors.
	 * 
	 * @return a {@link com.torvatec.psdz.api.data.TargetSelector} array.
	 */
	private static final com.torvatec.psdz.api.data.TargetSelector[]
		getTargetSelectorsImpl(final ConnectionFactoryBF ajc$this,
			final org.aspectj.lang.JoinPoint ajc$thisJoinPoint) {
		// Returns the delegate's array as is, with no copy and no filtering, unlike
		// getAvailableBussesImpl.
		return ajc$this.mConnectionFactoryInternal.getTargetSelectors();
	}

	/**
	 * method getTargetSelectors.
	 * 
	 * @return a {@link com.torvatec.psdz.api.data.TargetSelector} array.
	 */
	private static final Object
		getTargetSelectorsWithLogging(final ConnectionFactoryBF ajc$this,
			final org.aspectj.lang.JoinPoint thisJoinPoint, final APILoggingAspect pAspect,
			final ProceedingJoinPoint pProceedingJoinPoint) {
		// Assigned only after the Impl call returns. The catch block always rethrows, so the
		// return statement is reached only on success.
		Object obj;

		//body before
		final BeforeExecutionLogger beforeLogger =
			new BeforeExecutionLogger(pProceedingJoinPoint);
		// Entry logging sits outside the try block. An exception thrown by the before-logger
		// itself escapes without the throwable logging or warn event below.
		beforeLogger.log();
		// body around
		try {
			// The proceeding join point is passed as the Impl method's join point argument.
			final Object t =
				ConnectionFactoryBF.getTargetSelectorsImpl(ajc$this, pProceedingJoinPoint);
			obj = t;

			//body after
			final AfterExecutionLogger afterLogger =
				new AfterExecutionLogger(pProceedingJoinPoint);
			// Exit is logged only after a normal return. If the after-logger itself throws, the
			// catch block below treats that like a failure of the call.
			afterLogger.log();
		} catch (final Throwable ex) {
			// Every Throwable is logged with the join point, errors included, before any event is
			// raised.
			ThrowableLogger e;
			e = new ThrowableLogger(pProceedingJoinPoint);
			e.log(ex);

			// create a warn event for PSdZ runtime exceptions
			if (ex instanceof PSdZRuntimeException) {
				// The event manager is reached through a static accessor on APILoggingAspect, not
				// through the pAspect argument. Only the runtime exception type and its subclasses
				// produce a warn event; other throwables are only logged.
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
					.createWarnEventForExceptionUnlogged(((PSdZRuntimeException) ex));
			}

			// Rethrows the same object, so the caller sees the original type and stack. Because ex
			// is final and the try body declares no checked exceptions, Java allows this without a
			// throws clause.
			throw ex;
		}
		return obj;

	}

	/**
	 * method requestAvailableVehicles.
	 * 
	 * @return a
	 *             {@link com.torvatec.psdz.api.ConnectionFactory#requestAvailableVehicles()}
	 *             object.
	 */
	private static final com.torvatec.psdz.api.VehicleId[]
		requestAvailableVehiclesImpl(final ConnectionFactoryBF ajc$this,
			final org.aspectj.lang.JoinPoint ajc$thisJoinPoint) {
		// Passes the delegate's vehicle list through with no copy or change.
		return ajc$this.mConnectionFactoryInternal.requestAvailableVehicles();
	}

	/**
	 * method requestAvailableVehicles.
	 * 
	 * @return a
	 *             {@link com.torvatec.psdz.api.ConnectionFactory#requestAvailableVehicles()}
	 *             object.
	 */
	private static final Object
		requestAvailableVehiclesWithLogging(final ConnectionFactoryBF ajc$this,
			final org.aspectj.lang.JoinPoint thisJoinPoint, final APILoggingAspect pAspect,
			final ProceedingJoinPoint pProceedingJoinPoint) {
		// As in getTargetSelectorsWithLogging, this is set only on a successful Impl call.
		Object obj;

		//body before
		final BeforeExecutionLogger beforeLogger =
			new BeforeExecutionLogger(pProceedingJoinPoint);
		// Logged before the try block, so it comes before any discovery work done by the delegate.
		beforeLogger.log();
		// body around
		try {
			final Object t =
				ConnectionFactoryBF.requestAvailableVehiclesImpl(ajc$this, pProceedingJoinPoint);
			obj = t;

			//body after
			final AfterExecutionLogger afterLogger =
				new AfterExecutionLogger(pProceedingJoinPoint);
			// Skipped when vehicle discovery throws; in that case only the throwable logger
			// records the call.
			afterLogger.log();
		} catch (final Throwable ex) {
			ThrowableLogger e;
			e = new ThrowableLogger(pProceedingJoinPoint);
			e.log(ex);

			// create a warn event for PSdZ runtime exceptions
			if (ex instanceof PSdZRuntimeException) {
				// A warn event is raised only for the runtime exception type; other throwables are
				// logged and rethrown without one.
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
					.createWarnEventForExceptionUnlogged(((PSdZRuntimeException) ex));
			}

			// The original exception propagates to the public method and from there to the caller.
			throw ex;
		}
		// Returns the delegate's array as Object for the public method to cast.
		return obj;

	}

	/**
	 * method changeVehicleFinderBroadcastTimeout.
	 * 
	 * @param pTimeoutMs
	 *        a int.
	 */
	private static final void changeVehicleFinderBroadcastTimeoutImpl(
		final ConnectionFactoryBF ajc$this, final int pTimeoutMs,
		final org.aspectj.lang.JoinPoint ajc$thisJoinPoint) {
		// The timeout reaches the delegate unvalidated, so zero or negative values are left for it
		// to handle.
		ajc$this.mConnectionFactoryInternal.changeVehicleFinderBroadcastTimeout(pTimeoutMs);
	}

	/**
	 * method changeVehicleFinderBroadcastTimeout.
	 * 
	 * @param pTimeoutMs
	 *        a int.
	 */
	private static final Object
		changeVehicleFinderBroadcastTimeoutWithLogging(final ConnectionFactoryBF ajc$this,
			final int pTimeoutMs, final org.aspectj.lang.JoinPoint thisJoinPoint,
			final APILoggingAspect pAspect, final ProceedingJoinPoint pProceedingJoinPoint) {
		// Starts as null and is never reassigned, so this wrapper always returns null, which the
		// public method ignores.
		Object obj = null;

		//body before
		final BeforeExecutionLogger beforeLogger =
			new BeforeExecutionLogger(pProceedingJoinPoint);
		// The boxed timeout is in the join point before this entry log runs.
		beforeLogger.log();
		// body around
		try {
			ConnectionFactoryBF
				.changeVehicleFinderBroadcastTimeoutImpl(ajc$this, pTimeoutMs,
					pProceedingJoinPoint);

			//body after
			final AfterExecutionLogger afterLogger =
				new AfterExecutionLogger(pProceedingJoinPoint);
			// Reached only if the delegate accepted the timeout without throwing.
			afterLogger.log();
		} catch (final Throwable ex) {
			ThrowableLogger e;
			e = new ThrowableLogger(pProceedingJoinPoint);
			e.log(ex);

			// create a warn event for PSdZ runtime exceptions
			if (ex instanceof PSdZRuntimeException) {
				// Same warn-event rule as the other wrappers; the exception is rethrown
				// afterwards.
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
					.createWarnEventForExceptionUnlogged(((PSdZRuntimeException) ex));
			}

			throw ex;
		}
		// Always null here, because the void Impl method produces no value.
		return obj;

	}

	/**
	 * method configureDSystemTrace.
	 * 
	 * @param pConnection
	 *        a
	 *              {@link com.torvatec.psdz.api.ConnectionFactory#configureDSystemTrace(com.torvatec.psdz.api.Connection,
	 *              java.lang.String, java.lang.String, java.lang.String) configureDSystemTrace}
	 *              object.
	 * @param pSection
	 *        a
	 *              {@link com.torvatec.psdz.api.ConnectionFactory#configureDSystemTrace(com.torvatec.psdz.api.Connection,
	 *              java.lang.String, java.lang.String, java.lang.String) configureDSystemTrace}
	 *              object.
	 * @param pParameter
	 *        a
	 *              {@link com.torvatec.psdz.api.ConnectionFactory#configureDSystemTrace(com.torvatec.psdz.api.Connection,
	 *              java.lang.String, java.lang.String, java.lang.String) configureDSystemTrace}
	 *              object.
	 * @param pValue
	 *        a
	 *              {@link com.torvatec.psdz.api.ConnectionFactory#configureDSystemTrace(com.torvatec.psdz.api.Connection,
	 *              java.lang.String, java.lang.String, java.lang.String) configureDSystemTrace}
	 *              object.
	 */
	private static final void
		configureDSystemTraceImpl(final ConnectionFactoryBF ajc$this, final Connection pConnection,
			final String pSection, final String pParameter, final String pValue,
			final org.aspectj.lang.JoinPoint ajc$thisJoinPoint) {
		// The delegate receives the result of ConnectionBF.unwrapConnectionInternal, not the
		// caller's connection. Section, parameter and value strings pass through unchecked.
		final Connection connection = ConnectionBF.unwrapConnectionInternal(pConnection);

		// Forwards the three strings in the order received; swapping them would silently configure
		// a different trace setting.
		ajc$this.mConnectionFactoryInternal.configureDSystemTrace(connection, pSection, pParameter,
			pValue);
	}

	/**
	 * method configureDSystemTrace.
	 * 
	 * @param pConnection
	 *        a
	 *              {@link com.torvatec.psdz.api.ConnectionFactory#configureDSystemTrace(com.torvatec.psdz.api.Connection,
	 *              java.lang.String, java.lang.String, java.lang.String) configureDSystemTrace}
	 *              object.
	 * @param pSection
	 *        a
	 *              {@link com.torvatec.psdz.api.ConnectionFactory#configureDSystemTrace(com.torvatec.psdz.api.Connection,
	 *              java.lang.String, java.lang.String, java.lang.String) configureDSystemTrace}
	 *              object.
	 * @param pParameter
	 *        a
	 *              {@link com.torvatec.psdz.api.ConnectionFactory#configureDSystemTrace(com.torvatec.psdz.api.Connection,
	 *              java.lang.String, java.lang.String, java.lang.String) configureDSystemTrace}
	 *              object.
	 * @param pValue
	 *        a
	 *              {@link com.torvatec.psdz.api.ConnectionFactory#configureDSystemTrace(com.torvatec.psdz.api.Connection,
	 *              java.lang.String, java.lang.String, java.lang.String) configureDSystemTrace}
	 *              object.
	 */
	private static final Object
		configureDSystemTraceWithLogging(final ConnectionFactoryBF ajc$this,
			final Connection pConnection, final String pSection, final String pParameter,
			final String pValue, final org.aspectj.lang.JoinPoint thisJoinPoint,
			final APILoggingAspect pAspect, final ProceedingJoinPoint pProceedingJoinPoint) {
		// Stays null throughout; configureDSystemTrace discards the wrapper's result.
		Object obj = null;

		//body before
		final BeforeExecutionLogger beforeLogger =
			new BeforeExecutionLogger(pProceedingJoinPoint);
		// Entry is logged with the caller's arguments, before the connection is unwrapped.
		beforeLogger.log();
		// body around
		try {
			ConnectionFactoryBF
				.configureDSystemTraceImpl(ajc$this, pConnection, pSection, pParameter, pValue,
					pProceedingJoinPoint);

			//body after
			final AfterExecutionLogger afterLogger =
				new AfterExecutionLogger(pProceedingJoinPoint);
			// Runs only after both the unwrap and the delegate call succeed; a failure in either
			// goes to the catch block.
			afterLogger.log();
		} catch (final Throwable ex) {
			ThrowableLogger e;
			e = new ThrowableLogger(pProceedingJoinPoint);
			e.log(ex);

			// create a warn event for PSdZ runtime exceptions
			if (ex instanceof PSdZRuntimeException) {
				// Exceptions from unwrapping and from the delegate are treated alike here.
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
					.createWarnEventForExceptionUnlogged(((PSdZRuntimeException) ex));
			}

			throw ex;
		}
		return obj;

	}

	/**
	 * method registerVehicle.
	 * 
	 * @param pVehicleMAC
	 *        a
	 *              {@link com.torvatec.psdz.api.ConnectionFactory#registerVehicle(java.lang.String, java.lang.String, java.lang.String, com.torvatec.psdz.api.data.NetworkType, java.net.InetAddress) registerVehicle}
	 *              object.
	 * @param pVehicleVIN
	 *        a
	 *              {@link com.torvatec.psdz.api.ConnectionFactory#registerVehicle(java.lang.String, java.lang.String, java.lang.String, com.torvatec.psdz.api.data.NetworkType, java.net.InetAddress) registerVehicle}
	 *              object.
	 * @param pDiagadr
	 *        a
	 *              {@link com.torvatec.psdz.api.ConnectionFactory#registerVehicle(java.lang.String, java.lang.String, java.lang.String, com.torvatec.psdz.api.data.NetworkType, java.net.InetAddress) registerVehicle}
	 *              object.
	 * @param pNetworkType
	 *        a
	 *              {@link com.torvatec.psdz.api.ConnectionFactory#registerVehicle(java.lang.String, java.lang.String, java.lang.String, com.torvatec.psdz.api.data.NetworkType, java.net.InetAddress) registerVehicle}
	 *              object.
	 * @param pAddress
	 *        a
	 *              {@link com.torvatec.psdz.api.ConnectionFactory#registerVehicle(java.lang.String, java.lang.String, java.lang.String, com.torvatec.psdz.api.data.NetworkType, java.net.InetAddress) registerVehicle}
	 *              object.
	 * @return a
	 *             {@link com.torvatec.psdz.api.ConnectionFactory#registerVehicle(java.lang.String, java.lang.String, java.lang.String, com.torvatec.psdz.api.data.NetworkType, java.net.InetAddress) registerVehicle}
	 *             object.
	 */
	private static final VehicleSessionId
		registerVehicleImpl(final ConnectionFactoryBF ajc$this, final String pVehicleMAC,
			final String pVehicleVIN, final String pDiagadr, final NetworkType pNetworkType,
			final InetAddress pAddress, final org.aspectj.lang.JoinPoint ajc$thisJoinPoint) {
		// All five values go to the delegate in signature order, with no checks on format or null.
		return ajc$this.mConnectionFactoryInternal.registerVehicle(pVehicleMAC, pVehicleVIN,
			pDiagadr, pNetworkType, pAddress);
	}

	/**
	 * method registerVehicle.
	 * 
	 * @param pVehicleMAC
	 *        a
	 *              {@link com.torvatec.psdz.api.ConnectionFactory#registerVehicle(java.lang.String, java.lang.String, java.lang.String, com.torvatec.psdz.api.data.NetworkType, java.net.InetAddress) registerVehicle}
	 *              object.
	 * @param pVehicleVIN
	 *        a
	 *              {@link com.torvatec.psdz.api.ConnectionFactory#registerVehicle(java.lang.String, java.lang.String, java.lang.String, com.torvatec.psdz.api.data.NetworkType, java.net.InetAddress) registerVehicle}
	 *              object.
	 * @param pDiagadr
	 *        a
	 *              {@link com.torvatec.psdz.api.ConnectionFactory#registerVehicle(java.lang.String, java.lang.String, java.lang.String, com.torvatec.psdz.api.data.NetworkType, java.net.InetAddress) registerVehicle}
	 *              object.
	 * @param pNetworkType
	 *        a
	 *              {@link com.torvatec.psdz.api.ConnectionFactory#registerVehicle(java.lang.String, java.lang.String, java.lang.String, com.torvatec.psdz.api.data.NetworkType, java.net.InetAddress) registerVehicle}
	 *              object.
	 * @param pAddress
	 *        a
	 *              {@link com.torvatec.psdz.api.ConnectionFactory#registerVehicle(java.lang.String, java.lang.String, java.lang.String, com.torvatec.psdz.api.data.NetworkType, java.net.InetAddress) registerVehicle}
	 *              object.
	 * @return a
	 *             {@link com.torvatec.psdz.api.ConnectionFactory#registerVehicle(java.lang.String, java.lang.String, java.lang.String, com.torvatec.psdz.api.data.NetworkType, java.net.InetAddress) registerVehicle}
	 *             object.
	 */
	private static final Object
		registerVehicleWithLogging(final ConnectionFactoryBF ajc$this, final String pVehicleMAC,
			final String pVehicleVIN, final String pDiagadr, final NetworkType pNetworkType,
			final InetAddress pAddress, final org.aspectj.lang.JoinPoint thisJoinPoint,
			final APILoggingAspect pAspect, final ProceedingJoinPoint pProceedingJoinPoint) {
		// Holds the session id from a successful registration, and nothing otherwise.
		Object obj;

		//body before
		final BeforeExecutionLogger beforeLogger =
			new BeforeExecutionLogger(pProceedingJoinPoint);
		// Entry logging comes before the delegate is contacted, so failed registrations are still
		// logged on entry.
		beforeLogger.log();
		// body around
		try {
			final Object t =
				ConnectionFactoryBF.registerVehicleImpl(ajc$this, pVehicleMAC, pVehicleVIN,
					pDiagadr, pNetworkType, pAddress, pProceedingJoinPoint);
			obj = t;

			//body after
			final AfterExecutionLogger afterLogger =
				new AfterExecutionLogger(pProceedingJoinPoint);
			// Written only after the delegate has returned a session id.
			afterLogger.log();
		} catch (final Throwable ex) {
			ThrowableLogger e;
			e = new ThrowableLogger(pProceedingJoinPoint);
			e.log(ex);

			// create a warn event for PSdZ runtime exceptions
			if (ex instanceof PSdZRuntimeException) {
				// A registration failure of the runtime exception type also yields a warn event
				// before it is rethrown.
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
					.createWarnEventForExceptionUnlogged(((PSdZRuntimeException) ex));
			}

			throw ex;
		}
		// The session id is returned as Object for the public method to cast.
		return obj;

	}

	/**
	 * method deregisterVehicle.
	 * 
	 * @param pSessionId
	 *        a
	 *              {@link com.torvatec.psdz.api.ConnectionFactory#deregisterVehicle(com.torvatec.psdz.api.VehicleSessionId) deregisterVehicle}
	 *              object.
	 */
	private static final void
		deregisterVehicleImpl(final ConnectionFactoryBF ajc$this, final VehicleSessionId pSessionId,
			final org.aspectj.lang.JoinPoint ajc$thisJoinPoint) {
		// The session id goes to the delegate as given; this class keeps no record of registered
		// sessions.
		ajc$this.mConnectionFactoryInternal.deregisterVehicle(pSessionId);
	}

	/**
	 * method deregisterVehicle.
	 * 
	 * @param pSessionId
	 *        a
	 *              {@link com.torvatec.psdz.api.ConnectionFactory#deregisterVehicle(com.torvatec.psdz.api.VehicleSessionId) deregisterVehicle}
	 *              object.
	 */
	private static final Object
		deregisterVehicleWithLogging(final ConnectionFactoryBF ajc$this,
			final VehicleSessionId pSessionId, final org.aspectj.lang.JoinPoint thisJoinPoint,
			final APILoggingAspect pAspect, final ProceedingJoinPoint pProceedingJoinPoint) {
		// Always null, since deregistration returns nothing.
		Object obj = null;

		//body before
		final BeforeExecutionLogger beforeLogger =
			new BeforeExecutionLogger(pProceedingJoinPoint);
		// Entry is logged with the session id before the delegate acts on it.
		beforeLogger.log();
		// body around
		try {
			ConnectionFactoryBF
				.deregisterVehicleImpl(ajc$this, pSessionId, pProceedingJoinPoint);

			//body after
			final AfterExecutionLogger afterLogger =
				new AfterExecutionLogger(pProceedingJoinPoint);
			// Reached only if deregistration returned normally.
			afterLogger.log();
		} catch (final Throwable ex) {
			ThrowableLogger e;
			e = new ThrowableLogger(pProceedingJoinPoint);
			e.log(ex);

			// create a warn event for PSdZ runtime exceptions
			if (ex instanceof PSdZRuntimeException) {
				// Same warn-event rule as the other wrappers, applied to deregistration failures.
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
					.createWarnEventForExceptionUnlogged(((PSdZRuntimeException) ex));
			}

			throw ex;
		}
		// Null result for the void public method.
		return obj;

	}

	/**
	 * method getAvailableBusses.
	 * 
	 * @param pTargetSelector
	 *        a
	 *              {@link com.torvatec.psdz.api.ConnectionFactory#getAvailableBusses(com.torvatec.psdz.api.data.TargetSelector)
	 *              getAvailableBusses} object.
	 * @return a
	 *             {@link com.torvatec.psdz.api.ConnectionFactory#getAvailableBusses(com.torvatec.psdz.api.data.TargetSelector)
	 *             getAvailableBusses} object.
	 */
	private static final com.torvatec.psdz.api.data.ecu.BusName[]
		getAvailableBussesImpl(final ConnectionFactoryBF ajc$this,
			final TargetSelector pTargetSelector, final org.aspectj.lang.JoinPoint ajc$thisJoinPoint) {

		// Full list from the delegate, which may contain Ethernet mode change busses and may be
		// null.
		BusName[] fullList = ajc$this.mConnectionFactoryInternal.getAvailableBusses(pTargetSelector);

		// A new list, so the returned array is never the delegate's array.
		List<BusName> result = new ArrayList<BusName>();

		// A null result from the delegate becomes an empty array, so callers never receive null
		// from this method.
		if (fullList == null)
			return (result.toArray(new BusName[result.size()]));

		// leave out the Ethernet mode change busses
		for (BusName currentBus : fullList) {
			// Keeps delegate order and drops only names starting with "ETHERNET_". For example,
			// entries whose toString values are "CAN", "ETHERNET_A" and "MOST" leave "CAN" and
			// "MOST". Duplicates that pass the test are all kept.
			if (!isEthernetModeChangeBus(currentBus)) {
				result.add(currentBus);
			}
		}

		// An array sized exactly to the kept entries, which may be empty if every bus was filtered
		// out.
		return (result.toArray(new BusName[result.size()]));
	}

	/**
	 * method getAvailableBusses.
	 * 
	 * @param pTargetSelector
	 *        a
	 *              {@link com.torvatec.psdz.api.ConnectionFactory#getAvailableBusses(com.torvatec.psdz.api.data.TargetSelector)
	 *              getAvailableBusses} object.
	 * @return a
	 *             {@link com.torvatec.psdz.api.ConnectionFactory#getAvailableBusses(com.torvatec.psdz.api.data.TargetSelector)
	 *             getAvailableBusses} object.
	 */
	private static final Object
		getAvailableBussesWithLogging(final ConnectionFactoryBF ajc$this,
			final TargetSelector pTargetSelector, final org.aspectj.lang.JoinPoint thisJoinPoint,
			final APILoggingAspect pAspect, final ProceedingJoinPoint pProceedingJoinPoint) {
		// Receives the filtered array on success; it is never null, as getAvailableBussesImpl
		// shows.
		Object obj;

		//body before
		final BeforeExecutionLogger beforeLogger =
			new BeforeExecutionLogger(pProceedingJoinPoint);
		// Logged before the delegate is queried, with the selector as the only argument.
		beforeLogger.log();
		// body around
		try {
			final Object t =
				ConnectionFactoryBF.getAvailableBussesImpl(ajc$this, pTargetSelector,
					pProceedingJoinPoint);
			obj = t;

			//body after
			final AfterExecutionLogger afterLogger =
				new AfterExecutionLogger(pProceedingJoinPoint);
			// Exit logging runs after filtering, so it follows the whole call, not just the
			// delegate query.
			afterLogger.log();
		} catch (final Throwable ex) {
			ThrowableLogger e;
			e = new ThrowableLogger(pProceedingJoinPoint);
			e.log(ex);

			// create a warn event for PSdZ runtime exceptions
			if (ex instanceof PSdZRuntimeException) {
				// Also covers failures raised while filtering, such as a null bus entry, but only
				// if they are of the runtime exception type.
				APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
					.createWarnEventForExceptionUnlogged(((PSdZRuntimeException) ex));
			}

			// Rethrows the original throwable unchanged.
			throw ex;
		}
		// Returns the filtered array as Object for getAvailableBusses to cast.
		return obj;

	}

}
