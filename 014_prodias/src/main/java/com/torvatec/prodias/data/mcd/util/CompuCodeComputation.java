package com.torvatec.prodias.data.mcd.util;

import asam.d.compucode.I_CompuCode;

import com.torvatec.prodias.util.JarFileClassLoader;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;
import com.torvatec.prodias.util.SingleClassFileLoader;

import java.io.File;
import java.io.Serializable;

import org.apache.commons.logging.Log;

/**
 * Information needed to compute a COMPUCODE. The COMPUCODE syntax of
 * {@link CompuCodeSyntax#JAR} and {@link CompuCodeSyntax#CLASS} differ from
 * each other. In case of a JAR file this object contains a reference to the
 * JAR file, in case of CLASS a reference to the class file.<br>
 * A JAR file is opened before the computation and closed afterwards.
 */
public final class CompuCodeComputation implements Serializable {

    private static final Log sLog = LoggerFactory.create();

    private final CompuCodeInformation mPhysToInternal;

    private final CompuCodeInformation mInternalToPhys;

    private static final long serialVersionUID = 1L;

    /**
     * Neither direction is checked for null. A missing direction shows up only when it is passed
     * to compute.
     */
    public CompuCodeComputation(final CompuCodeInformation pPhysToInternal,
        final CompuCodeInformation pInternalToPhys) {
        this.mPhysToInternal = pPhysToInternal;
        this.mInternalToPhys = pInternalToPhys;
    }

    /**
     * @return the physToInternal
     */
    public CompuCodeInformation getPhysToInternal() {
        return this.mPhysToInternal;
    }

    /**
     * @return the internalToPhys
     */
    public CompuCodeInformation getInternalToPhys() {
        return this.mInternalToPhys;
    }

    /**
     * Computes the {@link I_CompuCode#compute(Object)} of the passed
     * {@link CompuCodeSyntax}. The returned object can be of any kind.
     *
     * @param pInfo
     *            the information needed for the computation.
     * @param pCodedValue
     *            the value which will be computed.
     * @return the result of the computation, <code>null</code> if an exception
     *         occurs.
     */
    public static Object compute(final CompuCodeInformation pInfo, final Object pCodedValue) {
        // A null pInfo fails here. Its syntax, code file and class name are not checked and are
        // used as they are.
        Precondition.notNull(pInfo, "CompuCodeInformation");
        JarFileClassLoader jarCL = null;
        ClassLoader classLoader;

        // Syntax is compared by identity. A null or any other syntax reaches the last branch,
        // which logs and returns null.
        if (CompuCodeSyntax.JAR == pInfo.getSyntax()) {
            try {
                // jarCL keeps a separate reference to the JAR loader, so only that loader is
                // closed later. The class-file loader is never closed.
                classLoader = jarCL = new JarFileClassLoader(Thread.currentThread().getContextClassLoader(),
                    pInfo.getCodeFile());
            } catch (final IllegalStateException e) {
                sLog.warn("could not get JAR file for COMPUCODE", e);
                return null;
            }
        } else if (CompuCodeSyntax.CLASS == pInfo.getSyntax()) {
            classLoader = new SingleClassFileLoader(pInfo.getCodeFile(), Thread.currentThread().getContextClassLoader());
        } else {
            sLog.warn("unkonwn syntax for COMPUCODE: " + pInfo.getSyntax());
            return null;
        }

        I_CompuCode iCompuCode = null;
        try {
            // Only the three exceptions caught below lead to a null result. Anything else thrown
            // by loading, instantiating or the cast goes to the caller.
            iCompuCode = (I_CompuCode) classLoader.loadClass(pInfo.getClassName()).newInstance();
        } catch (final ClassNotFoundException e) {
            sLog.warn("computation class " + pInfo.getClassName() + " for COMPUCODE not found.", e);
        } catch (final IllegalAccessException e) {
            sLog.warn("could not instantiate class " + pInfo.getClassName() + " for COMPUCODE ", e);
        } catch (final InstantiationException e) {
            sLog.warn("could not instantiate class " + pInfo.getClassName() + " for COMPUCODE ", e);
        } finally {
            if (iCompuCode == null && jarCL != null) {
                jarCL.close();
            }
        }
        // The JAR loader is closed before this early return, just as it is after a computation.
        if (iCompuCode == null) {
            return null;
        }

        Object computedValue = null;

        try {
            // An exception from the computation is logged and gives a null result. So a
            // computation that returns null looks the same as a failure.
            computedValue = iCompuCode.compute(pCodedValue);
        } catch (final Exception e) {
            sLog.warn("Exception while executing COMPUCODE computation", e);
        }

        // finish and close file...
        if (jarCL != null) {
            // The JAR loader is closed only after compute has returned, so the computation runs
            // while its JAR is still open.
            jarCL.close();
        }

        return computedValue;
    }

    /**
     * Describes where a computation class is found. No argument is checked, so any field may be
     * null. The code file is a JAR or a single class file, depending on the syntax.
     */
    public static final class CompuCodeInformation implements Serializable {

        private final CompuCodeSyntax mSyntax;

        /** may be a JAR or a class file, depending on the {@link #mSyntax}. */
        private final File mCodeFile;

        private final String mClassName;

        public CompuCodeInformation(final CompuCodeSyntax pSyntax, final File pCodeFile, final String pClassName) {
            this.mSyntax = pSyntax;
            this.mCodeFile = pCodeFile;
            this.mClassName = pClassName;
        }

        /**
         * @return the syntax
         */
        public CompuCodeSyntax getSyntax() {
            return this.mSyntax;
        }

        /**
         * @return the codeFile
         */
        public File getCodeFile() {
            return this.mCodeFile;
        }

        /**
         * @return the className
         */
        public String getClassName() {
            return this.mClassName;
        }
    }
}
