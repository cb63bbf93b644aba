package com.torvatec.psdz.pdx.repository.sequence;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.exceptions.ExceptionHandler;
import com.torvatec.psdz.common.base.Precondition;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Flash order of the SWEs behind one bootloader (sweseq_[btld id].xml): each entry says that the SWE dependor
 * of a base variant is flashed after the SWE precondition. In the file:
 * {@code <sweseq><dep basisVariant="BDC_01" dependor="00001a2c" precondition="00001a2b"/></sweseq>}, ids in hex.
 */
public class SWESeq {

    /**
     * One entry of the file.
     */
    public static class DepEntry {
        private final String mBasisVariant;
        private final long mDependor;
        private final long mPrecondition;

        public DepEntry(String pBasisVariant, long pDependor, long pPrecondition) {
            mBasisVariant = pBasisVariant;
            mDependor = pDependor;
            mPrecondition = pPrecondition;
        }

        public String getBasisVariant() {
            return mBasisVariant;
        }

        public long getDependor() {
            return mDependor;
        }

        public long getPrecondition() {
            return mPrecondition;
        }
    }

    private final List<DepEntry> mDependencies = new ArrayList<>();
    private File mSweseqFile;

    public void setSweseqFile(File pFile) {
        mSweseqFile = pFile;
    }

    public File getFile() {
        return mSweseqFile;
    }

    public String getSweseqFileStatusInfo() {
        if (mSweseqFile == null) {
            return "no sweseq file";
        }
        return "sweseq file " + mSweseqFile.getName() + (mSweseqFile.canRead() ? " with " + mDependencies.size()
                + " dependencies" : " not available");
    }

    public List<DepEntry> getDependencies() {
        return Collections.unmodifiableList(mDependencies);
    }

    /**
     * The SWEs that must wait for the given one, for the base variant of the ECU.
     */
    public List<Long> getDependors(ECUIdentifier pEcu, long pPrecondition) {
        List<Long> result = new ArrayList<>();
        for (DepEntry e : mDependencies) {
            if (e.getPrecondition() == pPrecondition && e.getBasisVariant().equals(pEcu.getBaseVariant())) {
                result.add(Long.valueOf(e.getDependor()));
            }
        }
        return result;
    }

    /**
     * True when some TA's SWE of this ECU has to wait for another SWE.
     */
    public boolean atLeastOneSgbmidHasPreconditions(ECUIdentifier pEcu, List<TA> pTAs) {
        for (TA ta : pTAs) {
            long id = ta.getSGBMID().getIDAsLong();
            for (DepEntry e : mDependencies) {
                if (e.getDependor() == id && e.getBasisVariant().equals(pEcu.getBaseVariant())) {
                    return true;
                }
            }
        }
        return false;
    }

    public void parseXml(InputSource pInputSource) {
        Precondition.notNull(pInputSource, "InputSource");
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Element root = factory.newDocumentBuilder().parse(pInputSource).getDocumentElement();
            NodeList deps = root.getElementsByTagName("dep");
            for (int i = 0; i < deps.getLength(); i++) {
                Element d = (Element) deps.item(i);
                mDependencies.add(new DepEntry(d.getAttribute("basisVariant"),
                        Long.parseLong(d.getAttribute("dependor").trim(), 16),
                        Long.parseLong(d.getAttribute("precondition").trim(), 16)));
            }
        } catch (Exception e) {
            ExceptionHandler.handleXMLException(e);
        }
    }
}
