package com.torvatec.prodias.data.parser.odx220;

import com.torvatec.prodias.db.odx220.BASEVARIANT;
import com.torvatec.prodias.db.odx220.BASICSTRUCTURE;
import com.torvatec.prodias.db.odx220.COMPARAM;
import com.torvatec.prodias.db.odx220.COMPARAMREF;
import com.torvatec.prodias.db.odx220.COMPARAMSPEC;
import com.torvatec.prodias.db.odx220.COMPARAMSUBSET;
import com.torvatec.prodias.db.odx220.DATABLOCK;
import com.torvatec.prodias.db.odx220.DATAOBJECTPROP;
import com.torvatec.prodias.db.odx220.DIAGCOMM;
import com.torvatec.prodias.db.odx220.DOCTYPE;
import com.torvatec.prodias.db.odx220.DOPBASE;
import com.torvatec.prodias.db.odx220.DTC;
import com.torvatec.prodias.db.odx220.ECUMEM;
import com.torvatec.prodias.db.odx220.ENVDATA;
import com.torvatec.prodias.db.odx220.FLASHDATA;
import com.torvatec.prodias.db.odx220.FUNCTCLASS;
import com.torvatec.prodias.db.odx220.FUNCTIONALGROUP;
import com.torvatec.prodias.db.odx220.GATEWAYLOGICALLINK;
import com.torvatec.prodias.db.odx220.HIERARCHYELEMENT;
import com.torvatec.prodias.db.odx220.LENGTHKEY;
import com.torvatec.prodias.db.odx220.LINKCOMPARAMREF;
import com.torvatec.prodias.db.odx220.NEGRESPONSE;
import com.torvatec.prodias.db.odx220.ODXLINK;
import com.torvatec.prodias.db.odx220.PHYSICALVEHICLELINK;
import com.torvatec.prodias.db.odx220.POSRESPONSE;
import com.torvatec.prodias.db.odx220.PROTOCOL;
import com.torvatec.prodias.db.odx220.RELATEDDIAGCOMMREF;
import com.torvatec.prodias.db.odx220.REQUEST;
import com.torvatec.prodias.db.odx220.STRUCTURE;
import com.torvatec.prodias.db.odx220.TABLE;
import com.torvatec.prodias.db.odx220.TABLEKEY;
import com.torvatec.prodias.db.odx220.TABLEROW;
import com.torvatec.prodias.db.odx220.UNIT;
import com.torvatec.prodias.db.odx220.VEHICLECONNECTORPIN;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;

import org.apache.commons.logging.Log;

/**
 * This class handles all possible odx link ref to related data set
 * <p>
 * For each type of ODXLINK, there is an method to get back related data set.
 */
class OdxLinkResolver {

	private static final Log sLog = LoggerFactory.create();

	/**
	 * Only the context is kept, and nothing is cached in this class. Each resolver asks the
	 * context for its map on every call.
	 */
	private ParsingContext mParsingContext;

	/**
	 * Constructor
	 * 
	 * @param parsingContext
	 *            the parsing context
	 */
	OdxLinkResolver(final ParsingContext parsingContext) {
		// The context is rejected up front if null, so no resolver needs its own null check before
		// calling getID2Element().
		Precondition.notNull(parsingContext, "ParsingContext");
		mParsingContext = parsingContext;
	}

	/**
	 * @param diagCommRef
	 *            the ODXLINK that contains the ID of the DIAGCOMM object
	 *            (ID2Element-Map)
	 * @return the resolved DIAGCOMM object
	 */
	DIAGCOMM resolveDiagComm(final ODXLINK diagCommRef) {
		Precondition.notNull(diagCommRef, "DiagCommRef");
		String idRef = diagCommRef.getIDREF();
		// Only the IDREF is the lookup key. DOCREF, DOCTYPE and REVISION are read solely for the
		// error message, so two links that differ only in document or revision resolve to the same
		// element. The same holds for every resolver in this class.
		Object possibleDiagComm = mParsingContext.getID2Element().get(idRef);
		// instanceof is false for null, so an unknown id and an id bound to an element of a
		// different type both land in the else branch and are reported with the same message.
		if (possibleDiagComm instanceof DIAGCOMM) {
			DIAGCOMM diagComm = (DIAGCOMM) possibleDiagComm;
			return diagComm;
		} else {
			String docRef = diagCommRef.getDOCREF();
			DOCTYPE docType = diagCommRef.getDOCTYPE();
			String revision = diagCommRef.getREVISION();
			String message = "Did not find valid DIAGCOMM for idRef= " + idRef +
					", docRef= " + docRef + ", docType= " + docType +
					", revision= " + revision;
			// The failure is logged at warn level before it is thrown, so it leaves a trace in the
			// log even when a caller catches the exception.
			sLog.warn(message);
			// An unresolvable link is reported as an IllegalStateException rather than a null
			// return. No resolver here signals failure by returning null, so callers need no null
			// check on the result.
			throw new IllegalStateException(message);
		}
	}

