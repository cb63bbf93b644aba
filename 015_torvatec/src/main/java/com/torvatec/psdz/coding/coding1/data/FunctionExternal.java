package com.torvatec.psdz.coding.coding1.data;

import com.torvatec.psdz.coding.coding1.data.caf.MemoryLayout;
import com.torvatec.psdz.coding.coding1.data.caf.NCD;
import com.torvatec.psdz.coding.coding1.data.caf.UnitSize;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FunctionExternal
		extends
			AbstractFunktion<InterpretationExternal, ConditionParameterExternal> {
	private String mDefaultExpression;

	private int[] mDefaultValue;

	private Map<String, int[]> mDefaultValueForMainSeries;

	private boolean mIsOBDRelevant;

	public FunctionExternal() {
		this.mDefaultValue = new int[0];
		this.mIsOBDRelevant = false;
		this.mDefaultValueForMainSeries = new HashMap<String, int[]>();
	}

	/**
	 * Values must sit under keys 0..n-1 with no gap; e.g. {0:5, 1:7} gives [5, 7], while {0:5,
	 * 2:7} throws because key 1 is missing. An empty map gives an empty array.
	 */
	public static int[] getMapValuesAsArray(final Map<Integer, Integer> pMap) {
		final int n = pMap.size();
		final int[] result = new int[n];
		for (int i = 0; i < n; ++i) {
			if (!pMap.containsKey(i)) {
				throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
						PSdZErrorCodes.FOUND_HOLE_IN_INT2INT_MAP);
			}
			result[i] = pMap.get(i);
		}
		return result;
	}

	/**
	 * This function is visited before its condition parameters, in list order.
	 */
	public void accept(final MainSeriesSpecificCafVisitor pVisitor,
			final String pMainSeries) {
		pVisitor.visit(this);
		for (final ConditionParameterExternal p : this.getConditionParameters()) {
			p.accept(pVisitor, pMainSeries);
		}
	}

	/**
	 * The array is stored as given, without a copy, and replaces any earlier entry for the same
	 * main series.
	 */
	public void addToDefaults(final String pMainSeries,
			final int... pDefaultValue) {
		this.mDefaultValueForMainSeries.put(pMainSeries, pDefaultValue);
	}

	public String getDefaultExpression() {
		return this.mDefaultExpression;
	}

	/**
	 * Returns null when no default is stored for the main series.
	 */
	public int[] getDefaultExpressionForMainSeries(final String pMainSeries) {
		if (this.mDefaultValueForMainSeries.containsKey(pMainSeries)) {
			return this.mDefaultValueForMainSeries.get(pMainSeries);
		}
		return null;
	}

	/**
	 * Returns the live map, so changes made by the caller affect this function.
	 */
	public Map<String, int[]> getDefaults() {
		return this.mDefaultValueForMainSeries;
	}

	/**
	 * Returns a copy, so callers cannot change the stored default.
	 */
	public int[] getDefaultValue() {
		final int[] copyOfDefaultValue = new int[this.mDefaultValue.length];
		System.arraycopy(this.mDefaultValue, 0, copyOfDefaultValue, 0,
				this.mDefaultValue.length);
		return copyOfDefaultValue;
	}

	/**
	 * Reads the raw value from the NCD. Any other size, such as US_UNKNOWN, adds nothing and
	 * yields an empty array.
	 */
	private int[] getFunctionValue(final NCD pNcd) {
		final Map<Integer, Integer> result = new HashMap<Integer, Integer>();
		if (this.getSize() == UnitSize.US_LTUNIT) {
			final int value = pNcd.getValue(this.getBlockAdress(), this
					.getStart())
					& this.getBitMask();
			result.put(0, andShiftLeft(value, this.getBitMask()));
		}
		// Keys are offsets from start, so start 3 and end 5 give keys 0, 1 and 2. If end is below
		// start, the result is empty.
		if (this.getSize() == UnitSize.US_GTUNIT) {
			for (int i = this.getStart(); i <= this.getEnd(); ++i) {
				if (this.getMemoryLayout() == MemoryLayout.ML_BYTE) {
					result.put(i - this.getStart(),
							pNcd.getValue(this.getBlockAdress(), i) & 0xFF);
				} else {
					result.put(i - this.getStart(),
							pNcd.getValue(this.getBlockAdress(), i) & 0xFFFF);
				}
			}
		}
		if (this.getSize() == UnitSize.US_EQUNIT) {
			if (this.getMemoryLayout() == MemoryLayout.ML_BYTE) {
				result.put(0, pNcd.getValue(this.getBlockAdress(), this
						.getStart()) & 0xFF);
			} else {
				result.put(0, 0xFFFF & pNcd.getValue(this.getBlockAdress(), this
						.getStart()));
			}
		}
		return getMapValuesAsArray(result);
	}

	public boolean isIsOBDRelevant() {
		return this.mIsOBDRelevant;
	}

	@Override
	public void makeFDL(final NCD pNCD) {
		// Clearing first stops repeated calls from adding to results left by an earlier call.
		final List<InterpretationExternal> mInterpretations = this.mInterpretations;
		mInterpretations.clear();
		final int[] value = this.getFunctionValue(pNCD);
		// When an expression is set, the raw value is reported as is and no condition parameter is
		// matched.
		if (this.mCalcValue != null) {
			final InterpretationExternal ipr = new InterpretationExternal();
			ipr.setValue(value);
			ipr.setParamName("Calculated Value");
			mInterpretations.add(ipr);
		} else {
			// Every condition parameter whose value equals the read value is added, so several
			// matches give several interpretations.
			for (int n = this.getConditionParameters().size(), i = 0; i < n; ++i) {
				final ConditionParameterExternal condParam = this
						.getConditionParameters().get(i);
				if (Arrays.equals(condParam.getValue(), value)) {
					final InterpretationExternal ipr = new InterpretationExternal();
					ipr.setParamName(condParam.getName());
					ipr.setTestID(condParam.getTestId());
					ipr.setValue(value);
					mInterpretations.add(ipr);
				}
			}
			// Adds a placeholder so that the list is never empty after this call.
			if (mInterpretations.isEmpty()) {
				final InterpretationExternal ipr = new InterpretationExternal();
				ipr.setParamName("UNKNOWN");
				ipr.setValue(value);
				mInterpretations.add(ipr);
			}
		}
	}

	public void setDefaultExpression(
			final String mDefaultExpression) {
		this.mDefaultExpression = mDefaultExpression;
	}

	public void setDefaults(
			final Map<String, int[]> pDefaults) {
		this.mDefaultValueForMainSeries = pDefaults;
	}

	/**
	 * Rejects null and stores a copy, so later changes to the caller's array have no effect.
	 */
	public void setDefaultValue(final int... pValue) {
		Precondition.notNull(pValue, "pValue");
		this.mDefaultValue = new int[pValue.length];
		System.arraycopy(pValue, 0, this.mDefaultValue, 0, pValue.length);
	}

	public void setIsOBDRelevant(final boolean mIsOBDRelevant) {
		this.mIsOBDRelevant = mIsOBDRelevant;
	}
}
