/*
 * Runs a user-supplied COMPUCODE conversion. Each instance holds one CompuCodeInformation per
 * direction, giving the packaging, the code file and the class name. The static compute loads the
 * named class through a new class loader, casts it to I_CompuCode and applies it to one coded
 * value. Unsupported syntax, a missing JAR, an unloadable class or an exception inside the
 * computation are each logged as a warning and give a null result. A JAR loader that was opened is
 * closed before compute returns.
 */
package com.torvatec.prodias.data.mcd.util;

import asam.d.compucode.I_CompuCode;

import com.torvatec.prodias.util.JarFileClassLoader;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;
import com.torvatec.prodias.util.SingleClassFileLoader;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

import org.apache.commons.logging.Log;

/**
 * This class encapsulates everything required to perform a COMPUCODE
 * computation.
 */
public final class CompuCodeComputation implements Serializable
{
	private static final long serialVersionUID = 1L;
	private static final Log sLog = LoggerFactory.create();

	private final CompuCodeInformation mPhysToInternal;
	/**
	 * Neither direction is checked, so either may be null.
	 */
	private final CompuCodeInformation mInternalToPhys;

	public CompuCodeComputation(CompuCodeInformation pPhysToInternal, CompuCodeInformation pInternalToPhys)
	{
		mPhysToInternal = pPhysToInternal;
		mInternalToPhys = pInternalToPhys;
	}

	public CompuCodeInformation getPhysToInternal()
	{
		return mPhysToInternal;
	}

	public CompuCodeInformation getInternalToPhys()
	{
		return mInternalToPhys;
	}

	/**
	 * Null is returned both on failure and when the computation itself yields null, so callers
	 * cannot tell the two apart. Each call builds a new class loader, so the class is loaded
	 * afresh every time.
	 */
	public static Object compute(CompuCodeInformation pInfo, Object pCodedValue)
	{
		Precondition.notNull(pInfo, "CompuCodeInformation"); //$NON-NLS-1$

		ClassLoader classLoader;
		JarFileClassLoader jarCL = null;

		// JAR and CLASS are the only syntaxes handled; JAVA and a null syntax reach the else
		// branch and return null.
		if (CompuCodeSyntax.JAR == pInfo.getSyntax())
		{
			try
			{
				// The thread's context class loader becomes the parent, so the loaded code sees
				// the classes visible to the calling thread.
				jarCL = new JarFileClassLoader(Thread.currentThread().getContextClassLoader(), pInfo.getCodeFile());
				classLoader = jarCL;
			}
			catch (IllegalStateException e)
			{
				sLog.warn("could not get JAR file for COMPUCODE", e); //$NON-NLS-1$
				return null;
			}
		}
		else if (CompuCodeSyntax.CLASS == pInfo.getSyntax())
		{
			// Unlike the JAR branch, nothing thrown while building this loader is caught, and this
			// loader is never closed.
			classLoader = new SingleClassFileLoader(pInfo.getCodeFile(), Thread.currentThread().getContextClassLoader()); 
		}
		else
		{
			sLog.warn("unknown syntax for COMPUCODE: " + pInfo.getSyntax()); //$NON-NLS-1$
			return null;
		}

		I_CompuCode iCompuCode = null;
		try
		{
			// Needs an accessible no-argument constructor. A class that does not implement
			// I_CompuCode throws an uncaught ClassCastException, which still runs the finally
			// block below.
			iCompuCode = (I_CompuCode) classLoader.loadClass(pInfo.getClassName()).newInstance();
		}
		catch (ClassNotFoundException e)
		{
			sLog.warn("computation class " + pInfo.getClassName() + " for COMPUCODE not found.", e); //$NON-NLS-1$ //$NON-NLS-2$
		}
		catch (IllegalAccessException | InstantiationException e)
		{
			sLog.warn("could not instantiate class " + pInfo.getClassName() + " for COMPUCODE ", e); //$NON-NLS-1$ //$NON-NLS-2$
		}
		finally
		{
			// Without an instance the JAR loader is closed here, also when an unchecked exception
			// leaves the method; otherwise it is closed after the computation below.
			if (iCompuCode == null && jarCL != null)
			{
				try
				{
					jarCL.close();
				}
				catch (IOException e)
				{
					sLog.warn("could not close JAR, will continue anyway", e); //$NON-NLS-1$
				}
			}
		}

		if (iCompuCode == null)
		{
			return null;
		}

		Object computedValue = null;
		try
		{
			// Any Exception from the user code is logged and leaves computedValue null; the JAR
			// loader is still closed below.
			computedValue = iCompuCode.compute(pCodedValue);
		}
		catch (Exception e)
		{
			sLog.warn("Exception while executing COMPUCODE computation", e); //$NON-NLS-1$
		}

		if (jarCL != null)
		{
			try
			{
				jarCL.close();
			}
			catch (IOException e)
			{
				sLog.warn("could not close JAR, will continue anyway", e); //$NON-NLS-1$
			}
		}

		return computedValue;
	}

	/**
	 * Describes one conversion direction: how the code is packaged, which file holds it, and which
	 * class name to load. No argument is checked.
	 */
	public static final class CompuCodeInformation implements Serializable
	{
		private static final long serialVersionUID = 1L;
		private final CompuCodeSyntax mSyntax;
		private final File mCodeFile;
		private final String mClassName;

		public CompuCodeInformation(CompuCodeSyntax pSyntax, File pCodeFile, String pClassName)
		{
			mSyntax = pSyntax;
			mCodeFile = pCodeFile;
			mClassName = pClassName;
		}

		public CompuCodeSyntax getSyntax()
		{
			return mSyntax;
		}

		public File getCodeFile()
		{
			return mCodeFile;
		}

		public String getClassName()
		{
			return mClassName;
		}

	}
}