	/**
	 * @param requestRef
	 *            the ODXLINK that contains the ID of the REQUEST object
	 *            (ID2Element-Map)
	 * @return the resolved REQUEST object
	 */
	REQUEST resolveRequest(final ODXLINK requestRef) {
		Precondition.notNull(requestRef, "RequestRef");
		String idRef = requestRef.getIDREF();
		// Fails unless the IDREF is bound to a REQUEST. Rejections from this method and
		// resolvePosResponse or resolveNegResponse can be told apart only by the type name in the
		// message.
		Object possibleRequest = mParsingContext.getID2Element().get(idRef);
		if (possibleRequest instanceof REQUEST) {
			REQUEST request = (REQUEST) possibleRequest;
			return request;
		} else {
			String docRef = requestRef.getDOCREF();
			DOCTYPE docType = requestRef.getDOCTYPE();
			String revision = requestRef.getREVISION();
			String message = "Did not find valid REQUEST for idRef= " + idRef +
					", docRef= " + docRef + ", docType= " + docType +
					", revision= " + revision;
			sLog.warn(message);
			throw new IllegalStateException(message);
		}
	}

	/**
	 * @param dopBaseRef
	 *            the ODXLINK that contains the ID of the DOPBASE object
	 *            (ID2Element-Map)
	 * @return the resolved DOPBASE object
	 */
	DOPBASE resolveDopBase(final ODXLINK dopBaseRef) {
		Precondition.notNull(dopBaseRef, "DopBaseRef");
		String idRef = dopBaseRef.getIDREF();
		Object possibleDopBase = mParsingContext.getID2Element().get(idRef);
		// instanceof also accepts subclasses, so any subtype of DOPBASE stored under this id is
		// returned. resolveDop instead requires a DATAOBJECTPROP.
		if (possibleDopBase instanceof DOPBASE) {
			DOPBASE dopBase = (DOPBASE) possibleDopBase;
			return dopBase;
		} else {
			String docRef = dopBaseRef.getDOCREF();
			DOCTYPE docType = dopBaseRef.getDOCTYPE();
			String revision = dopBaseRef.getREVISION();
			String message = "Did not find valid DOPBASE for idRef= " + idRef +
					", docRef= " + docRef + ", docType= " + docType +
					", revision= " + revision;
			sLog.warn(message);
			throw new IllegalStateException(message);
		}
	}

	/**
	 * @param dopIdref
	 *            the IDREF of the DOP
	 * @return the resolved DOP
	 */
	DATAOBJECTPROP resolveDop(String dopIdref) {
		// Unlike the ODXLINK overload below, this takes the bare IDREF with no Precondition check.
		// The message carries only the id because there is no DOCREF, DOCTYPE or REVISION to
		// report.
		Object possibleDop = mParsingContext.getID2Element().get(dopIdref);
		if (possibleDop instanceof DATAOBJECTPROP) {
			DATAOBJECTPROP dop = (DATAOBJECTPROP) possibleDop;
			return dop;
		} else {
			String message = "Did not find valid DATAOBJECTPROP for idRef= " + dopIdref;
			sLog.warn(message);
			throw new IllegalStateException(message);
		}
	}

	/**
	 * @param dopRef
	 *            the ODXLINK that contains the ID of the DATAOBJECTPROP object
	 *            (ID2Element-Map)
	 * @return the resolved DATAOBJECTPROP object
	 */
	DATAOBJECTPROP resolveDop(final ODXLINK dopRef) {
		Precondition.notNull(dopRef, "DopRef");
		String idRef = dopRef.getIDREF();
		Object possibleDop = mParsingContext.getID2Element().get(idRef);
		// Narrower than resolveDopBase: anything stored under this id that is not a DATAOBJECTPROP
		// fails here, even if resolveDopBase would accept it.
		if (possibleDop instanceof DATAOBJECTPROP) {
			DATAOBJECTPROP dataObjectProp = (DATAOBJECTPROP) possibleDop;
			return dataObjectProp;
		} else {
			String docRef = dopRef.getDOCREF();
			DOCTYPE docType = dopRef.getDOCTYPE();
			String revision = dopRef.getREVISION();
			String message = "Did not find valid DATAOBJECTPROP for idRef= " + idRef +
					", docRef= " + docRef + ", docType= " + docType +
					", revision= " + revision;
			sLog.warn(message);
			throw new IllegalStateException(message);
		}
	}

	/**
	 * @param unitRef
	 *            the ODXLINK that contains the ID of the UNIT object
	 *            (ID2Element-Map), may be null
	 * @return the short name of the resolved UNIT object, or an empty string
	 *         if unitRef is null
	 */
	String resolveUnit(final ODXLINK unitRef) {
		// A null link is the only case that yields the empty string. A non-null link whose IDREF
		// is absent, or points to something other than a UNIT, still throws, so callers cannot
		// treat "" as a sign of a broken reference.
		if (unitRef == null) {
			return "";
		}
		String idRef = unitRef.getIDREF();
		// The lookup runs only for a non-null link. From here on every failure throws, as in the
		// other resolvers.
		Object possibleUnit = mParsingContext.getID2Element().get(idRef);
		if (possibleUnit instanceof UNIT) {
			UNIT unit = (UNIT) possibleUnit;
			// Only the SHORTNAME is handed back, not the UNIT itself, so callers needing other
			// unit fields have to look the unit up themselves.
			return unit.getSHORTNAME();
		} else {
			String docRef = unitRef.getDOCREF();
			DOCTYPE docType = unitRef.getDOCTYPE();
			String revision = unitRef.getREVISION();
			String message = "Did not find valid UNIT for idRef= " + idRef +
					", docRef= " + docRef + ", docType= " + docType +
					", revision= " + revision;
			sLog.warn(message);
			throw new IllegalStateException(message);
		}
	}

