package com.torvatec.psdz.coding.coding1.data;

import com.torvatec.psdz.coding.coding1.data.caf.MemoryLayout;
import com.torvatec.psdz.coding.coding1.data.caf.NCD;
import com.torvatec.psdz.coding.coding1.data.caf.UnitSize;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.common.base.ByteUtil;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class FunctionInternal
		extends
			AbstractFunktion<InterpretationInternal, ConditionParameterInternal> {
	private final DataGroupInternal mDataGroup;

	private byte[] mDefaultValue;

	private final Map<String, byte[]> mDefaultValueForMainSeries;

	private boolean mIsOBDRelevant;

	public FunctionInternal(final DataGroupInternal pDataGroup) {
		this.mDefaultValue = new byte[0];
		this.mIsOBDRelevant = false;
		this.mDataGroup = pDataGroup;
		this.mDefaultValueForMainSeries = new HashMap<String, byte[]>();
	}

	/**
	 * Keys must run from 0 to n-1 with no gap, or the call throws. Each value is reduced to a byte
	 * with ByteUtil.extractByte.
	 */
	public static byte[] getMapValuesAsArray(
			final Map<Integer, Integer> pMap) {
		final int n = pMap.size();
		final byte[] result = new byte[n];
		for (int i = 0; i < n; ++i) {
			if (!pMap.containsKey(i)) {
				throw new PSdZStateException(ErrorCategory.SYSTEM_ERROR,
						PSdZErrorCodes.FOUND_HOLE_IN_INT2INT_MAP);
			}
			result[i] = ByteUtil.extractByte(0, pMap.get(i));
		}
		return result;
	}

	/**
	 * The array is stored without a copy and replaces any earlier entry for the same main series.
	 */
	public void addToDefaults(final String pMainSeries,
			final byte... pDefaultValue) {
		this.mDefaultValueForMainSeries.put(pMainSeries, pDefaultValue);
	}

	public DataGroupInternal getDataGroup() {
		return this.mDataGroup;
	}

	/**
	 * Returns the live map rather than a copy.
	 */
	public Map<String, byte[]> getDefaults() {
		return this.mDefaultValueForMainSeries;
	}

	/**
	 * Returns a copy, so callers cannot change the stored default.
	 */
	public byte[] getDefaultValue() {
		final byte[] copyOfDefaultValue = new byte[this.mDefaultValue.length];
		System.arraycopy(this.mDefaultValue, 0, copyOfDefaultValue, 0,
				this.mDefaultValue.length);
		return copyOfDefaultValue;
	}

	/**
	 * The block address comes from the data group. A size other than the three handled here yields
	 * an empty array.
	 */
	private byte[] getFunctionValue(final NCD pNcd) {
		final Map<Integer, Integer> result = new HashMap<Integer, Integer>();
		if (this.getSize() == UnitSize.US_LTUNIT) {
			final int value = pNcd.getValue(this.mDataGroup.getBlockAddress(),
					this.getStart())
					& this.getBitMask();
			result.put(0, andShiftLeft(value, this.getBitMask()));
		}
		if (this.getSize() == UnitSize.US_GTUNIT) {
			// Keys are offsets from start, so start 3 and end 5 give keys 0, 1 and 2.
			for (int i = this.getStart(); i <= this.getEnd(); ++i) {
				if (this.getMemoryLayout() == MemoryLayout.ML_BYTE) {
					result.put(i - this.getStart(), pNcd.getValue(this.mDataGroup.getBlockAddress(), i) & 0xFF);
				} else {
					result.put(i - this.getStart(), pNcd.getValue(this.mDataGroup.getBlockAddress(), i) & 0xFFFF);
				}
			}
		}
		if (this.getSize() == UnitSize.US_EQUNIT) {
			if (this.getMemoryLayout() == MemoryLayout.ML_BYTE) {
				result.put(
						0,
						pNcd.getValue(this.mDataGroup.getBlockAddress(),
								this.getStart()) & 0xFF);
			} else {
				result.put(
						0,
						0xFFFF & pNcd.getValue(this.mDataGroup.getBlockAddress(),
								this.getStart()));
			}
		}
		return getMapValuesAsArray(result);
	}

	/**
	 * The layout always comes from the data group, which decides whether the byte or the 16-bit
	 * mask applies.
	 */
	@Override
	public MemoryLayout getMemoryLayout() {
		return this.mDataGroup.getMemoryLayout();
	}

	public boolean isIsOBDRelevant() {
		return this.mIsOBDRelevant;
	}

	@Override
	public void makeFDL(final NCD pNCD) {
		// Clearing first stops repeated calls from adding to earlier results.
		this.mInterpretations.clear();
		final byte[] value = this.getFunctionValue(pNCD);
		if (this.mCalcValue != null) {
			final InterpretationInternal ipr = new InterpretationInternal();
			ipr.setValue(value);
			ipr.setParamName("Calculated Value");
			this.mInterpretations.add(ipr);
		} else {
			for (final ConditionParameterInternal condParam : this
					.getConditionParameters()) {
				if (Arrays.equals(condParam.getValue(), value)) {
					final InterpretationInternal ipr = new InterpretationInternal();
					ipr.setParamName(condParam.getName());
					ipr.setTestID(condParam.getTestId());
					ipr.setValue(value);
					this.mInterpretations.add(ipr);
				}
			}
			// Adds a placeholder when nothing matched, so the list is never empty.
			if (this.mInterpretations.isEmpty()) {
				final InterpretationInternal ipr = new InterpretationInternal();
				ipr.setParamName("UNKNOWN");
				ipr.setValue(value);
				this.mInterpretations.add(ipr);
			}
		}
	}

	/**
	 * Rejects null and keeps a copy of the caller's array.
	 */
	public void setDefaultValue(final byte... pValue) {
		Precondition.notNull(pValue, "pValue");
		this.mDefaultValue = new byte[pValue.length];
		System.arraycopy(pValue, 0, this.mDefaultValue, 0, pValue.length);
	}

	public void setIsOBDRelevant(final boolean mIsOBDRelevant) {
		this.mIsOBDRelevant = mIsOBDRelevant;
	}
}
