import com.caltelix.checker.AbstractRule;
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;
import java.util.Arrays;

import odx201.COMPARAMSPEC;
import odx201.DATAOBJECTPROP;
import odx201.DIAGCODEDTYPE;
import odx201.DIAGDATADICTIONARYSPEC;
import odx201.DIAGLAYER;
import odx201.DIAGLAYERCONTAINER;
import odx201.DTCDOP;
import odx201.ODX;
import odx201.STANDARDLENGTHTYPE;

import org.apache.xmlbeans.XmlObject;

/**
 * {@code BMW_OB_056} implements a rule which checks if any bitmask for a <br>
 * <STANDARD-LENGTH-TYPE> has any byte in it. If it has no
 * byte, the rule is violated. <br>
 * <p>
 * The DOPs of a COMPARAM-SPEC, or the DOPs and DTC-DOPs of the layers of a
 * DIAG-LAYER-CONTAINER, are checked for a STANDARD-LENGTH-TYPE as
 * DIAG-CODED-TYPE and if so for the occurrence of a non empty
 * BIT-MASK-Element.
 * </p>
 * 
 */
public class BMW_OB_056 extends AbstractRule {
	/** language of the report shown to the developer. */
	private int lang;
	/** messagequeue to report on violation. */
	private IF_MessageQueue msq;

	/**
	 * (empty).
	 * @param ruleDir
	 *            the directory in which the rules reside.
	 * @return The result of the initialization status.
	 **/
	@Override
	public boolean init(final File ruleDir) {
		return true;
	}

	@SuppressWarnings("boxing")
	@Override
	public void execute(final ODX odx, final IF_OdxDataStorage storage,
			final IF_MessageQueue msq, final int lang) {
		// The fields lang and msq are needed by deeper methods,
		// so they have to be filled before entry
		this.lang = lang;
		// Both fields are overwritten on every call, so one instance must not run execute for two
		// documents at the same time.
		this.msq = msq;
		// Either there is a COMPARAM-SPEC which can contain DOPs, which can
		// contain a STANDARD-LENGTH-TYPE, or there is a layer container which
		// can contain layers which again can contain DOPs with
		// STANDARD-LENGTH-TYPE.

		if (odx.isSetCOMPARAMSPEC()) {
			COMPARAMSPEC cps = odx.getCOMPARAMSPEC();
			// A COMPARAM-SPEC without DOPs ends the check, because the layer-container branch is
			// exclusive to this one.
			if (!(cps.isSetDATAOBJECTPROPS())) {
				return;
			}
			DATAOBJECTPROP[] dop = cps.getDATAOBJECTPROPS()
					.getDATAOBJECTPROPArray();
			for (int j = 0; j < dop.length; j++) {
				DIAGCODEDTYPE dct = dop[j].getDIAGCODEDTYPE();
				// Both branches pass the owner's SHORT-NAME first and the DOP's second, matching
				// placeholders {0} and {1} of the report.
				doTheWork(dct, dop[j], cps.getSHORTNAME(), dop[j]
						.getSHORTNAME());

			}

		} else if (odx.isSetDIAGLAYERCONTAINER()) {
			DIAGLAYERCONTAINER dlc = odx.getDIAGLAYERCONTAINER();
			// At first the layer elements are set to an empty object array,
			// which in turn is extended with the arrays of every layer type
			// present, in order to enable the
			// object-based iteration
			Object[] os = new DIAGLAYER[] {};
			if (dlc.isSetBASEVARIANTS()) {
				os = concat(os, dlc.getBASEVARIANTS().getBASEVARIANTArray());
			}
			if (dlc.isSetECUVARIANTS()) {
				os = concat(os, dlc.getECUVARIANTS().getECUVARIANTArray());
			}
			if (dlc.isSetPROTOCOLS()) {
				os = concat(os, dlc.getPROTOCOLS().getPROTOCOLArray());
			}
			if (dlc.isSetFUNCTIONALGROUPS()) {
				os = concat(os, dlc.getFUNCTIONALGROUPS().getFUNCTIONALGROUPArray());
			}
			if (dlc.isSetECUSHAREDDATAS()) {
				os = concat(os, dlc.getECUSHAREDDATAS().getECUSHAREDDATAArray());
			}
			DATAOBJECTPROP[] dop;

			// If none of the layer kinds is set, os stays the empty array and nothing is reported.
			for (int i = 0; i < os.length; i++) {
				// every object is a layer
				DIAGLAYER dl = (DIAGLAYER) os[i];
				if (dl.isSetDIAGDATADICTIONARYSPEC()) {
					DIAGDATADICTIONARYSPEC ddds = dl
							.getDIAGDATADICTIONARYSPEC();
					if (ddds.isSetDATAOBJECTPROPS()) {
						dop = ddds.getDATAOBJECTPROPS().getDATAOBJECTPROPArray();
						for (int j = 0; j < dop.length; j++) {
							DIAGCODEDTYPE dct = dop[j].getDIAGCODEDTYPE();
							doTheWork(dct, dop[j], dl.getSHORTNAME(), dop[j]
									.getSHORTNAME());

						}
					}
					if (ddds.isSetDTCDOPS()) {
						DTCDOP[] dtcDop = ddds.getDTCDOPS()
								.getDTCDOPArray();
						for (int j = 0; j < dtcDop.length; j++) {
							DIAGCODEDTYPE dct = dtcDop[j].getDIAGCODEDTYPE();
							doTheWork(dct, dtcDop[j], dl.getSHORTNAME(),
									dtcDop[j].getSHORTNAME());

						}
					}

				}
			}
		}
	}

