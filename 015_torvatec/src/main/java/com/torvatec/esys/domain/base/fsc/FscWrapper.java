package com.torvatec.esys.domain.base.fsc;

import com.torvatec.esys.commons.exception.InvalidDataException;
import com.torvatec.swt.fstool.core.Fsc;
import com.torvatec.swt.fstool.util.ExtensionData;
import com.torvatec.swt.fstool.util.UtcDate;
import com.torvatec.swt.fstool.validities.ExpiryDateValidity;
import com.torvatec.swt.fstool.validities.MileageValidity;
import com.torvatec.swt.fstool.validities.OperatingHoursValidity;
import com.torvatec.swt.fstool.validities.PeriodValidity;
import com.torvatec.swt.fstool.validities.UnlimitedValidity;
import com.torvatec.swt.fstool.validities.Validity;
import com.torvatec.swt.fstool.validities.ValidityGroup;

import java.util.List;

/**
 * An FSC of the FSC tool as an editable model: its validity groups and validities and its
 * extension data are wrapped into beans with setters; encoding stays the FSC tool's.
 */
public class FscWrapper extends Fsc {

	@SuppressWarnings("unchecked")
	public FscWrapper(Fsc fsc) throws InvalidDataException {
		super(fsc);
		List<Object> groups = getValidityGroups();
		for (int i = 0; i < groups.size(); i++) {
			groups.set(i, new ValidityGroupWrapper((ValidityGroup) groups.get(i)));
		}
		List<Object> extensions = getExtensionDataList();
		for (int i = 0; i < extensions.size(); i++) {
			extensions.set(i, new ExtensionDataWrapper((ExtensionData) extensions.get(i)));
		}
	}

	/** The type the GUI's tree nodes see (AccessUtils): the wrapper's own class. */
	public Class<?> getPrimaryInterface() {
		return getClass();
	}

	/** The extension data of the FSC ("other fields"). */
	public OtherFileds getOtherFields() {
		return new OtherFileds(getExtensionDataList());
	}

	public static class OtherFileds {

		private final List<?> extensionDataList;

		OtherFileds(List<?> extensionDataList) {
			this.extensionDataList = extensionDataList;
		}

		public List<?> getExtensionDataList() {
			return extensionDataList;
		}

		public Class<?> getPrimaryInterface() {
			return getClass();
		}
	}

	public static class ValidityGroupWrapper extends ValidityGroup {

		public ValidityGroupWrapper(ValidityGroup group) throws InvalidDataException {
			super(group);
			for (int i = 0; i < size(); i++) {
				setValidity(i, wrap(getValidity(i)));
			}
		}

		public Class<?> getPrimaryInterface() {
			return getClass();
		}
	}

	static Validity wrap(Validity v) throws InvalidDataException {
		if (v instanceof ValidityWrapper) {
			return v;
		} else if (v instanceof ExpiryDateValidity) {
			return new ExpiryDateValidityWrapper((ExpiryDateValidity) v);
		} else if (v instanceof MileageValidity) {
			return new MileageValidityWrapper((MileageValidity) v);
		} else if (v instanceof OperatingHoursValidity) {
			return new OperatingHoursValidityWrapper((OperatingHoursValidity) v);
		} else if (v instanceof PeriodValidity) {
			return new PeriodValidityWrapper((PeriodValidity) v);
		} else if (v instanceof UnlimitedValidity) {
			return new UnlimitedValidityWrapper((UnlimitedValidity) v);
		}
		throw new InvalidDataException("C162", new Object[] { String.valueOf(v) });
	}

	/**
	 * A validity that hands encoding and description to the FSC tool's validity it wraps; a
	 * setter replaces that validity by a new one.
	 */
	public abstract static class ValidityWrapper extends Validity {

		protected Validity validity;

		protected ValidityWrapper(Validity validity) throws InvalidDataException {
			if (validity == null) {
				throw new InvalidDataException("C162", new Object[] { "null" });
			}
			this.validity = validity;
			this.id = validity.getId();
		}

		public Validity getValidity() {
			return validity;
		}

		public Class<?> getPrimaryInterface() {
			return getClass();
		}

		@Override
		public byte[] getEncoded() {
			return validity.getEncoded();
		}

		@Override
		public String getDescription() {
			return validity.getDescription();
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof ValidityWrapper ? validity.equals(((ValidityWrapper) o).validity) : validity.equals(o);
		}

		@Override
		public int hashCode() {
			return validity.hashCode();
		}

		@Override
		public String toString() {
			return validity.toString();
		}
	}

	public static class ExpiryDateValidityWrapper extends ValidityWrapper {

		public ExpiryDateValidityWrapper(ExpiryDateValidity validity) throws InvalidDataException {
			super(validity);
		}

		public UtcDate getEndDate() {
			return ((ExpiryDateValidity) validity).getEndDate();
		}

		public void setEndDate(UtcDate endDate) {
			validity = Validity.createExpiryDateValidity(endDate);
		}
	}

	public static class MileageValidityWrapper extends ValidityWrapper {

		public MileageValidityWrapper(MileageValidity validity) throws InvalidDataException {
			super(validity);
		}

		public int getStartMileage() {
			return ((MileageValidity) validity).getStartMileage();
		}

		public void setStartMileage(int start) {
			validity = Validity.createMileageValidity(start, getEndMileage());
		}

		public int getEndMileage() {
			return ((MileageValidity) validity).getEndMileage();
		}

		public void setEndMileage(int end) {
			validity = Validity.createMileageValidity(getStartMileage(), end);
		}
	}

	public static class OperatingHoursValidityWrapper extends ValidityWrapper {

		public OperatingHoursValidityWrapper(OperatingHoursValidity validity) throws InvalidDataException {
			super(validity);
		}

		public int getStartOperatingHour() {
			return ((OperatingHoursValidity) validity).getStartOperatingHour();
		}

		public void setStartOperatingHour(int start) {
			validity = Validity.createOperatingHoursValidity(start, getEndOperatingHour());
		}

		public int getEndOperatingHour() {
			return ((OperatingHoursValidity) validity).getEndOperatingHour();
		}

		public void setEndOperatingHour(int end) {
			validity = Validity.createOperatingHoursValidity(getStartOperatingHour(), end);
		}
	}

	public static class PeriodValidityWrapper extends ValidityWrapper {

		public PeriodValidityWrapper(PeriodValidity validity) throws InvalidDataException {
			super(validity);
		}

		public UtcDate getBeginDate() {
			return ((PeriodValidity) validity).getBeginDate();
		}

		public void setBeginDate(UtcDate beginDate) {
			validity = Validity.createPeriodValidity(beginDate, getDays());
		}

		public int getDays() {
			return ((PeriodValidity) validity).getDays();
		}

		public void setDays(int days) {
			validity = Validity.createPeriodValidity(getBeginDate(), days);
		}
	}

	public static class UnlimitedValidityWrapper extends ValidityWrapper {

		public UnlimitedValidityWrapper(UnlimitedValidity validity) throws InvalidDataException {
			super(validity);
		}
	}
}
