/*
 * Wraps named diagnostic services of an ASAM MCD logical link behind one Java method each, plus a
 * few helpers that decode values from service responses. Every service method follows the same
 * order: create the primitive by its short name on the link the caller passes in, set its request
 * parameters by name, run it with executeSync, hand the result and primitive to the owning job's
 * logService, and remove the primitive in a finally block. Parameters can only be set between
 * creation and execution. The three area write services share their parameters through stacked
 * private helpers: the 64-byte helper calls the 51-byte helper, which calls the 18-byte helper.
 * Apart from the job reference, nothing is kept between calls, so any ordering of services is left
 * to the caller.
 */
package com.torvatec.psdz.jobs.kwp2000;

import asam.d.MCDDiagComPrimitive;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDRequestParameter;
import asam.d.MCDRequestParameters;
import asam.d.MCDResponse;
import asam.d.MCDResult;
import asam.d.MCDValue;

import com.torvatec.psdz.jobs.AbstractJob;

public class KWP2000Services {

	/**
	 * Owning job. It receives every executed primitive and its result through logService, and it
	 * is the only state an instance holds, because the logical link arrives as a parameter on each
	 * call.
	 */
	private AbstractJob mJob;

	/**
	 * The job is stored without a null check. A null job shows up as a NullPointerException only
	 * after the first service has already executed, and the finally block still removes that
	 * primitive.
	 */
	public KWP2000Services(AbstractJob pJob) {
		this.mJob = pJob;
	}

	/**
	 * Puts the identifier in RCI_ as a Unicode string. Only when pData is non-empty does it also
	 * put the payload in RV_ as a byte field. A null pData throws NullPointerException at the
	 * length check, before execution, and the primitive is still removed.
	 */
	public MCDResult writeDataByCommonIdentifier(MCDLogicalLink pLogicalLink, String pDataIdentifier, byte[] pData) throws MCDException {
		// Creation happens outside the try block. If the short name is unknown and this call
		// throws, nothing has been created, so there is nothing to remove.
		MCDDiagComPrimitive writeDataByCommonIdentifierService = pLogicalLink.createDiagComPrimitiveByName("BMW_writeDataByCommonID");

		try {
			MCDRequestParameter param_recordDataIdentifer = writeDataByCommonIdentifierService.getRequest().getRequestParameters().getItemByName("RCI_");
			MCDValue recordDataIdentifier = param_recordDataIdentifer.createValue();
			recordDataIdentifier.setUnicode2string(pDataIdentifier);

			// With a zero-length array no value is created for RV_ here, so the request goes out
			// with only the identifier set by this method. With a 4-byte array, RV_ receives those
			// 4 bytes.
			if (pData.length > 0) {
				MCDRequestParameter param_dataRecord = writeDataByCommonIdentifierService.getRequest().getRequestParameters().getItemByName("RV_");
				MCDValue dataRecord = param_dataRecord.createValue();
				dataRecord.setBytefield(pData);
			}

			// Logging follows a successful execution. If executeSync throws, the exception
			// propagates to the caller, logService is not called, and the finally block still
			// runs.
			MCDResult result = writeDataByCommonIdentifierService.executeSync();
			this.mJob.logService(result, writeDataByCommonIdentifierService);

			return result;
		} finally {
			// This runs on success and after every exception thrown once the primitive exists, so
			// a call never leaves its own primitive registered on the link. The result reference
			// is returned after this removal has run.
			pLogicalLink.removeDiagComPrimitive(writeDataByCommonIdentifierService);
		}
	}