	/**
	 * @param basicStructureRef
	 *            the ODXLINK that contains the ID of the BASICSTRUCTURE object
	 *            (ID2Element-Map)
	 * @return the resolved BASICSTRUCTURE object
	 */
	BASICSTRUCTURE resolveBasicStructure(final ODXLINK basicStructureRef) {
		Precondition.notNull(basicStructureRef, "BasicStructureRef");
		String idRef = basicStructureRef.getIDREF();
		// Subtypes of BASICSTRUCTURE pass this check too. resolveStructure applies the STRUCTURE
		// check separately.
		Object possibleBasicStructure = mParsingContext.getID2Element().get(idRef);
		if (possibleBasicStructure instanceof BASICSTRUCTURE) {
			BASICSTRUCTURE basicStructure = (BASICSTRUCTURE) possibleBasicStructure;
			return basicStructure;
		} else {
			String docRef = basicStructureRef.getDOCREF();
			DOCTYPE docType = basicStructureRef.getDOCTYPE();
			String revision = basicStructureRef.getREVISION();
			String message = "Did not find valid BASICSTRUCTURE for idRef= " + idRef +
					", docRef= " + docRef + ", docType= " + docType +
					", revision= " + revision;
			sLog.warn(message);
			throw new IllegalStateException(message);
		}
	}

	/**
	 * @param positiveRef
	 *            the ODXLINK that contains the ID of the POSRESPONSE object
	 *            (ID2Element-Map)
	 * @return the resolved POSRESPONSE object
	 */
	POSRESPONSE resolvePosResponse(final ODXLINK positiveRef) {
		Precondition.notNull(positiveRef, "PositiveRef");
		String idRef = positiveRef.getIDREF();
		// Throws unless the IDREF is bound to a POSRESPONSE. The same id held by a NEGRESPONSE or
		// REQUEST is rejected.
		Object possiblePosResponse = mParsingContext.getID2Element().get(idRef);
		if (possiblePosResponse instanceof POSRESPONSE) {
			POSRESPONSE posResponse = (POSRESPONSE) possiblePosResponse;
			return posResponse;
		} else {
			String docRef = positiveRef.getDOCREF();
			DOCTYPE docType = positiveRef.getDOCTYPE();
			String revision = positiveRef.getREVISION();
			String message = "Did not find valid POSRESPONSE for idRef= " + idRef +
					", docRef= " + docRef + ", docType= " + docType +
					", revision= " + revision;
			sLog.warn(message);
			throw new IllegalStateException(message);
		}
	}

	/**
	 * @param negativeRef
	 *            the ODXLINK that contains the ID of the NEGRESPONSE object
	 *            (ID2Element-Map)
	 * @return the resolved NEGRESPONSE object
	 */
	NEGRESPONSE resolveNegResponse(final ODXLINK negativeRef) {
		Precondition.notNull(negativeRef, "NegativeRef");
		String idRef = negativeRef.getIDREF();
		// Throws unless the IDREF is bound to a NEGRESPONSE. A POSRESPONSE under the same id is
		// rejected.
		Object possibleNegResponse = mParsingContext.getID2Element().get(idRef);
		if (possibleNegResponse instanceof NEGRESPONSE) {
			NEGRESPONSE negResponse = (NEGRESPONSE) possibleNegResponse;
			return negResponse;
		} else {
			String docRef = negativeRef.getDOCREF();
			DOCTYPE docType = negativeRef.getDOCTYPE();
			String revision = negativeRef.getREVISION();
			String message = "Did not find valid NEGRESPONSE for idRef= " + idRef +
					", docRef= " + docRef + ", docType= " + docType +
					", revision= " + revision;
			sLog.warn(message);
			throw new IllegalStateException(message);
		}
	}

	/**
	 * @param ecuMemRef
	 *            the ODXLINK that contains the ID of the ECUMEM object
	 *            (ID2Element-Map)
	 * @return the resolved ECUMEM object
	 */
	public ECUMEM resolveEcuMem(final ODXLINK ecuMemRef) {
		Precondition.notNull(ecuMemRef, "EcuMemRef");
		String idRef = ecuMemRef.getIDREF();
		Object possibleEcuMem = mParsingContext.getID2Element().get(idRef);
		if (possibleEcuMem instanceof ECUMEM) {
			ECUMEM ecuMem = (ECUMEM) possibleEcuMem;
			return ecuMem;
		} else {
			String docRef = ecuMemRef.getDOCREF();
			DOCTYPE docType = ecuMemRef.getDOCTYPE();
			String revision = ecuMemRef.getREVISION();
			String message = "Did not find valid ECUMEM for idRef= " + idRef +
					", docRef= " + docRef + ", docType= " + docType +
					", revision= " + revision;
			sLog.warn(message);
			throw new IllegalStateException(message);
		}
	}

