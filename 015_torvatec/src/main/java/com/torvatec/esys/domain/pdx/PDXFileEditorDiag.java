package com.torvatec.esys.domain.pdx;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.jaxb.odx.BASEVARIANT;
import com.torvatec.esys.domain.jaxb.odx.DIAGCOMM;
import com.torvatec.esys.domain.jaxb.odx.DIAGCOMMS;
import com.torvatec.esys.domain.jaxb.odx.DIAGLAYERCONTAINER;
import com.torvatec.esys.domain.jaxb.odx.DOCTYPE;
import com.torvatec.esys.domain.jaxb.odx.ECUSHAREDDATA;
import com.torvatec.esys.domain.jaxb.odx.ECUVARIANT;
import com.torvatec.esys.domain.jaxb.odx.ECUVARIANTS;
import com.torvatec.esys.domain.jaxb.odx.FUNCTIONALGROUP;
import com.torvatec.esys.domain.jaxb.odx.ODXType;
import com.torvatec.esys.domain.jaxb.odx.OUTPUTPARAM;
import com.torvatec.esys.domain.jaxb.odx.ObjectFactory;
import com.torvatec.esys.domain.jaxb.odx.PARENTREF;
import com.torvatec.esys.domain.jaxb.odx.PARENTREFS;
import com.torvatec.esys.domain.jaxb.odx.SINGLEECUJOB;
import com.torvatec.esys.domain.jaxb.odx.TEXT;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

/** Implementation eines PDXFileEditor speziell fuer Basvar-Diagnose ODX. */
public class PDXFileEditorDiag extends AbstractLogicJaxb2 {
	private static final String VALUE_DIAGNOSTIC_CLASS = "VARIANTIDENTIFICATION";
	private final ObjectFactory objFactory = new ObjectFactory();
	@Deprecated
	private static String uds = "TODO";
	@Deprecated
	private static String comparam1 = "COMPARAM-SPEC.UDS_BMW_CPS.COMPARAM.PhysicalRequestCANID";
	@Deprecated
	private static String comPARAM = "00";
	/** Rueckgabewert, falls keine Basis-Variante ermittelt werden kann. */
	public static final String CHOOSE = "waehle Basis-Variante";

	/**
	 * Konstruktor.
	 */
	public PDXFileEditorDiag() {
		// getModelAsJAXBElement wraps the model under this root name "ODX".
		super(ODXType.class, null, new QName("ODX"));
	}

	@Override
	protected String getSchemaPath() {
		return "/xsd/odx/odx.xsd"; //$NON-NLS-1$
	}

	@Override
	protected JAXBElement<?> getModelAsJAXBElement() {
		return new JAXBElement<>(getRootElement(), ODXType.class, (ODXType) getModel());
	}

	/**
	 * Ermittelt die Basis-Variante, indem zunaechst der erste Eintrag in
	 * ECUVARIANTS geholt wird, dann in dessen PARENTREFS der erste Eintrag
	 * ausgelesen wird und davon die DOCREF per subString(0,docref.length-4)
	 * gekuerzt auf den zuruckgegebeen String.
	 */
	public final String getBasisRef() {
		try {
			final ECUVARIANTS evs = getOdxModel().getDIAGLAYERCONTAINER().getECUVARIANTS();
			final List<ECUVARIANT> l = evs.getECUVARIANT();
			final ECUVARIANT ev = l.get(0);
			String docref = ev.getPARENTREFS().getPARENTREF().get(0).getDOCREF();
			// Drops the last four characters, which undoes the "_DLC" suffix that setEcuRef
			// writes. For example, DOCREF "ABC_DLC" gives "ABC". Any failure on the way returns
			// CHOOSE instead: a missing container, no variant, no parent ref, or a DOCREF shorter
			// than four characters.
			return docref.substring(0, docref.length() - 4);
		} catch (Exception e) {
			return CHOOSE;
		}
	}

