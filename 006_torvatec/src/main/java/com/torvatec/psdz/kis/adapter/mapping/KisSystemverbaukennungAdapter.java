/*
 * Converts between a PSdZ ECU and the KIS Systemverbaukennung in both directions. An instance
 * wraps one ECU for KIS: its primary diag address, its base variant as the BNTN name, and its SVK
 * SGBMIDs as TechnischeEinheit entries. The static factories go the other way, building an ECU
 * from a KIS Systemverbaukennung. createPSdZECU also resolves the base variant from the ECU's BTLD
 * through ConfigurationInternal.
 */
package com.torvatec.psdz.kis.adapter.mapping;

import com.torvatec.kis.v4.export.Diagnoseadresse;
import com.torvatec.kis.v4.export.Systemverbaukennung;
import com.torvatec.kis.v4.export.TechnischeEinheit;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.exceptions.PSdZKisException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationInternal;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.registry.Registry;

import java.util.List;

/**
 * Adapter for KIS
 * 
 */
public class KisSystemverbaukennungAdapter implements Systemverbaukennung {
	private final ECU mECU;
	
	/**
	 * @param pECU
	 *            PSdZ ECU
	 */
	public KisSystemverbaukennungAdapter(final ECU pECU) {
		super();
		// check for illegal arguments
		Precondition.notNull(pECU, "pECU");
		mECU = pECU;
	}
	
	/**
	 * Creates a PSdZ ECU including its base variant from a KIS Systemverbaukennung.
	 * 
	 * @param pSvk
	 *            KIS Systemverbaukennung
	 * @return PSdZECU
	 */
	public static ECU createPSdZECU(final Systemverbaukennung pSvk) {
		// Builds the ECU first, then needs its BTLD id. A missing BTLD, or a BTLD that the
		// configuration cannot map, throws PSdZKisException with a KIS context for the primary
		// diag address. The base variant is set only after both checks pass.
		final ECU ecu = createPSdZECUWithoutBaseVariant(pSvk);
		final DiagAddress diagAddress = ecu.getPrimaryDiagAddress();
		final SGBMID btldId = ecu.getBtld();
		if (btldId == null) {
			throw new PSdZKisException(PSdZErrorCodes.COULD_NOT_FIND_BTLD_ID_FOR_BNTN__, new Object[] { new ExecutionContext(ContextCategory.KIS, diagAddress.getOffsetAsInt(), ecu.getBaseVariant()), new Object[] { pSvk.getNameBNTN() } });
		}
		final ConfigurationInternal config = Registry.getInstance().get(ConfigurationInternal.class);
		final String baseVariant = config.getBaseVariant(btldId);
		if (baseVariant == null) {
			throw new PSdZKisException(PSdZErrorCodes.COULD_NOT_MAP__TO_BASE_VARIANT, new Object[] { new ExecutionContext(ContextCategory.KIS, diagAddress.getOffsetAsInt(), ecu.getBaseVariant()), new Object[] { btldId.toString() } });
		}
		ecu.setBaseVariant(baseVariant);
		return ecu;
	}
	
	/**
	 * Adds exactly one diag address. Each technical unit is converted to an SGBMID and added to
	 * the SVK in KIS order; the base variant is left unset.
	 */
	static ECU createPSdZECUWithoutBaseVariant(final Systemverbaukennung pSvk) {
		final ECU ecu = new ECU();
		final DiagAddress diagAddress = new DiagAddress(pSvk.getDiagnoseadresse().getDiagnoseadresse());
		ecu.getDiagAddresses().add(diagAddress);
		ecu.setBNTNName(pSvk.getNameBNTN());
		for (final TechnischeEinheit te : pSvk.getTechnischeEinheiten()) {
			ecu.getSVK().add(KisTechnischeEinheit.createSGBMID(te));
		}
		return ecu;
	}
	
	/* (non-Java-doc)
	 * @see com.torvatec.kis.v4.export.Systemverbaukennung#getDiagnoseadresse()
	 */
	@Override
	public Diagnoseadresse getDiagnoseadresse() {
		// Local wrapper for a single int; each call creates a new one holding the ECU's primary
		// address offset at that moment.
		class WrapAnInt implements Diagnoseadresse {
			private final int mInt;
			/**
			 * @param pInt
			 *            diagnosis address
			 */
			public WrapAnInt(final int pInt) {
				mInt = pInt;
			}
			
			/* (non-Java-doc)
			 * @see com.torvatec.kis.v4.export.Diagnoseadresse#getDiagnoseadresse()
			 */
			@Override
			public int getDiagnoseadresse() {
				return mInt;
			}
		}
		return new WrapAnInt(mECU.getPrimaryDiagAddress().getOffsetAsInt());
	}
	
	/* (non-Java-doc)
	 * @see com.torvatec.kis.v4.export.Systemverbaukennung#getNameBNTN()
	 */
	@Override
	public String getNameBNTN() {
		// Reports the ECU's base variant as the BNTN name, not the value set through setBNTNName.
		return mECU.getBaseVariant();
	}
	
	/* (non-Java-doc)
	 * @see com.torvatec.kis.v4.export.Systemverbaukennung#getTechnischeEinheiten()
	 */
	@Override
	public TechnischeEinheit[] getTechnischeEinheiten() {
		final List<SGBMID> sgbmids = mECU.getSVK().getSGBMIDs();
		final int n = sgbmids.size();
		// One KisTechnischeEinheit per SGBMID, in SVK order; an empty SVK gives an empty array.
		final TechnischeEinheit[] back = new KisTechnischeEinheit[n];
		for (int i = 0; i < sgbmids.size(); i++) {
			final SGBMID sgbmid = sgbmids.get(i);
			back[i] = new KisTechnischeEinheit(sgbmid);
		}
		return back;
	}
}
