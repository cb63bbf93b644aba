/*
 * Runs the refurbish action named by a KdsActionId within a SystemFunction scope, using a
 * SecureToken. Unlike in the operation-mode change, kdsId carries no @Nonnull mark; timeout and
 * settings are boxed Integers.
 */
package com.torvatec.psdz.vehicle.connection.ba;

import com.torvatec.psdz.core.common.data.SecureToken;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsActionId;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsActionStatusResult;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsId;

import javax.annotation.Nonnull;

public interface PerformRefurbishProcessBA {
	public KdsActionStatusResult performRefurbishProcess(@Nonnull SystemFunction swtScope, KdsId kdsId,
			@Nonnull SecureToken secTok, @Nonnull KdsActionId actionId, Integer pTimeoutMs, Integer pSettings);
}
