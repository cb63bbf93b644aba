/*
 * Holds a parsed CAF tree and moves it between XML text and an NCD. Parsing replaces the held tree
 * and may check its embedded ID against an expected SGBMID. getAsXML serializes the current tree,
 * and toNCD serializes it again and lets the evaluator turn that XML into NCD data. The tree
 * starts as whatever the constructor was given and changes only through parseXML.
 */
package com.torvatec.psdz.coding.coding3.bf;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.PSdZSystemException;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.Caf;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.TSWEHeader;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.TSWEIdent;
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

class Fdl3Impl implements FDL {
    /**
     * Not final because parseXML swaps in a new tree.
     */
    private Caf mFdl3;
    private final CafEvaluatorBCI mCafEvaluator;

    Fdl3Impl(final Caf pFdl, final CafEvaluatorBCI pCafEvaluator) {
        this.mFdl3 = pFdl;
        this.mCafEvaluator = pCafEvaluator;
    }

    public NCD toNCD() {
        // Evaluation runs in FROM_FDL_WITHOUT_FA mode with the other three inputs null, so only
        // the serialized tree feeds it. The returned transfer object is copied field by field into
        // the NCD, and ByteUtil narrows its OBD-relevant int array to bytes.
        CafEvaluationProperties fdlEvaluationProperties = CafEvaluationPropertiesFactory.prepareCafEvaluationProperties(null,
                null, CafEvaluationMode.FROM_FDL_WITHOUT_FA, null);

        AdvancedNcdTO evaluatedNcds = this.mCafEvaluator.evaluateFdl(this.getAsXML(), fdlEvaluationProperties);

        return new NCD(evaluatedNcds.getUserData(), evaluatedNcds.getCodingArea(), evaluatedNcds.getVersion(),
                evaluatedNcds.getObdCrc32DefaultValue(), evaluatedNcds.getSignatureLength(),
                ByteUtil.integerArrayToByteArray(evaluatedNcds.getObdRelevantBytes()), evaluatedNcds.getCafId(),
                evaluatedNcds.isSigned(), evaluatedNcds.getStructHash());
    }

    public void parseXML(final InputSource pXML, final SGBMID pCAFID) {
        Precondition.notNull(pXML, "pXML");
        try {
            XmlParser<Caf> cafParser = XmlParser.newInstance(Caf.class);
            // The tree is replaced before the ID check, so on a mismatch the exception is thrown
            // with the new tree already held.
            mFdl3 = cafParser.parse(pXML);
        } catch (XmlException xmlException) {
            // Any XML failure surfaces as a PSdZSystemException with the processing-error code,
            // keeping the original exception as the cause.
            throw new PSdZSystemException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, xmlException);
        }

        // A null expected ID skips the check entirely.
        if (pCAFID != null) {
            final TSWEHeader sweHeader = this.mFdl3.getSweHeader();
            if (sweHeader != null) {
                final TSWEIdent cafIdent = sweHeader.getCafIdent();
                if (cafIdent != null) {
                    final StringBuilder sb = new StringBuilder();
                    // The ID is rebuilt from the ident fields as processClass-id-main.sub.patch
                    // and compared as an SGBMID, not as text.
                    final String sgbmidFromGivenXmlInDecimal = sb.append(cafIdent.getProcessClass()).append("-")
                            .append(cafIdent.getId()).append("-").append(cafIdent.getMainVersion()).append(".")
                            .append(cafIdent.getSubVersion()).append(".").append(cafIdent.getPatchVersion()).toString();
                    final SGBMID cafIdentFromGivenXml = SGBMID.valueOf(sgbmidFromGivenXmlInDecimal);
                    if (!cafIdentFromGivenXml.equals(pCAFID)) {
                        throw new PSdZStateException(PSdZErrorCodes.ID_OF_CAF__DOES_NOT_MATCH_WITH_FILENAME__,
                                new Object[] { cafIdentFromGivenXml, pCAFID });
                    }
                } else {
                    // A missing ident is reported as the same mismatch, with the text "null" given
                    // as the found ID.
                    throw new PSdZStateException(PSdZErrorCodes.ID_OF_CAF__DOES_NOT_MATCH_WITH_FILENAME__,
                            new Object[] { "null", pCAFID });
                }
            } else {
                // The same error is raised when the header itself is missing.
                throw new PSdZStateException(PSdZErrorCodes.ID_OF_CAF__DOES_NOT_MATCH_WITH_FILENAME__,
                        new Object[] { "null", pCAFID });
            }
        }
    }

    public void parseXML(final String pXML, final SGBMID pCAFID) {
        Precondition.notNull(pXML, "pXml");
        // Wraps the text in a reader so both overloads share one parsing and checking path.
        parseXML(new InputSource(new StringReader(pXML)), pCAFID);
    }

    @Override
    public String getAsXML() {
        try {
            // A new serializer is created on each call.
            XmlSerializer<Caf> caf2Serializer = XmlSerializer.newInstance(Caf.class);
            return caf2Serializer.toXmlString(mFdl3);
        } catch (XmlException xmlException) {
            throw new PSdZSystemException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, xmlException);
        }
    }
}
