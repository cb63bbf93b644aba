/*
 * Reads a public key within a SystemFunction scope for a KdsId, in two overloads that differ only
 * in whether a Long challenge parameter is passed.
 */
package com.torvatec.psdz.vehicle.connection.ba;

import com.torvatec.psdz.vehicle.base.topology.SystemFunction;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsId;
import com.torvatec.psdz.vehicle.connection.data.kds.ReadPublicKeyResult;

public interface ReadPublicKeyBA {
	public ReadPublicKeyResult readPublicKey(SystemFunction pSwtSic, KdsId pKdsId, Long pChallengeParam, Integer pTimeoutMs, Integer pSettings);
	public ReadPublicKeyResult readPublicKey(SystemFunction pSwtSic, KdsId pKdsId, Integer pTimeoutMs, Integer pSettings);
}
