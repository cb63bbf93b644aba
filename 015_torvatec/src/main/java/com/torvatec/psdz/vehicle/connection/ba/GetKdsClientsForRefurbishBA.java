/*
 * Gets the KDS clients for refurbish within a SystemFunction scope; timeout and settings are boxed
 * Integers.
 */
package com.torvatec.psdz.vehicle.connection.ba;

import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsClientsForRefurbishResult;

public interface GetKdsClientsForRefurbishBA {
	public KdsClientsForRefurbishResult getKdsClientsForRefurbish(SystemFunction pSwtScope, Integer pTimeout, Integer pSettings);
}
