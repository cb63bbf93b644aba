/*
 * Creates the fetch, read, request and write certificate-management tasks, one per ECU or per
 * certificate object. Each create method first builds a single ResourceBuilder from a topology of
 * the SVT's installed ECUs with parallel access. It then creates every task with the shared jobs
 * interface and attaches one resource for that task's ECU. The resource comes from a private
 * policy that asks for a TA channel and a path to the ECU and nothing else. The write variant
 * rejects the whole batch as soon as it meets a certificate object without serialized content.
 */
package com.torvatec.psdz.certificate.management.ba.impl;

import com.torvatec.psdz.api.data.InterfaceChannelConfig;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.certificate.management.ba.CertificateManagementTaskFactoryBA;
import com.torvatec.psdz.certificate.management.data.CertMemoryObject;
import com.torvatec.psdz.certificate.management.tasks.FetchEcuCertCheckingTask;
import com.torvatec.psdz.certificate.management.tasks.ReadCertificateMemoryObjectTask;
import com.torvatec.psdz.certificate.management.tasks.RequestEcuCertCheckingTask;
import com.torvatec.psdz.certificate.management.tasks.WriteCertificateMemoryObjectTask;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.tasks.base.Resource;
import com.torvatec.psdz.tasks.base.resource.ResourceBuilder;
import com.torvatec.psdz.tasks.base.resource.ResourceBuilderFactory;
import com.torvatec.psdz.tasks.base.resource.ResourcePolicy;
import com.torvatec.psdz.topology.bci.TopologyFactoryBCI;
import com.torvatec.psdz.topology.bci.TopologyManager;
import com.torvatec.psdz.vehicle.base.topology.Node;
import com.torvatec.psdz.vehicle.connection.bci.CertificateManagementJobsBCI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This implementation of {@link CertificateManagementTaskFactoryBA} creates
 * the certificate management tasks for ECUs.
 */

public class CertificateManagementTaskFactoryBAImpl implements CertificateManagementTaskFactoryBA
{

    private static final Logger LOGGER = LoggerFactory.create();

    /**
     * Shared by every task this factory creates. Each task constructor receives this same
     * instance.
     */
    private final CertificateManagementJobsBCI mCertificateManagementJobsBCI;

    private final ResourceBuilderFactory mResourceBuilderFactory;

    private final TopologyFactoryBCI mTopologyProvider;


    public CertificateManagementTaskFactoryBAImpl(final CertificateManagementJobsBCI pCertificateManagementJobsBCI,
            final ResourceBuilderFactory pResourceBuilderFactory, final TopologyFactoryBCI pTopologyProvider)
    {
        this.mCertificateManagementJobsBCI = pCertificateManagementJobsBCI;
        this.mResourceBuilderFactory = pResourceBuilderFactory;
        this.mTopologyProvider = pTopologyProvider;
    }


    @Override
    public List<FetchEcuCertCheckingTask> createFetchEcuCertCheckingTasks(Collection<ECUIdentifier> pToTreat, SVT pSvtIst, int pRetries)
    {
        // One builder per call, built from all ECUs installed in the SVT rather than only from
        // pToTreat. Every task created in this call draws its resource from it.
        ResourceBuilder fetchEcuCertCheckingResourceBuilder = createResourceBuilder(pSvtIst.getInstalledEcus());
        List<FetchEcuCertCheckingTask> tasks = new ArrayList<FetchEcuCertCheckingTask>();

        for (ECUIdentifier ecuIdentifier : pToTreat)
        {
            // The retry count is handed unchanged to every task. Tasks are added in pToTreat's
            // iteration order.
            FetchEcuCertCheckingTask fetchEcuCertCheckingTask = new FetchEcuCertCheckingTask(mCertificateManagementJobsBCI, ecuIdentifier,
                    pRetries);
            // Each task gets exactly one resource, scoped to its own ECU through a new policy
            // instance.
            fetchEcuCertCheckingTask
                    .addResource(createCertificateManagementResource(fetchEcuCertCheckingResourceBuilder, ecuIdentifier));
            tasks.add(fetchEcuCertCheckingTask);
        }

        return tasks;
    }


    @Override
    public List<ReadCertificateMemoryObjectTask> createReadCertificateMemoryObjectTasks(Collection<ECUIdentifier> pToTreat, SVT pSvtIst,
            int pCertificateObjectType)
    {
        ResourceBuilder readCertificateMemoryObjectResourceBuilder = createResourceBuilder(pSvtIst.getInstalledEcus());
        List<ReadCertificateMemoryObjectTask> tasks = new ArrayList<ReadCertificateMemoryObjectTask>();

        for (ECUIdentifier ecuIdentifier : pToTreat)
        {
            // Every task receives the same certificate object type, so one call reads a single
            // type from all listed ECUs.
            ReadCertificateMemoryObjectTask readCertificateMemoryObjectTask = new ReadCertificateMemoryObjectTask(
                    mCertificateManagementJobsBCI, ecuIdentifier, pCertificateObjectType);
            readCertificateMemoryObjectTask
                    .addResource(createCertificateManagementResource(readCertificateMemoryObjectResourceBuilder, ecuIdentifier));
            tasks.add(readCertificateMemoryObjectTask);
        }

        return tasks;
    }


