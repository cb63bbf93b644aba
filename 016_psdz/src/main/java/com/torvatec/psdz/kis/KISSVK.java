/*
 * Converts between a PSdZ ECU and the KIS Systemverbaukennung in both directions: instances wrap
 * an ECU and expose its base variant, primary diagnostic address offset and SGBMIDs as KISTE
 * units, while createPSdZECU builds a new ECU from any Systemverbaukennung and resolves its base
 * variant from the BTLD SGBMID through the registered Configuration.
 */
package com.torvatec.psdz.kis;

import com.torvatec.kis.export.Systemverbaukennung;
import com.torvatec.kis.export.TechnischeEinheit;
import com.torvatec.psdz.api.Configuration;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.util.Registry;

import java.util.List;

/**
 * Implementierung des Interfaces <code>Systemverbaukennung</code>.
 */
public class KISSVK implements Systemverbaukennung {

  private ECU mECU = null;

  public KISSVK(ECU pECU) {
    if (pECU == null) {
      throw new PSdZArgumentException("L_2_1", 74, "ECU must not be null", -1);
    }
    mECU = pECU;
  }

  public String getNameBNTN() {
    return mECU.getBaseVariant();
  }

  public int getDiagnoseadresse() {
    return mECU.getPrimaryDiagAddress().getOffsetAsInt();
  }

  public TechnischeEinheit[] getTechnischeEinheiten() {
    // Each SVK entry must be an SGBMID; the same object is wrapped in a KISTE at the same index.
    List sgbmids = mECU.getSVK().getSGBMIDs();
    int n = sgbmids.size();
    TechnischeEinheit[] back = new KISTE[n];
    for (int i = 0; i < sgbmids.size(); i++) {
      SGBMID sgbmid = (SGBMID) sgbmids.get(i);
      back[i] = new KISTE(sgbmid);
    }
    return back;

  }

  public static ECU createPSdZECU(Systemverbaukennung pSvk, Connection pConnection) {
    ECU ecu = new ECU();
    DiagAddress diagAddress = new DiagAddress(pSvk.getDiagnoseadresse());
    ecu.getDiagAddresses().add(diagAddress);

    SGBMID btldId = null;
    TechnischeEinheit[] tes = pSvk.getTechnischeEinheiten();
    for (int j = 0; j < tes.length; j++) {
      TechnischeEinheit te = tes[j];
      SGBMID sgbmid = KISTE.createSGBMID(te);
      ecu.getSVK().add(sgbmid);
      // If several units have process class BTLD, the last one wins, since each match overwrites
      // btldId.
      if (sgbmid.getProcessClass() == ProcessClass.PC_BTLD) {
        btldId = sgbmid;
      }
    }
    if (btldId == null) {
      throw new PSdZRuntimeException("2_", 1001, "could not find BTLD-ID for BNTN "
          + pSvk.getNameBNTN(), diagAddress.getOffsetAsInt());
    }
    // The base variant lookup needs the Configuration held in the Registry; a null mapping aborts
    // with the diagnostic offset as error context.
    Configuration config = (Configuration) Registry.getInstance()
        .get(com.torvatec.psdz.api.Configuration.class);
    String baseVariant = config.getBaseVariant(btldId);
    if (baseVariant == null) {
      throw new PSdZRuntimeException("2_", 1001, "could not map " + btldId.getAsString()
          + " to base variant", diagAddress.getOffsetAsInt());
    }
    ecu.setBaseVariant(baseVariant);
    // Without a connection the ECU keeps only the diagnostic address, SVK and base variant; with
    // one, the ECU service fills further data into it.
    if (pConnection != null) {
      com.torvatec.psdz.api.ECU ecuUC = (com.torvatec.psdz.api.ECU) ServiceLocator
          .locate(com.torvatec.psdz.api.ECU.class);
      ecuUC.fillECU(pConnection, ecu);
    }
    return ecu;
  }
}