	/**
	 * Same lifecycle as the write method, but only the RCI_ identifier is set. The caller extracts
	 * the read data from the returned result.
	 */
	public MCDResult readDataByCommonIdentifier(MCDLogicalLink pLogicalLink, String pDataIdentifier) throws MCDException {
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("BMW_readDataByCommonIdentifier");

		try {
			MCDRequestParameter param_recordDataIdentifer = service.getRequest().getRequestParameters().getItemByName("RCI_");
			MCDValue recordDataIdentifier = param_recordDataIdentifer.createValue();
			recordDataIdentifier.setUnicode2string(pDataIdentifier);

			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	// ECU-Data service calls
	public MCDResult FGNR_LESEN(MCDLogicalLink pLogicalLink) throws MCDException {
		// Pattern shared by the many parameterless services below: create by short name, execute
		// without setting any request parameter, log, then remove. Only the short name differs
		// between these methods.
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("FGNR_LESEN");

		try {
			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	public MCDResult C_FA_LESEN(MCDLogicalLink pLogicalLink) throws MCDException {
		// Reads through the C_FA_LESEN service with no request parameters. The matching write
		// method below takes its value as a string.
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("C_FA_LESEN");

		try {
			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	public MCDResult C_FA_SCHREIBEN(MCDLogicalLink pLogicalLink, String pFA) throws MCDException {
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("C_FA_SCHREIBEN");

		try {
			// pFA is passed to RV_VO unchanged as a Unicode string. This method checks neither its
			// length nor its format.
			MCDRequestParameter faReqParam = service.getRequest().getRequestParameters().getItemByName("RV_VO");
			MCDValue faValue = faReqParam.createValue();
			faValue.setUnicode2string(pFA);

			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	public MCDResult AIF_AKTUELLES_LESEN(MCDLogicalLink pLogicalLink) throws MCDException {
		// Unlike the three AIF_LESEN variants that follow, this service takes no memory offset.
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("AIF_AKTUELLES_LESEN");

		try {
			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	/**
	 * The 18-, 51- and 64-byte read variants differ only in the short name they create. Each puts
	 * pMemOffset into MA_OFFSET with setUint32, and no range check is made here. The write helpers
	 * name their offset parameter MA_ instead.
	 */
	public MCDResult AIF_LESEN_18Bytes(MCDLogicalLink pLogicalLink, long pMemOffset) throws MCDException {
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("AIF_LESEN_18bytes");

		try {
			MCDRequestParameter memOffetReqParam = service.getRequest().getRequestParameters().getItemByName("MA_OFFSET");
			MCDValue memOffsetValue = memOffetReqParam.createValue();
			// The long offset goes to setUint32 as is; it is neither masked nor validated in this
			// method.
			memOffsetValue.setUint32(pMemOffset);

			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	public MCDResult AIF_LESEN_51Bytes(MCDLogicalLink pLogicalLink, long pMemOffset) throws MCDException {
		// Same as the 18-byte variant except for the service short name.
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("AIF_LESEN_51bytes");

		try {
			MCDRequestParameter memOffetReqParam = service.getRequest().getRequestParameters().getItemByName("MA_OFFSET");
			MCDValue memOffsetValue = memOffetReqParam.createValue();
			memOffsetValue.setUint32(pMemOffset);

			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	public MCDResult AIF_LESEN_64Bytes(MCDLogicalLink pLogicalLink, long pMemOffset) throws MCDException {
		// Same as the 18-byte variant except for the service short name.
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("AIF_LESEN_64bytes");

		try {
			MCDRequestParameter memOffetReqParam = service.getRequest().getRequestParameters().getItemByName("MA_OFFSET");
			MCDValue memOffsetValue = memOffetReqParam.createValue();
			memOffsetValue.setUint32(pMemOffset);

			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	/**
	 * Fills the eight parameters common to all three area write services. Because the 51- and
	 * 64-byte helpers start by calling this one, renaming a parameter here changes all three
	 * requests.
	 */
	private void setRequestParameters_AIF_SCHREIBEN_18Bytes(MCDRequestParameters qReqParams, long pMemOffset, long pUIFOffset, String pVIN, long pYear, long pMonth,
			long pDay, long pZBNrPart1, long pZBNrPart2) throws MCDException {
		MCDRequestParameter memOffetReqParam = qReqParams.getItemByName("MA_");
		MCDValue memOffsetValue = memOffetReqParam.createValue();
		// Memory offset for the write services, in MA_. The read variants use MA_OFFSET for this
		// role.
		memOffsetValue.setUint32(pMemOffset);

		MCDRequestParameter uifOffsetReqParam = qReqParams.getItemByName("RV_uifOffset");
		MCDValue uifOffsetValue = uifOffsetReqParam.createValue();
		uifOffsetValue.setUint32(pUIFOffset);

		MCDRequestParameter shortVINReqParam = qReqParams.getItemByName("RV_SVIN");
		MCDValue shortVINValue = shortVINReqParam.createValue();
		// Keeps only the last seven characters. For a 17-character VIN these are indices 10 to 16.
		// A VIN shorter than seven characters makes substring throw
		// StringIndexOutOfBoundsException, and a null VIN throws NullPointerException. Either one
		// aborts before executeSync, and the calling method's finally block removes the primitive.
		String shortVIN = pVIN.substring(pVIN.length() - 7);
		shortVINValue.setUnicode2string(shortVIN);

		MCDRequestParameter yearReqParam = qReqParams.getItemByName("RV_YEAR");
		MCDValue yearValue = yearReqParam.createValue();
		// Year, month and day go to setUint32 exactly as given. No conversion or range check
		// happens here, so the caller must already supply them in the form the service expects.
		yearValue.setUint32(pYear);

		MCDRequestParameter monthReqParam = qReqParams.getItemByName("RV_MONTH");
		MCDValue monthValue = monthReqParam.createValue();
		monthValue.setUint32(pMonth);

		MCDRequestParameter dayReqParam = qReqParams.getItemByName("RV_DAY");
		MCDValue dayValue = dayReqParam.createValue();
		dayValue.setUint32(pDay);

		MCDRequestParameter zbNr1ReqParam = qReqParams.getItemByName("RV_ZBN1");
		MCDValue zbNr1Value = zbNr1ReqParam.createValue();
		// The two parts of the number are set as separate unsigned 32-bit parameters. This class
		// neither splits nor joins them.
		zbNr1Value.setUint32(pZBNrPart1);

		MCDRequestParameter zbNr2ReqParam = qReqParams.getItemByName("RV_ZBN2");
		MCDValue zbNr2Value = zbNr2ReqParam.createValue();
		zbNr2Value.setUint32(pZBNrPart2);
	}

	/**
	 * Sets the eight base parameters through the 18-byte helper, then nine more, for seventeen in
	 * total. The 64-byte helper builds on this one.
	 */
	private void setRequestParameters_AIF_SCHREIBEN_51Bytes(MCDRequestParameters pReqParams, long pMemOffset, long pUIFOffset, String pVIN, long pYear, long pMonth,
			long pDay, long pZBNrPart1, long pZBNrPart2, long pSWNrPart1, long pSWNrPart2, long pTypnummerPart1, long pTypnummerPart2, long pPlantDealerOrSupplierId,
			String pProgrammierGeraeteTyp, String pProgrammeirGeraeteSeriennummer, long pKMStand, String pProgrammreferenz) throws MCDException {
		// The base parameters are set first. If the base helper throws, for example on a VIN
		// shorter than seven characters, none of the nine extra parameters gets a value.
		setRequestParameters_AIF_SCHREIBEN_18Bytes(pReqParams, pMemOffset, pUIFOffset, pVIN, pYear, pMonth, pDay, pZBNrPart1, pZBNrPart2);

		MCDRequestParameter swNr1ReqParam = pReqParams.getItemByName("RV_DSN1");
		MCDValue swNr1Value = swNr1ReqParam.createValue();
		swNr1Value.setUint32(pSWNrPart1);

		MCDRequestParameter swNr2ReqParam = pReqParams.getItemByName("RV_DSN2");
		MCDValue swNr2Value = swNr2ReqParam.createValue();
		swNr2Value.setUint32(pSWNrPart2);

		MCDRequestParameter typeNumber1ReqParam = pReqParams.getItemByName("RV_ERTTAN1");
		MCDValue typeNumber1Value = typeNumber1ReqParam.createValue();
		typeNumber1Value.setUint32(pTypnummerPart1);

		MCDRequestParameter typeNumber2ReqParam = pReqParams.getItemByName("RV_ERTTAN2");
		MCDValue typeNumber2Value = typeNumber2ReqParam.createValue();
		typeNumber2Value.setUint32(pTypnummerPart2);

		MCDRequestParameter plantDealerOrSupplierIdParam = pReqParams.getItemByName("RV_WCN");
		MCDValue plantDealerOrSupplierId = plantDealerOrSupplierIdParam.createValue();
		plantDealerOrSupplierId.setUint32(pPlantDealerOrSupplierId);

		MCDRequestParameter progDeviceTypeReqParam = pReqParams.getItemByName("programmingDeviceType");
		MCDValue progDeviceTypeValue = progDeviceTypeReqParam.createValue();
		// Both device strings are set with setUnicode2string and passed on unchanged.
		progDeviceTypeValue.setUnicode2string(pProgrammierGeraeteTyp);

		MCDRequestParameter progDeviceSerialNumberReqParam = pReqParams.getItemByName("RV_PSTNR");
		MCDValue progDeviceSerialNumberValue = progDeviceSerialNumberReqParam.createValue();
		progDeviceSerialNumberValue.setUnicode2string(pProgrammeirGeraeteSeriennummer);

		MCDRequestParameter kmStandReqParam = pReqParams.getItemByName("RV_DIST");
		MCDValue kmStandValue = kmStandReqParam.createValue();
		// Integer division by 600 truncates. For example, 1799 becomes 2, 1800 becomes 3, and any
		// value from 0 to 599 becomes 0. Only the quotient reaches RV_DIST.
		long kmStand = pKMStand / 600;
		kmStandValue.setUint32(kmStand);

		MCDRequestParameter progRefReqParam = pReqParams.getItemByName("RV_PRGREF");
		MCDValue progRefValue = progRefReqParam.createValue();
		// Last of the 51-byte parameters. The 64-byte helper relies on all of them being set
		// before it adds RV_SVIN10.
		progRefValue.setUnicode2string(pProgrammreferenz);
	}

	/**
	 * Sets all seventeen parameters of the 51-byte helper, then RV_SVIN10, for eighteen in total.
	 * The 64-byte request therefore carries both the leading ten and the trailing seven VIN
	 * characters.
	 */
	private void setRequestParameters_AIF_SCHREIBEN_64Bytes(MCDRequestParameters pReqParams, long pMemOffset, long pUIFOffset, String pVIN, long pYear, long pMonth,
			long pDay, long pZBNrPart1, long pZBNrPart2, long pSWNrPart1, long pSWNrPart2, long pTypnummerPart1, long pTypnummerPart2, long pPlantDealerOrSupplierId,
			String pProgrammierGeraeteTyp, String pProgrammeirGeraeteSeriennummer, long pKMStand, String pProgrammreferenz) throws MCDException {
		setRequestParameters_AIF_SCHREIBEN_51Bytes(pReqParams, pMemOffset, pUIFOffset, pVIN, pYear, pMonth, pDay, pZBNrPart1, pZBNrPart2, pSWNrPart1, pSWNrPart2,
				pTypnummerPart1, pTypnummerPart2, pPlantDealerOrSupplierId, pProgrammierGeraeteTyp, pProgrammeirGeraeteSeriennummer, pKMStand, pProgrammreferenz);

		MCDRequestParameter vinReqParam = pReqParams.getItemByName("RV_SVIN10");
		MCDValue vinValue = vinReqParam.createValue();
		// This needs at least ten characters. With a 17-character VIN, indices 0 to 9 go here and
		// indices 10 to 16 were already set in RV_SVIN, so together they cover the whole string.
		// Fewer than ten characters make substring throw StringIndexOutOfBoundsException after the
		// other seventeen values have been set, and execution never happens.
		String vin = pVIN.substring(0, 10);
		vinValue.setUnicode2string(vin);
	}

	public MCDResult AIF_SCHREIBEN_18Bytes(MCDLogicalLink pLogicalLink, long pMemOffset, long pUIFOffset, String pVIN, long pYear, long pMonth, long pDay,
			long pZBNrPart1, long pZBNrPart2) throws MCDException {
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("AIF_SCHREIBEN_18Bytes");

		try {
			// The parameter collection is fetched once and filled by the helper. The helper must
			// return before executeSync so that every value is in place when the request is sent.
			MCDRequestParameters reqParams = service.getRequest().getRequestParameters();
			setRequestParameters_AIF_SCHREIBEN_18Bytes(reqParams, pMemOffset, pUIFOffset, pVIN, pYear, pMonth, pDay, pZBNrPart1, pZBNrPart2);

			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	public MCDResult AIF_SCHREIBEN_51Bytes(MCDLogicalLink pLogicalLink, long pMemOffset, long pUIFOffset, String pVIN, long pYear, long pMonth, long pDay,
			long pZBNrPart1, long pZBNrPart2, long pSWNrPart1, long pSWNrPart2, long pTypnummerPart1, long pTypnummerPart2,
			long pPlantDealerOrSystemSupplierId, String pProgrammierGeraeteTyp, String pProgrammeirGeraeteSeriennummer, long pKMStand, String pProgrammreferenz)
			throws MCDException {
		// Same flow as the 18-byte write. The supplier id argument goes into RV_WCN through the
		// 51-byte helper.
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("AIF_SCHREIBEN_51Bytes");

		try {
			MCDRequestParameters reqParams = service.getRequest().getRequestParameters();
			setRequestParameters_AIF_SCHREIBEN_51Bytes(reqParams, pMemOffset, pUIFOffset, pVIN, pYear, pMonth, pDay, pZBNrPart1, pZBNrPart2, pSWNrPart1, pSWNrPart2,
					pTypnummerPart1, pTypnummerPart2, pPlantDealerOrSystemSupplierId, pProgrammierGeraeteTyp, pProgrammeirGeraeteSeriennummer, pKMStand, pProgrammreferenz);

			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	public MCDResult AIF_SCHREIBEN_64Bytes(MCDLogicalLink pLogicalLink, long pMemOffset, long pUIFOffset, String pVIN, long pYear, long pMonth, long pDay,
			long pZBNrPart1, long pZBNrPart2, long pSWNrPart1, long pSWNrPart2, long pTypnummerPart1, long pTypnummerPart2, long pPlantDealerOrSupplierId,
			String pProgrammierGeraeteTyp, String pProgrammeirGeraeteSeriennummer, long pKMStand, String pProgrammreferenz) throws MCDException {
		// Same flow as the 18-byte write, with eighteen parameters set through the 64-byte helper.
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("AIF_SCHREIBEN_64Bytes");

		try {
			MCDRequestParameters reqParams = service.getRequest().getRequestParameters();
			setRequestParameters_AIF_SCHREIBEN_64Bytes(reqParams, pMemOffset, pUIFOffset, pVIN, pYear, pMonth, pDay, pZBNrPart1, pZBNrPart2, pSWNrPart1, pSWNrPart2,
					pTypnummerPart1, pTypnummerPart2, pPlantDealerOrSupplierId, pProgrammierGeraeteTyp, pProgrammeirGeraeteSeriennummer, pKMStand, pProgrammreferenz);

			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	public MCDResult FS_SPERREN(MCDLogicalLink pLogicalLink) throws MCDException {
		// Parameterless service. No state is recorded, so nothing here remembers whether it has
		// been sent.
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("FS_SPERREN");

		try {
			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	// Diagnoserelated services
	public MCDResult NORMALER_DATENVERKEHR_Start(MCDLogicalLink pLogicalLink) throws MCDException {
		// Start and Stop are independent calls. Nothing in this class tracks which one was sent
		// last, so the caller has to pair them.
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("NORMALER_DATENVERKEHR_Start");

		try {
			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	public MCDResult NORMALER_DATENVERKEHR_Stop(MCDLogicalLink pLogicalLink) throws MCDException {
		// Counterpart of the Start method above. It has no parameters and keeps no state.
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("NORMALER_DATENVERKEHR_Stop");

		try {
			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	public MCDResult STEUERGERAETE_RESET(MCDLogicalLink pLogicalLink) throws MCDException {
		// The short name created here differs from the method name, so search for that string when
		// matching log entries to this method.
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("BMW_ECUreset");

		try {
			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	public MCDResult DIAGNOSE_START(MCDLogicalLink pLogicalLink) throws MCDException {
		// This one also creates a short name that differs from the method name. No session flag is
		// kept, so DIAGNOSE_ENDE below can be called whether or not this succeeded.
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("BMW_startDiagnosticSession");

		try {
			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	public MCDResult DIAGNOSE_ENDE(MCDLogicalLink pLogicalLink) throws MCDException {
		// Parameterless, and independent of any earlier DIAGNOSE_START call as far as this class
		// is concerned.
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("DIAGNOSE_ENDE");

		try {
			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	public MCDResult DIAGNOSE_MODE_CAN(MCDLogicalLink pLogicalLink) throws MCDException {
		// Parameterless, and the short name matches the method name.
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("DIAGNOSE_MODE_CAN");

		try {
			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	public MCDResult FLASH_ZEITEN_LESEN(MCDLogicalLink pLogicalLink) throws MCDException {
		// The time getters at the end of the class read resetECUZeit, keyberechnungsZeit,
		// signaturpruefungZeit and flashLoeschzeit from whatever response the caller passes them.
		// This method only returns the result.
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("FLASH_ZEITEN_LESEN");

		try {
			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	public MCDResult PECUHN_LESEN(MCDLogicalLink pLogicalLink) throws MCDException {
		// Parameterless read with the same lifecycle as the other services.
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("PECUHN_LESEN");

		try {
			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	// FLASH related services
	public MCDResult HARDWARE_REFERENZ_LESEN(MCDLogicalLink pLogicalLink) throws MCDException {
		// Parameterless read. The caller decodes the response.
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("HARDWARE_REFERENZ_LESEN");

		try {
			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	public MCDResult HARDWARENUMMER_LESEN(MCDLogicalLink pLogicalLink) throws MCDException {
		// Parameterless read. The caller decodes the response.
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("HARDWARENUMMER_LESEN");

		try {
			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	public MCDResult PROGRAMM_REFERENZ_LESEN(MCDLogicalLink pLogicalLink) throws MCDException {
		// Parameterless read. The caller decodes the response.
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("PROGRAMM_REFERENZ_LESEN");

		try {
			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	public MCDResult AUTHENTISIERUNG_ZUFALLLSZAHL_LESEN(MCDLogicalLink pLogicalLink, long pTesterId) throws MCDException {
		// pTesterId goes into REYO_USERID as an unsigned 32-bit value. The short name created here
		// is spelled differently from the method name.
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("AUTHENTISIERUNG_ZUFALLSZAHL_LESEN");

		try {
			MCDRequestParameter userIdReqParam = service.getRequest().getRequestParameters().getItemByName("REYO_USERID");
			MCDValue userIdVal = userIdReqParam.createValue();
			userIdVal.setUint32(pTesterId);

			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	/**
	 * The key bytes are forwarded unchanged in REY0_SGKEY. This class computes nothing from the
	 * earlier random-number read, so producing the key is entirely the caller's job.
	 */
	public MCDResult AUTHENTISIERUNG_START(MCDLogicalLink pLogicalLink, byte[] pKey) throws MCDException {
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("AUTHENTISIERUNG_START");

		try {
			MCDRequestParameter keyReqParam = service.getRequest().getRequestParameters().getItemByName("REY0_SGKEY");
			MCDValue keyVal = keyReqParam.createValue();
			keyVal.setBytefield(pKey);

			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	public MCDResult IDENT_ECUIDT_58Bytes(MCDLogicalLink pLogicalLink) throws MCDException {
		// Parameterless read. The caller decodes the response.
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("IDENT_ECUIDT_58Bytes");

		try {
			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	public MCDResult IDENT(MCDLogicalLink pLogicalLink) throws MCDException {
		// Parameterless read. The caller decodes the response.
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("IDENT");

		try {
			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	public MCDResult DATEN_REFERENZ_LESEN(MCDLogicalLink pLogicalLink) throws MCDException {
		// Parameterless read. The caller decodes the response.
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("DATEN_REFERENZ_LESEN");

		try {
			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	public MCDResult C_AEI_LESEN(MCDLogicalLink pLogicalLink) throws MCDException {
		// Parameterless read. Its write counterpart follows.
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("C_AEI_LESEN");

		try {
			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	public MCDResult C_AEI_SCHREIBEN(MCDLogicalLink pLogicalLink, byte[] pChangeIndex) throws MCDException {
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("C_AEI_SCHREIBEN");

		try {
			MCDRequestParameter reqParam = service.getRequest().getRequestParameters().getItemByName("RV_CIOCD");
			// The value is created and filled in one chained expression because nothing else in
			// the method needs it.
			reqParam.createValue().setBytefield(pChangeIndex);

			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	public MCDResult FS_LOESCHEN(MCDLogicalLink pLogicalLink) throws MCDException {
		// Parameterless service with the same create, execute, log and remove lifecycle.
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("FS_LOESCHEN");

		try {
			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	public MCDResult C_C_LESEN(MCDLogicalLink pLogicalLink) throws MCDException {
		// Parameterless read. Its write counterpart follows.
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("C_C_LESEN");

		try {
			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	public MCDResult C_C_SCHREIBEN(MCDLogicalLink pLogicalLink, byte[] pData) throws MCDException {
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("C_C_SCHREIBEN");

		try {
			MCDRequestParameter reqParam = service.getRequest().getRequestParameters().getItemByName("RV_BINAER_BUFFER");
			// The whole buffer goes into RV_BINAER_BUFFER as a byte field, with no length check
			// here.
			reqParam.createValue().setBytefield(pData);

			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	public MCDResult C_FG_LESEN(MCDLogicalLink pLogicalLink) throws MCDException {
		// Parameterless read. Its write counterpart follows.
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("C_FG_LESEN");

		try {
			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	public MCDResult C_FG_SCHREIBEN(MCDLogicalLink pLogicalLink, String pCFG) throws MCDException {
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("C_FG_SCHREIBEN");

		try {
			MCDRequestParameter reqParam = service.getRequest().getRequestParameters().getItemByName("RV_FG_NR");
			// Unlike the other string parameters in this class, which use setUnicode2string, this
			// one is set with setAsciistring.
			reqParam.createValue().setAsciistring(pCFG);

			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	public MCDResult FLASH_LOESCHEN(MCDLogicalLink pLogicalLink, long pMemAddress, long pMemSize) throws MCDException {
		// Address and size are sent as unsigned 32-bit values in REYO_MA_ and REYO_MS_.
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("FLASH_LOESCHEN");

		try {
			MCDRequestParameters reqParams = service.getRequest().getRequestParameters();

			MCDRequestParameter memAddressReqParam = reqParams.getItemByName("REYO_MA_");
			// Address and size are independent values. This method does not check that address
			// plus size stays within 32 bits.
			memAddressReqParam.createValue().setUint32(pMemAddress);

			MCDRequestParameter memSizeReqParam = reqParams.getItemByName("REYO_MS_");
			memSizeReqParam.createValue().setUint32(pMemSize);

			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	public MCDResult FLASH_SCHREIBEN_ADRESSE(MCDLogicalLink pLogicalLink, long pMemAddress, long pMemSize) throws MCDException {
		// The address goes into TRTP_MA_ and the size into TRTP_UCMS. The ENDE method below uses
		// TRTP_MS_ for its size instead.
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("FLASH_SCHREIBEN_ADRESSE");

		try {
			MCDRequestParameters reqParams = service.getRequest().getRequestParameters();

			MCDRequestParameter memAddressReqParam = reqParams.getItemByName("TRTP_MA_");
			MCDValue memAddressValue = memAddressReqParam.createValue();
			memAddressValue.setUint32(pMemAddress);

			MCDRequestParameter memSizeReqParam = reqParams.getItemByName("TRTP_UCMS");
			MCDValue memSizeValue = memSizeReqParam.createValue();
			memSizeValue.setUint32(pMemSize);

			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	public MCDResult FLASH_SCHREIBEN_ENDE(MCDLogicalLink pLogicalLink, long pMemAddress, long pMemSize) throws MCDException {
		// Takes the same pair of arguments as the ADRESSE method, but the size parameter is named
		// TRTP_MS_ rather than TRTP_UCMS.
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("FLASH_SCHREIBEN_ENDE");

		try {
			MCDRequestParameters reqParams = service.getRequest().getRequestParameters();

			MCDRequestParameter memAddressReqParam = reqParams.getItemByName("TRTP_MA_");
			MCDValue memAddressValue = memAddressReqParam.createValue();
			memAddressValue.setUint32(pMemAddress);

			MCDRequestParameter memSizeReqParam = reqParams.getItemByName("TRTP_MS_");
			MCDValue memSizeValue = memSizeReqParam.createValue();
			memSizeValue.setUint32(pMemSize);

			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	public MCDResult FLASH_PROGRAMMIER_STATUS_LESEN(MCDLogicalLink pLogicalLink) throws MCDException {
		// Parameterless read. A single-stage variant follows.
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("FLASH_PROGRAMMIER_STATUS_LESEN");

		try {
			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	public MCDResult FLASH_PROGRAMMIER_STATUS_LESEN_SINGLE_STAGE(MCDLogicalLink pLogicalLink) throws MCDException {
		// Differs from the previous method only in the service short name.
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("FLASH_PROGRAMMIER_STATUS_LESEN_SINGLE_STAGE");

		try {
			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	public MCDResult FLASH_SIGNATUR_PRUEFEN(MCDLogicalLink pLogicalLink, String pSignatureRange) throws MCDException {
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("FLASH_SIGNATUR_PRUEFEN");

		try {
			// The range is sent unchanged as a Unicode string in REYO_CSIG.
			MCDRequestParameter sigRangeReqParam = service.getRequest().getRequestParameters().getItemByName("REYO_CSIG");
			MCDValue sigRangeValue = sigRangeReqParam.createValue();
			sigRangeValue.setUnicode2string(pSignatureRange);

			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	// Test related calls
	public MCDResult SERIENNUMMER_LESEN(MCDLogicalLink pLogicalLink) throws MCDException {
		// Parameterless read. The caller decodes the response.
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("SERIENNUMMER_LESEN");

		try {
			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	public MCDResult TP(MCDLogicalLink pLogicalLink) throws MCDException {
		// Sends one request per call. This class schedules no repetition, so any periodic sending
		// is up to the caller.
		MCDDiagComPrimitive service = pLogicalLink.createDiagComPrimitiveByName("BMW_testerPresent");

		try {
			MCDResult result = service.executeSync();
			this.mJob.logService(result, service);

			return result;
		} finally {
			pLogicalLink.removeDiagComPrimitive(service);
		}
	}

	// Value decoder services
	public String getVINFromResult(MCDResponse pResponse) throws MCDException {
		StringBuffer str = new StringBuffer();
		// Reads the raw bytes of RDBI_DID_VIN_RESP_VIN. The response must contain that parameter,
		// and each byte becomes exactly one character.
		byte[] vinByte = pResponse.getResponseParameters().getItemByName("RDBI_DID_VIN_RESP_VIN").getValue().getBytefield();

		for (int i = 0; i < vinByte.length; i++) {
			// A byte cast to char sign-extends. Bytes 0x00 to 0x7F map to the same code, so 0x41
			// gives 'A', while 0x80 to 0xFF map to characters U+FF80 to U+FFFF.
			char c = (char) vinByte[i];
			str.append(c);
		}

		return str.toString();
	}

	public long getResetTimeMS(MCDResponse pResponse) throws MCDException {
		// Each of the four getters differs only in the name of the response parameter it reads,
		// and all of them go through getValWithCheck.
		return getValWithCheck(pResponse.getResponseParameters().getItemByName("resetECUZeit").getValue());
	}

	public long getKeyBerechnungsTimeMS(MCDResponse pResponse) throws MCDException {
		// Same conversion as the reset time, for the keyberechnungsZeit parameter.
		return getValWithCheck(pResponse.getResponseParameters().getItemByName("keyberechnungsZeit").getValue());
	}

	public long getSignatureCheckTimeMS(MCDResponse pResponse) throws MCDException {
		// Same conversion as the reset time, for the signaturpruefungZeit parameter.
		return getValWithCheck(pResponse.getResponseParameters().getItemByName("signaturpruefungZeit").getValue());
	}

	public long getEraseTimeMS(MCDResponse pResponse) throws MCDException {
		// Same conversion as the reset time, for the flashLoeschzeit parameter.
		return getValWithCheck(pResponse.getResponseParameters().getItemByName("flashLoeschzeit").getValue());
	}

	// Reads a time value in seconds according to its data type and converts it to milliseconds
	private long getValWithCheck(MCDValue pValue) throws MCDException {
		long timeS;
		// Picks the accessor by the numeric data type code. Code 13 reads unsigned 8-bit, 10 reads
		// unsigned 16-bit, 7 reads signed 32-bit, and any other code falls through to unsigned
		// 32-bit. For example, an unsigned 16-bit value of 120 returns 120000.
		if (pValue.getDataType() == 13) {
			timeS = pValue.getUint8();
		} else if (pValue.getDataType() == 10) {
			timeS = pValue.getUint16();
		} else if (pValue.getDataType() == 7) {
			timeS = pValue.getInt32();
		} else {
			timeS = pValue.getUint32();
		}

		// The long multiplication cannot overflow for any of these inputs. The largest unsigned
		// 32-bit value, 4294967295, times 1000 is about 4.3e12, far below Long.MAX_VALUE. A
		// negative signed 32-bit value stays negative.
		return timeS * 1000;
	}
}
