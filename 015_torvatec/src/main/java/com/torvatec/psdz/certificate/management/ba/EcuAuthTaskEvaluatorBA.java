/*
 * Declares the singleton service, bound to EcuAuthTaskEvaluatorBAImpl, that reduces a list of
 * tasks of any element type T to one EcuAuthResult, with no compile-time limit on T.
 */
package com.torvatec.psdz.certificate.management.ba;

import com.torvatec.psdz.certificate.management.ba.impl.EcuAuthTaskEvaluatorBAImpl;
import com.torvatec.psdz.certificate.management.data.EcuAuthResult;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.util.List;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = EcuAuthTaskEvaluatorBAImpl.class)
public interface EcuAuthTaskEvaluatorBA {
    <T> EcuAuthResult evaluateEcuAuthTasks(List<T> list);
}