	/**
	 * @param layerRef
	 *            the ODXLINK that contains the ID of the HIERARCHYELEMENT object
	 *            (ID2Element-Map)
	 * @return the resolved HIERARCHYELEMENT object
	 */
	public HIERARCHYELEMENT resolveLayer(final ODXLINK layerRef) {
		Precondition.notNull(layerRef, "LayerRef");
		String idRef = layerRef.getIDREF();
		Object possibleHierarchyElement = mParsingContext.getID2Element().get(idRef);
		// Any subclass of HIERARCHYELEMENT stored under the id passes this check, so callers get
		// the static type only and must cast if they need a specific layer kind.
		if (possibleHierarchyElement instanceof HIERARCHYELEMENT) {
			HIERARCHYELEMENT hierarchyElement = (HIERARCHYELEMENT) possibleHierarchyElement;
			return hierarchyElement;
		} else {
			String docRef = layerRef.getDOCREF();
			DOCTYPE docType = layerRef.getDOCTYPE();
			String revision = layerRef.getREVISION();
			String message = "Did not find valid HIERARCHYELEMENT for idRef= " + idRef +
					", docRef= " + docRef + ", docType= " + docType +
					", revision= " + revision;
			sLog.warn(message);
			throw new IllegalStateException(message);
		}
	}

	/**
	 * @param dataBlockRef
	 *            the ODXLINK that contains the ID of the DATABLOCK object
	 *            (ID2Element-Map)
	 * @return the resolved DATABLOCK object
	 */
	public DATABLOCK resolveDataBlock(final ODXLINK dataBlockRef) {
		Precondition.notNull(dataBlockRef, "DataBlockRef");
		String idRef = dataBlockRef.getIDREF();
		Object possibleDataBlock = mParsingContext.getID2Element().get(idRef);
		if (possibleDataBlock instanceof DATABLOCK) {
			DATABLOCK dataBlock = (DATABLOCK) possibleDataBlock;
			return dataBlock;
		} else {
			String docRef = dataBlockRef.getDOCREF();
			DOCTYPE docType = dataBlockRef.getDOCTYPE();
			String revision = dataBlockRef.getREVISION();
			String message = "Did not find valid DATABLOCK for idRef= " + idRef +
					", docRef= " + docRef + ", docType= " + docType +
					", revision= " + revision;
			sLog.warn(message);
			throw new IllegalStateException(message);
		}
	}

	/**
	 * @param flashDataRef
	 *            the ODXLINK that contains the ID of the FLASHDATA object
	 *            (ID2Element-Map)
	 * @return the resolved FLASHDATA object
	 */
	public FLASHDATA resolveFlashData(final ODXLINK flashDataRef) {
		Precondition.notNull(flashDataRef, "FlashDataRef");
		String idRef = flashDataRef.getIDREF();
		Object possibleFlashData = mParsingContext.getID2Element().get(idRef);
		if (possibleFlashData instanceof FLASHDATA) {
			FLASHDATA flashData = (FLASHDATA) possibleFlashData;
			return flashData;
		} else {
			String docRef = flashDataRef.getDOCREF();
			DOCTYPE docType = flashDataRef.getDOCTYPE();
			String revision = flashDataRef.getREVISION();
			String message = "Did not find valid FLASHDATA for idRef= " + idRef +
					", docRef= " + docRef + ", docType= " + docType +
					", revision= " + revision;
			sLog.warn(message);
			throw new IllegalStateException(message);
		}
	}

	/**
	 * @param physicalVehicleLinkRef
	 *            the ODXLINK that contains the ID of the PHYSICALVEHICLELINK object
	 *            (ID2Element-Map)
	 * @return the resolved PHYSICALVEHICLELINK object
	 */
	public PHYSICALVEHICLELINK resolvePhysicalVehicleLink(
			final ODXLINK physicalVehicleLinkRef) {
		Precondition.notNull(physicalVehicleLinkRef, "PhysicalVehicleLinkRef");
		String idRef = physicalVehicleLinkRef.getIDREF();
		Object possiblePhysicalVehicleLink = mParsingContext.getID2Element().get(idRef);
		if (possiblePhysicalVehicleLink instanceof PHYSICALVEHICLELINK) {
			PHYSICALVEHICLELINK physicalVehicleLink = (PHYSICALVEHICLELINK) possiblePhysicalVehicleLink;
			return physicalVehicleLink;
		} else {
			String docRef = physicalVehicleLinkRef.getDOCREF();
			DOCTYPE docType = physicalVehicleLinkRef.getDOCTYPE();
			String revision = physicalVehicleLinkRef.getREVISION();
			String message = "Did not find valid PHYSICALVEHICLELINK for idRef= " + idRef +
					", docRef= " + docRef + ", docType= " + docType +
					", revision= " + revision;
			sLog.warn(message);
			throw new IllegalStateException(message);
		}
	}

	/**
	 * @param vehicleConnectorPinRef
	 *            the ODXLINK that contains the ID of the VEHICLECONNECTORPIN object
	 *            (ID2Element-Map)
	 * @return the resolved VEHICLECONNECTORPIN object
	 */
	public VEHICLECONNECTORPIN
	resolveVehicleConnectorPin(final ODXLINK vehicleConnectorPinRef) {
		Precondition.notNull(vehicleConnectorPinRef, "VehicleConnectorPinRef");
		String idRef = vehicleConnectorPinRef.getIDREF();
		Object possibleVehicleConnectorPin = mParsingContext.getID2Element().get(idRef);
		if (possibleVehicleConnectorPin instanceof VEHICLECONNECTORPIN) {
			VEHICLECONNECTORPIN vehicleConnectorPin =
					(VEHICLECONNECTORPIN) possibleVehicleConnectorPin;
			return vehicleConnectorPin;
		} else {
			String docRef = vehicleConnectorPinRef.getDOCREF();
			DOCTYPE docType = vehicleConnectorPinRef.getDOCTYPE();
			String revision = vehicleConnectorPinRef.getREVISION();
			String message = "Did not find valid VEHICLECONNECTORPIN for idRef= " + idRef +
					", docRef= " + docRef + ", docType= " + docType +
					", revision= " + revision;
			sLog.warn(message);
			throw new IllegalStateException(message);
		}
	}

