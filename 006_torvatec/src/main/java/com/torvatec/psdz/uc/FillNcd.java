/*
 * Fills in missing NCDs in the coding (CDDeploy) part of a TAL. For each executable TA whose NCD
 * is not yet valid, it reads the CAF for the TA's SGBMID and evaluates it against the FA, FP and
 * the live connection. One CafReader and one CafEvaluator are built per call and shared by all
 * TAs. When a TA fails, the error is recorded on the TA, its CDDeploy and its TAL line, and the
 * ECU is added to the caller's error list. The rest of that line is skipped, while later lines are
 * still processed.
 */
package com.torvatec.psdz.uc;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.CDDeploy;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talstatus.PSdZTALThrowable;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.core.common.exceptions.BasicExceptionHandler;
import com.torvatec.psdz.tasks.base.TaskApi;
import com.torvatec.psdz.tasks.coding.bci.CafReaderFactoryBCI;
import com.torvatec.psdz.tasks.coding.ncd.CafEvaluator;
import com.torvatec.psdz.tasks.coding.ncd.CafEvaluatorFactory;
import com.torvatec.psdz.tasks.coding.ncd.CafReader;
import com.torvatec.psdz.tasks.coding.ncd.data.CafInternal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.DEFAULT, implementor = FillNcd.class)
public class FillNcd {
    private static final Logger sLogger = LoggerFactory.create();

    /**
     * Passed into every CAF evaluation together with the TAL line's ECU identifier.
     */
    private final ConnectionInternal mConnectionInternal;
    private final CafReaderFactoryBCI mCafReaderFactory;
    private final CafEvaluatorFactory mCafEvaluatorFactory;
    private final TaskApi mTaskApi;

    public FillNcd(ConnectionInternal pConnectionInternal, CafReaderFactoryBCI pCafReaderFactory,
                   CafEvaluatorFactory pCafEvaluatorFactory, TaskApi pTaskApi) {
        mConnectionInternal = pConnectionInternal;
        mCafReaderFactory = pCafReaderFactory;
        mCafEvaluatorFactory = pCafEvaluatorFactory;
        mTaskApi = pTaskApi;
    }

    private static List<Throwable> buildCauseList(Exception pRoot) {
        List<Throwable> causes = new ArrayList<>();
        Throwable pCause = pRoot;
        while ((pCause = pCause.getCause()) != null) {
            if (pCause instanceof PSdZCommunicationException) {
                causes.add(pCause);
                break;
            }
        }
        causes.add(pRoot);
        return causes;
    }

