package com.torvatec.prodias.execution.primitives;

import org.apache.commons.logging.Log;

import asam.d.MCDException;
import asam.d.MCDMultipleEcuJob;
import asam.d.MCDResult;
import asam.d.MCDSingleEcuJob;
import asam.job.MultipleEcuJobTemplate;
import asam.job.SingleEcuJobTemplate;

import com.torvatec.prodias.codec.CodecProcessor;
import com.torvatec.prodias.data.mcd.util.ProgInformation;
import com.torvatec.prodias.data.mcd.util.ProgInformationProvider;
import com.torvatec.prodias.exceptions.mcd.Error;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.execution.JobProcessor;
import com.torvatec.prodias.execution.PrimitiveExecutor;
import com.torvatec.prodias.execution.mcd.LogicalLink;
import com.torvatec.prodias.execution.primitives.mcd.AbstractDiagComPrimitive;
import com.torvatec.prodias.execution.primitives.mcd.AbstractJob;
import com.torvatec.prodias.execution.primitives.mcd.JobApi;
import com.torvatec.prodias.io.CommunicationProcessor;
import com.torvatec.prodias.util.LoggerFactory;

/**
 * Runs a Java job: the class named by the job's PROG-CODE is loaded through the job processor's
 * project class loader (its class or jar file registered first), created, and executed with the
 * job's request parameters, a {@link JobApi}, the logical link and the job itself. The job's result
 * is what the job set.
 */
public class JobExecutor implements PrimitiveExecutor {

    private static final Log sLog = LoggerFactory.create();

    public static final PrimitiveExecutor JOB_EXECUTOR = new JobExecutor();

    @Override
    public MCDResult executeSync(JobProcessor pJobProcessor, CommunicationProcessor pCommunicationProcessor,
            CodecProcessor pCodecProcessor, LogicalLink pLogicalLink, AbstractDiagComPrimitive pDiagComPrimitive)
            throws MCDException {
        if (!(pDiagComPrimitive instanceof AbstractJob)
                || !(pDiagComPrimitive.getDbObject() instanceof ProgInformationProvider)) {
            throw SystemException.createOtherException("no job: " + pDiagComPrimitive.getDbObject().getShortName());
        }
        AbstractJob job = (AbstractJob) pDiagComPrimitive;
        ProgInformation progInformation = ((ProgInformationProvider) pDiagComPrimitive.getDbObject()).getProgInformation();
        Object jobInstance = createJobInstance(pJobProcessor, progInformation);
        sLog.debug("will execute job " + progInformation.getClassName() + " on logical link " + pLogicalLink.getShortName());
        try {
            if (jobInstance instanceof SingleEcuJobTemplate && job instanceof MCDSingleEcuJob) {
                ((SingleEcuJobTemplate) jobInstance).execute(job.getRequest().getRequestParameters(), new JobApi(job),
                        pLogicalLink, (MCDSingleEcuJob) job);
            } else if (jobInstance instanceof MultipleEcuJobTemplate && job instanceof MCDMultipleEcuJob) {
                ((MultipleEcuJobTemplate) jobInstance).execute(job.getRequest().getRequestParameters(), new JobApi(job),
                        pLogicalLink, (MCDMultipleEcuJob) job, pJobProcessor.getProject());
            } else {
                throw SystemException.createOtherException("class " + progInformation.getClassName()
                        + " is no job template for " + job.getDbObject().getShortName());
            }
        } catch (MCDException e) {
            throw e;
        } catch (RuntimeException e) {
            sLog.warn("job " + progInformation.getClassName() + " failed", e);
            throw new SystemException(Error.INTERNAL_ERROR_EXECUTION, e);
        }
        return job.getResult();
    }

    private static Object createJobInstance(JobProcessor pJobProcessor, ProgInformation pProgInformation)
            throws MCDException {
        String className = pProgInformation.getClassName();
        try {
            return pJobProcessor.getProjectClassLoader().loadClass(className).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            // not known yet: register its class or jar file and try again
            if (pProgInformation.loadFromClassFile()) {
                pJobProcessor.addJobClass(pProgInformation.getRelativePathToClassOrJarFile(), className);
            } else {
                pJobProcessor.addJobJar(pProgInformation.getRelativePathToClassOrJarFile());
            }
        } catch (ReflectiveOperationException | LinkageError e) {
            throw new SystemException(Error.INTERNAL_ERROR_EXECUTION, e);
        }
        try {
            return pJobProcessor.getProjectClassLoader().loadClass(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            throw new SystemException(Error.INTERNAL_ERROR_EXECUTION, e);
        }
    }
}
