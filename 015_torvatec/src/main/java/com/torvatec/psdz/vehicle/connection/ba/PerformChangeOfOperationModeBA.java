/*
 * Changes the operation mode of the KDS given by kdsId within a SystemFunction scope, passing a
 * SecureToken. Those three arguments are marked non-null, while the timeout in ms and the settings
 * are boxed.
 */
package com.torvatec.psdz.vehicle.connection.ba;

import com.torvatec.psdz.core.common.data.SecureToken;
import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsActionStatusResult;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsId;

import javax.annotation.Nonnull;

public interface PerformChangeOfOperationModeBA {
	public KdsActionStatusResult performChangeOfOperationMode(@Nonnull SystemFunction swtScope, @Nonnull KdsId kdsId,
			@Nonnull SecureToken secTok, Integer pTimeoutMs, Integer pSettings);
}
