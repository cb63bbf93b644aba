/*
 * Creates and copies the JAXB objects of an SVT model. The create methods fill a new object from
 * the shared factory with placeholder values. createTSVT chains down through createTStandardSVT,
 * createTStandardSVTxxEcu and createTSVK, so a new SVT holds one default ECU with one diagnostic
 * address and one part identification. The clone methods build a new object, copy each field
 * across, and call the matching clone method for every child object and list entry. Each method
 * catches any exception and rethrows it as ObjectCreationException, so a failure deep inside a
 * clone arrives wrapped once per nesting level; findSvk and switchStatusBits then read or change
 * an existing SVT.
 */
package com.torvatec.esys.domain.base.svt;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.util.TimeUtils;
import com.torvatec.esys.domain.base.ObjectCreationException;
import com.torvatec.esys.domain.jaxb.svt.ObjectFactory;
import com.torvatec.esys.domain.jaxb.svt.TComparisonInfo;
import com.torvatec.esys.domain.jaxb.svt.TDiagnosticAddress;
import com.torvatec.esys.domain.jaxb.svt.TECU;
import com.torvatec.esys.domain.jaxb.svt.TECUBusConnectionInfo;
import com.torvatec.esys.domain.jaxb.svt.TECUDetailInfo;
import com.torvatec.esys.domain.jaxb.svt.TECUStatusInfo;
import com.torvatec.esys.domain.jaxb.svt.TFingerprint;
import com.torvatec.esys.domain.jaxb.svt.THeader;
import com.torvatec.esys.domain.jaxb.svt.TIdentifierHO;
import com.torvatec.esys.domain.jaxb.svt.TProcessClass;
import com.torvatec.esys.domain.jaxb.svt.TSVK;
import com.torvatec.esys.domain.jaxb.svt.TSVK.PartIdentification;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.jaxb.svt.TStandardSVT;
import com.torvatec.esys.domain.jaxb.svt.TStandardSVT.Ecu;

import java.math.BigInteger;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Utility class to create and clone JAXB elements. Implemented as a set of static methods.
 */
public final class SvtUtils {

	/**
	 * Shared by every method; each call asks it for a new instance, so no created object is reused
	 * between calls.
	 */
	private static ObjectFactory factory = new ObjectFactory();

	// Private constructor to prevent instantiation
	private SvtUtils() {
	}

	public static PartIdentification createTSVKxxPartIdentification() {
		try {
			// Placeholder identification: unknown process class, id "00000000", main version
			// "001", sub and patch version "000"; the SVK comparison info is left unset.
			PartIdentification obj = factory.createTSVKPartIdentification();
			obj.setProcessClass(TProcessClass.UNKN);
			obj.setId("00000000");
			obj.setMainVersion("001");
			obj.setPatchVersion("000");
			obj.setSubVersion("000");
			return obj;
		} catch (Exception ex) {
			throw new ObjectCreationException(ex);
		}
	}

	public static PartIdentification cloneTSVKxxPartIdentification(PartIdentification clone) {
		try {
			// The source must not be null, since reading its id would throw, which surfaces as
			// ObjectCreationException. The comparison info goes through cloneTComparisonInfo,
			// which passes null through, so a source without comparison info gives a copy without
			// one.
			PartIdentification obj = factory.createTSVKPartIdentification();
			obj.setId(clone.getId());
			obj.setMainVersion(clone.getMainVersion());
			obj.setPatchVersion(clone.getPatchVersion());
			obj.setProcessClass(clone.getProcessClass());
			obj.setSubVersion(clone.getSubVersion());
			obj.setSvkComparisonInfo(cloneTComparisonInfo(clone.getSvkComparisonInfo()));
			return obj;
		} catch (Exception ex) {
			throw new ObjectCreationException(ex);
		}
	}

	public static TSVK createTSVK() {
		try {
			TSVK obj = factory.createTSVK();
			// The new SVK starts with exactly one placeholder part identification, not with an
			// empty list.
			obj.getPartIdentification().add(createTSVKxxPartIdentification());
			return obj;
		} catch (Exception ex) {
			throw new ObjectCreationException(ex);
		}
	}

