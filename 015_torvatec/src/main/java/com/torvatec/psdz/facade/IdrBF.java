package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Idr;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.facade.connection.ConnectionBF;
import com.torvatec.psdz.tal.TalGeneratorBCI;
import java.io.File;

/**
 * Facade of the Idr API: forwards to the TAL generator of the engine.
 */
public class IdrBF implements Idr {

	private final TalGeneratorBCI mTalGenerator;

	/**
	 * Not checked for null; a null delegate fails only on the first forwarded call.
	 */
	public IdrBF(TalGeneratorBCI pTalGenerator) {
		this.mTalGenerator = pTalGenerator;
	}

	@Override
	public TAL generateIDBackupTAL(Connection pConnection, File pBackupPath, TAL pStandardTal, TALFilter pTalFilter) {
		return mTalGenerator.generateIDBackupTAL(ConnectionBF.unwrapConnectionInternal(pConnection), pBackupPath, pStandardTal,
				pTalFilter);
	}

	@Override
	public TAL generateIDRestoreTAL(Connection pConnection, File pBackupPath, TAL pStandardTal, TALFilter pTalFilter) {
		return mTalGenerator.generateIDRestoreTAL(ConnectionBF.unwrapConnectionInternal(pConnection), pBackupPath, pStandardTal,
				pTalFilter);
	}
}