	/**
	 * Helper method for the BMW_OB_056 to avoid redundancies, during cascading
	 * calculation.
	 * 
	 * @param dct
	 *            The DIAG-CODED-TYPE where an <code>instanceof</code> check on
	 *            the desired type elements is activated.
	 * @param currObj
	 *            The current object to which the desired element is jointed.
	 *            Especially <code>odx201.DATAOBJECTPROP</code> or
	 *            <code>odx201.DTCDOP</code> in this case
	 * @param odxCatSN
	 *            short name of the ODX category (layer or COMPARAM-SPEC)
	 * @param parentSN
	 *            short name of the parent (DOP or DTC-DOP in this case)
	 */
	private void doTheWork(final DIAGCODEDTYPE dct, final XmlObject currObj,
			final String odxCatSN, final String parentSN) {
		// Any other DIAG-CODED-TYPE is ignored, and so is null, because instanceof is false for
		// null.
		if (!(dct instanceof STANDARDLENGTHTYPE)) {
			return;
		}
		STANDARDLENGTHTYPE slt = (STANDARDLENGTHTYPE) dct;
		// An absent BIT-MASK is allowed; only a present but empty one is reported.
		if (!slt.isSetBITMASK()) {
			return;
		}
		byte[] bitmask = slt.getBITMASK();
		// Both a null and a zero-length array count as empty, while a single byte, even 0x00,
		// passes.
		if (null == bitmask || 0 == bitmask.length) {
			// The DOP or DTC-DOP is the reported element, not the layer or COMPARAM-SPEC whose
			// name fills {0}.
			report(lang, "BMW_OB_056-01", "Found an empty bitmask in ODX "
					+ "Category resp. Layer with SHORT-NAME \"{0}\" in DOP"
					+ " resp. DTC-DOP with SHORT-NAME \"{1}\".", new Object[] {
					odxCatSN, parentSN }, currObj, msq);
		}

	}

	private static Object[] concat(final Object[] a, final Object[] b) {
		Object[] r = Arrays.copyOf(a, a.length + b.length, Object[].class);
		System.arraycopy(b, 0, r, a.length, b.length);
		return r;
	}

	@Override
	public String getDescription(final int lang) {
		return (getString(lang, "BMW_OB_056-ld",
				"Empty BIT-MASK elements are not allowed.", null));
	}

	@Override
	public String getShortDescription(final int lang) {
		return (getString(lang, "BMW_OB_056-sd",
				"Empty BIT-MASK elements are not allowed.", null));
	}

	@Override
	public int getLevel() {
		return 2;
	}

	@Override
	public int getPrio() {
		return -1;
	}

	@Override
	public boolean getRTRelevance() {
		return true;
	}

	@Override
	public String getRuleVersion() {
		// "$Revision: 585 $" yields "585".
		final String cvsVer = "$Revision: 585 $";
		return (cvsVer.substring(cvsVer.indexOf(' ') + 1, cvsVer
				.lastIndexOf(' ')));
	}
}