	/**
	 * Gecastetes Root-Objekt.
	 *
	 * @return Model.
	 */
	private ODXType getOdxModel() {
		return (ODXType) getModel();
	}

	/**
	 * Ermittelt aus
	 * root.getDIAGLAYERCONTAINER().getFUNCTIONALGROUPS().getFUNCTIONALGROUP
	 * ()(*).getPARENTREFS().getPARENTREF()(*).getDOCREF() die
	 * Basisvarianten-Bezeichner(?)
	 *
	 * @return matching ID's
	 */
	public final String[] getReferencedDiagServices() {
		final Vector<String> vdata = new Vector<>();
		// When FUNCTIONALGROUPS exists, only its parent refs are returned, with any "_DLC" left in
		// place. Base variants are read only when there are no functional groups, and then "_DLC"
		// is removed. A missing DIAGLAYERCONTAINER throws a NullPointerException.
		if (getOdxModel().getDIAGLAYERCONTAINER().getFUNCTIONALGROUPS() != null) {
			final List<FUNCTIONALGROUP> functionalGroups = getOdxModel().getDIAGLAYERCONTAINER()
					.getFUNCTIONALGROUPS().getFUNCTIONALGROUP();
			for (int i = 0; i < functionalGroups.size(); i++) {
				final FUNCTIONALGROUP fGroup = functionalGroups.get(i);
				final List<PARENTREF> parentRefs = fGroup.getPARENTREFS().getPARENTREF();
				for (int j = 0; j < parentRefs.size(); j++) {
					final PARENTREF parentRef = parentRefs.get(j);
					final String docref = parentRef.getDOCREF();
					vdata.add(docref);
				}
			}
		} else { // es gibt nur ECU-VARIANT!!
			getActualParentRefs(vdata);
		}
		final String[] referencedDiagServices = new String[vdata.size()];
		vdata.copyInto(referencedDiagServices);
		return referencedDiagServices;
	}

	/**
	 * Tragt Referenz auf Ecu ein. Falls nicht vorhanden, wird ein
	 * ecuVariantenBasisref gebaut.
	 *
	 * @param snBasis
	 *            Name der Basis-Variante, die referenziert werden soll.
	 * @param snVariant
	 *            Name der Ecu-Variante, zu der die Referenz hinzugefuegt
	 *            werden soll.
	 * @param parentRefId
	 *            the parent ref id
	 * @return id[0] = id der ECUVARIANT, id[1] = parentRefId
	 * @throws EsysException
	 *             the esys exception
	 */
	public final String[] setEcuRef(String snBasis, String snVariant, String parentRefId) throws EsysException {
		// The container access below needs a model, so an empty one is built first.
		if (getOdxModel() == null) {
			// Modell ist noch nicht vorhanden, also neu aufbauen
			createODXModel();
		}
		DIAGLAYERCONTAINER dlc = getOdxModel().getDIAGLAYERCONTAINER();
		if (dlc == null) {
			dlc = objFactory.createDIAGLAYERCONTAINER();
			getOdxModel().setDIAGLAYERCONTAINER(dlc);
			String id = IdGenerator.getTimeBasedId();
			dlc.setID(id);
			dlc.setOID(id);
		}
		// Short and long name of the container are rewritten on every call, also when the
		// container already existed.
		dlc.setSHORTNAME(snVariant + "_DLC"); //$NON-NLS-1$
		TEXT longName = objFactory.createTEXT();
		longName.setValue(snVariant + "_DLC Diagnosedaten"); //$NON-NLS-1$
		dlc.setLONGNAME(longName);
		ECUVARIANTS evs = dlc.getECUVARIANTS();
		if (evs == null) {
			evs = objFactory.createECUVARIANTS();
			dlc.setECUVARIANTS(evs);
		}
		// Only the first ECUVARIANT is used. An existing one keeps its ID; a new one gets a fresh
		// time-based ID, used as both ID and OID.
		ECUVARIANT ev = null;
		List<ECUVARIANT> l = evs.getECUVARIANT();
		String[] retID = new String[2];
		if (l.size() != 0) {
			ev = l.get(0);
			retID[0] = ev.getID();
		} else {
			ev = objFactory.createECUVARIANT();
			evs.getECUVARIANT().add(ev);
			retID[0] = IdGenerator.getTimeBasedId();
			ev.setID(retID[0]);
			ev.setOID(retID[0]);
		}
		ev.setSHORTNAME(snVariant);
		TEXT longNameEv = objFactory.createTEXT();
		longNameEv.setValue(snVariant);
		ev.setLONGNAME(longNameEv);

		TEXT t = objFactory.createTEXT();
		t.setValue("" + snVariant);
		ev.setLONGNAME(t);
		PARENTREFS prefs = ev.getPARENTREFS();
		if (prefs == null) {
			prefs = objFactory.createPARENTREFS();
			ev.setPARENTREFS(prefs);
		}
		List<PARENTREF> l2 = prefs.getPARENTREF();
		PARENTREF pref = null;
		// Likewise, only the first parent ref is reused. Only a newly created one becomes a
		// base-variant ref with doc type CONTAINER. IDREF and DOCREF are overwritten in both
		// cases.
		if (l2.size() != 0) {
			pref = l2.get(0);
		} else {
			pref = objFactory.createBASEVARIANTREF();
			prefs.getPARENTREF().add(pref);
			pref.setDOCTYPE(DOCTYPE.CONTAINER);
		}
		retID[1] = parentRefId;
		pref.setIDREF(retID[1]);

		// getBasisRef strips these four characters again.
		pref.setDOCREF(snBasis + "_DLC"); //$NON-NLS-1$
		return retID;
	}