	/**
	 * @param protocolRef
	 *            the ODXLINK that contains the ID of the PROTOCOL object
	 *            (ID2Element-Map)
	 * @return the resolved PROTOCOL object
	 */
	public PROTOCOL resolveProtocol(final ODXLINK protocolRef) {
		Precondition.notNull(protocolRef, "ProtocolRef");
		String idRef = protocolRef.getIDREF();
		Object possibleProtocol = mParsingContext.getID2Element().get(idRef);
		if (possibleProtocol instanceof PROTOCOL) {
			PROTOCOL protocol = (PROTOCOL) possibleProtocol;
			return protocol;
		} else {
			String docRef = protocolRef.getDOCREF();
			DOCTYPE docType = protocolRef.getDOCTYPE();
			String revision = protocolRef.getREVISION();
			String message = "Did not find valid PROTOCOL for idRef= " + idRef +
					", docRef= " + docRef + ", docType= " + docType +
					", revision= " + revision;
			sLog.warn(message);
			throw new IllegalStateException(message);
		}
	}

	/**
	 * @param functionalGroupRef
	 *            the ODXLINK that contains the ID of the FUNCTIONALGROUP object
	 *            (ID2Element-Map)
	 * @return the resolved FUNCTIONALGROUP object
	 */
	public FUNCTIONALGROUP resolveFunctionalGroup(final ODXLINK functionalGroupRef) {
		Precondition.notNull(functionalGroupRef, "FunctionalGroupRef");
		String idRef = functionalGroupRef.getIDREF();
		Object possibleFunctionalGroup = mParsingContext.getID2Element().get(idRef);
		if (possibleFunctionalGroup instanceof FUNCTIONALGROUP) {
			FUNCTIONALGROUP functionalGroup = (FUNCTIONALGROUP) possibleFunctionalGroup;
			return functionalGroup;
		} else {
			String docRef = functionalGroupRef.getDOCREF();
			DOCTYPE docType = functionalGroupRef.getDOCTYPE();
			String revision = functionalGroupRef.getREVISION();
			String message = "Did not find valid FUNCTIONALGROUP for idRef= " + idRef +
					", docRef= " + docRef + ", docType= " + docType +
					", revision= " + revision;
			sLog.warn(message);
			throw new IllegalStateException(message);
		}
	}

	/**
	 * @param baseVariantRef
	 *            the ODXLINK that contains the ID of the BASEVARIANT object
	 *            (ID2Element-Map)
	 * @return the resolved BASEVARIANT object
	 */
	public BASEVARIANT resolveBaseVariant(final ODXLINK baseVariantRef) {
		Precondition.notNull(baseVariantRef, "BaseVariantRef");
		String idRef = baseVariantRef.getIDREF();
		Object possibleBaseVariant = mParsingContext.getID2Element().get(idRef);
		// Only a BASEVARIANT passes here, while resolveLayer accepts any HIERARCHYELEMENT under
		// the same id.
		if (possibleBaseVariant instanceof BASEVARIANT) {
			BASEVARIANT baseVariant = (BASEVARIANT) possibleBaseVariant;
			return baseVariant;
		} else {
			String docRef = baseVariantRef.getDOCREF();
			DOCTYPE docType = baseVariantRef.getDOCTYPE();
			String revision = baseVariantRef.getREVISION();
			String message = "Did not find valid BASEVARIANT for idRef= " + idRef +
					", docRef= " + docRef + ", docType= " + docType +
					", revision= " + revision;
			sLog.warn(message);
			throw new IllegalStateException(message);
		}
	}

	/**
	 * @param tableRow
	 *            the TABLEROW whose containing TABLE is looked up
	 *            (TableRowID2Table-Map)
	 * @return the TABLE that contains the given TABLEROW
	 */
	public TABLE getTableOfTableRow(TABLEROW tableRow) {
		// The row's own ID keys a separate table-row map, not the ID2Element map used by every
		// other method here. The cast is unchecked, so a stored value of another type raises
		// ClassCastException rather than the IllegalStateException below. There is no Precondition
		// check, so a null tableRow fails with NullPointerException at getID().
		TABLE table = mParsingContext.getTableRowID2TableMap().get(tableRow.getID());
		if (table != null) {
			return table;
		} else {
			// Only the row ID is available for the message. This failure has no document or
			// revision details, unlike the link-based resolvers.
			String message = "Did not find valid TABLE for TABLEROW idRef= " +
					tableRow.getID();
			sLog.warn(message);
			throw new IllegalStateException(message);
		}
	}

