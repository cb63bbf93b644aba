/*
 * Builds lists of ECU security-management tasks (fetch, request, read and write of certificate or
 * security memory objects), one task per ECU or per memory object, without running them. Each
 * public method first builds one ResourceBuilder over a PARALLEL-access topology of every
 * installed ECU in the given SVT. It then creates each task with the shared jobs object and
 * attaches a resource drawn from that builder. That resource comes from a
 * SecurityManagementResourcePolicy for the task's ECU. The write methods also check that a
 * serialized certificate is present and turn it into the bytes the task sends.
 */
package com.torvatec.psdz.certificate.management.ba.impl;

import com.torvatec.psdz.api.data.InterfaceChannelConfig;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.certificate.management.ba.SecurityManagementTaskFactoryBA;
import com.torvatec.psdz.certificate.management.data.SecurityMemoryObject;
import com.torvatec.psdz.certificate.management.tasks.FetchEcuCertCheckingTask;
import com.torvatec.psdz.certificate.management.tasks.FetchEcuSecCheckingTask;
import com.torvatec.psdz.certificate.management.tasks.ReadCertMemoryObjectTask;
import com.torvatec.psdz.certificate.management.tasks.ReadSecurityMemoryObjectTask;
import com.torvatec.psdz.certificate.management.tasks.RequestEcuCertCheckingTask;
import com.torvatec.psdz.certificate.management.tasks.RequestEcuSecCheckingTask;
import com.torvatec.psdz.certificate.management.tasks.WriteCertMemoryObjectTask;
import com.torvatec.psdz.certificate.management.tasks.WriteSecurityMemoryObjectTask;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.tasks.base.Resource;
import com.torvatec.psdz.tasks.base.resource.ResourceBuilder;
import com.torvatec.psdz.tasks.base.resource.ResourceBuilderFactory;
import com.torvatec.psdz.tasks.base.resource.ResourcePolicy;
import com.torvatec.psdz.topology.bci.TopologyFactoryBCI;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.connection.bci.SecurityManagementJobsBCI;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class SecurityManagementTaskFactoryBAImpl implements SecurityManagementTaskFactoryBA {

    /**
     * Used only on the write paths, to log a missing certificate before throwing and to log a
     * failed charset conversion.
     */
    private static final Logger LOGGER = LoggerFactory.create();

    /**
     * One jobs instance is handed to every task this factory creates, so all tasks share it.
     */
    private final SecurityManagementJobsBCI mSecurityManagementJobsBCI;
    /**
     * Asked once per public call for a builder bound to that call's fresh topology.
     */
    private final ResourceBuilderFactory mResourceBuilderFactory;
    /**
     * Asked for a new TopologyManager on every public call, never cached between calls.
     */
    private final TopologyFactoryBCI mTopologyProvider;

    /**
     * Stores the collaborators without null checks, so a missing one only shows up as an exception
     * on the first create call.
     */
    public SecurityManagementTaskFactoryBAImpl(final SecurityManagementJobsBCI pSecurityManagementJobsBCI,
            final ResourceBuilderFactory pResourceBuilderFactory, final TopologyFactoryBCI pTopologyProvider) {
        this.mSecurityManagementJobsBCI = pSecurityManagementJobsBCI;
        this.mResourceBuilderFactory = pResourceBuilderFactory;
        this.mTopologyProvider = pTopologyProvider;
    }

    /**
     * Despite the method name, yields FetchEcuSecCheckingTask instances, one per entry of pToTreat
     * in its iteration order. An empty pToTreat gives an empty list, but the topology is still
     * built from pSvtIst.
     */
    @Override
    public List<FetchEcuSecCheckingTask> createFetchEcuCertCheckingTasks(final Collection<ECUIdentifier> pToTreat,
            final SVT pSvtIst, final int pRetries) {
        // The topology spans all installed ECUs of pSvtIst, not only those in pToTreat. One
        // builder serves every task of this call.
        final ResourceBuilder fetchEcuCertCheckingResourceBuilder = this.createResourceBuilder(pSvtIst.getInstalledEcus());
        List<FetchEcuSecCheckingTask> tasks = new ArrayList<>();
        for (ECUIdentifier ecuIdentifier : pToTreat) {
            FetchEcuSecCheckingTask fetchEcuSecCheckingTask = new FetchEcuSecCheckingTask(this.mSecurityManagementJobsBCI,
                    ecuIdentifier, pRetries);
            // Each task gets its own resource keyed to its ECU; for two ECUs there are two tasks,
            // two resources and one shared builder.
            fetchEcuSecCheckingTask.addResource(this.createSecurityManagementResource(fetchEcuCertCheckingResourceBuilder,
                    ecuIdentifier));
            tasks.add(fetchEcuSecCheckingTask);
        }
        return tasks;
    }

    /**
     * Same flow as the method above, but builds FetchEcuCertCheckingTask instances.
     */
    @Override
    public List<FetchEcuCertCheckingTask> createFetchEcuCertCheckingTasksOld(final Collection<ECUIdentifier> pToTreat,
            final SVT pSvtIst, final int pRetries) {
        final ResourceBuilder fetchEcuCertCheckingResourceBuilder = this.createResourceBuilder(pSvtIst.getInstalledEcus());
        List<FetchEcuCertCheckingTask> tasks = new ArrayList<>();
        for (ECUIdentifier ecuIdentifier : pToTreat) {
            FetchEcuCertCheckingTask fetchEcuCertCheckingTask = new FetchEcuCertCheckingTask(this.mSecurityManagementJobsBCI,
                    ecuIdentifier, pRetries);
            fetchEcuCertCheckingTask.addResource(this.createSecurityManagementResource(fetchEcuCertCheckingResourceBuilder,
                    ecuIdentifier));
            tasks.add(fetchEcuCertCheckingTask);
        }
        return tasks;
    }

    /**
     * pCertificateObjectType is passed unchanged to every task, so one call reads a single object
     * type from all listed ECUs.
     */
    @Override
    public List<ReadSecurityMemoryObjectTask> createReadCertificateMemoryObjectTasks(
            final Collection<ECUIdentifier> pToTreat, final SVT pSvtIst, final int pCertificateObjectType) {
        final ResourceBuilder readCertificateMemoryObjectResourceBuilder = this.createResourceBuilder(pSvtIst.getInstalledEcus());
        List<ReadSecurityMemoryObjectTask> tasks = new ArrayList<>();
        for (ECUIdentifier ecuIdentifier : pToTreat) {
            ReadSecurityMemoryObjectTask readSecurityMemoryObjectTask = new ReadSecurityMemoryObjectTask(
                    this.mSecurityManagementJobsBCI, ecuIdentifier, pCertificateObjectType);
            readSecurityMemoryObjectTask.addResource(this.createSecurityManagementResource(
                    readCertificateMemoryObjectResourceBuilder, ecuIdentifier));
            tasks.add(readSecurityMemoryObjectTask);
        }
        return tasks;
    }

    /**
     * Same flow as the method above, but builds ReadCertMemoryObjectTask instances.
     */
    @Override
    public List<ReadCertMemoryObjectTask> createReadCertificateMemoryObjectTasksOld(
            final Collection<ECUIdentifier> pToTreat, final SVT pSvtIst, final int pCertificateObjectType) {
        final ResourceBuilder readCertificateMemoryObjectResourceBuilder = this.createResourceBuilder(pSvtIst.getInstalledEcus());
        List<ReadCertMemoryObjectTask> tasks = new ArrayList<>();
        for (ECUIdentifier ecuIdentifier : pToTreat) {
            ReadCertMemoryObjectTask readSecurityMemoryObjectTask = new ReadCertMemoryObjectTask(
                    this.mSecurityManagementJobsBCI, ecuIdentifier, pCertificateObjectType);
            readSecurityMemoryObjectTask.addResource(this.createSecurityManagementResource(
                    readCertificateMemoryObjectResourceBuilder, ecuIdentifier));
            tasks.add(readSecurityMemoryObjectTask);
        }
        return tasks;
    }

    /**
     * Builds RequestEcuSecCheckingTask instances with the same retry count for every ECU.
     */
    @Override
    public List<RequestEcuSecCheckingTask> createRequestEcuCertCheckingTasks(final Collection<ECUIdentifier> pToTreat,
            final SVT pSvtIst, final int pRetries) {
        final ResourceBuilder requestEcuCertCheckingResourceBuilder = this.createResourceBuilder(pSvtIst.getInstalledEcus());
        List<RequestEcuSecCheckingTask> tasks = new ArrayList<>();
        for (ECUIdentifier ecuIdentifier : pToTreat) {
            RequestEcuSecCheckingTask requestEcuSecCheckingTask = new RequestEcuSecCheckingTask(this.mSecurityManagementJobsBCI,
                    ecuIdentifier, pRetries);
            requestEcuSecCheckingTask.addResource(this.createSecurityManagementResource(requestEcuCertCheckingResourceBuilder,
                    ecuIdentifier));
            tasks.add(requestEcuSecCheckingTask);
        }
        return tasks;
    }

    /**
     * Same flow as the method above, but builds RequestEcuCertCheckingTask instances.
     */
    @Override
    public List<RequestEcuCertCheckingTask> createRequestEcuCertCheckingTasksOld(final Collection<ECUIdentifier> pToTreat,
            final SVT pSvtIst, final int pRetries) {
        final ResourceBuilder requestEcuCertCheckingResourceBuilder = this.createResourceBuilder(pSvtIst.getInstalledEcus());
        List<RequestEcuCertCheckingTask> tasks = new ArrayList<>();
        for (ECUIdentifier ecuIdentifier : pToTreat) {
            RequestEcuCertCheckingTask requestEcuCertCheckingTask = new RequestEcuCertCheckingTask(this.mSecurityManagementJobsBCI,
                    ecuIdentifier, pRetries);
            requestEcuCertCheckingTask.addResource(this.createSecurityManagementResource(requestEcuCertCheckingResourceBuilder,
                    ecuIdentifier));
            tasks.add(requestEcuCertCheckingTask);
        }
        return tasks;
    }

    /**
     * One task per memory object, in the Set's iteration order; the ECU comes from each object, so
     * two objects for one ECU give two tasks.
     */
    @Override
    public List<WriteSecurityMemoryObjectTask> createWriteCertificateMemoryObjectTasks(
            final Set<SecurityMemoryObject> pCertificates, final SVT pSvtIst) {
        final ResourceBuilder requestEcuCertCheckingResourceBuilder = this.createResourceBuilder(pSvtIst.getInstalledEcus());
        List<WriteSecurityMemoryObjectTask> tasks = new ArrayList<>();
        for (SecurityMemoryObject securityMemoryObjectEto : pCertificates) {
            ECUIdentifier ecuIdentifier = securityMemoryObjectEto.getEcu();
            // A missing certificate aborts the whole call: the exception is logged, then thrown,
            // and tasks built so far are dropped.
            if (securityMemoryObjectEto.getSerializedCertificate() == null) {
                final PSdZArgumentException ex = new PSdZArgumentException(
                        PSdZErrorCodes.NO_SERIALIZED_CERTIFICATE_SUPPLIED_FOR_CERT_MEM_OBJ__, ecuIdentifier);
                LOGGER.error(ex.getMessage(), ex);
                throw ex;
            }
            byte[] certificateBytes = decodeBase64IfNecessary(securityMemoryObjectEto);
            // The object's type is reduced to its numerical value before it reaches the task.
            WriteSecurityMemoryObjectTask writeSecurityMemoryObjectTask = new WriteSecurityMemoryObjectTask(
                    this.mSecurityManagementJobsBCI, ecuIdentifier, securityMemoryObjectEto.getType()
                            .getNumericalValue(), certificateBytes);
            writeSecurityMemoryObjectTask.addResource(this.createSecurityManagementResource(
                    requestEcuCertCheckingResourceBuilder, ecuIdentifier));
            tasks.add(writeSecurityMemoryObjectTask);
        }

        return tasks;
    }

    // XML content ("<?...") is taken as is, anything else is treated as Base64.
    private byte[] decodeBase64IfNecessary(final SecurityMemoryObject securityMemoryObjectEto) {
        // Stays unassigned until one branch or the catch fills it, so every path returns bytes.
        byte[] certificateBytes;
        try {
            // For example "<?xml ..." is kept as text and encoded ISO-8859-1, one byte per
            // character; a string without that prefix goes through StringUtil.decodeBase64.
            if (securityMemoryObjectEto.getSerializedCertificate().startsWith("<?")) {
                certificateBytes = securityMemoryObjectEto.getSerializedCertificate().getBytes("ISO-8859-1");
            }
            else {
                certificateBytes = StringUtil.decodeBase64(securityMemoryObjectEto.getSerializedCertificate());
            }
        }
        catch (UnsupportedEncodingException e) {
            // The failure is logged as a PSdZRuntimeException carrying type, ECU and message, but
            // not thrown; the task is still created.
            LOGGER.error(
                    new PSdZRuntimeException(PSdZErrorCodes.FAILED_TO_WRITE_CERT_OF_TYPE__FOR_ECU__WITH_FAILURE__, e,
                            securityMemoryObjectEto.getType(), securityMemoryObjectEto.getEcu(), e.getMessage()));
            // Falls back to the platform default charset, so the resulting bytes depend on the
            // running JVM.
            certificateBytes = securityMemoryObjectEto.getSerializedCertificate().getBytes();
        }
        return certificateBytes;
    }

    /**
     * Same validation as the method above, but sends the serialized string's bytes in the platform
     * default charset, with no XML or Base64 distinction.
     */
    @Override
    public List<WriteCertMemoryObjectTask> createWriteCertificateMemoryObjectTasksOld(
            final Set<SecurityMemoryObject> pCertificates, final SVT pSvtIst) {
        final ResourceBuilder requestEcuCertCheckingResourceBuilder = this.createResourceBuilder(pSvtIst.getInstalledEcus());
        List<WriteCertMemoryObjectTask> tasks = new ArrayList<>();
        for (SecurityMemoryObject securityMemoryObjectEto : pCertificates) {
            ECUIdentifier ecuIdentifier = securityMemoryObjectEto.getEcu();
            if (securityMemoryObjectEto.getSerializedCertificate() == null) {
                final PSdZArgumentException ex = new PSdZArgumentException(
                        PSdZErrorCodes.NO_SERIALIZED_CERTIFICATE_SUPPLIED_FOR_CERT_MEM_OBJ__, ecuIdentifier);
                LOGGER.error(ex.getMessage(), ex);
                throw ex;
            }
            WriteCertMemoryObjectTask writeSecurityMemoryObjectTask = new WriteCertMemoryObjectTask(
                    this.mSecurityManagementJobsBCI, ecuIdentifier, securityMemoryObjectEto.getType()
                            .getNumericalValue(), securityMemoryObjectEto.getSerializedCertificate().getBytes());
            writeSecurityMemoryObjectTask.addResource(this.createSecurityManagementResource(
                    requestEcuCertCheckingResourceBuilder, ecuIdentifier));
            tasks.add(writeSecurityMemoryObjectTask);
        }

        return tasks;
    }


    /**
     * PARALLEL access is set on the topology, and only the installed-ECU list decides which nodes
     * it holds.
     */
    private ResourceBuilder createResourceBuilder(final Collection<ECUIdentifier> pInstalledEcuList) {
        final TopologyManager topology = this.mTopologyProvider.newInstance(Node.AccessPolicy.PARALLEL, pInstalledEcuList);
        return this.mResourceBuilderFactory.createResourceBuilder(topology);
    }

    /**
     * A new policy object is created for every resource, carrying just the target ECU.
     */
    private Resource createSecurityManagementResource(final ResourceBuilder pResourceBuilder,
            final ECUIdentifier pResourceFor) {
        return pResourceBuilder.createResource(new SecurityManagementResourcePolicy(pResourceFor));
    }

    /**
     * Ties a resource to one ECU and declares what it needs: the OTHER_TA channel category and
     * both TA and PATH_TO_ECU resources.
     */
    private static final class SecurityManagementResourcePolicy implements ResourcePolicy {

        private final ECUIdentifier mEcuIdentifier;

        private SecurityManagementResourcePolicy(final ECUIdentifier pEcuIdentifier) {
            super();
            this.mEcuIdentifier = pEcuIdentifier;
        }

        @Override
        public ECUIdentifier getEcuIdentifier() {
            return this.mEcuIdentifier;
        }

        @Override
        public InterfaceChannelConfig.TAChannelCategory getTAChannelCategory() {
            // Every resource from this factory reports OTHER_TA, whatever the task type.
            return InterfaceChannelConfig.TAChannelCategory.OTHER_TA;
        }

        @Override
        public boolean requiresResource(final ResourceCategory pResourceCategory) {
            // Only TA and PATH_TO_ECU return true; any other category falls to default and is not
            // required.
            switch (pResourceCategory) {
            case TA:
                return true;
            case PATH_TO_ECU:
                return true;

            default:
                return false;
            }
        }

    }

}
