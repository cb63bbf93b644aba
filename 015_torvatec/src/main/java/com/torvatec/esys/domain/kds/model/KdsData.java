/*
 * Immutable holder of one KDS node's state: its master flag, ECU identifier, KDS id, status, own
 * and paired public keys, and UID. The three shorter constructors delegate to the full one and
 * fill missing parts with null, empty arrays, an empty UID or UNKNOWN. The key arrays are stored
 * as passed, and the getters return those same arrays.
 */
package com.torvatec.esys.domain.kds.model;

import com.torvatec.psdz.api.data.kds.KdsIdCto;
import com.torvatec.psdz.api.data.to.ecu.ECUIdentifierCto;

/**
 * Class to exchange KDS status information.
 */
public class KdsData {

	private final boolean isMaster;
	private final ECUIdentifierCto ecu;
	private final KdsIdCto kdsId;
	private final KdsStatusEnum kdsStatus;
	private final byte[] publicKey;
	private final byte[] publicKeyPaired;
	private final String ecuUid;

	/**
	 * Status-only form: the ECU is null, both key arrays are empty and the UID is empty.
	 */
	public KdsData(boolean isMaster, KdsIdCto kdsId, KdsStatusEnum kdsStatus) {
		this(isMaster, null, kdsId, kdsStatus, new byte[0], new byte[0], "");
	}

	/**
	 * One-key form: the status is UNKNOWN, and the paired key is an empty array rather than null.
	 */
	public KdsData(boolean isMaster, ECUIdentifierCto ecu, KdsIdCto kdsId,
			byte[] publicKey, String ecuUId) {
		this(isMaster, ecu, kdsId, KdsStatusEnum.UNKNOWN, publicKey,
				new byte[0], ecuUId);
	}

	/**
	 * Paired-keys form: the node is always a client, the ECU is null and the status is UNKNOWN.
	 */
	public KdsData(KdsIdCto kdsId, byte[] publicKeyOwn, byte[] publicKeyPaired,
			String ecuUId) {
		this(false, null, kdsId, KdsStatusEnum.UNKNOWN, publicKeyOwn,
				publicKeyPaired, ecuUId);
	}

	public KdsData(boolean isMasterPar, ECUIdentifierCto ecuPAr,
			KdsIdCto kdsIdPar, KdsStatusEnum kdsStatusPar,
			byte[] publicKeyOwnPar, byte[] publicKeyPairedPar, String ecuUIndPar) {
		this.isMaster = isMasterPar;
		this.kdsId = kdsIdPar;
		this.kdsStatus = kdsStatusPar;
		this.publicKey = publicKeyOwnPar;
		this.publicKeyPaired = publicKeyPairedPar;
		this.ecuUid = ecuUIndPar;
		this.ecu = ecuPAr;
	}

	/**
	 * @return <code>null</code> if none
	 */
	public ECUIdentifierCto getEcu() {
		return ecu;
	}

	public KdsIdCto getKdsId() {
		return kdsId;
	}

	public KdsStatusEnum getKdsStatus() {
		return kdsStatus;
	}

	public byte[] getPublicKey() {
		return publicKey;
	}

	public byte[] getPublicKeyPaired() {
		return publicKeyPaired;
	}

	public String getEcuUid() {
		return ecuUid;
	}

	/**
	 * @return <code>true</code> if KDS is KDS master<br>
	 *         <code>false</code> otherwise (KDS is KDS client)
	 */
	public boolean isMaster() {
		return isMaster;
	}

}
