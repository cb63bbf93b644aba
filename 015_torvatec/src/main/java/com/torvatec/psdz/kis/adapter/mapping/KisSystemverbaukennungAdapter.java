/*
 * Maps between a PSdZ ECU and the KIS Systemverbaukennung in both directions. The instance methods
 * read the wrapped ECU: its primary diagnosis address offset, its base variant as BNTN name, and
 * one technical unit per SGBMID in its SVK. The static factory goes the other way and builds a new
 * ECU from any Systemverbaukennung.
 */
package com.torvatec.psdz.kis.adapter.mapping;

import com.torvatec.kis.v4.export.Diagnoseadresse;
import com.torvatec.kis.v4.export.Systemverbaukennung;
import com.torvatec.kis.v4.export.TechnischeEinheit;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.common.base.Precondition;

import java.util.List;

public class KisSystemverbaukennungAdapter implements Systemverbaukennung {
    private final ECU mECU;

    public KisSystemverbaukennungAdapter(ECU pECU) {
        Precondition.notNull(pECU, "pECU");
        mECU = pECU;
    }

    @Override
    public Diagnoseadresse getDiagnoseadresse() {
        // A local class adapts the int offset to the Diagnoseadresse interface; each call creates
        // a new wrapper that holds the offset read at that moment.
        final class WrapAnInt implements Diagnoseadresse {
            private final int mInt;

            WrapAnInt(int pInt) {
                mInt = pInt;
            }

            @Override
            public int getDiagnoseadresse() {
                return mInt;
            }
        }
        return new WrapAnInt(mECU.getPrimaryDiagAddress().getOffsetAsInt());
    }

    @Override
    public String getNameBNTN() {
        return mECU.getBaseVariant();
    }

    @Override
    public TechnischeEinheit[] getTechnischeEinheiten() {
        List<SGBMID> sgbmids = mECU.getSVK().getSGBMIDs();
        int n = sgbmids.size();
        // The array's runtime type is KisTechnischeEinheit[], so only that type can be stored in
        // it.
        TechnischeEinheit[] back = new KisTechnischeEinheit[n];
        for (int i = 0; i < sgbmids.size(); i++) {
            SGBMID sgbmid = sgbmids.get(i);
            back[i] = new KisTechnischeEinheit(sgbmid);
        }
        return back;
    }

    /**
     * Sets the BNTN name and one diagnosis address on a fresh ECU but no base variant; each unit's
     * number is parsed as hexadecimal, so a non-hex number makes this throw.
     */
    public static ECU createPSdZECUWithoutBaseVariant(Systemverbaukennung pSvk) {
        ECU ecu = new ECU();
        DiagAddress diagAddress = new DiagAddress(pSvk.getDiagnoseadresse().getDiagnoseadresse());
        ecu.getDiagAddresses().add(diagAddress);
        ecu.setBNTNName(pSvk.getNameBNTN());
        TechnischeEinheit[] tes = pSvk.getTechnischeEinheiten();
        int length = tes.length;
        for (int i = 0; i < length; i++) {
            TechnischeEinheit te = tes[i];
            ecu.getSVK().add(KisTechnischeEinheit.createSGBMID(te));
        }
        return ecu;
    }

}