	/**
	 * Die IDs des DIAGLAYERCONTAINER und der ersten ECUVARIANT werden mit einem
	 * neuen Wert versehen.
	 *
	 * @param ecuVariantName
	 *            the ecu variant name
	 */
	public final void generateNewIds(String ecuVariantName) {
		DIAGLAYERCONTAINER dlc = getOdxModel().getDIAGLAYERCONTAINER();
		if (dlc == null) {
			return;
		}

		// The container gets its new ID before the variant checks below. So when those checks
		// throw, the container keeps the new ID while the first variant keeps its old one.
		String id = IdGenerator.getTimeBasedId();
		dlc.setID(id);
		dlc.setOID(id);

		ECUVARIANTS evs = dlc.getECUVARIANTS();
		if (evs == null) {
			throw new IllegalArgumentException("evs == null");
		}

		ECUVARIANT ev = null;
		List<ECUVARIANT> l = evs.getECUVARIANT();
		String[] retID = new String[2];
		if (l.size() != 0) {
			ev = l.get(0);
		} else {
			throw new IllegalArgumentException("no ecu variant found.");
		}
		retID[0] = IdGenerator.getTimeBasedId();
		ev.setID(retID[0]);
		ev.setOID(retID[0]);
	}

	/**
	 * Erzeugte leere PDX. (das Model).
	 *
	 * @throws EsysException
	 *             the esys exception
	 */
	public final void createODXModel() throws EsysException {
		// Replaces any current model. setEcuRef adds the DIAGLAYERCONTAINER later.
		setModel(objFactory.createODXType());
		getOdxModel().setMODELVERSION("2.0.1");
	}