	public static TSVK cloneTSVK(TSVK clone) {
		try {
			TSVK obj = factory.createTSVK();
			// The fingerprint is optional: when it is absent the copy is left without one, instead
			// of cloneTFingerprint being called with null.
			if (clone.getFingerprint() != null) {
				obj.setFingerprint(cloneTFingerprint(clone.getFingerprint()));
			}
			List<PartIdentification> listClone = clone.getPartIdentification();
			// Entries are cloned one by one in list order, so the copy keeps the source's order
			// and count; an empty source list gives an empty copy.
			for (int z = 0; z < listClone.size(); z++) {
				obj.getPartIdentification().add(cloneTSVKxxPartIdentification(listClone.get(z)));
			}
			// These two values are set straight from the source without a nested clone call.
			obj.setProgDepChecked(clone.getProgDepChecked());
			obj.setSVKVersion(clone.getSVKVersion());
			return obj;
		} catch (Exception ex) {
			throw new ObjectCreationException(ex);
		}
	}

	public static TDiagnosticAddress createTDiagnosticAddress() {
		try {
			TDiagnosticAddress obj = factory.createTDiagnosticAddress();
			// A local short is needed because an int literal passed to a short parameter is not
			// narrowed implicitly; createTECUxxgetGatewayDiagnosticAddress does the same with a
			// cast.
			short s = 0;
			obj.setPhysicalOffset(s);
			return obj;
		} catch (Exception ex) {
			throw new ObjectCreationException(ex);
		}
	}

	public static TDiagnosticAddress cloneTDiagnosticAddress(TDiagnosticAddress clone) {
		try {
			TDiagnosticAddress obj = factory.createTDiagnosticAddress();
			// Only the physical offset is copied; it is the single field these methods set on a
			// diagnostic address.
			obj.setPhysicalOffset(clone.getPhysicalOffset());
			return obj;
		} catch (Exception ex) {
			throw new ObjectCreationException(ex);
		}
	}

	/** Attention. Parent class name in method name. This is a special case of creating!*/
	public static TDiagnosticAddress createTECUxxgetGatewayDiagnosticAddress() {
		try {
			// Produces the same result as createTDiagnosticAddress, a new address with physical
			// offset 0, under a separate entry point.
			TDiagnosticAddress obj = factory.createTDiagnosticAddress();
			obj.setPhysicalOffset((short) 0);
			return obj;
		} catch (Exception ex) {
			throw new ObjectCreationException(ex);
		}
	}

	public static Ecu createTStandardSVTxxEcu() {
		try {
			Ecu obj = factory.createTStandardSVTEcu();
			// The default ECU has an empty base variant and serial number and no ECU variant;
			// findSvk would match it only for base variant "" and address 0.
			obj.setBaseVariant("");
			obj.setSerialNumber("");
			obj.setEcuVariant(null);
			// The address container is filled before it is attached, so the default ECU carries
			// one diagnostic address with offset 0.
			TECU.DiagnosticAddresses child = createTECUxxDiagnosticAddresses();
			child.getDiagnosticAddress().add(createTDiagnosticAddress());
			obj.setDiagnosticAddresses(child);
			// Bus connection, comparison, detail and status infos are not set here, so a default
			// ECU has none of them.
			obj.setStandardSVK(createTSVK());
			return obj;
		} catch (Exception ex) {
			throw new ObjectCreationException(ex);
		}
	}

	/** Attention. Parent class name in method name. This is a special case of creating! */
	public static TECU.DiagnosticAddresses createTECUxxDiagnosticAddresses() {
		try {
			// Returns the bare container with an empty address list; callers such as
			// createTStandardSVTxxEcu add the entries themselves.
			return factory.createTECUDiagnosticAddresses();
		} catch (Exception ex) {
			throw new ObjectCreationException(ex);
		}
	}