    /**
     * Returns true if at least one TA in an executable CDDeploy was visited without ending in an
     * error. pErrorECUs is an output parameter; it must be non-null and mutable, because it is
     * cleared at the start.
     */
    public boolean fillNcd(TAL pTal, FA pFa, FP pFp, FDL pFdl, CodingType pCodingType, List<ECUIdentifier> pErrorECUs) {
        long start = System.currentTimeMillis();
        Precondition.notNull(pTal, "pTAL");
        Precondition.notNull(pFa, "pFA");
        Precondition.notNull(pFp, "pFP");
        sLogger.trace("Will fill NCD in TAL.");

        boolean didSomething = false;

        // Both objects are built once from the caller's FDL, FA, FP and coding type, and reused
        // for every TA in the TAL.
        CafReader cafReader = mCafReaderFactory.createCafReader(pFdl, pCodingType);
        CafEvaluator cafEvaluator = mCafEvaluatorFactory.createCafEvaluator(pFa, pFp, pCodingType);

        // Earlier contents are discarded, so afterwards the list holds only ECUs that failed in
        // this call.
        pErrorECUs.clear();

        List<TALLine> talLines = pTal.getTALLines();
        int n = talLines.size();

        for (int i = 0; i < n; ++i) {
            TALLine talLine = talLines.get(i);
            CDDeploy cdDeploy = talLine.getCDDeploy();

            // Lines whose CDDeploy is not EXECUTABLE are skipped whole, including any TAs inside
            // them.
            if (cdDeploy.getStatus() == ExecutionStatus.EXECUTABLE) {
                List<TA> deployTAs = cdDeploy.getTAs();
                int m = deployTAs.size();

                for (int j = 0; j < m; ++j) {
                    // Assumes every TA of a CDDeploy is a CDDeployTA; any other TA type throws
                    // ClassCastException before the try block.
                    CDDeployTA deployTA = (CDDeployTA) deployTAs.get(j);
                    // TAs that already hold a valid NCD are left alone, so a second run over the
                    // same TAL only fills what is still missing.
                    if (deployTA.getStatus() == ExecutionStatus.EXECUTABLE && !deployTA.getNCD().isValid()) {
                        try {
                            // The CAF is chosen by the TA's SGBMID and the development series
                            // (Entwicklungsbaureihe) taken from the FA.
                            CafInternal caf = cafReader.getCaf(deployTA.getSGBMID(), pFa.getEntwicklungsbaureihe());
                            NCD ncd = cafEvaluator.evaluate(caf, mConnectionInternal, talLine.getECUIdentifier());
                            deployTA.setNCD(ncd);
                        } catch (RuntimeException exception) {
                            PSdZTALThrowable psdzTalThrowable;

                            // The cast makes the compiler choose the PSdZRuntimeException
                            // constructor of PSdZTALThrowable. Other runtime exceptions use the
                            // generic overload. Each gets a fresh exception ID from the task API.
                            if (exception instanceof PSdZRuntimeException) {
                                PSdZRuntimeException psdzRuntimeException = (PSdZRuntimeException) exception;
                                psdzTalThrowable = new PSdZTALThrowable(psdzRuntimeException, deployTA,
                                        mTaskApi.getNextExceptionID());
                            } else {
                                psdzTalThrowable = new PSdZTALThrowable(exception, deployTA,
                                        mTaskApi.getNextExceptionID());
                            }

                            // The failure is marked at three levels: the TA, its CDDeploy and the
                            // TAL line are each set to FINISHED_WITH_ERROR. The line also records
                            // the CDDeploy's ID as the cause reference.
                            deployTA.addPSdZTALThrowable(psdzTalThrowable);
                            deployTA.addFailureCause(psdzTalThrowable);
                            deployTA.setStatus(ExecutionStatus.FINISHED_WITH_ERROR);
                            cdDeploy.setStatus(ExecutionStatus.FINISHED_WITH_ERROR);
                            talLine.addFailureCause(psdzTalThrowable);
                            talLine.addCauseReferenceID(cdDeploy.getId());
                            talLine.setStatus(ExecutionStatus.FINISHED_WITH_ERROR);

                            // The exception is also passed to the shared task exception handler,
                            // keyed by the TAL line's ID.
                            BasicExceptionHandler.handleTaskExceptions(talLine.getID(),
                                    Arrays.asList(new RuntimeException[]{exception}));

                            ECUIdentifier ecuID = talLine.getECUIdentifier();
                            sLogger.warn("error during NCD generation on " + ecuID, exception);
                            pErrorECUs.add(ecuID);
                            // Leaves the TA loop of this line only, and skips the didSomething
                            // update for the failed TA. For example, TAs [valid, failing, invalid]
                            // set didSomething on the first, fail on the second and never visit
                            // the third.
                            break;
                        }
                    }
                    // Set for every TA reached in an executable CDDeploy, even one that was not
                    // executable or already had a valid NCD.
                    didSomething = true;
                }
            }
        }

        long stop = System.currentTimeMillis();
        // Logs the time for the whole call at the UC_TIMING level.
        sLogger.log(LogLevel.UC_TIMING, "fillNCD all data calculated, took " + (stop - start) + " msec");

        return didSomething;
    }
}
