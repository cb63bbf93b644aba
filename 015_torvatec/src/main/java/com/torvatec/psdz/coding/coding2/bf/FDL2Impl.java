/*
 * Wraps a coding2 Caf as an FDL that can load XML, write itself back as XML, and be evaluated into
 * an NCD. parseXML replaces the held Caf only after parsing succeeds and, when a CAF ID is given,
 * only after the ID built from the XML's SWE header matches it. toNCD serializes the current Caf
 * through getAsXML and gives that string to the evaluator. Its result therefore reflects the last
 * successful parse, or the Caf given to the constructor.
 */
package com.torvatec.psdz.coding.coding2.bf;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.PSdZSystemException;
import com.torvatec.psdz.coding.coding2.ba.impl.caf2.Caf;
import com.torvatec.psdz.coding.coding2.ba.impl.caf2.TSWEHeader;
import com.torvatec.psdz.coding.coding2.ba.impl.caf2.TSWEIdent;
import com.torvatec.psdz.coding.common.data.CafEvaluationMode;
import com.torvatec.psdz.coding.common.spec.CafEvaluatorBCI;
import com.torvatec.psdz.coding.common.spec.to.AdvancedNcdTO;
import com.torvatec.psdz.coding.common.spec.to.CafEvaluationProperties;
import com.torvatec.psdz.coding.common.util.CafEvaluationPropertiesFactory;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.xml.XmlException;
import com.torvatec.psdz.common.base.xml.XmlParser;
import com.torvatec.psdz.common.base.xml.XmlSerializer;

import java.io.StringReader;

import org.xml.sax.InputSource;

class FDL2Impl implements FDL {

    /**
     * Not final, because parseXML swaps in a newly parsed Caf; the constructor stores its argument
     * without a null check.
     */
    private Caf mFdl2;
    private final CafEvaluatorBCI mCafEvaluator;

    FDL2Impl(Caf pFdl, CafEvaluatorBCI pCafEvaluator) {
        mFdl2 = pFdl;
        mCafEvaluator = pCafEvaluator;
    }

    public NCD toNCD() {
        // Evaluation runs in FROM_FDL_WITHOUT_FA mode, with the other three arguments to the
        // factory left null.
        CafEvaluationProperties fdlEvaluationProperties =
            CafEvaluationPropertiesFactory.prepareCafEvaluationProperties(null, null, CafEvaluationMode.FROM_FDL_WITHOUT_FA, null);
        AdvancedNcdTO evaluatedNcds = mCafEvaluator.evaluateFdl(getAsXML(), fdlEvaluationProperties);
        // The OBD relevant bytes arrive as an int array and are converted to bytes for the NCD;
        // the other values are copied over one by one.
        NCD ncd = new NCD(evaluatedNcds.getUserData(), evaluatedNcds.getCodingArea(), evaluatedNcds.getVersion(), evaluatedNcds
            .getObdCrc32DefaultValue(), evaluatedNcds.getSignatureLength(), ByteUtil.integerArrayToByteArray(evaluatedNcds
                .getObdRelevantBytes()), evaluatedNcds.getCafId(), evaluatedNcds.isSigned());
        return ncd;
    }

    public void parseXML(InputSource pXML, SGBMID pCAFID) {
        Precondition.notNull(pXML, "pXML");
        Caf parsedFdl2;
        try {
            XmlParser<Caf> caf2Parser = XmlParser.newInstance(Caf.class);
            parsedFdl2 = caf2Parser.parse(pXML);
        } catch (XmlException xmlException) {
            throw new PSdZSystemException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, xmlException);
        }
        // A null CAF ID skips the whole ID check, so any XML that parses into a Caf is accepted.
        if (pCAFID != null) {
            TSWEHeader sweHeader = parsedFdl2.getSweHeader();
            if (sweHeader == null) {
                // A missing header or ident is reported with the string "null" as the found ID,
                // using the same error code as a real mismatch.
                throw new PSdZStateException(PSdZErrorCodes.ID_OF_CAF__DOES_NOT_MATCH_WITH_FILENAME__, new Object[] {"null", pCAFID});
            }
            TSWEIdent cafIdent = sweHeader.getCafIdent();
            if (cafIdent == null) {
                throw new PSdZStateException(PSdZErrorCodes.ID_OF_CAF__DOES_NOT_MATCH_WITH_FILENAME__, new Object[] {"null", pCAFID});
            }
            // Example: process class "ABCD", id "00001234" and versions 1, 2, 3 give
            // "ABCD-00001234-1.2.3", which SGBMID.valueOf then parses.
            String sgbmidFromGivenXmlInDecimal =
                cafIdent.getProcessClass() + "-" + cafIdent.getId() + "-" + cafIdent.getMainVersion() + "." + cafIdent.getSubVersion() + "." + cafIdent
                    .getPatchVersion();
            SGBMID cafIdentFromGivenXml = SGBMID.valueOf(sgbmidFromGivenXmlInDecimal);
            // SGBMID.equals decides the match, and both IDs go into the error on a mismatch.
            if (!cafIdentFromGivenXml.equals(pCAFID)) {
                throw new PSdZStateException(PSdZErrorCodes.ID_OF_CAF__DOES_NOT_MATCH_WITH_FILENAME__,
                    new Object[] {cafIdentFromGivenXml, pCAFID});
            }
        }
        // Assigned last, so a failed parse or ID check leaves the previous Caf in place.
        mFdl2 = parsedFdl2;
    }

    public void parseXML(String pXML, SGBMID pCAFID) {
        Precondition.notNull(pXML, "pXml");
        // Wrapping the string in an InputSource lets both overloads share one parsing and checking
        // path.
        parseXML(new InputSource(new StringReader(pXML)), pCAFID);
    }

    @Override
    public String getAsXML() {
        try {
            // A new serializer is made on each call, and its XmlException is rethrown as
            // PSdZSystemException, as in parseXML.
            XmlSerializer<Caf> caf2Serializer = XmlSerializer.newInstance(Caf.class);
            return caf2Serializer.toXmlString(mFdl2);
        } catch (XmlException xmlException) {
            throw new PSdZSystemException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, xmlException);
        }
    }
}