	public static Ecu cloneTStandardSVTxxEcu(Ecu clone) {
		try {
			Ecu obj = factory.createTStandardSVTEcu();
			obj.setBaseVariant(clone.getBaseVariant());
			obj.setSerialNumber(clone.getSerialNumber());
			// The source must carry a diagnostic address container. A new one is always built for
			// the copy and filled entry by entry, so the copy never shares its list with the
			// source.
			TECU.DiagnosticAddresses childClone = clone.getDiagnosticAddresses();
			TECU.DiagnosticAddresses child = factory.createTECUDiagnosticAddresses();
			List<TDiagnosticAddress> listClone = childClone.getDiagnosticAddress();
			for (int z = 0; z < listClone.size(); z++) {
				child.getDiagnosticAddress().add(cloneTDiagnosticAddress(listClone.get(z)));
			}
			obj.setDiagnosticAddresses(child);
			// Each of the four optional infos is cloned only when it is present in the source, and
			// otherwise stays unset on the copy.
			if (clone.getEcuBusConnectionInfos() != null) {
				obj.setEcuBusConnectionInfos(cloneTECUxxEcuBusConnectionInfos(clone.getEcuBusConnectionInfos()));
			}
			if (clone.getEcuComparisonInfo() != null) {
				obj.setEcuComparisonInfo(cloneTComparisonInfo(clone.getEcuComparisonInfo()));
			}
			if (clone.getEcuDetailInfo() != null) {
				obj.setEcuDetailInfo(cloneTECUDetailInfo(clone.getEcuDetailInfo()));
			}
			if (clone.getEcuStatusInfo() != null) {
				obj.setEcuStatusInfo(cloneTECUStatusInfo(clone.getEcuStatusInfo()));
			}
			// The standard SVK is cloned without a null check, so the source must have one;
			// otherwise the failure is rethrown as ObjectCreationException.
			obj.setStandardSVK(cloneTSVK(clone.getStandardSVK()));
			return obj;
		} catch (Exception ex) {
			throw new ObjectCreationException(ex);
		}
	}

	public static TSVT createTSVT() {
		try {
			TSVT obj = factory.createTSVT();
			obj.setVersion("");
			THeader head = factory.createTHeader();
			// DatatypeFactory.newInstance can fail with a configuration error, which is wrapped
			// like any other exception.
			GregorianCalendar currentTime = TimeUtils.getCurrentTime();
			XMLGregorianCalendar current = DatatypeFactory.newInstance().newXMLGregorianCalendar(currentTime);
			// Date and time receive the same XMLGregorianCalendar instance, so they describe one
			// instant, and changing it through one getter also changes the other.
			head.setDate(current);
			head.setTime(current);
			head.setCreatedBy("");
			head.setVinLong(null);
			head.setSvtTypeInfo(null);
			obj.setHeader(head);
			// Attaches a standard SVT with version 0 and one default ECU.
			obj.setStandardSVT(createTStandardSVT());
			return obj;
		} catch (Exception ex) {
			throw new ObjectCreationException(ex);
		}
	}

	/**
	 * Creates an SVT without any ECUs.
	 * 
	 * @return the new instance
	 */
	public static TSVT createEmptySvt() {

		// Built from the full default SVT, so the header with the current date and time and SVT
		// version 0 are kept; only the default ECU is removed afterwards.
		TSVT svt = createTSVT();
		TStandardSVT stdSvt = svt.getStandardSVT();

		// The list is cleared in place, leaving an empty, non-null list to which callers can add
		// ECUs.
		stdSvt.getEcu().clear();
		return svt;
	}

	public static TStandardSVT createTStandardSVT() {
		try {
			TStandardSVT child = factory.createTStandardSVT();
			// Yields the short value 0 as SVT version.
			child.setSvtVersion(new Integer(0).shortValue());
			child.getEcu().add(createTStandardSVTxxEcu());
			return child;
		} catch (Exception ex) {
			throw new ObjectCreationException(ex);
		}
	}

	public static TECUDetailInfo createTECUDetailInfo() {
		try {
			// All seven capability flags start as false.
			TECUDetailInfo obj = factory.createTECUDetailInfo();
			obj.setActiveNotifyEnabled(false);
			obj.setCodingEnabled(false);
			obj.setFlashEnabled(false);
			obj.setISO14229Enabled(false);
			obj.setNGSCEnabled(false);
			obj.setSecurityEnabled(false);
			obj.setSWTEnabled(false);
			return obj;
		} catch (Exception ex) {
			throw new ObjectCreationException(ex);
		}
	}

	public static TECUDetailInfo cloneTECUDetailInfo(TECUDetailInfo clone) {
		try {
			TECUDetailInfo obj = factory.createTECUDetailInfo();
			obj.setActiveNotifyEnabled(clone.isActiveNotifyEnabled());
			obj.setCodingEnabled(clone.isCodingEnabled());
			obj.setFlashEnabled(clone.isFlashEnabled());
			obj.setISO14229Enabled(clone.isISO14229Enabled());
			obj.setNGSCEnabled(clone.isNGSCEnabled());
			obj.setSecurityEnabled(clone.isSecurityEnabled());
			obj.setSWTEnabled(clone.isSWTEnabled());
			return obj;
		} catch (Exception ex) {
			throw new ObjectCreationException(ex);
		}
	}

