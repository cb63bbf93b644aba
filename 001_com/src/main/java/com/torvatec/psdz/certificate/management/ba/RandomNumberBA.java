/*
 * Declares the service contract for generating random binding calculation request ids.
 */
package com.torvatec.psdz.certificate.management.ba;

import com.torvatec.psdz.certificate.management.ba.impl.RandomNumberBAImpl;
import com.torvatec.psdz.certificate.management.data.BindingCalculationRequestId;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

/**
 * The registry binds this interface to RandomNumberBAImpl and keeps one shared instance, per the
 * singleton scope.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = RandomNumberBAImpl.class)
public interface RandomNumberBA {

    /**
     * @return a random generated request id
     */
    BindingCalculationRequestId generateRandomId();
}
