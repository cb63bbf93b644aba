package com.torvatec.esys.domain.svt.cmp;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.domain.DomainUtils;
import com.torvatec.esys.domain.jaxb.svt.TProcessClass;
import com.torvatec.esys.domain.jaxb.svt.TStandardSVT;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;

import java.util.List;

/**
 * Representation of an ECU object across the target and actual SVT to ease the
 * development with those objects With this class we try to combine all the
 * information of a specific ECU (for instance the sgbmids from the target and
 * the actual SVT) in a central object even they are used in a Dialog later on.
 *
 */
public class EcuIdentifierCompare extends AbstractCompare implements Comparable<EcuIdentifierCompare> {

    /**
     * ECU identifier
     */
    private final EcuIdentifier ecuIdent;

    /**
     * Bus details
     */
    private final EcuBusConnectionInfosCompare busCompare;

    /**
     * List of sgbmids in the compare SVT format
     */
    private List<TPartIdentCompare> sgbmidCompareList;

    /**
     * ECU details
     */
    private final TECUDetailInfoCompare detailInfoCompare;

    /**
     * ECU status
     */
    private final TECUStatusInfoCompare statusInfoCompare;

    /**
     * PDX info.
     */
    private final TECUPdxInfosCompare pdxInfosCompare;

    /**
     * Null means no value was reported. Only 1 is accepted by getProgDepCheckedError; any other
     * value produces the C242 message.
     */
    private Short progDepCheckedTarget;
    private Short progDepCheckedActual;

    /**
     * Constructor from ECUIdentifier
     * 
     * @param ecu
     */
    public EcuIdentifierCompare(ECUIdentifier ecu) {
        // Only the address offset and the base variant are kept from the PSDZ identifier.
        this(new EcuIdentifier(ecu.getDiagAddress().getOffsetAsInt(), ecu.getBaseVariant()));
    }

    /**
     * Constructor from EcuIdentifier
     * 
     * @param ecu
     */
    public EcuIdentifierCompare(EcuIdentifier ecu) {
        this.ecuIdent = ecu;
        // The compare holders start empty. The sgbmid list stays null until setSGBMIDs, and
        // getBtldSgbmid and hasHardwareMismatch iterate it, so it must be set before either is
        // called.
        this.busCompare = new EcuBusConnectionInfosCompare();
        detailInfoCompare = new TECUDetailInfoCompare();
        statusInfoCompare = new TECUStatusInfoCompare();
        pdxInfosCompare = new TECUPdxInfosCompare();
    }

    /**
     * Constructor from SVT format
     * 
     * @param ecu
     */
    public EcuIdentifierCompare(TStandardSVT.Ecu ecu) {
        this(new EcuIdentifier(ecu));
    }

    /**
     * Returns the Sgbmids of the actual SVT or the target SVT in the new
     * compare format
     * 
     * @return Sgbmids in the compare format
     */
    public List<TPartIdentCompare> getSGBMIDs() {
        return this.sgbmidCompareList;
    }

    /**
     * Sets the Sgbmids from the actual and target SVTs in the new compare
     * format.
     * 
     * @param sgbmidComp
     */
    public void setSGBMIDs(List<TPartIdentCompare> sgbmidComp) {
        sgbmidCompareList = sgbmidComp;
    }

    /**
     * Returns the EcuIdentifier of this object
     * 
     * @return the EcuIdentifier
     */
    public EcuIdentifier getPrimaryKey() {
        return ecuIdent;
    }

    /**
     * Returns the connectivity infos from the actual and target SVTs in a
     * combined compare object
     * 
     * @return the connectivity infos in the compare format
     */
    public EcuBusConnectionInfosCompare getEcuBusInfoCompare() {
        return busCompare;
    }

    /**
     * Returns the detail information of an ECU
     * 
     * @return the detail information
     */
    public TECUDetailInfoCompare getEcuDetailInfoCompare() {
        return this.detailInfoCompare;
    }

    /**
     * Returns the status information of an ECU
     * 
     * @return the status information
     */
    public TECUStatusInfoCompare getEcuStatusInfoCompare() {
        return this.statusInfoCompare;
    }

