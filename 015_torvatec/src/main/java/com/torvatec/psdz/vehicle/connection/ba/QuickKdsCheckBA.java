/*
 * Runs a quick KDS check within a non-null SystemFunction scope; the KdsId, timeout and settings
 * carry no non-null mark.
 */
package com.torvatec.psdz.vehicle.connection.ba;

import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsId;
import com.torvatec.psdz.vehicle.connection.data.kds.PerformQuickKdsCheckResult;

import javax.annotation.Nonnull;

public interface QuickKdsCheckBA {
	public PerformQuickKdsCheckResult performQuickKdsCheck(@Nonnull SystemFunction pSwtSqc, KdsId pKdsId, Integer pTimeoutMs, Integer pSettings);
}
