/*
 * Flags each COMPU-METHOD whose COMPU-CATEGORY lies outside a set of five allowed values,
 * reporting it through the inherited report helper. execute finds the elements with an XPath
 * search over the whole document and tests them one by one; the other methods return fixed rule
 * metadata and localized description texts.
 */
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;

import odx201.COMPUCATEGORY;
import odx201.COMPUMETHOD;
import odx201.ODX;

import org.apache.xmlbeans.XmlObject;

/**
 * {@code BMW_OB_047} implements the rule which checks
 * COMPU-METHODs for their category.
 */
public class BMW_OB_047 extends BMWAbstractRule {

	public void execute(final ODX odx, final IF_OdxDataStorage storage,
			final IF_MessageQueue msq, final int lang) {

		// get all COMPU-METHOD Elements
		final XmlObject[] cmethods = (odx.selectPath("$this//COMPU-METHOD"));
		COMPUMETHOD method;
		// check them and report
		for (int i = 0; i < cmethods.length; i++) {
			method = (COMPUMETHOD) cmethods[i];
			// Only categories equal to IDENTICAL, TEXTTABLE, COMPUCODE, SCALE_LINEAR or LINEAR
			// pass; every other category produces one report, with {0} filled by the category's
			// string form.
			if (!(method.getCATEGORY().equals(COMPUCATEGORY.IDENTICAL))
					&& !(method.getCATEGORY().equals(COMPUCATEGORY.TEXTTABLE))
					&& !(method.getCATEGORY().equals(COMPUCATEGORY.COMPUCODE))
					&& !(method.getCATEGORY().equals(
							COMPUCATEGORY.SCALE_LINEAR))
					&& !(method.getCATEGORY().equals(COMPUCATEGORY.LINEAR))) {
				report(lang, "BMW_OB_047-01",
						"COMPU-METHODs of type \"{0}\" are not allowed.",
						new Object[] { method.getCATEGORY().toString() },
						method, msq);
			}
		}

	}

	public String getDescription(final int lang) {
		return (getString(lang, "BMW_OB_047-ld",
				"Only IDENTICAL, LINEAR, SCALE-LINEAR, TEXTTABLE or COMPUCODE"
						+ " are allowed as COMPU-CATEGORY for COMPU-METHODs.",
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
		final String cvsVer = "$Revision: 111 $";
		// Keeps the text between the first and last space, so "$Revision: 111 $" becomes "111".
		return (cvsVer.substring(cvsVer.indexOf(' ') + 1, cvsVer
				.lastIndexOf(' ')));
	}

	public String getShortDescription(final int lang) {
		return (getString(lang, "BMW_OB_047-sd",
				"Only IDENTICAL, LINEAR, SCALE-LINEAR, TEXTTABLE or COMPUCODE"
						+ " are allowed as COMPU-CATEGORY for COMPU-METHODs.",
				null));
	}

	public boolean init(final File ruleDir) {
		return true;
	}

}
