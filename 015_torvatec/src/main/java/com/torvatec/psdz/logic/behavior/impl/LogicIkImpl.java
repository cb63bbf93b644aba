/*
 * Implements the IK behaviour of the session logic with two collaborators passed to the
 * constructor. generateSollverbauung passes a variant identifier and a target IStufe to the
 * Sollverbauung generator. generateTal compares an actual StandardSVT with the SVT of a
 * Sollverbauung through the TAL generator. The resulting TAL is returned only when all its process
 * classes fall within TALs.FOR_IK_ALLOWED_PROCESS_CLASSES.
 */
package com.torvatec.psdz.logic.behavior.impl;

import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.ik.data.VariantIdentifier;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.core.common.data.tal.TALs;
import com.torvatec.psdz.kis.adapter.spec.SollverbauungsGeneratorBCI;
import com.torvatec.psdz.logic.behavior.LogicIkBA;
import com.torvatec.psdz.tal.TalGeneratorBCI;

import java.util.Set;

import javax.annotation.Nonnull;

/**
 * 
 * IK implementation of the ECU-/Sessionlogic.
 * 
 * @see {@link LogicIkBA}
 */
public class LogicIkImpl implements LogicIkBA {

	private final TalGeneratorBCI mTalGenerator;

	private final SollverbauungsGeneratorBCI mSollverbauungsGeneratorBCI;

	public LogicIkImpl(TalGeneratorBCI pTalGenerator, SollverbauungsGeneratorBCI pSollverbauungGeneratorBCI) {
		super();
		mTalGenerator = pTalGenerator;
		mSollverbauungsGeneratorBCI = pSollverbauungGeneratorBCI;
	}

	@Override
	public Sollverbauung generateSollverbauung(@Nonnull VariantIdentifier pVariantIdentifier,
			@Nonnull IStufe pIStufeSoll) throws PSdZRuntimeException {
		// Both arguments are checked here, before any work is handed to the generator.
		Precondition.notNull(pVariantIdentifier, "pVariantIdentifier");
		Precondition.notNull(pIStufeSoll, "pIStufeSoll");

		return mSollverbauungsGeneratorBCI.berechneSollverbauung(pVariantIdentifier, pIStufeSoll);

	}

	@Override
	public TAL generateTal(@Nonnull ConnectionInternal pConnection, @Nonnull StandardSVT pSvtIst,
			@Nonnull Sollverbauung pSollverbauung) throws PSdZRuntimeException {
		Precondition.notNull(pConnection, "pConnection");
		Precondition.notNull(pSvtIst, "pSvtIst");
		Precondition.notNull(pSollverbauung, "pSvtSoll");

		// The generator takes an SVT, so the StandardSVT is wrapped in one.
		final SVT svtIst = new SVT(pSvtIst);
		// A default-constructed filter and null for the remaining optional arguments are passed.
		// The TAL therefore depends only on the connection and the two SVTs.
		final TALFilter talFilter = new TALFilter();
		// --------- GENERATION OF TAL ----------
		final TAL generatedTAL = mTalGenerator.generateTAL(pConnection, svtIst, pSollverbauung.getSVT(), null,
				talFilter, null, null, null, null, null, null);
		// --------- GENERATION OF TAL ----------
		final Set<ProcessClass> forbiddenProcessClasses = TALs.searchOtherProcessClassesIn(generatedTAL,
				TALs.FOR_IK_ALLOWED_PROCESS_CLASSES);
		// An empty result means every class is allowed. Otherwise the exception carries both the
		// offending set and the allowed set, and no TAL is returned.
		if (!forbiddenProcessClasses.isEmpty()) {
			throw new PSdZArgumentException(PSdZErrorCodes.INVALID_PROCESS_CLASSES__FOUND__,
					new Object[] { forbiddenProcessClasses, TALs.FOR_IK_ALLOWED_PROCESS_CLASSES });
		}
		return generatedTAL;
	}

}
