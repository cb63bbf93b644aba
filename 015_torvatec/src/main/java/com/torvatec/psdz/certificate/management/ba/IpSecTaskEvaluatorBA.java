/*
 * Declares the singleton service, bound to IpSecTaskEvaluatorBAImpl, that turns lists of IPSec and
 * SecOC counter tasks into results. Activate, deactivate and lock lists each map to an
 * IPSecEcuResult. Set-counter lists map to a set of EcuFailureResponse, and get-counter lists map
 * to a GetSecOcCounterResult. Each list type matches one create method of IpSecTaskFactoryBA.
 */
package com.torvatec.psdz.certificate.management.ba;

import com.torvatec.psdz.certificate.management.ba.impl.IpSecTaskEvaluatorBAImpl;
import com.torvatec.psdz.certificate.management.data.GetSecOcCounterResult;
import com.torvatec.psdz.certificate.management.data.IPSecEcuResult;
import com.torvatec.psdz.certificate.management.tasks.ActivateIpSecTask;
import com.torvatec.psdz.certificate.management.tasks.DeactivateIpSecTask;
import com.torvatec.psdz.certificate.management.tasks.GetSecOcCounterTask;
import com.torvatec.psdz.certificate.management.tasks.LockIpSecTask;
import com.torvatec.psdz.certificate.management.tasks.SetSecOcCounterTask;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.core.common.data.EcuFailureResponse;

import java.util.List;
import java.util.Set;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = IpSecTaskEvaluatorBAImpl.class)
public interface IpSecTaskEvaluatorBA {
    IPSecEcuResult evaluateActivateIpSecTask(List<ActivateIpSecTask> list);

    IPSecEcuResult evaluateDeactivateIpSecTask(List<DeactivateIpSecTask> list);

    IPSecEcuResult evaluateLockIpSecTask(List<LockIpSecTask> list);

    /**
     * The return type carries only per-ECU failures, so no counter value comes back from setting.
     */
    Set<EcuFailureResponse> evaluateSetSecOcCounter(List<SetSecOcCounterTask> list);

    GetSecOcCounterResult evaluateGetSecOcCounter(List<GetSecOcCounterTask> list);
}
