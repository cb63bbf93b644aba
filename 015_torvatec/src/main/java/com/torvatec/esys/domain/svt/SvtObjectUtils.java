/*
 * Rewrites and inspects SVT XML files and their parsed TSVT trees. The Bit5 and Bit6 methods each
 * read the file's text, swap an element name if it is present and write the whole text back, so
 * each call sees what the previous one wrote. isEcuInfoMissing decides, ECU by ECU, whether bus
 * connection, detail, status or PDX data is absent or has null fields. fillEcuInfos uses the same
 * test to pick which ECUs PsdzEcu completes in place, and containsBatHaf scans base variant names.
 */
package com.torvatec.esys.domain.svt;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.jaxb.svt.TSVT;
import com.torvatec.esys.domain.jaxb.svt.TStandardSVT;
import com.torvatec.esys.domain.psdz.PsdzEcu;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import org.apache.log4j.Logger;

public class SvtObjectUtils {

    private static Logger logger = Logger.getLogger(SvtObjectUtils.class);

    /**
     * Overwrites svtFile with the given text. An IOException becomes an EsysException with code
     * C1001 carrying the absolute path, or "null" when no file was given.
     */
    private static void updateFileContent(final String updatedContent, final File svtFile) throws EsysException {
        try {
            EsysFileUtils.replaceTextFileContent(svtFile, updatedContent);
        } catch (IOException e) {
            throw new EsysException("C1001", new Object[] { (svtFile == null) ? "null" : svtFile.getAbsolutePath() }, e);
        }
    }

    public static boolean searchForBit5(final String svtXml) {
        return svtXml.contains("Bit5");
    }

    /**
     * The text written back is the whole input as returned by EsysFileUtils.replace for "Bit5" and
     * "FlexrayIsoTP", not just the matching elements.
     */
    public static void renameBit5AndUpdateFileContent(final String svtXml, final File svtFile) throws EsysException {
        String updatedContent = EsysFileUtils.replace(svtXml, "Bit5", "FlexrayIsoTP");
        updateFileContent(updatedContent, svtFile);
    }

    public static boolean searchForBit6(final String svtXml) {
        return svtXml.contains("Bit6");
    }

    public static void renameBit6AndUpdateFileContent(final String svtXml, final File svtFile) throws EsysException {
        String updatedContent = EsysFileUtils.replace(svtXml, "Bit6", "CertEnabled");
        updateFileContent(updatedContent, svtFile);
    }

    /**
     * A true result also tells the caller that the file on disk was rewritten with "CertEnabled".
     * With no hit, the file is left untouched.
     */
    public static boolean searchAndReplaceBit6(final File svtFile) throws EsysException {
        String svtXml = EsysFileUtils.readFileToString(svtFile);
        boolean boContainsBit6 = searchForBit6(svtXml);
        if (boContainsBit6) {
            logger.log(Log.DEEP_TRACE, "'Bit6' entries found. Rename 'Bit6' with 'CertEnabled'");
            renameBit6AndUpdateFileContent(svtXml, svtFile);
        }
        return boContainsBit6;
    }

    public static boolean searchAndReplaceBit5(final File svtFile) throws EsysException {
        String svtXml = EsysFileUtils.readFileToString(svtFile);
        boolean boContainsBit5 = searchForBit5(svtXml);
        if (boContainsBit5) {
            logger.log(Log.DEEP_TRACE, "'Bit5' entries found. Rename 'Bit5' with 'FlexrayIsoTP'");

            renameBit5AndUpdateFileContent(svtXml, svtFile);
        }
        return boContainsBit5;
    }

    /**
     * Checks whether the ECU lacks bus connection, detail, status or PDX information,
     * or whether the PDX or detail information contains null attributes.
     * Missing values can be filled in with the fillEcuInfos method.
     *
     * @param ecu
     *            the ECU to check
     * @return true if some information is missing otherwise <code>false</code>.
     * @throws EsysException
     *             if the attributes cannot be accessed
     */
    private static boolean isInfoMissing(final TStandardSVT.Ecu ecu) throws EsysException {
        // The null checks come first so the short-circuit stops before getEcuBusConnectionInfo()
        // or the reflective scans run on a missing element. Status info is only tested for
        // presence and bus connection infos for at least one entry, while PDX and detail infos
        // must also have every field set.
        if (ecu.getEcuBusConnectionInfos() == null || ecu.getEcuDetailInfo() == null || ecu.getEcuStatusInfo() == null
                || ecu.getPdxInfos() == null
                || ecu.getEcuBusConnectionInfos().getEcuBusConnectionInfo().isEmpty()
                || isElementIncomplete(ecu.getPdxInfos()) || isElementIncomplete(ecu.getEcuDetailInfo())) {
            logger.log(Log.DEEP_TRACE,
                    "SVT not complete! ECU Information missing: ECUDetailInfo or ECUStatusInfo or BusTypeList or PdxInfos");
            return true;
        }

        return false;
    }

