/*
 * Checks the matching parameters of every ECU variant pattern in a loaded ODX model and reports
 * each one whose expected value breaks a fixed format. execute walks container, variants, patterns
 * and matching parameters in nested loops. It picks the format by the short name of the output
 * parameter reference. The other methods return fixed metadata and localised texts.
 */
import com.caltelix.checker.IF_MessageQueue;
import com.caltelix.odx.V201.IF_OdxDataStorage;

import java.io.File;

import odx201.ECUVARIANT;
import odx201.ECUVARIANTPATTERN;
import odx201.MATCHINGPARAMETER;
import odx201.ODX;

public class BMW_ON_040 extends BMWAbstractRule {

	public boolean init(File ruleDirectory) {
		return true;
	}

	public void execute(ODX odx, IF_OdxDataStorage storage, IF_MessageQueue mq, int lang) {
		if(odx.isSetDIAGLAYERCONTAINER() && odx.getDIAGLAYERCONTAINER().isSetECUVARIANTS()) {
			ECUVARIANT[] ecuvars = odx.getDIAGLAYERCONTAINER().getECUVARIANTS().getECUVARIANTArray();
			for (int i = 0; i < ecuvars.length; i++) {
				ECUVARIANT ecuvar = ecuvars[i];
				if (ecuvar.isSetECUVARIANTPATTERNS()) {
					ECUVARIANTPATTERN[] ecuvariantpatterns = ecuvar.getECUVARIANTPATTERNS().getECUVARIANTPATTERNArray();
					for (int j = 0; j < ecuvariantpatterns.length; j++) {
						MATCHINGPARAMETER[] mparams = ecuvariantpatterns[j].getMATCHINGPARAMETERS().getMATCHINGPARAMETERArray();
						for (int k = 0; k < mparams.length; k++) {
							String outparam = mparams[k].getOUTPARAMIFSNREF().getSHORTNAME();
							// String.matches must consume the whole value, so only exactly eight
							// uppercase hex digits pass: "1A2B3C4D" is accepted, while "1a2b3c4d"
							// or the seven-digit "1A2B3C4" is reported.
							if(outparam.equals("BTLDID") && 	// Bootloader-ID
									!mparams[k].getEXPECTEDVALUE().matches("[0-9A-F]{8}")){
								this.report(lang, "BMW_ON_040-01", "Der ECU-VARIANT-PATTERN für den Parameter 'BTLDID' ist nicht gültig.", null, mparams[k], mq);
							}
							else if(outparam.equals("DIAGADDR") && 	// Diagnoseadresse
									!mparams[k].getEXPECTEDVALUE().matches("[0-9A-F]{2}")){
								// Reached only for DIAGADDR values that are not exactly two
								// uppercase hex digits, e.g. "0x40" is reported while "40" passes;
								// a valid BTLDID also falls through to the else-if but fails its
								// name test.
								this.report(lang, "BMW_ON_040-02", "Der ECU-VARIANT-PATTERN für den Parameter 'DIAGADDR' ist nicht gültig.", null, mparams[k], mq);								
							}
						}
					}
				}
			}
		}
	}

	public String getDescription(int lang) {
		return getString(lang, "BMW_ON_040-ld", "Die EXPECTED-VALUEs in MATCHING-PARAMETER müssen vorgegebenen Patterns entsprechen. " +
				"Für die Bootloader-ID gilt das Pattern [0-9A-F](8) und für die Diagnoseadresse gilt das Pattern [0-9A-F](2).", null);
	}

	public String getShortDescription(int lang) {
		return getString(lang, "BMW_ON_040-sd", "Die EXPECTED-VALUEs in MATCHING-PARAMETER müssen vorgegebenen Patterns entsprechen.", null);	}

	public int getLevel() {
		return 2;
	}

	public int getPrio() {
		return 16;
	}

	public boolean getRTRelevance() {
		return true;
	}
	
	public String getRuleVersion() {
		String cvsVer = "$Revision: 129 $";
		// Keeps the text between the first and last space: in "$Revision: 129 $" these sit at
		// indices 10 and 14, giving "129".
		return cvsVer.substring(cvsVer.indexOf(' ')+1, cvsVer.lastIndexOf(' '));
	}
}
