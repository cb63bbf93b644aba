package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.data.ecu.ECU;

import java.util.List;

/**
 * This interface is implemented from the class that supports parsing an XML representation of a {@link SVT}.
 */
public interface SVTXMLHelper {

	/**
	 * Return the list of {@link ECU} element to feed to the XML output.
	 * 
	 * @return a List of {@link ECU} instances.
	 */
	List getECUList();

	/**
	 * Tells whether or not the SVTXMLHelper has comparison info which is needed by the SVT interpretation to represent change, new and missing ECUs.
	 * 
	 * @return true if there is comparison info.
	 */
	boolean hasComparisonInfo();

	/**
	 * Comparison info method for SVTSoll.
	 * 
	 * @param pECU
	 *            the {@link ECU} object.
	 * 
	 * @return true if the {@link ECU} is also in SVT nominal.
	 */
	boolean isInSVTSoll(ECU pECU);

	/**
	 * Comparison info method for SVTIST.
	 * 
	 * @param pECU
	 *            the {@link ECU} object.
	 * 
	 * @return true if the {@link ECU} is also in SVT real (istzustand).
	 */
	boolean isInSVTIst(ECU pECU);

	/**
	 * Comparison info method for {@link SGBMID} in SVTSoll.
	 * 
	 * @param pECU
	 *            the {@linkplain ECU} instance which owns the {@link SGBMID}
	 * @param pID
	 *            the {@link SGBMID} object which belongs to the ECU.
	 * 
	 * @return true if the given {@link SGBMID} is contained in the nominal {@link SVT}.
	 */
	boolean isInSVTSoll(ECU pECU, SGBMID pID);

	/**
	 * Comparison info method for {@link SGBMID} in SVTIst.
	 * 
	 * @param pECU
	 *            the {@linkplain ECU} instance which owns the {@link SGBMID}
	 * @param pID
	 *            the {@link SGBMID} object which belongs to the ECU.
	 * 
	 * @return true if the given {@link SGBMID} is contained in the real {@link SVT}.
	 */
	boolean isInSVTIst(ECU pECU, SGBMID pID);

	/**
	 * Comparison info method for {@link SGBMID} and if this {@link SGBMID} has been change in comparison to nominal SVT.
	 * 
	 * @param pECU
	 *            the {@linkplain ECU} instance which owns the {@link SGBMID}
	 * @param pID
	 *            the {@link SGBMID} object which belongs to the ECU.
	 * 
	 * @return true if the given {@link SGBMID} is contained in the nominal {@link SVT} and in the real {@link SVT} and if the nominal version is different to then real
	 *         version.
	 */
	boolean isDifferentiallyProgrammable(ECU pECU, SGBMID pID);

	/**
	 * returns the complete list of {@link SGBMID}.
	 * 
	 * @param pECU
	 *            the {@link ECU} which is the owner of the SGBMIDs.
	 * 
	 * @return the {@code List} of {@link SGBMID}.
	 */
	List getSGBMIDs(ECU pECU);

	/**
	 * push a new ECU in the comparing structures.
	 * 
	 * @param pAECU
	 *            the {@linkplain ECU} element
	 * @param pInSoll
	 *            push {@linkplain ECU} element to nominal SVKs
	 * @param pInIst
	 *            push {@linkplain ECU} element to real SVKs
	 */
	void addECU(ECU pAECU, boolean pInSoll, boolean pInIst);

	/**
	 * push a new {@link SGBMID} in the comparing structures of {@link #addECU(ECU, boolean, boolean)}
	 * 
	 * @param pECU
	 *            the {@link ECU} which is the owner of the new SGBMID
	 * @param pID
	 *            the new {@link SGBMID} element
	 * @param pInSoll
	 *            push {@linkplain SGBMID} to nominal
	 * @param pInIst
	 *            push {@linkplain SGBMID} to real
	 */
	void addSVKComparisonInfo(ECU pECU, SGBMID pID, boolean pInSoll, boolean pInIst);

}
