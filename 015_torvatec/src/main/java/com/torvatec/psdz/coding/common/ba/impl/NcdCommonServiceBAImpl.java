package com.torvatec.psdz.coding.common.ba.impl;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.coding.coding2.ba.impl.ncd2.Ncd;
import com.torvatec.psdz.coding.common.ba.NcdCommonServiceBA;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * NCDs as XML (the ncd element of the coding data schema) and as files: one file per VIN folder,
 * named after the bootloader and the CAFD of the NCD.
 */
public class NcdCommonServiceBAImpl implements NcdCommonServiceBA {

    private static final String NCD_SUFFIX = ".ncd";
    private static final String INVALID_SUFFIX = ".invalid";

    @Override
    public String serializeNcd(NCD pNcd) {
        return toXml(pNcd);
    }

    @Override
    public NCD deserializeNcd(String pNcdXml) {
        return fromXml(pNcdXml);
    }

    @Override
    public void saveNcdToFile(NCD pNcd, SGBMID pSgbmid, File pFile, VIN pVin) throws PSdZResourceException {
        saveNcdToFile(pNcd, pSgbmid, null, pFile, pVin);
    }

    @Override
    public void saveNcdToFile(NCD pNcd, SGBMID pSgbmid, SGBMID pAlternativeSgbmid, File pFile, VIN pVin)
            throws PSdZResourceException {
        File file = ncdFile(pFile, pVin, pSgbmid, pAlternativeSgbmid);
        try {
            file.getParentFile().mkdirs();
            java.nio.file.Files.write(file.toPath(), toXml(pNcd).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new PSdZResourceException(PSdZErrorCodes.COULD_NOT_OPEN_FILE__, e, file.getPath());
        }
    }

    @Override
    public NCD readNcdFromFile(File pFile, VIN pVin, SGBMID pSgbmid, SGBMID pAlternativeSgbmid)
            throws PSdZResourceException {
        File file = ncdFile(pFile, pVin, pAlternativeSgbmid, pSgbmid);
        try {
            return fromXml(new String(java.nio.file.Files.readAllBytes(file.toPath()),
                    java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            throw new PSdZResourceException(PSdZErrorCodes.COULD_NOT_OPEN_FILE__, e, file.getPath());
        }
    }

    @Override
    public List<RequestNcd> filterUnsignedNcd(List<RequestNcd> pRequestNcdIds, File pNcdFile, VIN pVin) {
        List<RequestNcd> unsigned = new ArrayList<>();
        for (RequestNcd request : pRequestNcdIds) {
            File file = ncdFile(pNcdFile, pVin, request.getBtld(), request.getCafd());
            if (!file.isFile() || !readNcdFromFile(pNcdFile, pVin, request.getCafd(), request.getBtld()).isSigned()) {
                unsigned.add(request);
            }
        }
        return unsigned;
    }

    @Override
    public void invalidateNcdFile(SGBMID pSgbmid, SGBMID pAlternativeSgbmid, File pFile, VIN pVin) {
        invalidateNcdFile(pSgbmid, pAlternativeSgbmid, pFile, pVin, null);
    }

    @Override
    public void invalidateNcdFile(SGBMID pCafd, SGBMID pBtld, File pFile, VIN pVin, String pFaVin) {
        File file = ncdFile(pFile, pVin, pBtld, pCafd);
        if (file.isFile() && !file.renameTo(new File(file.getPath() + INVALID_SUFFIX))) {
            throw new PSdZResourceException(PSdZErrorCodes.COULD_NOT_ACCESS_FILE);
        }
    }

    @Override
    public List<NCD> checkCPS(VIN pVin, File pEpk, SGBMID pMainSgbmid, List<SGBMID> pAlternativeSgbmids) {
        // NCDs on file whose coding proof stamp is not the one of this vehicle
        List<NCD> mismatching = new ArrayList<>();
        for (SGBMID cafd : pAlternativeSgbmids) {
            if (ncdFile(pEpk, pVin, pMainSgbmid, cafd).isFile()) {
                NCD ncd = readNcdFromFile(pEpk, pVin, cafd, pMainSgbmid);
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
        String name = String.join("_", parts);
        return new File(new File(pDirectory, pVin.getVIN()), name + NCD_SUFFIX);
    }

    /** The NCD as the ncd element: user data, CAF id, coding proof stamp and signature in hex. */
    public static String toXml(NCD pNcd) {
        Ncd ncd = new Ncd();
        ncd.setVersion(pNcd.getCodingVersion());
        ncd.setCodingArea(BigInteger.valueOf(pNcd.getCodingArea()));
        ncd.setUserData(DatatypeConverter.printHexBinary(pNcd.getUserDataCoding2()));
        ncd.setCafId(DatatypeConverter.printHexBinary(pNcd.getCafId()));
        byte[] cps = new byte[pNcd.getCodingProofStamp().length];
        for (int i = 0; i < cps.length; i++) {
            cps[i] = (byte) pNcd.getCodingProofStamp()[i];
        }
        ncd.setCps(DatatypeConverter.printHexBinary(cps));
        ncd.setSignature(DatatypeConverter.printHexBinary(pNcd.getSignature()));
        try {
            Marshaller marshaller = JAXBContext.newInstance(Ncd.class).createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            StringWriter out = new StringWriter();
            marshaller.marshal(ncd, out);
            return out.toString();
        } catch (JAXBException e) {
            throw new PSdZRuntimeException(PSdZErrorCodes.NCD_OBJECT_IS_INVALID, e);
        }
    }

    /** Reads the ncd element written by {@link #toXml(NCD)}. */
    public static NCD fromXml(String pXml) {
        Ncd ncd;
        try {
            ncd = (Ncd) JAXBContext.newInstance(Ncd.class).createUnmarshaller().unmarshal(new StringReader(pXml));
        } catch (JAXBException e) {
            throw new PSdZRuntimeException(PSdZErrorCodes.NCD_OBJECT_IS_INVALID, e);
        }
        byte[] signature = DatatypeConverter.parseHexBinary(nonNull(ncd.getSignature()));
        NCD result = new NCD(DatatypeConverter.parseHexBinary(nonNull(ncd.getUserData())),
                ncd.getCodingArea() == null ? 0 : ncd.getCodingArea().intValue(), ncd.getVersion(), null,
                signature.length, null, DatatypeConverter.parseHexBinary(nonNull(ncd.getCafId())), signature.length > 0);
        result.setSignature(signature);
        byte[] cps = DatatypeConverter.parseHexBinary(nonNull(ncd.getCps()));
        int[] stamp = new int[cps.length];
        for (int i = 0; i < cps.length; i++) {
            stamp[i] = cps[i] & 0xFF;
        }
        result.setCodingProofStamp(stamp);
        return result;
    }

    /** Parses XML text into a DOM document. */
    public static Document parse(String pXml) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            return factory.newDocumentBuilder().parse(new InputSource(new StringReader(pXml)));
        } catch (Exception e) {
            throw new PSdZRuntimeException(PSdZErrorCodes.NCD_OBJECT_IS_INVALID, e);
        }
    }

    private static String nonNull(String pHex) {
        return pHex == null ? "" : pHex.trim();
    }
}
