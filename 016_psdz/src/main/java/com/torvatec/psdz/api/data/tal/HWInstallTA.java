package com.torvatec.psdz.api.data.tal;

import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;

/**
 * 被要求的硬件更改，适用于HWAP或HWEL。
 * HWInstallTA implementation.
 */
public class HWInstallTA extends TA {

	/** 供货范围 */
	private String[] mLieferumfaenge;

	/** SNRTAIS */
	private String mSachNrTais;

	public HWInstallTA() {
	}

	/** Copy constructor (TACategory copies its TAs by it). */
	public HWInstallTA(HWInstallTA pTA) {
		super(pTA);
		mLieferumfaenge = pTA.mLieferumfaenge;
		mSachNrTais = pTA.mSachNrTais;
	}

	/**
	 * 设置SGBMID。
	 * 
	 * @param pSGBMID
	 *            应为PC_HWAP或PC_HWEL。
	 */
	public void setSGBMID(SGBMID pSGBMID) {
		if (pSGBMID == null) {
			throw new PSdZArgumentException("L_2_1", 201,
					"SGBMID must not be null", -1);
		}

		// Rejects only when both tests fail, so PC_HWAP and PC_HWEL pass. The null check must come
		// first, because this test dereferences pSGBMID.
		if ((pSGBMID.getProcessClass() != ProcessClass.PC_HWAP)
			&& (pSGBMID.getProcessClass() != ProcessClass.PC_HWEL)) {
			throw new PSdZArgumentException("L_2_2", 267,
					"SGBMID " + pSGBMID + " is not a HWAP or HWEL", -1, null, String.valueOf(pSGBMID));
		}

		super.setSGBMID(pSGBMID);
	}

	/**
	 * HWInstallTA sub table「LIEFERUMFAENGE」 implementation.
	 * @return 供货范围
	 */
	public String[] getLieferumfaenge() {
		return mLieferumfaenge;
	}

	/**
	 * HWInstallTA sub table「SACHNR_TAIS」 implementation.
	 * @return SachNrTais
	 */
	public String getSachNrTais() {
		return mSachNrTais;
	}

	/**
	 * HWInstallTA sub table「LIEFERUMFAENGE」 implementation.
	 *
	 * @param pLieferumfaenge
	 *            供货范围
	 */
	public void setLieferumfaenge(String[] pLieferumfaenge) {
		// The array is stored and returned as it is, so the caller and this TA share it. Null is
		// accepted here and for mSachNrTais.
		mLieferumfaenge = pLieferumfaenge;
	}

	/**
	 * HWInstallTA sub table「SACHNR_TAIS」 implementation.
	 * @param pSachNrTais
	 *            SachNrTais
	 */
	public void setSachNrTais(String pSachNrTais) {
		mSachNrTais = pSachNrTais;
	}
}