	public static TECUStatusInfo createTECUStatusInfo() {
		try {
			// All eight status flags start as false; switchStatusBits later sets three of them to
			// true.
			TECUStatusInfo obj = factory.createTECUStatusInfo();
			obj.setEcuContainedInSVTSoll(false);
			obj.setECUChanged(false);
			obj.setFlexrayIsoTP(false);
			obj.setCertEnabled(false);
			obj.setRequestSVKResponse(false);
			obj.setHasIndividualData(false);
			obj.setIdentityCheck(false);
			obj.setUnsupportedSVKVersion(false);
			return obj;
		} catch (Exception ex) {
			throw new ObjectCreationException(ex);
		}
	}

	public static TECUStatusInfo cloneTECUStatusInfo(TECUStatusInfo clone) {
		try {
			TECUStatusInfo obj = factory.createTECUStatusInfo();
			obj.setEcuContainedInSVTSoll(clone.isEcuContainedInSVTSoll());
			obj.setECUChanged(clone.isECUChanged());
			obj.setFlexrayIsoTP(clone.isFlexrayIsoTP());
			obj.setCertEnabled(clone.isCertEnabled());
			obj.setRequestSVKResponse(clone.isRequestSVKResponse());
			obj.setHasIndividualData(clone.isHasIndividualData());
			obj.setIdentityCheck(clone.isIdentityCheck());
			obj.setUnsupportedSVKVersion(clone.isUnsupportedSVKVersion());
			return obj;
		} catch (Exception ex) {
			throw new ObjectCreationException(ex);
		}
	}

	public static TComparisonInfo createTComparisonInfo() {
		try {
			TComparisonInfo obj = factory.createTComparisonInfo();
			obj.setContainedInSVTIst(false);
			obj.setContainedInSVTSoll(false);
			obj.setIncrementalUpdatePossible(false);
			return obj;
		} catch (Exception ex) {
			throw new ObjectCreationException(ex);
		}
	}

	public static TComparisonInfo cloneTComparisonInfo(TComparisonInfo clone) {
		try {
			// A null source yields null rather than an exception, unlike the other clone methods;
			// cloneTSVKxxPartIdentification relies on this for an absent comparison info.
			if (clone == null) {
				return null;
			}

			TComparisonInfo obj = factory.createTComparisonInfo();
			obj.setContainedInSVTIst(clone.isContainedInSVTIst());
			obj.setContainedInSVTSoll(clone.isContainedInSVTSoll());
			obj.setIncrementalUpdatePossible(clone.isIncrementalUpdatePossible());
			return obj;
		} catch (Exception ex) {
			throw new ObjectCreationException(ex);
		}
	}

	/** Attention. Parent class name in method name. This is a special case of creating!*/
	public static TECU.EcuBusConnectionInfos createTECUxxEcuBusConnectionInfos() {
		try {
			// Returns an empty container; cloneTECUxxEcuBusConnectionInfos fills such a container
			// entry by entry.
			return factory.createTECUEcuBusConnectionInfos();
		} catch (Exception ex) {
			throw new ObjectCreationException(ex);
		}
	}

	public static TECUBusConnectionInfo createTECUBusConnectionInfo() {
		try {
			TECUBusConnectionInfo obj = factory.createTECUBusConnectionInfo();
			// Only the bus id is set, to 0; the bus type is left unset.
			obj.setBusID((short) 0);
			return obj;
		} catch (Exception ex) {
			throw new ObjectCreationException(ex);
		}
	}

	public static TECU.EcuBusConnectionInfos cloneTECUxxEcuBusConnectionInfos(TECU.EcuBusConnectionInfos clone) {
		try {
			TECU.EcuBusConnectionInfos obj = factory.createTECUEcuBusConnectionInfos();
			// Each connection info is cloned in list order into the new container, so the copy
			// keeps the source's order and count.
			List<TECUBusConnectionInfo> l = clone.getEcuBusConnectionInfo();
			for (int z = 0; z < l.size(); z++) {
				TECUBusConnectionInfo childClone = l.get(z);
				obj.getEcuBusConnectionInfo().add(cloneTECUBusConnectionInfo(childClone));
			}
			return obj;
		} catch (Exception ex) {
			throw new ObjectCreationException(ex);
		}
	}

	public static TECUBusConnectionInfo cloneTECUBusConnectionInfo(TECUBusConnectionInfo clone) {
		try {
			TECUBusConnectionInfo obj = factory.createTECUBusConnectionInfo();
			obj.setBusID(clone.getBusID());
			obj.setBusType(clone.getBusType());
			return obj;
		} catch (Exception ex) {
			throw new ObjectCreationException(ex);
		}
	}

