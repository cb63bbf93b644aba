package com.torvatec.esys.domain;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.domain.jaxb.svt.TPartIdent;
import com.torvatec.esys.domain.jaxb.svt.TProcessClass;
import com.torvatec.esys.domain.jaxb.svt.TSVK;
import com.torvatec.psdz.api.data.SGBMID;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Conversions between the SGBM-IDs of the engine, the part identifications of the SVT files and
 * their file names (e.g. "cafd_0000abcd_001_002_003").
 */
public final class DomainUtils
{
    private static final Pattern NCD_NAME = Pattern.compile(".*((?:CAFD|cafd)_[0-9A-Fa-f]{8}(?:_[0-9]{3}){3}).*"); //$NON-NLS-1$

    private DomainUtils()
    {
    }

    /**
     * @param sgbmid "PCLS_IIIIIIII_MMM_SSS_PPP" (decimal versions) or "PCLS-IIIIIIII-MM.SS.PP" (hex versions)
     */
    public static SGBMID createSGBMID(String sgbmid)
    {
        return new SGBMID(sgbmid);
    }

    public static SGBMID createSGBMID(TPartIdent partIdent)
    {
        return new SGBMID(formatSgbmid(partIdent));
    }

    /**
     * The CAFD of an NCD file, from its name "..._CAFD_xxxxxxxx_nnn_nnn_nnn...".
     */
    public static SGBMID createCafdSGBMIDfromNcdFilename(String fileName) throws EsysAppException
    {
        Matcher m = NCD_NAME.matcher(fileName);
        if (!m.matches())
        {
            throw new EsysAppException("C011", fileName); //$NON-NLS-1$
        }
        return createSGBMID(m.group(1));
    }

    /**
     * @return e.g. "CAFD_0000ABCD_001_002_003"
     */
    public static String formatSgbmid(TPartIdent partIdent)
    {
        return partIdent.getProcessClass().value() + "_" + partIdent.getId() + "_" + pad(partIdent.getMainVersion()) + "_" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                + pad(partIdent.getSubVersion()) + "_" + pad(partIdent.getPatchVersion()); //$NON-NLS-1$
    }

    private static String pad(String version)
    {
        return String.format("%03d", Integer.parseInt(version.trim())); //$NON-NLS-1$
    }

    /**
     * @return e.g. "CAFD_0000ABCD_001_002_003"
     */
    public static String sgbmidToString(SGBMID sgbmid)
    {
        String[] prefix = sgbmid.getAsFileNamePrefix();
        return (prefix[0] + "_" + prefix[1]).toUpperCase(); //$NON-NLS-1$
    }

    /**
     * @return the file name without extension, e.g. "cafd_0000abcd_001_002_003"
     */
    public static String buildSgbmidFileName(TPartIdent partIdent)
    {
        return formatSgbmid(partIdent).toLowerCase();
    }

    /**
     * @return the file name of the SGBM-ID in the engine's data, e.g. "cafd_0000abcd.caf.001_002_003"
     */
    public static String buildSgbmidFileNamePsdz(SGBMID sgbmid, String extension)
    {
        String[] prefix = sgbmid.getAsFileNamePrefix();
        return prefix[0] + "." + extension + "." + prefix[1]; //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static String buildSgbmidFileNamePsdz(TPartIdent partIdent, String extension)
    {
        return buildSgbmidFileNamePsdz(createSGBMID(partIdent), extension);
    }

    /**
     * @param sgbmid an SGBM-ID or a file name starting with one, e.g. "swfl_0000abcd_001_002_003.bsw"
     */
    public static TSVK.PartIdentification buildPartIdentificationType(String sgbmid)
    {
        String name = sgbmid;
        int dot = name.indexOf('.', SGBMID.SGBMID_STRING_LENGTH);
        if (dot > 0)
        {
            name = name.substring(0, dot);
        }
        SGBMID id = createSGBMID(name);
        String[] prefix = id.getAsFileNamePrefix();
        String[] versions = prefix[1].split("_"); //$NON-NLS-1$
        TSVK.PartIdentification result = new TSVK.PartIdentification();
        result.setProcessClass(TProcessClass.fromValue(prefix[0].substring(0, 4).toUpperCase()));
        result.setId(prefix[0].substring(5).toUpperCase());
        result.setMainVersion(versions[0]);
        result.setSubVersion(versions[1]);
        result.setPatchVersion(versions[2]);
        return result;
    }
}
