package com.torvatec.psdz.backupdata;

/**
 * When an ECU's individual data must be backed up and restored, as its memory object declares it in
 * the use case byte of its application specific parameter: bit 0 for coding, bit 1 for flashing
 * (software or bootloader), bit 2 for an ECU exchange.
 */
public class IDBackupUseCase {

	private static final int CODING = 0x01;
	private static final int FLASH = 0x02;
	private static final int EXCHANGE = 0x04;

	private final int mUseCases;

	public IDBackupUseCase(byte pUseCases) {
		mUseCases = pUseCases & 0xFF;
	}

	/** True if one of the ECU's planned actions is one of the declared use cases. */
	public boolean applies(boolean pIsCoded, boolean pIsFlashed, boolean pIsExchanged) {
		return (pIsCoded && (mUseCases & CODING) != 0) || (pIsFlashed && (mUseCases & FLASH) != 0)
				|| (pIsExchanged && (mUseCases & EXCHANGE) != 0);
	}

	@Override
	public String toString() {
		return "IDBackupUseCase [0x" + Integer.toHexString(mUseCases) + "]";
	}
}