    /**
     * Reads each field declared directly on the object's runtime class, inherited ones excluded,
     * and returns true at the first null. For example, a detail info with three fields whose
     * second is null returns true after logging that field's name.
     */
    private static boolean isElementIncomplete(final Object clazz) throws EsysException {
        Field[] declaredFields = clazz.getClass().getDeclaredFields();

        try {

            for (Field f : declaredFields) {
                f.setAccessible(true);
                String name = f.getName();
                Object value = f.get(clazz);
                if (value == null) {
                    logger.log(Log.DEEP_TRACE, "Attribute '" + name + "' is missing in SVT !");
                    return true;
                }
            }
            return false;
        } catch (IllegalArgumentException | IllegalAccessException e) {
            // The reflection failure goes to the error handler first, then is replaced by an
            // EsysException that does not carry the original cause.
            EsysFactory.createErrorHandler().handle(e);
            throw new EsysException("Illegal Access - should never happens!");
        }
    }

    public static boolean isEcuInfoMissing(final File svtFile) throws EsysException {

        // Parses a fresh TSVT from the file's text with its own SvtLogic, independent of any model
        // the caller holds.
        String svtXml = EsysFileUtils.readFileToString(svtFile);
        SvtLogic svtLogic = new SvtLogic();
        TSVT tSvt = (TSVT) svtLogic.open(svtXml);
        return isEcuInfoMissing(tSvt);
    }

    public static boolean isEcuInfoMissing(final TSVT tSvt) throws EsysException {
        List<TStandardSVT.Ecu> ecus = tSvt.getStandardSVT().getEcu();
        for (TStandardSVT.Ecu ecu : ecus) {
            if (SvtObjectUtils.isInfoMissing(ecu)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Method for filling up the SVT ECUs's (TSVT object) missing information.
     * The information is filled in by PsdzEcu from the Bedatung data.
     *
     * @param svt
     *            the SVT to fill; nothing happens if it is null
     * @throws EsysException
     *             if checking or filling an ECU fails
     */
    public static void fillEcuInfos(final TSVT svt) throws EsysException {
        // A null SVT is a no-op. A non-null SVT must have a standard SVT part, because
        // getStandardSVT() is dereferenced directly.
        if (svt == null) {
            return;
        }
        List<TStandardSVT.Ecu> ecus = svt.getStandardSVT().getEcu();
        for (TStandardSVT.Ecu ecu : ecus) {
            if (SvtObjectUtils.isInfoMissing(ecu)) {
                // Used only in the log lines, but reading index 0 needs each incomplete ECU to
                // have at least one diagnostic address, or get(0) throws.
                short diagAdrDec =
                    ecu.getDiagnosticAddresses().getDiagnosticAddress().get(0).getPhysicalOffset();
                logger.log(Log.DEEP_TRACE,
                    "Filling '" + diagAdrDec + "(dec) " + ecu.getBaseVariant() + "' with information from the Bedatung started");
                PsdzEcu.getInstance().fillEsysECU(ecu);
                logger.log(Log.DEEP_TRACE,
                    "Filling '" + diagAdrDec + "(dec) " + ecu.getBaseVariant() + "' with information from the Bedatung finished");
            }
        }
    }

    /**
     * True if any ECU's base variant contains "BAT" as a case-sensitive substring, so "BATX" and
     * "XBAT" both match.
     */
    public static boolean containsBatHaf(final TSVT svt) {
        TStandardSVT.Ecu batEcu = svt.getStandardSVT().getEcu().stream()
            .filter(ecu -> ecu.getBaseVariant().contains("BAT"))
            .findAny()
            .orElse(null);
        return batEcu != null;
    }
}