	/**
	 * Falls DIAGLAYERCONTAINER/ECUVARIANTS/ECUVARIANT/ECUVARIANTPATTERNS
	 * gefunden wird -> true, ansonsten false.
	 *
	 * @return ecuVariantPatterns present
	 * @throws EsysException
	 *             ECUVARIANTS not fulfill multiplicity 1-n.
	 */
	public final boolean containsECUVariantPatterns() throws EsysException {
		final ECUVARIANTS evs = getOdxModel().getDIAGLAYERCONTAINER().getECUVARIANTS();
		if (evs.getECUVARIANT().size() == 0) {
			throw new EsysException("EcuVariants must contain at least one entry"); //$NON-NLS-1$
		}
		// Only the first ECUVARIANT is checked; patterns of further variants are ignored. A
		// missing DIAGLAYERCONTAINER or ECUVARIANTS throws NullPointerException rather than
		// EsysException.
		final ECUVARIANT ev = evs.getECUVARIANT().get(0);
		if (ev.getECUVARIANTPATTERNS() != null) {
			return true;
		}
		return false;
	}

	/**
	 * Loescht die Liste ECUVARIANTPATTERN als Ganzes.
	 */
	public final void deleteECUVariantPatterns() {
		if (getOdxModel().getDIAGLAYERCONTAINER() != null
				&& getOdxModel().getDIAGLAYERCONTAINER().getECUVARIANTS() != null) {
			ECUVARIANTS evs = getOdxModel().getDIAGLAYERCONTAINER().getECUVARIANTS();
			// Throws IndexOutOfBoundsException when ECUVARIANTS is present but empty.
			ECUVARIANT ev = evs.getECUVARIANT().get(0);
			if (ev.getECUVARIANTPATTERNS() != null) {
				ev.getECUVARIANTPATTERNS().getECUVARIANTPATTERN().clear();
				// Setting null removes the ECUVARIANTPATTERNS element itself, so
				// containsECUVariantPatterns returns false afterwards.
				ev.setECUVARIANTPATTERNS(null);
			}
		}
	}

	/**
	 * sucht die BASEVARIANTS heraus und gibt alle Elemente von
	 * dlc-BASEVARIANT-PARENTREFS-PARENTREF-@docref aus. falls der docref auf
	 * _DLC endet, wird _DLC im docref entfernt
	 *
	 * @param vdata
	 *            the vdata
	 */
	public final void getActualParentRefs(Vector<String> vdata) {
		if (getOdxModel().getDIAGLAYERCONTAINER().getBASEVARIANTS() != null) {
			List<BASEVARIANT> baseVariants = getOdxModel().getDIAGLAYERCONTAINER()
					.getBASEVARIANTS().getBASEVARIANT();
			Iterator<BASEVARIANT> iter = baseVariants.iterator();
			while (iter.hasNext()) {
				BASEVARIANT element = iter.next();
				// A BASEVARIANT without PARENTREFS is skipped here.
				if (element.getPARENTREFS() != null) {
					List<PARENTREF> paraentRefs = element.getPARENTREFS().getPARENTREF();
					Iterator<PARENTREF> iterator = paraentRefs.iterator();
					while (iterator.hasNext()) {
						PARENTREF parentRef = iterator.next();
						String docref = parentRef.getDOCREF();
						if (docref.endsWith("_DLC")) { //$NON-NLS-1$
							// replaceAll removes every "_DLC" in the string, not only the suffix.
							// For example, "A_DLC_B_DLC" becomes "A_B".
							docref = docref.replaceAll("_DLC", ""); //$NON-NLS-1$ //$NON-NLS-2$
						}
						vdata.add(docref);
					}
				}
			}
		}
	}

	/**
	 * Liefert die ID des Eintrags DIAGLAYERCONTAINER/BASEVARIANTS/BASEVARIANT
	 * zurueck.
	 *
	 * @return baseVariantId
	 * @throws EsysException
	 *             the esys exception
	 */
	public final String getBaseVariantId() throws EsysException {
		String baseVariantId = ""; //$NON-NLS-1$
		if (getOdxModel().getDIAGLAYERCONTAINER().getBASEVARIANTS() != null) {
			List<BASEVARIANT> list = getOdxModel().getDIAGLAYERCONTAINER().getBASEVARIANTS().getBASEVARIANT();
			// More than one base variant raises C125. An empty list throws
			// IndexOutOfBoundsException. Without BASEVARIANTS the result is an empty string.
			if (list.size() > 1) {
				throw new EsysException("C125"); //$NON-NLS-1$
			}
			baseVariantId = list.get(0).getID();
		}
		return baseVariantId;
	}

