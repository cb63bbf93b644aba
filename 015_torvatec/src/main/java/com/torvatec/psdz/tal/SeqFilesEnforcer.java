package com.torvatec.psdz.tal;

import com.torvatec.psdz.api.data.tal.SequenceInformation;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.impl.connection.ConnectionSessionData;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Applies the coding (CSEQ) and flash (FSEQ) sequence files of a TAL generation. Each given file
 * yields one SequenceInformation (type cseq or fseq) from the attributes of its root element
 * (brv, version, author, comment, lastModified); these go into the TAL's generation context.
 */
public class SeqFilesEnforcer {

    private final ConnectionSessionData mConnectionSessionData;

    public SeqFilesEnforcer(ConnectionSessionData pConnectionSessionData) {
        this.mConnectionSessionData = pConnectionSessionData;
    }

    /**
     * A null file is skipped; an unreadable one throws PSdZArgumentException.
     */
    public List<SequenceInformation> applyAllSeqFiles(TAL pTal, InputSource pCSeqFile, InputSource pFSeqFile) {
        List<SequenceInformation> result = new ArrayList<>();
        if (pCSeqFile != null) {
            result.add(readInformation("cseq", pCSeqFile));
        }
        if (pFSeqFile != null) {
            result.add(readInformation("fseq", pFSeqFile));
        }
        return result;
    }

    private static SequenceInformation readInformation(String pType, InputSource pFile) {
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(pFile).getDocumentElement();
            return new SequenceInformation(pType, attribute(root, "brv"), attribute(root, "version"), attribute(root, "author"),
                attribute(root, "comment"), attribute(root, "lastModified"));
        } catch (Exception e) {
            throw new PSdZArgumentException("cseq".equals(pType) ? PSdZErrorCodes.COULD_NOT_READ_CSEQ_FILE__ : PSdZErrorCodes.COULD_NOT_READ_FSEQ_FILE__, e, pFile.getSystemId());
        }
    }

    private static String attribute(Element pElement, String pName) {
        return pElement.hasAttribute(pName) ? pElement.getAttribute(pName) : null;
    }
}
