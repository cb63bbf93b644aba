/*
 * Reports wrapper STRUCTUREs, meaning those whose SHORT-NAME ends in "_WRAP_STRUCT", that carry an
 * IS-VISIBLE attribute set to true. execute runs only on documents holding a DIAG-LAYER-CONTAINER,
 * selects every STRUCTURE below the root by XPath and checks each one; the remaining methods
 * supply fixed metadata and localized texts.
 */
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;

import odx201.ODX;
import odx201.STRUCTURE;

import org.apache.xmlbeans.XmlObject;

/**
 * {@code BMW_OB_048} implements the rule which checks
 * if wrapper structs are visible in BMW content.
 */
public class BMW_OB_048 extends BMWAbstractRule {
	
	public void execute(final ODX odx, final IF_OdxDataStorage storage,
			final IF_MessageQueue msq, final int lang) {
		// Documents without a DIAG-LAYER-CONTAINER, such as one holding only a COMPARAM-SPEC, are
		// skipped entirely.
		if (!odx.isSetDIAGLAYERCONTAINER()) {
			return;
		}

		XmlObject[] structs = null;
		STRUCTURE struct = null;

		// get all STRUCTURE Elements
		structs = (odx.selectPath("$this//STRUCTURE"));
		// check them and report
		for (int i = 0; i < structs.length; i++) {
			struct = (STRUCTURE) structs[i];
			// The suffix match is case-sensitive: "SPEED_WRAP_STRUCT" qualifies,
			// "SPEED_wrap_struct" does not.
			if (struct.getSHORTNAME().endsWith("_WRAP_STRUCT")) {
				// A missing IS-VISIBLE attribute is not reported; only one that is present and
				// true is.
				if (struct.isSetISVISIBLE()) {
					if (struct.getISVISIBLE()) {
						report(lang, "BMW_OB_048-01",
								"The IS-VISIBLE attribute of the wrapper STRUCTURE \"{0}\" isn´t set to false.",
								new Object[] { struct.getSHORTNAME() }, struct,
								msq);
					}
				}
			}
		}

	}

	public String getDescription(final int lang) {
		return (getString(
				lang,
				"BMW_OB_048-ld",
				"A STRUCTURE with a SHORT-NAME ends with \"_WRAP_STRUCT\" must have the IS-VISIBLE"
						+ "-Attribute set to false.", null));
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
		final String cvsVer = "$Revision: 558 $";
		// Yields "558", the text between the first and last space.
		return (cvsVer.substring(cvsVer.indexOf(' ') + 1, cvsVer
				.lastIndexOf(' ')));
	}

	public String getShortDescription(final int lang) {
		return (getString(
				lang,
				"BMW_OB_048-sd",
				"A STRUCTURE with a SHORT-NAME ends with \"_WRAP_STRUCT\" must have the IS-VISIBLE"
						+ "-Attribute set to false.", null));
	}

	public boolean init(final File ruleDir) {
		return true;
	}

}