	/**
	 * @param comParamSpecRef
	 *            the ODXLINK that contains the ID of the COMPARAMSPEC object
	 *            (ID2Element-Map)
	 * @return the resolved COMPARAMSPEC object
	 */
	public COMPARAMSPEC resolveComParamSpec(final ODXLINK comParamSpecRef) {
		Precondition.notNull(comParamSpecRef, "ComParamSpecRef");
		String idRef = comParamSpecRef.getIDREF();
		Object possibleComParamSpec = mParsingContext.getID2Element().get(idRef);
		if (possibleComParamSpec instanceof COMPARAMSPEC) {
			COMPARAMSPEC comParamSpec = (COMPARAMSPEC) possibleComParamSpec;
			return comParamSpec;
		} else {
			String docRef = comParamSpecRef.getDOCREF();
			DOCTYPE docType = comParamSpecRef.getDOCTYPE();
			String revision = comParamSpecRef.getREVISION();
			String message = "Did not find valid COMPARAMSPEC for idRef= " + idRef +
					", docRef= " + docRef + ", docType= " + docType +
					", revision= " + revision;
			sLog.warn(message);
			throw new IllegalStateException(message);
		}
	}

	/**
	 * @param comParamSubsetRef
	 *            the ODXLINK that contains the ID of the COMPARAMSUBSET object
	 *            (ID2Element-Map)
	 * @return the resolved COMPARAMSUBSET object
	 */
	public COMPARAMSUBSET resolveComParamSubset(final ODXLINK comParamSubsetRef) {
		Precondition.notNull(comParamSubsetRef, "ComParamSubsetRef");
		String idRef = comParamSubsetRef.getIDREF();
		Object possibleComParamSubset = mParsingContext.getID2Element().get(idRef);
		if (possibleComParamSubset instanceof COMPARAMSUBSET) {
			return (COMPARAMSUBSET) possibleComParamSubset;
		}
		String message = "Did not find valid COMPARAMSUBSET for idRef= " + idRef +
				", docRef= " + comParamSubsetRef.getDOCREF() + ", docType= " + comParamSubsetRef.getDOCTYPE() +
				", revision= " + comParamSubsetRef.getREVISION();
		sLog.warn(message);
		throw new IllegalStateException(message);
	}

	/**
	 * A reference is complex when it carries a COMPLEX-VALUE instead of a SIMPLE-VALUE (its target
	 * is then a COMPLEX-COMPARAM).
	 *
	 * @param comParamRef the reference to check
	 * @return true for a complex com param
	 */
	public boolean isComplexComParam(final COMPARAMREF comParamRef) {
		Precondition.notNull(comParamRef, "ComParamRef");
		return comParamRef.getSIMPLEVALUE() == null && comParamRef.getCOMPLEXVALUE() != null;
	}

	/**
	 * @param comParamRef
	 *            the COMPARAMREF that contains the ID of the COMPARAM object
	 *            (ID2Element-Map)
	 * @return the resolved COMPARAM object
	 */
	public COMPARAM resolveComParam(final COMPARAMREF comParamRef) {
		Precondition.notNull(comParamRef, "ComParamRef");
		// This overload and the LINKCOMPARAMREF overload both end in the same ID2Element lookup
		// and return a COMPARAM. Only the type of the reference object differs.
		String idRef = comParamRef.getIDREF();
		Object possibleComParam = mParsingContext.getID2Element().get(idRef);
		if (possibleComParam instanceof COMPARAM) {
			COMPARAM comParam = (COMPARAM) possibleComParam;
			return comParam;
		} else {
			String docRef = comParamRef.getDOCREF();
			DOCTYPE docType = comParamRef.getDOCTYPE();
			String revision = comParamRef.getREVISION();
			String message = "Did not find valid COMPARAM for idRef= " + idRef +
					", docRef= " + docRef + ", docType= " + docType +
					", revision= " + revision;
			sLog.warn(message);
			throw new IllegalStateException(message);
		}
	}

	/**
	 * @param linkComParamRef
	 *            the LINKCOMPARAMREF that contains the ID of the COMPARAM object
	 *            (ID2Element-Map)
	 * @return the resolved COMPARAM object
	 */
	public COMPARAM resolveComParam(final LINKCOMPARAMREF linkComParamRef) {
		Precondition.notNull(linkComParamRef, "LinkComParamRef");
		// Same lookup as the COMPARAMREF overload, and the failure text is identical. A log entry
		// therefore does not show which kind of reference failed.
		String idRef = linkComParamRef.getIDREF();
		Object possibleComParam = mParsingContext.getID2Element().get(idRef);
		if (possibleComParam instanceof COMPARAM) {
			COMPARAM comParam = (COMPARAM) possibleComParam;
			return comParam;
		} else {
			String docRef = linkComParamRef.getDOCREF();
			DOCTYPE docType = linkComParamRef.getDOCTYPE();
			String revision = linkComParamRef.getREVISION();
			String message = "Did not find valid COMPARAM for idRef= " + idRef +
					", docRef= " + docRef + ", docType= " + docType +
					", revision= " + revision;
			sLog.warn(message);
			throw new IllegalStateException(message);
		}
	}

	/**
	 * @param tableKeyRef
	 *            the ODXLINK that contains the ID of the TABLEKEY object
	 *            (ID2Element-Map)
	 * @return the resolved TABLEKEY object
	 */
	public TABLEKEY resolveTableKey(final ODXLINK tableKeyRef) {
		Precondition.notNull(tableKeyRef, "TableKeyRef");
		String idRef = tableKeyRef.getIDREF();
		Object possibleTableKey = mParsingContext.getID2Element().get(idRef);
		if (possibleTableKey instanceof TABLEKEY) {
			TABLEKEY tableKey = (TABLEKEY) possibleTableKey;
			return tableKey;
		} else {
			String docRef = tableKeyRef.getDOCREF();
			DOCTYPE docType = tableKeyRef.getDOCTYPE();
			String revision = tableKeyRef.getREVISION();
			String message = "Did not find valid TABLEKEY for idRef= " + idRef +
					", docRef= " + docRef + ", docType= " + docType +
					", revision= " + revision;
			sLog.warn(message);
			throw new IllegalStateException(message);
		}
	}

