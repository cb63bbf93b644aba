package com.torvatec.psdz.coding.common.ba.impl;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.coding.common.ba.AdvancedNcdBA;
import com.torvatec.psdz.coding.common.ba.NcdCommonServiceBA;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * NCDs as XML (the ncd element, through {@link AdvancedNcdBA}) and as files: one file per VIN
 * folder, named after the bootloader and the CAFD of the NCD.
 */
public class NcdCommonServiceBAImpl implements NcdCommonServiceBA {

    private static final String NCD_SUFFIX = ".ncd";
    private static final String INVALID_SUFFIX = ".invalid";

    private final AdvancedNcdBA mAdvancedNcd;

    public NcdCommonServiceBAImpl(AdvancedNcdBA pAdvancedNcd) {
        mAdvancedNcd = pAdvancedNcd;
    }

    @Override
    public String serializeNcd(NCD pNcd) {
        return mAdvancedNcd.convertToXmlString(pNcd);
    }

    @Override
    public NCD deserializeNcd(String pNcdXml) {
        return mAdvancedNcd.parseNcdXmlInputStream(new ByteArrayInputStream(pNcdXml.getBytes(StandardCharsets.UTF_8)));
    }

    @Override
    public void saveNcdToFile(NCD pNcd, SGBMID pSgbmid, File pFile, VIN pVin) throws PSdZResourceException {
        saveNcdToFile(pNcd, pSgbmid, null, pFile, pVin);
    }

    /** pSgbmid is the bootloader, pAlternativeSgbmid the CAFD. */
    @Override
    public void saveNcdToFile(NCD pNcd, SGBMID pSgbmid, SGBMID pAlternativeSgbmid, File pFile, VIN pVin)
            throws PSdZResourceException {
        File file = ncdFile(pFile, pVin, pSgbmid, pAlternativeSgbmid);
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), serializeNcd(pNcd).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new PSdZResourceException(PSdZErrorCodes.COULD_NOT_OPEN_FILE__, e, file.getPath());
        }
    }

    /** pSgbmid is the CAFD, pAlternativeSgbmid the bootloader. */
    @Override
    public NCD readNcdFromFile(File pFile, VIN pVin, SGBMID pSgbmid, SGBMID pAlternativeSgbmid)
            throws PSdZResourceException {
        File file = ncdFile(pFile, pVin, pAlternativeSgbmid, pSgbmid);
        if (!file.isFile()) {
            throw new PSdZResourceException(PSdZErrorCodes.COULD_NOT_OPEN_FILE__, file.getPath());
        }
        return mAdvancedNcd.parseNcdXmlFile(file);
    }

    @Override
    public List<RequestNcd> filterUnsignedNcd(List<RequestNcd> pRequestNcdIds, File pNcdFile, VIN pVin) {
        List<RequestNcd> unsigned = new ArrayList<>();
        for (RequestNcd request : pRequestNcdIds) {
            File file = ncdFile(pNcdFile, pVin, request.getBtld(), request.getCafd());
            if (!file.isFile() || mAdvancedNcd.parseNcdXmlFile(file).getSignature().length == 0) {
                unsigned.add(request);
            }
        }
        return unsigned;
    }

    @Override
    public void invalidateNcdFile(SGBMID pCafd, SGBMID pBtld, File pFile, VIN pVin) {
        invalidateNcdFile(pCafd, pBtld, pFile, pVin, null);
    }

    @Override
    public void invalidateNcdFile(SGBMID pCafd, SGBMID pBtld, File pFile, VIN pVin, String pFaVin) {
        File file = ncdFile(pFile, pVin, pBtld, pCafd);
        if (file.isFile() && !file.renameTo(new File(file.getPath() + INVALID_SUFFIX))) {
            throw new PSdZResourceException(PSdZErrorCodes.COULD_NOT_ACCESS_FILE);
        }
    }

    /** The NCDs on file whose coding proof stamp is not the one of this vehicle. */
    @Override
    public List<NCD> checkCPS(VIN pVin, File pEpk, SGBMID pMainSgbmid, List<SGBMID> pAlternativeSgbmids) {
        List<NCD> mismatching = new ArrayList<>();
        for (SGBMID cafd : pAlternativeSgbmids) {
            File file = ncdFile(pEpk, pVin, pMainSgbmid, cafd);
            if (file.isFile()) {
                NCD ncd = mAdvancedNcd.parseNcdXmlFile(file);
                byte[] cps = new byte[ncd.getCodingProofStamp().length];
                for (int i = 0; i < cps.length; i++) {
                    cps[i] = (byte) ncd.getCodingProofStamp()[i];
                }
                if (!Arrays.equals(cps, pVin.getCPS())) {
                    mismatching.add(ncd);
                }
            }
        }
        return mismatching;
    }

    @Override
    public Document getDocumentFromFdlXmlString(String pFdlXml) {
        return parse(pFdlXml);
    }

    /** The NCD file of a bootloader and a CAFD (either may be missing) in the folder of the VIN. */
    private static File ncdFile(File pDirectory, VIN pVin, SGBMID pBtld, SGBMID pCafd) {
        List<String> parts = new ArrayList<>();
        for (SGBMID sgbmid : new SGBMID[] {pBtld, pCafd}) {
            if (sgbmid != null) {
                parts.addAll(Arrays.asList(sgbmid.getAsFileNamePrefix()));
            }
        }
        return new File(new File(pDirectory, pVin.getVIN()), String.join("_", parts) + NCD_SUFFIX);
    }

    /** Parses XML text into a DOM document. */
    public static Document parse(String pXml) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            return factory.newDocumentBuilder().parse(new InputSource(new StringReader(pXml)));
        } catch (Exception e) {
            throw new PSdZRuntimeException(PSdZErrorCodes.ERROR_PROCESSING_XML_DATA, e);
        }
    }
}