    /**
     * Returns the prog infos
     * 
     * @return {@link TECUPdxInfosCompare}
     */
    public TECUPdxInfosCompare getPdxInfosCompare() {
        return this.pdxInfosCompare;
    }

    @Override
    public int compareTo(EcuIdentifierCompare obj) {
        if (obj == null) {
            return -1;
        }
        // Ordering uses the string form of the identifier, which matches equals and hashCode.
        return this.ecuIdent.compareTo(obj.ecuIdent);
    }

    /**
     * Returns the ECUIdentifier
     * 
     * @return the ecu identifier
     */
    public EcuIdentifier getECUIdentifier() {
        return this.ecuIdent;
    }

    /**
     * Returns the btld sgbmid or null
     * 
     * @return the btld sgbmid or null
     * @throws EsysException failed to create/ read btldSgbmid from sgbmids
     */
    public SGBMID getBtldSgbmid() throws EsysException {
        SGBMID btldSgbmid = null;
        List<TPartIdentCompare> sgbmiDs = this.getSGBMIDs();
        // The first BTLD entry wins; null is returned when there is none.
        for (TPartIdentCompare singleSgbmid : sgbmiDs) {
            if (singleSgbmid.getSgbmid().getProcessClass().equals(TProcessClass.BTLD)) {
                btldSgbmid = DomainUtils.createSGBMID(singleSgbmid.getSgbmid());
                break;
            }
        }

        return btldSgbmid;
    }

    /**
     * @return the progDepCheckedError
     */
    public final String getProgDepCheckedError() {
        // Returns null when both values are absent or equal to 1. Otherwise the present values go
        // into C242, for example actual 2 with no target value gives only the hex of 2.
        if ((progDepCheckedActual != null && progDepCheckedActual.shortValue() != 1) || (progDepCheckedTarget != null && progDepCheckedTarget.shortValue() != 1)) {
            return Messages.getString("C242", new Object[] { formatValue(progDepCheckedActual, progDepCheckedTarget) }, 2);
        }

        return null;
    }

    /**
     * Returns true if the diff contains hardware mismatches
     * 
     * @return true if the diff contains hardware mismatches
     */
    public final boolean hasHardwareMismatch() {
        boolean hardwareMismatch = false;
        // The result is true as soon as any HWEL, HWAP or HWFR entry has isBoth() false. Other
        // process classes are ignored.
        for (TPartIdentCompare sgbmid : this.sgbmidCompareList) {
            String processClass = sgbmid.getSgbmid().getProcessClass().value();
            if (processClass.equals("HWEL") || processClass.equals("HWAP") || processClass.equals("HWFR")) {
                hardwareMismatch = !sgbmid.isBoth();
                if (hardwareMismatch) {
                    break;
                }
            }

        }
        return hardwareMismatch;
    }

    /**
     * The actual value comes first and absent values are left out. A separator appears only when
     * both are present.
     */
    private Messages.ParameterWithoutQuotes formatValue(Short progDepCheckedC, Short progDepCheckedT) {

        StringBuffer result = new StringBuffer();

        if (progDepCheckedC != null) {
            result.append(HexUtils.convertToHexString(progDepCheckedC.intValue()));
        }

        if (progDepCheckedT != null) {
            // do we need to insert the ","
            if (progDepCheckedC != null) {
                result.append(", ");
            }

            // append the value
            result.append(HexUtils.convertToHexString(progDepCheckedT.intValue()));
        }

        return new Messages.ParameterWithoutQuotes(result.toString());
    }

    @Override
    public String toString() {
        return ecuIdent.toString();
    }

    /**
     * Identity depends only on the ECU identifier; none of the compare data affects equals or
     * hashCode.
     */
    @Override
    public int hashCode() {
        return ecuIdent.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof EcuIdentifierCompare) {
            return this.ecuIdent.equals(((EcuIdentifierCompare) obj).getECUIdentifier());
        }
        return false;
    }

    /**
     * @param progDepCheckedTarget the progDepChecked to set
     */
    public final void setProgDepCheckedTarget(Short progDepCheckedTarget) {
        this.progDepCheckedTarget = progDepCheckedTarget;
    }

    /**
     * @param progDepCheckedActual
     */
    public final void setProgDepCheckedActual(Short progDepCheckedActual) {
        this.progDepCheckedActual = progDepCheckedActual;
    }

}