	/**
	 * @param structureRef
	 *            the ODXLINK that contains the ID of the STRUCTURE object
	 *            (ID2Element-Map)
	 * @return the resolved STRUCTURE object
	 */
	public STRUCTURE resolveStructure(final ODXLINK structureRef) {
		Precondition.notNull(structureRef, "StructureRef");
		String idRef = structureRef.getIDREF();
		// Only a STRUCTURE passes. A different type stored under the id throws even if
		// resolveBasicStructure would accept it.
		Object possibleStructure = mParsingContext.getID2Element().get(idRef);
		if (possibleStructure instanceof STRUCTURE) {
			STRUCTURE structure = (STRUCTURE) possibleStructure;
			return structure;
		} else {
			String docRef = structureRef.getDOCREF();
			DOCTYPE docType = structureRef.getDOCTYPE();
			String revision = structureRef.getREVISION();
			String message = "Did not find valid STRUCTURE for idRef= " + idRef +
					", docRef= " + docRef + ", docType= " + docType +
					", revision= " + revision;
			sLog.warn(message);
			throw new IllegalStateException(message);
		}
	}

	/**
	 * @param lengthKeyRef
	 *            the ODXLINK that contains the ID of the LENGTHKEY object
	 *            (ID2Element-Map)
	 * @return the resolved LENGTHKEY object
	 */
	public LENGTHKEY resolveLengthKey(final ODXLINK lengthKeyRef) {
		Precondition.notNull(lengthKeyRef, "LengthKeyRef");
		String idRef = lengthKeyRef.getIDREF();
		Object possibleLengthKey = mParsingContext.getID2Element().get(idRef);
		if (possibleLengthKey instanceof LENGTHKEY) {
			LENGTHKEY lengthKey = (LENGTHKEY) possibleLengthKey;
			return lengthKey;
		} else {
			String docRef = lengthKeyRef.getDOCREF();
			DOCTYPE docType = lengthKeyRef.getDOCTYPE();
			String revision = lengthKeyRef.getREVISION();
			String message = "Did not find valid LENGTHKEY for idRef= " + idRef +
					", docRef= " + docRef + ", docType= " + docType +
					", revision= " + revision;
			sLog.warn(message);
			throw new IllegalStateException(message);
		}
	}

	/**
	 * @param tableRef
	 *            the ODXLINK that contains the ID of the TABLE object
	 *            (ID2Element-Map)
	 * @return the resolved TABLE object
	 */
	public TABLE resolveTable(final ODXLINK tableRef) {
		Precondition.notNull(tableRef, "TableRef");
		String idRef = tableRef.getIDREF();
		// This looks a TABLE up by its own id, whereas getTableOfTableRow finds it through a row.
		// The two use different maps and can fail independently.
		Object possibleTable = mParsingContext.getID2Element().get(idRef);
		if (possibleTable instanceof TABLE) {
			TABLE table = (TABLE) possibleTable;
			return table;
		} else {
			String docRef = tableRef.getDOCREF();
			DOCTYPE docType = tableRef.getDOCTYPE();
			String revision = tableRef.getREVISION();
			String message = "Did not find valid TABLE for idRef= " + idRef +
					", docRef= " + docRef + ", docType= " + docType +
					", revision= " + revision;
			sLog.warn(message);
			throw new IllegalStateException(message);
		}
	}

	/**
	 * @param tableRowRef
	 *            the ODXLINK that contains the ID of the TABLEROW object
	 *            (ID2Element-Map)
	 * @return the resolved TABLEROW object
	 */
	public TABLEROW resolveTableRow(final ODXLINK tableRowRef) {
		Precondition.notNull(tableRowRef, "TableRowRef");
		String idRef = tableRowRef.getIDREF();
		// A TABLEROW is resolved through the general ID2Element map. Finding its TABLE afterwards
		// needs getTableOfTableRow and the separate row map.
		Object possibleTableRow = mParsingContext.getID2Element().get(idRef);
		if (possibleTableRow instanceof TABLEROW) {
			TABLEROW tableRow = (TABLEROW) possibleTableRow;
			return tableRow;
		} else {
			String docRef = tableRowRef.getDOCREF();
			DOCTYPE docType = tableRowRef.getDOCTYPE();
			String revision = tableRowRef.getREVISION();
			String message = "Did not find valid TABLEROW for idRef= " + idRef +
					", docRef= " + docRef + ", docType= " + docType +
					", revision= " + revision;
			sLog.warn(message);
			throw new IllegalStateException(message);
		}
	}

	/**
	 * @param envDataRef
	 *            the ODXLINK that contains the ID of the ENVDATA object
	 *            (ID2Element-Map)
	 * @return the resolved ENVDATA object
	 */
	public ENVDATA resolveEnvData(final ODXLINK envDataRef) {
		Precondition.notNull(envDataRef, "EnvDataRef");
		String idRef = envDataRef.getIDREF();
		Object possibleEnvData = mParsingContext.getID2Element().get(idRef);
		if (possibleEnvData instanceof ENVDATA) {
			ENVDATA envData = (ENVDATA) possibleEnvData;
			return envData;
		} else {
			String docRef = envDataRef.getDOCREF();
			DOCTYPE docType = envDataRef.getDOCTYPE();
			String revision = envDataRef.getREVISION();
			String message = "Did not find valid ENVDATA for idRef= " + idRef +
					", docRef= " + docRef + ", docType= " + docType +
					", revision= " + revision;
			sLog.warn(message);
			throw new IllegalStateException(message);
		}
	}