    @Override
    public List<RequestEcuCertCheckingTask> createRequestEcuCertCheckingTasks(Collection<ECUIdentifier> pToTreat, SVT pSvtIst, int pRetries)
    {
        ResourceBuilder requestEcuCertCheckingResourceBuilder = createResourceBuilder(pSvtIst.getInstalledEcus());
        List<RequestEcuCertCheckingTask> tasks = new ArrayList<RequestEcuCertCheckingTask>();
        for (ECUIdentifier ecuIdentifier : pToTreat)
        {
            RequestEcuCertCheckingTask requestEcuCertCheckingTask = new RequestEcuCertCheckingTask(mCertificateManagementJobsBCI,
                    ecuIdentifier, pRetries);
            requestEcuCertCheckingTask
                    .addResource(createCertificateManagementResource(requestEcuCertCheckingResourceBuilder, ecuIdentifier));
            tasks.add(requestEcuCertCheckingTask);
        }

        return tasks;
    }


    @Override
    public List<WriteCertificateMemoryObjectTask> createWriteCertificateMemoryObjectTasks(Set<CertMemoryObject> pCertificates, SVT pSvtIst)
    {
        // Same builder pattern as the other create methods, here built over the installed ECUs for
        // the write tasks.
        ResourceBuilder requestEcuCertCheckingResourceBuilder = createResourceBuilder(pSvtIst.getInstalledEcus());
        List<WriteCertificateMemoryObjectTask> tasks = new ArrayList<WriteCertificateMemoryObjectTask>();

        for (CertMemoryObject certMemoryObjectEto : pCertificates)
        {
            ECUIdentifier ecuIdentifier = certMemoryObjectEto.getEcu();
            // The check runs inside the loop. The first object without content throws, the tasks
            // built before it are discarded, and no partial list is returned.
            if (certMemoryObjectEto.getSerializedCertificate() == null)
            {
                // This certificate object has no content supplied. Cannot
                // proceed, so raise an exception.
                PSdZArgumentException ex = new PSdZArgumentException(PSdZErrorCodes.NO_SERIALIZED_CERTIFICATE_SUPPLIED_FOR_CERT_MEM_OBJ__,
                        new Object[]
                        {
                                ecuIdentifier
                        });
                // The exception is logged with its stack trace before being thrown to the caller.
                LOGGER.error(ex.getMessage(), ex);
                throw ex;
            }
            // The memory-object type is passed as its numerical value. getBytes() encodes the
            // certificate text with the platform default charset.
            WriteCertificateMemoryObjectTask writeCertificateMemoryObjectTask = new WriteCertificateMemoryObjectTask(
                    mCertificateManagementJobsBCI, ecuIdentifier, certMemoryObjectEto.getType().getNumericalValue(),
                    certMemoryObjectEto.getSerializedCertificate().getBytes());
            writeCertificateMemoryObjectTask
                    .addResource(createCertificateManagementResource(requestEcuCertCheckingResourceBuilder, ecuIdentifier));
            tasks.add(writeCertificateMemoryObjectTask);
        }

        return tasks;
    }


    private ResourceBuilder createResourceBuilder(Collection<ECUIdentifier> pInstalledEcuList)
    {
        // The PARALLEL access policy is passed to the topology, which is built over the given
        // installed ECU collection.
        TopologyManager topology = mTopologyProvider.newInstance(Node.AccessPolicy.PARALLEL, pInstalledEcuList);
        return mResourceBuilderFactory.createResourceBuilder(topology);
    }


    private Resource createCertificateManagementResource(final ResourceBuilder pResourceBuilder, final ECUIdentifier pResourceFor)
    {

        // A new policy object is created for each ECU, so resources from one builder differ only
        // in their ECU identifier.
        return pResourceBuilder.createResource(new CertificateManagementResourcePolicy(pResourceFor));
    }


    /**
     * Simple ResourcePolicy implementation required by
     * {@link CertificateManagementTaskFactoryBAImpl} to create resources for certificate management tasks.
     */
    private static final class CertificateManagementResourcePolicy implements ResourcePolicy
    {

        /**
         * The ECU this policy, and so the resource created from it, is bound to.
         */
        private final ECUIdentifier mEcuIdentifier;


        private CertificateManagementResourcePolicy(ECUIdentifier pEcuIdentifier)
        {
            mEcuIdentifier = pEcuIdentifier;
        }


        @Override
        public ECUIdentifier getEcuIdentifier()
        {
            return mEcuIdentifier;
        }


        @Override
        public InterfaceChannelConfig.TAChannelCategory getTAChannelCategory()
        {
            // Always reports OTHER_TA, whichever ECU the policy is for.
            return InterfaceChannelConfig.TAChannelCategory.OTHER_TA;
        }


        @Override
        public boolean requiresResource(ResourceCategory pResourceCategory)
        {
            // Only TA and PATH_TO_ECU are required. Every other category falls through to false.
            switch (pResourceCategory)
            {
                case TA:
                    return true;
                case PATH_TO_ECU:
                    return true;
                default:
                    break;
            }
            return false;
        }

    }

}
