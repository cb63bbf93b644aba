package com.torvatec.psdz.certificate.management.ba.impl;

import com.torvatec.psdz.certificate.management.ba.CbbResponseStoreBA;
import com.torvatec.psdz.certificate.management.ba.RandomNumberBA;
import com.torvatec.psdz.certificate.management.data.BindingCalculationProgressStatus;
import com.torvatec.psdz.certificate.management.data.BindingCalculationRequestId;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * RandomNumberBAImpl is an implementation of {@link RandomNumberBA}.
 */
public class RandomNumberBAImpl implements RandomNumberBA {
	private final CbbResponseStoreBA mCbbResponseStoreBA;

	/**
	 * Public constructor that requires the instance of CbbResponseStoreBA.
	 * @param pCbbResponseStoreBA CbbResponseStoreBA object
	 */
	public RandomNumberBAImpl(CbbResponseStoreBA pCbbResponseStoreBA) {
		this.mCbbResponseStoreBA = pCbbResponseStoreBA;
	}

	/**
	 * {@inheritDoc}
	 * <br>The ID is built from the concatenated hour, minute, second and millisecond of the
	 * current time; a new one is generated until the response store does not know it yet.
	 */
	@Override
	public BindingCalculationRequestId generateRandomId() {
        // Example: 9:05:07.042 gives "95742" and so ID 95742. Fields are not zero-padded. The
        // longest string, from 23:59:59.999, is "235959999", which fits in an int.
        BindingCalculationRequestId randomNumber = new BindingCalculationRequestId(Integer.parseInt(generateTimeString()));
        // Loops until the store reports the ID as unknown. The store's get must return a non-null
        // entry even for IDs it has never seen.
        while (mCbbResponseStoreBA.get(randomNumber).getProgressStatus() != BindingCalculationProgressStatus.UNKNOWN_REQUEST_ID) {
            randomNumber = new BindingCalculationRequestId(Integer.parseInt(generateTimeString()));
        }
		return randomNumber;
	}

	private static String generateTimeString() {
		Calendar now = new GregorianCalendar();
		StringBuilder timeOfGeneration = new StringBuilder();
		timeOfGeneration.append(now.get(Calendar.HOUR_OF_DAY));
		timeOfGeneration.append(now.get(Calendar.MINUTE));
		timeOfGeneration.append(now.get(Calendar.SECOND));
		timeOfGeneration.append(now.get(Calendar.MILLISECOND));
		return timeOfGeneration.toString();
	}
}
