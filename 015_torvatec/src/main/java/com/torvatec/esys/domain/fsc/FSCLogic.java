package com.torvatec.esys.domain.fsc;

import com.torvatec.esys.commons.EsysPreconditions;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysIllegalStateException;
import com.torvatec.esys.commons.exception.InvalidDataException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.AbstractLogicJaxb2;
import com.torvatec.esys.domain.base.fsc.ExtensionDataWrapper;
import com.torvatec.esys.domain.base.fsc.FscWrapper;
import com.torvatec.swt.fstool.core.Fsc;
import com.torvatec.swt.fstool.util.ExtensionData;
import com.torvatec.swt.fstool.util.UtcDate;
import com.torvatec.swt.fstool.validities.Validity;
import com.torvatec.swt.fstool.validities.ValidityGroup;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.xml.bind.JAXBElement;

public class FSCLogic extends AbstractLogicJaxb2 {

	public FSCLogic() {
		super(Fsc.class, null, null);
	}

	@Override
	protected String getSchemaPath() {
		return "";
	}

	@Override
	protected JAXBElement<?> getModelAsJAXBElement() {
		return new JAXBElement<Fsc>(this.getRootElement(), Fsc.class, (Fsc) getModel());
	}

	@Override
	public Object open(final File file) throws EsysException {

		// Any read failure surfaces as FscException C1002 with the absolute path.
		Fsc fsc = FscAdapter.getInstance().readFrom(file);
		// Verification runs only when the property is exactly "1". Null or any other value skips
		// it.
		final String num = PropertyManager.getProperty("PROPERTY_FSC_VERIFY_ON");
		if ("1".equals(num)) {
			FscAdapter.getInstance().verifyData(fsc);
		}
		// The model is always an FscWrapper, which verifyData, verifySignature and signFsc cast
		// to.
		FscWrapper fscw = new FscWrapper(fsc);
		this.setModel(fscw);
		return this.getModel();
	}

	@Override
	public void save(final File file) throws EsysException {
		// The FscWrapper model is passed on as an Fsc; verifyData hands the same wrapper to the
		// adapter as an Fsc.
		Fsc fsc = (Fsc) this.getModel();
		final String num = PropertyManager.getProperty("PROPERTY_FSC_VERIFY_ON");
		if ("1".equals(num)) {
			// Same property switch as open. A verification failure aborts before anything is
			// written.
			verifyData();
		}
		FscAdapter.getInstance().writeTo(file, fsc);

	}

	/**
	 * Returns a fresh default object for each supported class name. Only the Fsc case also
	 * replaces the model. Unknown names raise IllegalArgumentException.
	 */
	@Override
	public Object createObject(final String propertyType) {
		try {
			if (ExtensionData.class.getName().equals(propertyType)) {
				try {
					return new ExtensionDataWrapper();
				} catch (IOException e) {
					// After an IOException, the trace is printed and control falls through to the
					// IllegalArgumentException at the end.
					e.printStackTrace();
				}
			} else if (FscWrapper.ExpiryDateValidityWrapper.class.getName().equals(propertyType)) {
				return new FscWrapper.ExpiryDateValidityWrapper(Validity.createExpiryDateValidity(new UtcDate()));
			} else if (FscWrapper.MileageValidityWrapper.class.getName().equals(propertyType)) {
				return new FscWrapper.MileageValidityWrapper(Validity.createMileageValidity(1, 1));
			} else if (FscWrapper.OperatingHoursValidityWrapper.class.getName().equals(propertyType)) {
				return new FscWrapper.OperatingHoursValidityWrapper(Validity.createOperatingHoursValidity(1, 1));
			} else if (FscWrapper.PeriodValidityWrapper.class.getName().equals(propertyType)) {
				return new FscWrapper.PeriodValidityWrapper(Validity.createPeriodValidity(new UtcDate(), 1));
			} else if (FscWrapper.UnlimitedValidityWrapper.class.getName().equals(propertyType)) {
				return new FscWrapper.UnlimitedValidityWrapper(Validity.createUnlimitedValidity());
			} else if (FscWrapper.ValidityGroupWrapper.class.getName().equals(propertyType)) {
				return new FscWrapper.ValidityGroupWrapper(new ValidityGroup());
			} else if (Fsc.class.getName().equals(propertyType)) {

				Fsc fsc = new Fsc();
				// A new FSC starts as type 1, which the adapter verifies with the classic check.
				fsc.setType(1);
				setModel(new FscWrapper(fsc));

				return getModel();
			}
		} catch (InvalidDataException ex) {
			// Validity factory failures on these fixed defaults are rethrown as an unchecked state
			// exception.
			throw new EsysIllegalStateException("Impossible", null, ex);
		}
		throw new IllegalArgumentException("unsuported propertyType " + propertyType);
	}

	/**
	 * Reads the file named by FSC_CERT_PATH. An IOException propagates unwrapped.
	 */
	public final byte[] getCertificate() throws Exception {

		File cert = new File(PropertyManager.getProperty("FSC_CERT_PATH"));

		try (FileInputStream fis = new FileInputStream(cert)) {
			byte[] buffer = new byte[fis.available()];
			fis.read(buffer);
			return buffer;
		}
	}

	public void verifyData() throws EsysException {

		FscWrapper fscw = (FscWrapper) this.getModel();
		FscAdapter.getInstance().verifyData(fscw);
	}

	public final boolean verifySignature(final File publicKey) throws EsysException {
		EsysPreconditions.nonNull(publicKey);
		FscWrapper fscw = (FscWrapper) this.getModel();
		return FscAdapter.getInstance().verifySignature(fscw, publicKey);
	}

	public final void signFsc(final File privateKey) throws EsysException {
		EsysPreconditions.nonNull(privateKey);
		FscWrapper fscw = (FscWrapper) this.getModel();
		FscAdapter.getInstance().signFsc(fscw, privateKey);
	}

	/**
	 * Returns null when FSC_CERT_PATH is empty. Otherwise the path must be a regular file, and
	 * read errors become C366 with its absolute path.
	 */
	public static final byte[] readFscCert() throws EsysException {
		String path = PropertyManager.getProperty("FSC_CERT_PATH");
		if (path.isEmpty())
			return null;
		File cert = new File(path);
		EsysFileUtils.checkIsFile(cert);
		try (FileInputStream fis = new FileInputStream(cert)) {
			byte[] buffer = new byte[fis.available()];
			fis.read(buffer);
			return buffer;
		} catch (IOException e) {
			throw new EsysException("C366", new Object[] {cert.getAbsolutePath()}, e);
		}
	}

}
