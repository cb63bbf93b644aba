/*
 * Declares one call that switches on component theft protection for a system function and KDS ID,
 * returning a KdsActionStatusResult.
 */
package com.torvatec.psdz.vehicle.connection.ba;

import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsActionStatusResult;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsId;

import javax.annotation.Nonnull;

public interface SwitchOnComponentTheftProtectionBA {

    KdsActionStatusResult switchOnComponentTheftProtection(@Nonnull SystemFunction pSystemFunction, @Nonnull KdsId pKdsId, Integer pKeyPositionId,
            Integer pUniqueId);
}