	/**
	 * Liefert die ID des Eintrags DIAGLAYERCONTAINER/ECUSHAREDDATAS/ECUSHAREDDATA
	 * zurueck.
	 *
	 * @return ecuShareId
	 * @throws EsysException
	 *             the esys exception
	 */
	public final String getECUSharedId() throws EsysException {
		String ecuSharedId = ""; //$NON-NLS-1$
		if (getOdxModel().getDIAGLAYERCONTAINER().getECUSHAREDDATAS() != null) {
			List<ECUSHAREDDATA> list = getOdxModel().getDIAGLAYERCONTAINER().getECUSHAREDDATAS().getECUSHAREDDATA();
			// More than one shared-data entry raises C126. An empty list throws
			// IndexOutOfBoundsException. Without ECUSHAREDDATAS the result is an empty string.
			if (list.size() > 1) {
				throw new EsysException("C126"); //$NON-NLS-1$
			}
			ecuSharedId = list.get(0).getID();
		}
		return ecuSharedId;
	}

	/**
	 * Gets the baureihe.
	 *
	 * @param basis
	 *            the basis
	 * @return the baureihe
	 */
	public final String getBaureihe(String basis) {
		Vector<String> v = new Vector<>();
		getActualParentRefs(v);
		boolean isL4 = false;
		Iterator<String> iter = v.iterator();
		while (iter.hasNext()) {
			String docref = iter.next();
			// A single parent ref starting with "PROG_KWP" is enough to return "PROG_KWP".
			// Otherwise, including when there are no base variants at all, the result is
			// "PROG_UDS".
			if (docref.startsWith("PROG_KWP")) { //$NON-NLS-1$
				isL4 = true;
			}
		}
		if (isL4) {
			return "PROG_KWP"; //$NON-NLS-1$
		}
		return "PROG_UDS"; //$NON-NLS-1$
	}

	/**
	 * Ermittelt den Namen (SHORTNAME) des Basevarianten zurueck. Falls kein
	 * Diagnose-PDX Abschnitt vorhanden, wird null zurueckgegeben.
	 *
	 * @return the basevariant name
	 * @throws EsysException
	 *             the esys exception
	 */
	public final String getBasevariantName() throws EsysException {
		String baseVariantName = null;
		if (getOdxModel().getDIAGLAYERCONTAINER().getBASEVARIANTS() != null) {
			List<BASEVARIANT> list = getOdxModel().getDIAGLAYERCONTAINER().getBASEVARIANTS().getBASEVARIANT();
			// More than one base variant raises C124. Without BASEVARIANTS the result is null, not
			// an empty string.
			if (list.size() > 1) {
				throw new EsysException("C124"); //$NON-NLS-1$
			}
			baseVariantName = list.get(0).getSHORTNAME();
		}
		return baseVariantName;
	}

	/**
	 * Liefert die SHORTNAMEs der OUTPUTPARAMS zurueck, falls der Job ein
	 * SINGLEECUJOB ist, ansonsten eine leere Liste.
	 *
	 * @param diagComm th job
	 * @return result
	 */
	private List<String> findOutputParamsFromSingleEcuJob(final DIAGCOMM diagComm) {
		List<String> result = new ArrayList<>();

		// Any other job type yields an empty list. Otherwise the short names come in OUTPUTPARAM
		// order.
		if (diagComm instanceof SINGLEECUJOB) {
			List<OUTPUTPARAM> outputParams = ((SINGLEECUJOB) diagComm).getOUTPUTPARAMS()
					.getOUTPUTPARAM();
			Iterator<OUTPUTPARAM> iter = outputParams.iterator();
			while (iter.hasNext()) {
				OUTPUTPARAM outputParam = iter.next();
				result.add(outputParam.getSHORTNAME());
			}
		}
		return result;
	}

