package com.torvatec.psdz.coding.coding1.ba;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.coding.coding1.data.CafInternal;

/**
 * Evaluates a CAF or an FDL to an NCD.
 */
public interface CafEvaluator {

	/**
	 * @param pCAF
	 * @return NCD
	 */
	NCD evaluate(CafInternal pCAF);
	
	/**
	 * Evaluates an FDL.
	 * 
	 * @param pFdl
	 *            FDL
	 * @return NCD
	 */
	NCD evaluate(FDL pFdl);

	/**
	 * Evaluates a Caf for the given connection and ECU.
	 * 
	 * @param pCaf        Caf
	 * @param pConnection Connection
	 * @param pEcu        ECUIdentifer
	 * @param pSgbmid
	 * @return NCD
	 */
	public NCD evaluate(CafInternal pCaf, ConnectionInternal pConnection, ECUIdentifier pEcu,SGBMID pSgbmid);

}
