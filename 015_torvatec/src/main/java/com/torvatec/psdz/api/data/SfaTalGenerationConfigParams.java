/*
 * Mutable parameter holder for SFA TAL generation: a calculation strategy, a set of diagnostic
 * addresses, optional feature-ID white and black lists, and a flag that suppresses creation of SFA
 * write TAs. Two constructors take the same values in a different order, and the deprecated one
 * puts the boolean first. Both pass the strategy and the address set to Precondition.notNull, but
 * the setters store whatever they are given, including null. The sets are stored and returned as
 * the same references, so later changes the caller makes to them show through the getters.
 */
package com.torvatec.psdz.api.data;

import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.to.CalculationStrategyEto;
import com.torvatec.psdz.api.data.to.ecu.DiagAddressCto;
import com.torvatec.psdz.common.base.Precondition;

import java.util.Set;

import javax.annotation.Nonnull;

public class SfaTalGenerationConfigParams {

	/**
	 * Defaults to false, but both constructors overwrite it.
	 */
	private boolean mSuppressCreationOfSfaWriteTAs = false;
	private CalculationStrategyEto mCalculationStrategy;
	private Set<DiagAddressCto> mDiagAddressSet;
	private Set<FeatureIdCto> mFeatureIdWhiteList;
	private Set<FeatureIdCto> mFeatureIdBlackList;
	
	/**
	 * Assigns the same five fields as the other constructor and differs only in parameter order.
	 */
	@Deprecated
	public SfaTalGenerationConfigParams(@Nonnull final boolean pSuppressCreationOfSfaWriteTA,
			@Nonnull final CalculationStrategyEto pCalculationStrategy, @Nonnull final Set<DiagAddressCto> pDiagAddressSet,
			final Set<FeatureIdCto> pFeatureIdWhiteList, final Set<FeatureIdCto> pFeatureIdBlackList) {
		// The parameter is a primitive boolean boxed for this call, so the value passed here is
		// never null.
		Precondition.notNull(pSuppressCreationOfSfaWriteTA, "pSuppressCreationOfSfaWriteTA");
		Precondition.notNull(pCalculationStrategy, "pCalculationStrategy");
		Precondition.notNull(pDiagAddressSet, "pDiagAddressSet");
		this.mSuppressCreationOfSfaWriteTAs = pSuppressCreationOfSfaWriteTA;
		this.mCalculationStrategy = pCalculationStrategy;
		this.mDiagAddressSet = pDiagAddressSet;
		// The white and black lists are not passed to any check and may be null; the getters
		// return them as given.
		this.mFeatureIdWhiteList = pFeatureIdWhiteList;
		this.mFeatureIdBlackList = pFeatureIdBlackList;
	}
	
	/**
	 * Constructor
	 * 
	 * @param pCalculationStrategy CalculationStrategy used during protocol processing 
	 * @param pDiagAddressSet list of diagnostic addresses which allow the Registry to find online ECUs 
	 * @param pFeatureIdWhiteList list of SFA feature IDs which have to be filled with concrete values
	 * @param pFeatureIdBlackList list of SFA feature IDs which have to be filled with default value
	 * @param pSuppressCreationOfSfaWriteTA if <code>true</code> the TACreationFacade will not create Write-SCEs for ProgCodePackages which contains SFA data
	 */
	public SfaTalGenerationConfigParams(@Nonnull final CalculationStrategyEto pCalculationStrategy,
			@Nonnull final Set<DiagAddressCto> pDiagAddressSet,
			final Set<FeatureIdCto> pFeatureIdWhiteList,
			final Set<FeatureIdCto> pFeatureIdBlackList,
			@Nonnull final boolean pSuppressCreationOfSfaWriteTA) {
		Precondition.notNull(pCalculationStrategy, "pCalculationStrategy");
		Precondition.notNull(pDiagAddressSet, "pDiagAddressSet");
		// As in the deprecated constructor, this boxed primitive is never null.
		Precondition.notNull(pSuppressCreationOfSfaWriteTA, "pSuppressCreationOfSfaWriteTA");
		
		this.mCalculationStrategy = pCalculationStrategy;
		this.mDiagAddressSet = pDiagAddressSet;
		this.mFeatureIdWhiteList = pFeatureIdWhiteList;
		this.mFeatureIdBlackList = pFeatureIdBlackList;
		this.mSuppressCreationOfSfaWriteTAs = pSuppressCreationOfSfaWriteTA;
	}

	public CalculationStrategyEto getCalculationStrategy() {
		return mCalculationStrategy;
	}

	public Set<DiagAddressCto> getDiagAddressSet() {
		return mDiagAddressSet;
	}

	public Set<FeatureIdCto> getFeatureIdWhiteList() {
		return mFeatureIdWhiteList;
	}

	public Set<FeatureIdCto> getFeatureIdBlackList() {
		return mFeatureIdBlackList;
	}
	
	public boolean isSuppressCreationOfSfaWriteTAs() {
		return mSuppressCreationOfSfaWriteTAs;
	}

	public void setCalculationStrategy(CalculationStrategyEto pCalculationStrategy) {
		this.mCalculationStrategy = pCalculationStrategy;
	}

	/**
	 * Replaces the set that getDiagAddressSet returns, despite the word List in its name, and
	 * unlike the constructors it applies no null check.
	 */
	public void setDiagAddressList(Set<DiagAddressCto> pDiagAddressSet) {
		this.mDiagAddressSet = pDiagAddressSet;
	}

	public void setFeatureIdWhiteList(Set<FeatureIdCto> pFeatureIdWhiteList) {
		this.mFeatureIdWhiteList = pFeatureIdWhiteList;
	}

	public void setFeatureIdBlackList(Set<FeatureIdCto> pFeatureIdBlackList) {
		this.mFeatureIdBlackList = pFeatureIdBlackList;
	}
	
	public void setSuppressCreationOfSfaWriteTAs(boolean pSuppressCreationOfSfaWriteTAs) {
		mSuppressCreationOfSfaWriteTAs = pSuppressCreationOfSfaWriteTAs;
	}

	@Override
	public String toString() {
		// Each set is printed through its own toString, and a null list appears as "null".
		return "SfaTalGenerationConfigParams [mSuppressCreationOfSfaWriteTAs=" + mSuppressCreationOfSfaWriteTAs
				+ ", mCalculationStrategy=" + mCalculationStrategy + ", mDiagAddressSet=" + mDiagAddressSet
				+ ", mFeatureIdWhiteList=" + mFeatureIdWhiteList + ", mFeatureIdBlackList=" + mFeatureIdBlackList
				+ ']';
	}
	
}