	/**
	 * @param dtcRef
	 *            the ODXLINK that contains the ID of the DTC object
	 *            (ID2Element-Map)
	 * @return the resolved DTC object
	 */
	public DTC resolveDtc(final ODXLINK dtcRef) {
		Precondition.notNull(dtcRef, "DtcRef");
		String idRef = dtcRef.getIDREF();
		Object possibleDtc = mParsingContext.getID2Element().get(idRef);
		if (possibleDtc instanceof DTC) {
			DTC dtc = (DTC) possibleDtc;
			return dtc;
		} else {
			String docRef = dtcRef.getDOCREF();
			DOCTYPE docType = dtcRef.getDOCTYPE();
			String revision = dtcRef.getREVISION();
			String message = "Did not find valid DTC for idRef= " + idRef +
					", docRef= " + docRef + ", docType= " + docType +
					", revision= " + revision;
			sLog.warn(message);
			throw new IllegalStateException(message);
		}
	}

	/**
	 * @param functionalClassRef
	 *            the ODXLINK that contains the ID of the FUNCTCLASS object
	 *            (ID2Element-Map)
	 * @return the resolved FUNCTCLASS object
	 */
	public FUNCTCLASS resolveFunctionalClassRef(final ODXLINK functionalClassRef) {
		Precondition.notNull(functionalClassRef, "FunctionalClassRef");
		String idRef = functionalClassRef.getIDREF();
		Object possibleFunctionalClass = mParsingContext.getID2Element().get(idRef);
		if (possibleFunctionalClass instanceof FUNCTCLASS) {
			FUNCTCLASS functionalClass = (FUNCTCLASS) possibleFunctionalClass;
			return functionalClass;
		} else {
			String docRef = functionalClassRef.getDOCREF();
			DOCTYPE docType = functionalClassRef.getDOCTYPE();
			String revision = functionalClassRef.getREVISION();
			String message = "Did not find valid FUNCTCLASS for idRef= " + idRef +
					", docRef= " + docRef + ", docType= " + docType +
					", revision= " + revision;
			sLog.warn(message);
			throw new IllegalStateException(message);
		}
	}

	/**
	 * @param gatewayLogicalLinkRef
	 *            the ODXLINK that contains the ID of the GATEWAYLOGICALLINK object
	 *            (ID2Element-Map)
	 * @return the resolved GATEWAYLOGICALLINK object
	 */
	public GATEWAYLOGICALLINK resolveGatewayLogicalLink(final ODXLINK gatewayLogicalLinkRef) {
		Precondition.notNull(gatewayLogicalLinkRef, "GatewayLogicalLinkRef");
		String idRef = gatewayLogicalLinkRef.getIDREF();
		Object possibleGatewayLogicalLink = mParsingContext.getID2Element().get(idRef);
		if (possibleGatewayLogicalLink instanceof GATEWAYLOGICALLINK) {
			GATEWAYLOGICALLINK gatewayLogicalLink = (GATEWAYLOGICALLINK) possibleGatewayLogicalLink;
			return gatewayLogicalLink;
		} else {
			String docRef = gatewayLogicalLinkRef.getDOCREF();
			DOCTYPE docType = gatewayLogicalLinkRef.getDOCTYPE();
			String revision = gatewayLogicalLinkRef.getREVISION();
			String message = "Did not find valid GATEWAYLOGICALLINK for idRef= " + idRef +
					", docRef= " + docRef + ", docType= " + docType +
					", revision= " + revision;
			sLog.warn(message);
			throw new IllegalStateException(message);
		}
	}

	/**
	 * @param relatedDiagCommRef
	 *            the RELATEDDIAGCOMMREF that contains the ID of the DIAGCOMM object
	 *            (ID2Element-Map)
	 * @return the resolved DIAGCOMM object
	 */
	public DIAGCOMM resolveRelatedDiagComm(final RELATEDDIAGCOMMREF relatedDiagCommRef) {
		Precondition.notNull(relatedDiagCommRef, "RelatedDiagCommRef");
		// Same lookup and same message text as resolveDiagComm, so the log does not tell whether
		// an ODXLINK or a RELATEDDIAGCOMMREF failed to resolve.
		String idRef = relatedDiagCommRef.getIDREF();
		Object possibleDiagComm = mParsingContext.getID2Element().get(idRef);
		if (possibleDiagComm instanceof DIAGCOMM) {
			DIAGCOMM diagComm = (DIAGCOMM) possibleDiagComm;
			return diagComm;
		} else {
			String docRef = relatedDiagCommRef.getDOCREF();
			DOCTYPE docType = relatedDiagCommRef.getDOCTYPE();
			String revision = relatedDiagCommRef.getREVISION();
			String message = "Did not find valid DIAGCOMM for idRef= " + idRef +
					", docRef= " + docRef + ", docType= " + docType +
					", revision= " + revision;
			sLog.warn(message);
			throw new IllegalStateException(message);
		}
	}

}