	/**
	 * Liefert die SHORTNAMES aller DIAGCOMMs aus
	 * DIAGLAYERCONTAINER/ECUSHAREDDATAS und DIAGLAYERCONTAINER/FUNCTIONALGROUPS,
	 * deren DIAGNOSTICCLASS = VARIANTIDENTIFICATION ist.
	 *
	 * @return the contained variant identification jobs
	 */
	public final String[] getContainedVariantIdentificationJobs() {
		final List<String> vdata = new Vector<>();
		// Shared-data jobs come first, then those of the functional groups. A job found in both
		// appears twice.
		final List<Object> diagComm = findDiagCommEcuSharedDatas();
		diagComm.addAll(findDiagCommFunctionalGroups());

		Iterator<Object> iter = diagComm.iterator();
		while (iter.hasNext()) {
			// findDiagComm keeps only DIAGCOMM entries, so this cast holds.
			DIAGCOMM element = (DIAGCOMM) iter.next();
			vdata.add(element.getSHORTNAME());
		}
		return vdata.toArray(new String[vdata.size()]);
	}

	/**
	 * @param diagComm jobs
	 * @return boolean
	 */
	private boolean isVariantIdentification(final Object diagComm) {
		// equals is called on the constant, so a DIAGCOMM without DIAGNOSTICCLASS yields false.
		return diagComm instanceof DIAGCOMM
				&& VALUE_DIAGNOSTIC_CLASS.equals(((DIAGCOMM) diagComm).getDIAGNOSTICCLASS());
	}

	/**
	 * @param diagComms list
	 * @return list
	 */
	private List<Object> findDiagComm(final DIAGCOMMS diagComms) {
		List<Object> result = new ArrayList<>();

		// DIAGCOMMPROXY can hold objects other than DIAGCOMM. isVariantIdentification drops those,
		// as well as DIAGCOMMs of any other diagnostic class.
		List<Object> diagCommList = diagComms.getDIAGCOMMPROXY();
		for (int j = 0; j < diagCommList.size(); j++) {
			Object diagComm = diagCommList.get(j);
			if (isVariantIdentification(diagComm)) {
				result.add(diagComm);
			}
		}

		return result;
	}

	/**
	 * @return list
	 */
	private List<Object> findDiagCommFunctionalGroups() {
		List<Object> result = new ArrayList<>();
		if (getOdxModel().getDIAGLAYERCONTAINER().getFUNCTIONALGROUPS() != null) {
			final List<FUNCTIONALGROUP> functionalGroups = getOdxModel().getDIAGLAYERCONTAINER()
					.getFUNCTIONALGROUPS().getFUNCTIONALGROUP();
			for (int i = 0; i < functionalGroups.size(); i++) {
				final FUNCTIONALGROUP functionalGroup = functionalGroups.get(i);
				if (functionalGroup.getDIAGCOMMS() != null) {
					result.addAll(findDiagComm(functionalGroup.getDIAGCOMMS()));
				}
			}
		}

		return result;
	}

	/**
	 * @return list
	 */
	private List<Object> findDiagCommEcuSharedDatas() {
		List<Object> result = new ArrayList<>();

		if (getOdxModel().getDIAGLAYERCONTAINER().getECUSHAREDDATAS() != null) {
			List<ECUSHAREDDATA> ecuSharedDatas = getOdxModel().getDIAGLAYERCONTAINER()
					.getECUSHAREDDATAS().getECUSHAREDDATA();
			for (int i = 0; i < ecuSharedDatas.size(); i++) {
				final ECUSHAREDDATA ecuSharedData = ecuSharedDatas.get(i);
				if (ecuSharedData.getDIAGCOMMS() != null) {
					result.addAll(findDiagComm(ecuSharedData.getDIAGCOMMS()));
				}
			}
		}

		return result;

	}

}
