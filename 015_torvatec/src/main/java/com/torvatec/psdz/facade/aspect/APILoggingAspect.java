package com.torvatec.psdz.facade.aspect;

import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BaseLog;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.event.spec.EventManagerInternal;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class APILoggingAspect extends BaseLog
{

	@Pointcut(value = "execution(public * com.torvatec.psdz.api.Service+.*(..))")
	public void pointcutBF()
	{
		// Pointcut for all Service+ including implementations of classes and interfaces
	} // abstract body doesn't matter

	@Pointcut(value = "execution(public * com.torvatec.psdz.api.Service+.*(..)) && execution(@com.torvatec.psdz.facade.aspect.ExcludeFromApiLogging * *(..))")
	public void pointcutExcludedMethodsFromApiLogging()
	{
	} // abstract body doesn't matter

	@Pointcut(value = "execution(@com.torvatec.psdz.facade.aspect.IncludeIntoApiLogging * *(..))")
	public void pointcutIncludeIntoApiLogging()
	{
	} // abstract body doesn't matter

	// Matches the public open methods of the connections builder
	@Pointcut(value = "within(com.torvatec.psdz.facade.connection.ConnectionsImpl.BuilderImpl) && execution(public com.torvatec.psdz.api.Connection open*(..))")
	public void pointcutConnectionBuilderOpen()
	{
	} // abstract body doesn't matter

	/**
	 * A method matched by more than one of these pointcuts is still advised only once, so it is
	 * logged once.
	 */
	@Around(value = "(pointcutBF() && !pointcutExcludedMethodsFromApiLogging()) || pointcutConnectionBuilderOpen() || pointcutIncludeIntoApiLogging()", argNames = "pProceedingJoinPoint")
	public Object logExecutionAndHandleThrowables(ProceedingJoinPoint pProceedingJoinPoint) throws Throwable
	{
		ThrowableLogger exceptionLogger;
		BeforeExecutionLogger beforeLogger;
		Object result = null;

		beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
		beforeLogger.log();

		try
		{
			// For a void target method proceed() returns null, so this advice also returns null.
			result = pProceedingJoinPoint.proceed();
			AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
			// The after-log runs only when proceed() returns normally. An exception thrown by the
			// after-logging itself is also caught below and logged as a throwable.
			afterLogger.log();
		} catch (Throwable e)
		{
			exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
			exceptionLogger.log(e);
			// Only PSdZRuntimeException also raises a warn event; other throwables are logged and
			// rethrown.
			if (e instanceof PSdZRuntimeException)
			{
				mEventManagerInternal.createWarnEventForExceptionUnlogged((PSdZRuntimeException) e);
			}
			// The caught throwable is rethrown unchanged, so callers see the same exception the
			// target threw.
			throw e;
		}

		return result;
	}

	/**
	 * Looked up once, when the aspect class is initialized, and shared by every advised call.
	 */
	private static EventManagerInternal mEventManagerInternal =  Registry.getInstance().get(EventManagerInternal.class);

	private static final APILoggingAspect S_INSTANCE = new APILoggingAspect();

	/**
	 * Marks an API method for logging; logReturn false keeps its result out of the log.
	 */
	@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
	@java.lang.annotation.Target(java.lang.annotation.ElementType.METHOD)
	public @interface APILogging
	{
		boolean logReturn() default true;
	}

	public static APILoggingAspect aspectOf()
	{
		return S_INSTANCE;
	}

	/**
	 * Access to the event manager for the logging woven into the facades.
	 */
	public static EventManagerInternal ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
	{
		return mEventManagerInternal;
	}

	/**
	 * The same event manager, under the accessor name ProgrammingBF uses.
	 */
	public static EventManagerInternal getMEventManagerInternal()
	{
		return mEventManagerInternal;
	}

}
