/*
 * Declares session-scoped KDS jobs implemented by KdsJobsBF. They read a public key for a
 * challenge, list clients for refurbish, run refurbish and operation mode changes with a
 * SecureToken, switch on component theft protection, and run a quick check. Every call takes a
 * retry count and a time between retries as Integer, and the KDS id, token and action id are
 * @Nonnull where marked.
 */
package com.torvatec.psdz.vehicle.connection.bci;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.core.common.data.SecureToken;
import com.torvatec.psdz.vehicle.connection.bf.KdsJobsBF;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsActionId;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsActionStatusResult;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsClientsForRefurbishResult;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsId;
import com.torvatec.psdz.vehicle.connection.data.kds.PerformQuickKdsCheckResult;
import com.torvatec.psdz.vehicle.connection.data.kds.ReadPublicKeyResult;

import javax.annotation.Nonnull;

@RegistryTypeInternal(
   implementor = KdsJobsBF.class,
   scope = ServiceConfiguration.ServiceScope.SESSION
)
public interface KdsJobsBCI {
   ReadPublicKeyResult readPublicKey(KdsId kdsId, Long challenge, Integer retries, Integer timeBetweenRetries);

   /**
    * The only call here that doesn't target a single KdsId.
    */
   KdsClientsForRefurbishResult getKdsClientsForRefurbish(Integer retries, Integer timeBetweenRetries);

   KdsActionStatusResult performRefurbishProcess(@Nonnull KdsId kdsId, @Nonnull SecureToken secureToken, @Nonnull KdsActionId kdsActionId, Integer retries, Integer timeBetweenRetries);

   KdsActionStatusResult performChangeOfOperationMode(@Nonnull KdsId kdsId, @Nonnull SecureToken secureToken, Integer retries, Integer timeBetweenRetries);

   /**
    * Takes no SystemFunction, unlike SwitchOnComponentTheftProtectionBAImpl, which also unboxes
    * both retry values and so fails on null.
    */
   KdsActionStatusResult switchOnComponentTheftProtection(@Nonnull KdsId kdsId, Integer retries, Integer timeBetweenRetries);

   PerformQuickKdsCheckResult performQuickKdsCheck(@Nonnull KdsId kdsId, Integer retries, Integer timeBetweenRetries);
}
