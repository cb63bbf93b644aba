package com.torvatec.prodias.drv.vector;

import com.torvatec.prodias.drv.vector.data.ApplicationFrame;
import com.torvatec.prodias.drv.vector.wrapper.XlCanFdConfig;
import com.torvatec.prodias.drv.vector.wrapper.XlChipParams;
import com.torvatec.prodias.util.DllVersionInfo;

/**
 * General Constants for a BMW-HSFZ CAN protocol. 
 * 
 * They must be checked to ensure that they meet the needs for a special var/version.
 */
public class CanProtocolConstants
{
	/**
	 * Scales the three timings below: (int) (1000 * 1.4) = 1400, with the cast truncating any
	 * fraction.
	 */
	private static final double FACTOR = 1.4;

	// General CAN communication timings (ECU - Tester) according to ISO 15765-2
	/** max. time to send frame on CAN network */
	public static final int TIMING_N_AS = (int) (1000 * FACTOR);
	/** max. time until next flow control frame (Tester to ECU) */
	public static final int TIMING_N_BS = (int) (1000 * FACTOR);
	/** max. time until next consecutive frame (ECU to Tester) */
	public static final int TIMING_N_CR = (int) (1000 * FACTOR);	
	
	/** HS CAN communication parameters. See CAN documentation. */
	public static final int CAN_ID_OFFSET = 0x600;
	/**
	 * The HS and LS values below are bundled into CAN_HS_CHIPPARAMS and CAN_LS_CHIPPARAMS, so
	 * changing one here changes what getXlChipParams() returns.
	 */
	public static final long CAN_HS_BAUDRATE = 500000;
	public static final byte CAN_HS_SJW = 1;
	public static final byte CAN_HS_TSEG1 = 8;
	public static final byte CAN_HS_TSEG2 = 7;
	public static final byte CAN_HS_SAMPLES = 1;
	public static final byte CAN_HS_TRANSCEIVER_TYPE = 2;
	public static final byte CAN_HS_LINE_MODE = 9;
	public static final byte CAN_HS_RESNET = 0;

	/** LS CAN communication parameters. See CAN documentation. */
	public static final long CAN_LS_BAUDRATE = 100000;
	public static final byte CAN_LS_SJW = 2;
	public static final byte CAN_LS_TSEG1 = 7;
	public static final byte CAN_LS_TSEG2 = 2;
	public static final byte CAN_LS_SAMPLES = 1;
	public static final byte CAN_LS_TRANSCEIVER_TYPE = 11;
	public static final byte CAN_LS_LINE_MODE = 9;
	public static final byte CAN_LS_RESNET = 0;
	
	public static final XlChipParams CAN_HS_CHIPPARAMS 
		= new XlChipParams(CAN_HS_BAUDRATE, CAN_HS_SJW, CAN_HS_TSEG1, CAN_HS_TSEG2, 
				CAN_HS_SAMPLES, CAN_HS_TRANSCEIVER_TYPE, CAN_HS_LINE_MODE, CAN_HS_RESNET);
	
	public static final XlChipParams CAN_LS_CHIPPARAMS 
		= new XlChipParams(CAN_LS_BAUDRATE, CAN_LS_SJW, CAN_LS_TSEG1, CAN_LS_TSEG2, 
				CAN_LS_SAMPLES, CAN_LS_TRANSCEIVER_TYPE, CAN_LS_LINE_MODE, CAN_LS_RESNET);
	
	
	// CAN FD comparams. See general can-fd documentation.
	public static final long CAN_FD_ARBITRATION_BAUDRATE = 500000;
	public static final byte CAN_FD_SJWABR = 14;
	public static final byte CAN_FD_TSEG1ABR = 64;
	public static final byte CAN_FD_TSEG2ABR = 15;
	public static final long CAN_FD_DATA_BAUDRATE = 2000000;
	public static final byte CAN_FD_SJWDBR = 7;
	public static final byte CAN_FD_TSEG1DBR = 11;
	public static final byte CAN_FD_TSEG2DBR = 8;
	public static final int CAN_FD_TRANSCEIVER_TYPE = 316;
	public static final byte CAN_FD_LINE_MODE = 9;
	public static final byte CAN_FD_RESNET = 0;
	
	public static final XlCanFdConfig CAN_FD_CONFIG 
		= new XlCanFdConfig(CAN_FD_ARBITRATION_BAUDRATE, CAN_FD_SJWABR, CAN_FD_TSEG1ABR, CAN_FD_TSEG2ABR, 
				CAN_FD_DATA_BAUDRATE, CAN_FD_SJWDBR, CAN_FD_TSEG1DBR, CAN_FD_TSEG2DBR, 
				CAN_FD_TRANSCEIVER_TYPE, CAN_FD_LINE_MODE, CAN_FD_RESNET);
	

	/** Vector VXLAPI version that must be present for the driver to work. */
	public static final DllVersionInfo VXLAPI_MINIMUM_VERSION = new DllVersionInfo(9, 7, 26, 0);
	
	/**
	 * Valid CAN IDs for all relevant diagnostic services. This narrows down
	 * the possible range of CAN frames.
	 *  
	 *  Each array subset must be a two-element array.
	 */
	public static final long[][] DIAGNOSTIC_CANID_RANGES = { {0x600, 0x67F},
												{0x680, 0x6CF},
												{0x6D0, 0x6EF},
												{0x6F0, 0x6FF} };

	// constants for handling wakeup frames.
	public static final int WAKEUP_FRAME_TYPE_NONE = 0;
	/**
	 * These values are matched in CanMessageManager.sendWakeUpFrame(). Any other configured value
	 * sends no wake-up frame and logs an error on each init frame.
	 */
	public static final int WAKEUP_FRAME_TYPE_1 = 1;
	public static final int WAKEUP_FRAME_TYPE_2 = 2;
	
	/**
	 *   pre-defined wake-up frames
	 */
	public static final ApplicationFrame WAKEUP_FRAME_1 = new ApplicationFrame(new byte[] { 0x00, 0x00, 0x07, (byte)0xE0 }, new byte[] { 0x02, (byte)0x3E, 0x01}, 0);
	public static final ApplicationFrame	WAKEUP_FRAME_2 = new ApplicationFrame(new byte[] { 0x00, 0x00, 0x07, (byte)0x84 }, new byte[] { 0x02 } , 0);

	/**
	 * prevent instantiation
	 */
	private CanProtocolConstants()
	{
	}

	/**
	 * Returns an object (of type XlChipParams) that contains necessary parameters
	 * for setting the Vector HW to the desired CAN baudrate. If a non supported Baudrate is 
	 * entered, the method returns null.
	 * 
	 * @param pBaudrate desired CAN baudrate
	 * @return XlChipParams object
	 */
	public static XlChipParams getXlChipParams(long pBaudrate)
	{
		// Only exact matches of 500000 and 100000 are supported. Any other rate, for example
		// 250000, returns null, and the caller must handle that.
		if ( pBaudrate == CAN_HS_BAUDRATE)
		{
			return CAN_HS_CHIPPARAMS;
		}
		else if ( pBaudrate == CAN_LS_BAUDRATE)
		{
			return CAN_LS_CHIPPARAMS;
		}
		
		return null;
	}
	
	/**
	 * get the canFd params; the same configuration is returned for every baudrate
	 * @param currentBaudrate
	 * @return the CAN FD configuration
	 */
	public static XlCanFdConfig getCanFdConfig(long currentBaudrate)
	{
		// The argument is ignored. Every rate gets the same configuration, with 500000 for
		// arbitration and 2000000 for data.
		return CAN_FD_CONFIG;
	}
}
