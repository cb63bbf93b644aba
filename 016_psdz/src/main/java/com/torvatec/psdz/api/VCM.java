package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.IStufenTriple;
import com.torvatec.psdz.api.data.MVT;
import com.torvatec.psdz.api.data.StandardFA;
import com.torvatec.psdz.api.data.StandardFP;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VINSyncStatus;
import com.torvatec.psdz.api.data.versions.IStufeVersion;
import com.torvatec.psdz.api.data.versions.SVTVersion;

import java.util.List;

/**
 * Most reads and writes come in pairs for master and backup, and the two sides are addressed only
 * by method name.
 */
public interface VCM extends Service {

	//returns FA from VCM
	StandardFA requestFA(Connection connection);

	/**
	 * returns FA from VCM backup
	 */
	StandardFA requestFAFromBackup(Connection connection);

	//Writes given FA to VCM master
	void writeFA(Connection connection, StandardFA fromBackup);

	/**
	 * Writes given FA to VCM backup
	 */
	void writeFAToBackup(Connection connection, StandardFA fa);

	// returns FP
	StandardFP requestFP(Connection connection);

	//writes FP to VCM master
	void writeFP(Connection connection, StandardFP fp);

	// returns IStufe of type
	String requestIStufe(Connection connection, IStufeVersion type);

	/**
	 * Returns IStufen triple from master
	 */
	IStufenTriple requestIStufen(Connection connection);

	/**
	 * returns IStufe of type from backup
	 */
	String requestIStufeFromBackup(Connection connection, IStufeVersion type);

	/**
	 * Returns IStufen triple from backup
	 */
	IStufenTriple requestIStufenFromBackup(Connection connection);

	// writes iStufe of type
	void writeIStufe(Connection connection, IStufeVersion type, String iStufe);

	/**
	 * writes IStufen to vcm
	 */
	public void writeIStufen(Connection connection, String iStufeShip, String iStufeCurr, String iStufeLast);

	/**
	 * writes istufe of type to backup
	 */
	public void writeIStufeToBackup(Connection connection, IStufeVersion type, String iStufe);

	/**
	 * writes IStufen to backup of VCM
	 */
	public void writeIStufenToBackup(Connection connection, String iStufeShip, String iStufeCurr, String iStufeLast);

	// returns SVT of type
	StandardSVT requestSVT(Connection connection, SVTVersion type);

	//returns current SVT
	StandardSVT requestSVT(Connection connection, List requestIdList);

	//writes given SVT
	void writeSVT(Connection connection, StandardSVT svtIst, boolean activate);

	// returns Master VIN
	String requestVINFromMaster(Connection connection);

	// returns BackUpVIN
	String requestVINFromBackup(Connection connection);

	// generates the SVT Ist
	void generateSVTIst(Connection connection);

	//check for added ecu list
	List getAddedECUList(Connection connection);

	//check exchanged ecu list
	List getExchangedECUList(Connection connection);

	// returns MVT of master
	MVT requestMVT(Connection connection, SVTVersion offset);

	// returns MVT for the given ids
	MVT requestMVT(Connection connection, List idList);

	/**
	 * Generates the list of serial numbers of the ECUs known to the VCM.
	 */
	void generateListOfSerialNoInVCM(Connection connection);

	/**
	 * Updates the VIN from the VCM master
	 */
	VINSyncStatus updateVINFromMaster(Connection connection);

}
