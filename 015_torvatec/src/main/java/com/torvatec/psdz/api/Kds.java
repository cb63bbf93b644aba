package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.kds.KdsActionIdEto;
import com.torvatec.psdz.api.data.kds.KdsActionStatusResultCto;
import com.torvatec.psdz.api.data.kds.KdsClientsForRefurbishResultCto;
import com.torvatec.psdz.api.data.kds.KdsIdCto;
import com.torvatec.psdz.api.data.kds.PerformQuickKdsCheckResultCto;
import com.torvatec.psdz.api.data.kds.ReadPublicKeyResultCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

/**
 * The KDS (component theft protection) functions of the ECUs. A null number of retries or interval takes the defaults.
 */
@RegistryTypeAPI(implementor = "com.torvatec.psdz.facade.KdsBF", scope = ServiceConfiguration.ServiceScope.SINGLETON)
public interface Kds extends Service {

    ReadPublicKeyResultCto readPublicKey(Connection pConnection, KdsIdCto pKdsId, Integer pRetries,
            Integer pTimeBetweenRetries);

    ReadPublicKeyResultCto readPublicKey(Connection pConnection, KdsIdCto pKdsId, Long pKeyType, Integer pRetries,
            Integer pTimeBetweenRetries);

    KdsClientsForRefurbishResultCto getKdsClientsForRefurbish(Connection pConnection, Integer pRetries,
            Integer pTimeBetweenRetries);

    KdsActionStatusResultCto performRefurbishProcess(Connection pConnection, KdsIdCto pKdsId, SecureTokenEto pSecureToken,
            KdsActionIdEto pKdsActionId, Integer pRetries, Integer pTimeBetweenRetries);

    KdsActionStatusResultCto performChangeOfOperationMode(Connection pConnection, KdsIdCto pKdsId,
            SecureTokenEto pSecureToken, Integer pRetries, Integer pTimeBetweenRetries);

    KdsActionStatusResultCto switchOnComponentTheftProtection(Connection pConnection, KdsIdCto pKdsId, Integer pRetries,
            Integer pTimeBetweenRetries);

    PerformQuickKdsCheckResultCto performQuickKdsCheck(Connection pConnection, KdsIdCto pKdsId, Integer pRetries,
            Integer pTimeBetweenRetries);
}