	public static TFingerprint createTFingerprint() {
		try {
			TFingerprint obj = factory.createTFingerprint();
			// KmIncremet and timestamp start at zero as BigInteger; the format is null and the
			// four text fields are empty.
			obj.setKmIncremet(new BigInteger("0"));
			obj.setTimestamp(new BigInteger("0"));
			obj.setFingerprintFormat(null);
			obj.setTesterIdentification("");
			obj.setTesterLocation("");
			obj.setTesterType("");
			obj.setUserIdentification("");
			return obj;
		} catch (Exception ex) {
			throw new ObjectCreationException(ex);
		}
	}

	public static TFingerprint cloneTFingerprint(TFingerprint clone) {
		try {
			TFingerprint obj = factory.createTFingerprint();
			// Every field is copied as it is; the BigInteger values are immutable, so source and
			// copy cannot affect each other through them.
			obj.setFingerprintFormat(clone.getFingerprintFormat());
			obj.setKmIncremet(clone.getKmIncremet());
			obj.setTesterIdentification(clone.getTesterIdentification());
			obj.setTesterLocation(clone.getTesterLocation());
			obj.setTesterType(clone.getTesterType());
			obj.setTimestamp(clone.getTimestamp());
			obj.setUserIdentification(clone.getUserIdentification());
			return obj;
		} catch (Exception ex) {
			throw new ObjectCreationException(ex);
		}
	}

	public static TIdentifierHO createTIdentifierHO() {
		try {
			TIdentifierHO obj = factory.createTIdentifierHO();
			// Date and HO both start as empty strings.
			obj.setDate("");
			obj.setHO("");
			return obj;
		} catch (Exception ex) {
			throw new ObjectCreationException(ex);
		}
	}

	public static TIdentifierHO cloneTIdentifierHO(TIdentifierHO clone) {
		try {
			TIdentifierHO obj = factory.createTIdentifierHO();
			obj.setDate(clone.getDate());
			obj.setHO(clone.getHO());
			return obj;
		} catch (Exception ex) {
			throw new ObjectCreationException(ex);
		}
	}
	
	/** Find SVK for a certain ECU */
	public static TSVK findSvk(TSVT svt, String baseVariant, int diagAdr) throws EsysAppException {

		// Scans ECUs in list order and returns the SVK of the first one whose base variant equals
		// the given one and which holds an address with that physical offset. baseVariant must not
		// be null, since equals is called on it; ECUs whose base variant is null are simply
		// skipped.
		List<Ecu> ecuList = svt.getStandardSVT().getEcu();
		for (Ecu ecu : ecuList) {
			if (baseVariant.equals(ecu.getBaseVariant())) {
				List<TDiagnosticAddress> daList = ecu.getDiagnosticAddresses().getDiagnosticAddress();
				for (TDiagnosticAddress da : daList) {
					// The short offset is widened to int for the comparison; for example, diagAdr
					// 18 matches an address with offset 18.
					if (da.getPhysicalOffset() == diagAdr) {
						return ecu.getStandardSVK();
					}
				}
			}
		}

		// No match is reported as error C177 with the base variant and the address in decimal and
		// in upper-case hex; for example, 18 gives "18" and "12".
		throw new EsysAppException("C177", baseVariant, diagAdr + "", Integer.toHexString(diagAdr).toUpperCase());
	}

	/** Schalte die Statusbits aller ECUs der SVT: 
	 * ECU in SVT-Soll enthalten, SVK-Response anfordern und Identity-Check setzen,
	 * Unsupported-SVK-Version zuruecksetzen.
	 * 
	 * @param svt
	 */
	public static void switchStatusBits(TSVT svt){
		
    	// Changes the given SVT in place, and each ECU must already hold a status info object
    	// because it is written without a null check. Three flags are set to true and the
    	// unsupported-SVK-version flag to false; the other status flags keep their values.
    	List<Ecu> ecuList=svt.getStandardSVT().getEcu();
		for(Ecu ecu:ecuList){
    		TECUStatusInfo info = ecu.getEcuStatusInfo();
    		info.setEcuContainedInSVTSoll(true);
    		info.setRequestSVKResponse(true);
    		info.setIdentityCheck(true);
    		info.setUnsupportedSVKVersion(false);
		}
	}
}
