/*
 * Reports every UNIT-SPEC element found in a DIAG-LAYER that is not an ECU-SHARED-DATA. execute
 * selects all UNIT-SPEC elements by XPath, asks the data storage for the layer enclosing each one
 * and tests that layer's type; the other methods return fixed metadata and localized texts.
 */
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;

import odx201.DIAGLAYER;
import odx201.ECUSHAREDDATA;
import odx201.ODX;
import odx201.UNITSPEC;

import org.apache.xmlbeans.XmlObject;

/**
 * {@code BMW_OB_050} implements a rule which checks the occurrence of
 * a <UNIT-SPEC>-Element in the content. Only an ECU-SHARED-DATA is allowed
 * to contain a <UNIT-SPEC>-Element.
 */
public class BMW_OB_050 extends BMWAbstractRule {

	public void execute(final ODX odx, final IF_OdxDataStorage storage,
			final IF_MessageQueue msq, final int lang) {
		// Only documents with a DIAG-LAYER-CONTAINER are checked; any other document returns
		// before the search.
		if (!odx.isSetDIAGLAYERCONTAINER()) {
			return;
		}
		final XmlObject[] uspecs = odx.selectPath("$this//UNIT-SPEC");
		if (uspecs != null && uspecs.length > 0) {
			DIAGLAYER layer;
			UNITSPEC spec;
			for (int i = 0; i < uspecs.length; i++) {
				spec = (UNITSPEC) uspecs[i];
				// Each UNIT-SPEC is mapped to its enclosing layer on its own, so a layer holding
				// two UNIT-SPECs is reported twice.
				layer = storage.getContainingLayer(spec);
				boolean notSharedData = !(layer instanceof ECUSHAREDDATA);
				if (notSharedData) {
					// The report names and points at the layer, not at the UNIT-SPEC element
					// itself.
					report(lang, "BMW_OB_050-01",
							"The DIAG-LAYER \"{0}\" contains a UNIT-SPEC-Element.",
							new Object[] { layer
									.getSHORTNAME() }, layer, msq);
				}
			}
		}
	}

	public String getDescription(final int lang) {
		return (getString(
				lang,
				"BMW_OB_050-ld",
				"Only the ECU-SHARED-DATA with the SHORT-NAME \"UNITS_BMW\" is allowed to contain a "
						+ "UNIT-SPEC Element. In every other DIAG-LAYER this Element is vorbidden.",
				null));
	}

	public int getLevel() {
		return 2;
	}

	public int getPrio() {
		return 12;
	}

	public boolean getRTRelevance() {
		return true;
	}

	public String getRuleVersion() {
		final String cvsVer = "$Revision: 270 $";
		// Extracts "270", the text between the first and last space.
		return (cvsVer.substring(cvsVer.indexOf(' ') + 1, cvsVer
				.lastIndexOf(' ')));
	}

	public String getShortDescription(final int lang) {
		return (getString(
				lang,
				"BMW_OB_050-sd",
				"Only the ECU-SHARED-DATA with the SHORT-NAME \"UNITS_BMW\" is allowed to contain a "
						+ "UNIT-SPEC Element.", null));
	}

	public boolean init(final File ruleDir) {
		return true;
	}

}
