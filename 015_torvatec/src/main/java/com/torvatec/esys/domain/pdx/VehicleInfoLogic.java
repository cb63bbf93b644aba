package com.torvatec.esys.domain.pdx;

import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.jaxb.odx.DOCTYPE;
import com.torvatec.esys.domain.jaxb.odx.LINKCOMPARAMREF;
import com.torvatec.esys.domain.jaxb.odx.LOGICALLINK;
import com.torvatec.esys.domain.jaxb.odx.ODXType;
import com.torvatec.esys.domain.jaxb.odx.VEHICLEINFORMATION;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import org.apache.log4j.Logger;

/**
 * Class to parse the vehicle information file.
 * 
 * 
 */
public class VehicleInfoLogic extends AbstractLogicJaxb2 {
    private static Logger logger = Logger.getLogger(VehicleInfoLogic.class);

    /**
     * Constructor.
     */
    public VehicleInfoLogic() {
        // Binds the root element "ODX" to ODXType.
        super(ODXType.class, null, new QName("ODX"));
    }

    @Override
    protected String getSchemaPath() {
        return "/xsd/odx/odx.xsd";
    }

    @Override
    protected JAXBElement<?> getModelAsJAXBElement() {
        return new JAXBElement<ODXType>(getRootElement(), ODXType.class, (ODXType)getModel());
    }

    /**
     * find all DAs for a blumap in the vehicle info files; vehicle informations ending with "_DIRECT" are skipped.
     * 
     * @param dirVehicleinfo
     *            the directory, where the vehicleinfo files are stored.
     * @param diagadrs
     *            the list of the 'logical-link' <code>LINKCOMPARAMREF</code> id's of the Diagnose Address link with her
     *            ODX id.
     * @return A map with the base variante and the list of DAs of the blumap.
     * @throws EsysException
     *             If parsing failed
     */
    public final Map<String, List<String>> findDiagAddresses(final File dirVehicleinfo, final List<String> diagadrs) throws EsysException {
        if (logger.isEnabledFor(Log.DEEP_TRACE)) {
            logger.log(Log.DEEP_TRACE, "Search for DAs in logical links of the vehicle info.");
        }
        // A null directory fails the precondition, and a path that is not a directory raises
        // EsysException.
        EsysPreconditions.nonNull(dirVehicleinfo);
        if (!dirVehicleinfo.isDirectory()) {
            throw new EsysException("Vehicleinfo directory {0} not found!", new Object[] { dirVehicleinfo.getAbsolutePath() });
        }
        // Keyed by base variant. Lists accumulate across all files without duplicate DAs.
        final Map<String, List<String>> result = new HashMap<String, List<String>>();
        final File[] vehicleinfoFiles = dirVehicleinfo.listFiles();
        for (final File vehicleinfoFile : vehicleinfoFiles) {
            if (vehicleinfoFile.getName().endsWith(".odx-v")) {
                // Each ".odx-v" file is opened on this same instance, replacing the model read by
                // getModel(); any other file is skipped.
                this.open(vehicleinfoFile);
                final ODXType odx = (ODXType)getModel();
                // Files without a model or VEHICLE-INFO-SPEC are skipped; once the spec exists,
                // its VEHICLE-INFORMATIONS is dereferenced without a check.
                if (odx == null || odx.getVEHICLEINFOSPEC() == null) {
                    continue;
                }
                final List<VEHICLEINFORMATION> infos = odx.getVEHICLEINFOSPEC().getVEHICLEINFORMATIONS().getVEHICLEINFORMATION();
                for (final VEHICLEINFORMATION info : infos) {
                    // Entries without a short name, or whose name ends with "_DIRECT", are
                    // skipped.
                    if (info.getSHORTNAME() == null || info.getSHORTNAME().endsWith("_DIRECT")) {
                        continue;
                    }
                    if (info.getLOGICALLINKS() == null) {
                        continue;
                    }
                    // parse all logical link
                    final List<LOGICALLINK> links = info.getLOGICALLINKS().getLOGICALLINK();
                    for (final LOGICALLINK link : links) {
                        addDiagAdr(link, diagadrs, result);
                    }
                }
            }
        }
        return result;
    }

    /**
     * add all DAs defined in a logical link and defined in the logical link of the list diagadrs to the result list.
     * 
     * @param logicallink
     *            the logical link to parse.
     * @param diagadrs
     *            the list of the 'logical-link' <code>LINKCOMPARAMREF</code> id's of the Diagnose Address link with
     *            her ODX id.
     * @param result
     *            the result with the base variant as key and the list of DAs.
     * @throws EsysException
     *             if failed
     */
    private void addDiagAdr(final LOGICALLINK logicallink, final List<String> diagadrs, final Map<String, List<String>> result) throws EsysException {
        if (logger.isEnabledFor(Log.DEEP_TRACE)) {
            logger.log(Log.DEEP_TRACE, "logical link with short name " + logicallink.getSHORTNAME());
        }
        // Only links whose base variant ref has DOCTYPE CONTAINER or LAYER, and that carry
        // comparam refs, contribute.
        if (logicallink.getBASEVARIANTREF() == null) {
            return;
        }
        final DOCTYPE docType = logicallink.getBASEVARIANTREF().getDOCTYPE();
        final boolean container = DOCTYPE.CONTAINER.equals(docType);
        final boolean layer = DOCTYPE.LAYER.equals(docType);
        if (!layer && !container) {
            return;
        }
        if (logicallink.getLINKCOMPARAMREFS() == null) {
            return;
        }
        // A CONTAINER ref must end with "_DLC" (otherwise C171), and the suffix is stripped.
        // "ABC_DLC" and a LAYER ref "ABC" therefore share the key "ABC".
        String baseVariant = logicallink.getBASEVARIANTREF().getDOCREF();
        if (container) {
            if (!baseVariant.endsWith("_DLC")) {
                throw new EsysException("C171", new Object[] { logicallink.getID(), baseVariant });
            }
            baseVariant = baseVariant.substring(0, baseVariant.length() - 4);
        }
        final List<LINKCOMPARAMREF> comparams = logicallink.getLINKCOMPARAMREFS().getLINKCOMPARAMREF();
        for (LINKCOMPARAMREF link : comparams) {
            if (diagadrs.contains(link.getIDREF())) {
                // VALUE is parsed as a decimal int and written as upper-case hex, padded to two
                // digits but never truncated. Examples: "18" gives "12", "5" gives "05" and "300"
                // gives "12C". A non-numeric value throws NumberFormatException.
                String da = Integer.toHexString(Integer.parseInt(link.getVALUE())).toUpperCase();
                if (da.length() == 1) {
                    da = "0" + da;
                }
                // A base variant becomes a key only once at least one DA matches.
                List<String> toAdd = result.get(baseVariant);
                if (toAdd == null) {
                    toAdd = new ArrayList<String>();
                    result.put(baseVariant, toAdd);
                }
                if (!toAdd.contains(da)) {
                    toAdd.add(da);
                    if (logger.isEnabledFor(Log.DEEP_TRACE)) {
                        logger.log(Log.DEEP_TRACE, "found for base variant \"" + baseVariant + "\" the DA \"" + da + "\"");
                    }
                }
            }
        }
    }
}
