// Stand-in for a vehicle's ECU (a device, not software of this project): answers UDS requests from in-memory state.
package vehicle;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One ECU behind the gateway. Its state (session, security, data identifiers, routines, fault
 * memory, download) lives in memory and changes with the requests it gets.
 */
public class Ecu {

    static final int SESSION_DEFAULT = 0x01;
    static final int SESSION_PROGRAMMING = 0x02;
    static final int SESSION_EXTENDED = 0x03;
    /** Session of the software-activation (SWT) routines, entered from the extended session. */
    static final int SESSION_SWT = 0x41;

    /** Negative response codes (ISO 14229). */
    static final int NRC_SERVICE_NOT_SUPPORTED = 0x11;
    static final int NRC_SUBFUNCTION_NOT_SUPPORTED = 0x12;
    static final int NRC_INCORRECT_LENGTH = 0x13;
    static final int NRC_CONDITIONS_NOT_CORRECT = 0x22;
    static final int NRC_SEQUENCE_ERROR = 0x24;
    static final int NRC_OUT_OF_RANGE = 0x31;
    static final int NRC_SECURITY_DENIED = 0x33;
    static final int NRC_INVALID_KEY = 0x35;
    static final int NRC_WRONG_BLOCK_SEQUENCE = 0x73;
    static final int NRC_NOT_IN_ACTIVE_SESSION = 0x7F;

    /** Data identifiers that may be written only after security access. */
    private static final int[] PROTECTED_DIDS = {0xF190, 0xF18C};

    /** Routine erasing the download memory; needs programming session and security access. */
    static final int ROUTINE_ERASE_MEMORY = 0xFF00;
    /** Routine checking the downloaded data. */
    static final int ROUTINE_CHECK_MEMORY = 0x0202;
    /** Security routines of the stand-in (see the stand-in ODX). */
    static final int ROUTINE_READ_SECURITY_OBJECT = 0x0F01;
    static final int ROUTINE_WRITE_SECURITY_OBJECT = 0x0F02;
    static final int ROUTINE_START_CERTIFICATE_CHECK = 0x0F03;
    static final int ROUTINE_FETCH_CERTIFICATE_CHECK = 0x0F04;
    static final int ROUTINE_READ_ECU_UID = 0x0F05;
    static final int ROUTINE_READ_SECURE_ECU_MODE = 0x0F10;
    static final int ROUTINE_SWITCH_TO_FIELD_MODE = 0x0F11;
    static final int MAX_SECURITY_OBJECT_TYPE = 0x05;
    static final int ROUTINE_WRITE_SECURE_TOKENS = 0x0F20;
    static final int ROUTINE_READ_F11_DATA_FROM_MSM = 0x0F30;
    static final byte MSM_VERSION = 11;
    static final int ROUTINE_VERIFY_SECURE_TOKENS = 0x0F21;
    static final int ROUTINE_READ_SHORT_STATUS = 0x0F22;
    /** Feature activation routines of the stand-in ODX: status list, long status, delete, clear, versions, LCS. */
    static final int ROUTINE_READ_FEATURE_STATUS = 0x0F23;
    static final int ROUTINE_READ_LONG_STATUS = 0x0F24;
    static final int ROUTINE_DELETE_SECURE_TOKEN = 0x0F25;
    static final int ROUTINE_CLEAR_FEATURE = 0x0F26;
    static final int ROUTINE_READ_SFA_SOFTWARE_VERSION = 0x0F27;
    static final int ROUTINE_READ_LCS = 0x0F28;
    static final int ROUTINE_WRITE_LCS = 0x0F29;
    static final int ROUTINE_DISCOVER_FEATURE_IDS = 0x0F2A;
    static final int ROUTINE_RESET_ECU = 0x0F2B;
    /** The VCM's generation of the actual SVT (identity check), answered by the ECU that holds the VCM. */
    static final int ROUTINE_VCM_GENERATE_SVT = 0x0F40;
    /** The HDD update routines: start the download from a URL, check it, stop it (see the stand-in ODX). */
    static final int ROUTINE_HDD_START = 0x0F50;
    static final int ROUTINE_HDD_CHECK = 0x0F51;
    static final int ROUTINE_HDD_STOP = 0x0F52;
    /** Data identifier of the actual SVT in the VCM: 0x3F00 + its VCM version number (SVT_IST 2). */
    static final int DID_VCM_SVT_IST = 0x3F02;
    /** The config ECU's write of its FA (0xF1A0), the VIN backup's update from the VIN master (see the stand-in ODX). */
    static final int ROUTINE_CONFIG_ECU_WRITE_FA = 0x0F60;
    static final int ROUTINE_UPDATE_VIN_FROM_MASTER = 0x0F61;
    /** The config ECU's write of its I-Stufen (0xF1A1: current, last, shipment), see the stand-in ODX. */
    static final int ROUTINE_CONFIG_ECU_WRITE_ISTUFEN = 0x0F62;
    /** The development info of one of the ECU's software units, named by its SGBMID (see the stand-in ODX). */
    static final int ROUTINE_READ_DEVELOPMENT_INFO = 0x0F80;
    /** The deploy of a gateway table (see the stand-in ODX): the table becomes one of the SVK's units. */
    static final int ROUTINE_FLASH_GATEWAY_TABLE = 0x0F90;
    /** The status of the high-voltage battery's switch S1 (see the stand-in ODX): 0 closed. */
    static final int ROUTINE_BAT_HAF_SWITCH1_STATUS = 0x0F91;
    /** Data identifier of the programming counter (see the stand-in ODX) and the programming cycles an ECU allows. */
    static final int DID_PROGRAMMING_COUNTER = 0x2502;
    static final int MAX_PROGRAMMING_CYCLES = 100;
    /** The newer job library's reads (see the stand-in ODX): the programming counter with the cycles the ECU allows, the
     * VCM backup's order (data identifier 0x3FD1) in three parts as on service pack 2021. */
    static final int ROUTINE_CHECK_PROGRAMMING_COUNTER_EXTENDED = 0x0F92;
    static final int ROUTINE_READ_FA_FROM_VCMBACKUP_SP2021 = 0x0F93;
    /** The power management's check of a programming's power (see the stand-in ODX) and its state: state of charge in %
     * (0xFF unknown), external power supply connected (1), programming announced active (1). */
    static final int ROUTINE_CHECK_PROGRAMMING_POWER = 0x0F70;
    /** The I-Stufen of the VCM backup that the ECU keeps (its 0x3FD2), asked of all ECUs at once (see the stand-in ODX). */
    static final int ROUTINE_READ_VCM_BACKUP_ISTUFEN = 0x0F71;
    static final int DID_POWER_STATE = 0x4000;
    /** IPsec (key exchange started, stopped, locked) and the SecOC freshness counter (read, write), see the stand-in ODX. */
    static final int ROUTINE_IPSEC_START = 0x0FA0;
    static final int ROUTINE_IPSEC_STOP = 0x0FA1;
    static final int ROUTINE_IPSEC_LOCK = 0x0FA2;
    static final int ROUTINE_GET_SECOC_COUNTER = 0x0FA3;
    static final int ROUTINE_SET_SECOC_COUNTER = 0x0FA4;
    /** The key data system (KDS) of the master: read keys, quick check, theft protection, refurbish, operation mode. */
    static final int ROUTINE_KDS_READ_PUBLIC_KEY = 0x0FA8;
    static final int ROUTINE_KDS_QUICK_CHECK = 0x0FA9;
    static final int ROUTINE_KDS_THEFT_PROTECTION_ON = 0x0FAA;
    static final int ROUTINE_KDS_REFURBISH = 0x0FAC;
    static final int ROUTINE_KDS_CHANGE_OPERATION_MODE = 0x0FAD;
    /** KDS ids that name no single key: the master's own, its clients', its component list. */
    static final int KDS_MASTER = 0xFF10;
    static final int KDS_CLIENTS = 0xFF11;
    static final int KDS_MASTER_COMPONENTS = 0xFF12;
    /** The activation of an ECU with two memories (RSU: the other memory becomes the active one) and its poll after it. */
    static final int ROUTINE_RSU_ACTIVATE = 0x0FAE;
    static final int ROUTINE_RSU_POLL = 0x0FAF;
    /** The ID backup and restore: the ECU's individual data memory objects read all at once, one written back. */
    static final int ROUTINE_IDR_READ_MEMORY_OBJECTS = 0x0FC0;
    static final int ROUTINE_IDR_WRITE_MEMORY_OBJECT = 0x0FC1;
    /** Whether the vehicle is a simulator (1; see the stand-in ODX), and the software units' metadata that the engine
     * sends to a simulator before a TAL (start routine), kept as the last one sent. */
    static final int DID_SIMULATOR = 0x4FE1;
    static final int ROUTINE_SEND_SWE_METADATA = 0x0FE0;
    static final int DID_SWE_METADATA = 0x4FE0;
    /** The end of a security access that the tester leaves unfinished (the master security module after a failed TSL update). */
    static final int ROUTINE_END_SECURITY_ACCESS = 0x0FB0;
    /** The mirror flash (start routines): preparation, a unit's installation, finalization; each takes the
     * programming token, which must name this ECU (its VIN and its unique id). */
    static final int ROUTINE_PREPARE_MIRROR_FLASH = 0x0FF0;
    static final int ROUTINE_PERFORM_MIRROR_FLASH = 0x0FF1;
    static final int ROUTINE_FINALIZE_MIRROR_FLASH = 0x0FF2;

    private final int mAddress;
    private final String mName;
    private final Map<Integer, byte[]> mDids = new LinkedHashMap<Integer, byte[]>();
    private final Map<Integer, Integer> mDtcs = new LinkedHashMap<Integer, Integer>();
    private final Map<Integer, byte[]> mRoutineResults = new LinkedHashMap<Integer, byte[]>();
    private final ByteArrayOutputStream mMemory = new ByteArrayOutputStream();
    /** Security memory objects by type (0 certificate, 1 binding, 2 other binding, ...). */
    private final Map<Integer, byte[]> mSecurityObjects = new LinkedHashMap<Integer, byte[]>();
    private String mSecureEcuMode = "PLANT";
    private boolean mCertificateCheckStarted;
    /** Feature activation tokens by feature id. */
    private final Map<Long, byte[]> mSecureTokens = new LinkedHashMap<Long, byte[]>();
    /** Life cycle states written by number (the production phase, number 1, follows the secure mode until written). */
    private final Map<Integer, Integer> mLcs = new LinkedHashMap<Integer, Integer>();
    /** Features whose token was deleted (disabled until a new token comes or the feature is cleared). */
    private final java.util.Set<Long> mDeletedFeatures = new java.util.LinkedHashSet<Long>();
    /** SWT state: enabling codes (FSC) and their status by SWID (application number, upgrade index), certificates by type and SWID. */
    private final Map<Integer, byte[]> mFscs = new LinkedHashMap<Integer, byte[]>();
    private final Map<Integer, Integer> mFscStatus = new LinkedHashMap<Integer, Integer>();
    private final Map<Integer, byte[]> mCertificates = new LinkedHashMap<Integer, byte[]>();

    /** HDD update: the download status (DLSTA, DLIP, DLFIN, or an error text) and the data loaded from the URL. */
    private volatile String mHddStatus = "DLSTA";
    private volatile byte[] mHddData = new byte[0];

    /** Whether IPsec is locked: a locked IPsec refuses the start and stop of its key exchange (status 3 forbidden). */
    private boolean mIpSecLocked;
    /** The high-voltage battery's switch S1: closed (0) as the vehicle stands. */
    private int mSwitch1;
    /** The SecOC freshness counter. */
    private long mSecOcCounter;
    /** KDS: the clients paired with this ECU as master (by KDS id: the other ECUs' addresses), those whose component theft protection is on. */
    private final java.util.Set<Integer> mKdsClients = new java.util.LinkedHashSet<Integer>(Arrays.asList(0x12, 0x40));
    private final java.util.Set<Integer> mKdsProtected = new java.util.LinkedHashSet<Integer>();
    /** RSU: the memory that runs (0 or 1), the task id of the last activation (0 none). */
    private int mRsuActiveMemory;
    private long mRsuTaskId;
    /** The individual data memory objects (ID backup and restore) by id. */
    private final Map<Integer, byte[]> mIdMemoryObjects = new LinkedHashMap<Integer, byte[]>();

    /** The ECUs of the vehicle, when this ECU holds its VCM (else null). */
    private java.util.Collection<Ecu> mVehicleEcus;

    /** The ECU that holds the vehicle's VIN master, from which this ECU's VIN is updated. */
    private Ecu mVinMaster;

    private int mSession = SESSION_DEFAULT;
    private boolean mUnlocked;
    private int mSeed;
    private boolean mSeedSent;
    private int mResetCount;

    private boolean mDownloadActive;
    private boolean mMirrorFlashPrepared;
    private long mDownloadRemaining;
    private int mNextBlock;
    private final ByteArrayOutputStream mDownload = new ByteArrayOutputStream();

    public Ecu(int pAddress, String pName, String pVin) {
        mAddress = pAddress;
        mName = pName;
        mDids.put(0xF190, pVin.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        mDids.put(0xF18C, String.format("SN%08X", pAddress * 0x1001).getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        mDids.put(0xF186, new byte[] {(byte) mSession});
        // flash timing parameters (see the stand-in ODX): reset time 0 s, the stand-in restarts at once; then the
        // authentication, bootloader installation, memory check and erase times: 1 s, 20 s, 1 s, 1 s
        mDids.put(0xF1F0, new byte[] {0x00, 0x00, 0x00, 0x01, 0x00, 0x14, 0x00, 0x01, 0x00, 0x01});
        // the coding proof stamp (CPS) as the plant's coding left it: the short VIN (see the stand-in ODX)
        mDids.put(0x37FE, pVin.substring(pVin.length() - 7).getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        // the mileage (GWSZ): absolute value in RAM and in EEPROM, the instrument cluster's offset (4 bytes each; see the stand-in ODX)
        mDids.put(0xD101, new byte[] {0, 0, 0x30, 0x39, 0, 0, 0x30, 0x39, 0, 0, 0, 0});
        // the ECU deletes software units on request (1: supported; see the stand-in ODX)
        mDids.put(0x2504, new byte[] {0x01});
        // the programming counter: no programming cycle done yet
        mDids.put(DID_PROGRAMMING_COUNTER, programmingCounter(0));
        // the battery as the vehicle stands: 80 % charged, no external power supply, no programming
        mDids.put(DID_POWER_STATE, new byte[] {80, 0, 0});
        // a vehicle, not a simulator; no metadata received
        mDids.put(DID_SIMULATOR, new byte[] {0});
        mDids.put(DID_SWE_METADATA, new byte[0]);
        // the SVK: version, programming dependencies checked, four units, a 4-byte fingerprint, then the
        // units as process class, id, version 1.0.0: hardware (HWEL 0x00000A00 + address), bootloader
        // (BTLD 0x00000B00 + address), software (SWFL 0x00000C00 + address), coding data (CAFD 0x00000D00 + address)
        mDids.put(0xF101, new byte[] {0x01, 0x01, 0x00, 0x04, 0x00, 0x00, 0x00, 0x00,
            0x01, 0x00, 0x00, 0x0A, (byte) pAddress, 0x01, 0x00, 0x00,
            0x06, 0x00, 0x00, 0x0B, (byte) pAddress, 0x01, 0x00, 0x00,
            0x08, 0x00, 0x00, 0x0C, (byte) pAddress, 0x01, 0x00, 0x00,
            0x05, 0x00, 0x00, 0x0D, (byte) pAddress, 0x01, 0x00, 0x00});
        // the SVT version that the VCM supports (the version of the SVT it generates, see generateSvt)
        mDids.put(0x3FDF, new byte[] {5});
        mDtcs.put(0x400000 | (pAddress << 8) | 0x01, 0x2F);
        mDtcs.put(0x400000 | (pAddress << 8) | 0x02, 0x08);
        mSeed = 0x1000 + pAddress;
        // the ECU's own certificate, as it leaves the plant
        mSecurityObjects.put(0, String.format("CERT %s 0x%02X %s", pName, pAddress, pVin)
                .getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        // the individual data as the plant left it: memory objects 1 and 2
        mIdMemoryObjects.put(1, String.format("ID1 %s", pName).getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        mIdMemoryObjects.put(2, new byte[] {(byte) pAddress, 0x02, 0x03, 0x04});
    }

    public int getAddress() {
        return mAddress;
    }

    /** Makes this ECU the host of the vehicle's VCM, which reads the ECUs it is given. */
    void setVehicleEcus(java.util.Collection<Ecu> pEcus) {
        mVehicleEcus = pEcus;
    }

    /** Names the ECU that holds the VIN master. */
    void setVinMaster(Ecu pMaster) {
        mVinMaster = pMaster;
    }

    public String getName() {
        return mName;
    }

    public synchronized int getSession() {
        return mSession;
    }

    public synchronized byte[] getMemory() {
        return mMemory.toByteArray();
    }

    public byte[] getHddData() {
        return mHddData;
    }

    public synchronized int getResetCount() {
        return mResetCount;
    }

    /**
     * The key the tester must send for a seed.
     */
    static int keyForSeed(int pSeed) {
        return Integer.rotateLeft(pSeed, 7) ^ 0x5A3C96E1;
    }

    /**
     * @return the response PDU, or null when no response is to be sent (suppressed positive response)
     */
    public synchronized byte[] handle(byte[] pRequest) {
        if (pRequest.length == 0) {
            return null;
        }
        int sid = pRequest[0] & 0xFF;
        try {
            switch (sid) {
                case 0x10:
                    return sessionControl(pRequest);
                case 0x11:
                    return reset(pRequest);
                case 0x14:
                    return clearDtcs(pRequest);
                case 0x19:
                    return readDtcs(pRequest);
                case 0x22:
                    return readDids(pRequest);
                case 0x27:
                    return securityAccess(pRequest);
                case 0x2E:
                    return writeDid(pRequest);
                case 0x31:
                    return routineControl(pRequest);
                case 0x34:
                    return requestDownload(pRequest);
                case 0x36:
                    return transferData(pRequest);
                case 0x37:
                    return transferExit(pRequest);
                case 0x3E:
                    return testerPresent(pRequest);
                default:
                    return negative(sid, NRC_SERVICE_NOT_SUPPORTED);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            return negative(sid, NRC_INCORRECT_LENGTH);
        }
    }

    private static byte[] negative(int pSid, int pNrc) {
        return new byte[] {0x7F, (byte) pSid, (byte) pNrc};
    }

    private static byte[] positive(int pSid, byte... pData) {
        byte[] back = new byte[1 + pData.length];
        back[0] = (byte) (pSid + 0x40);
        System.arraycopy(pData, 0, back, 1, pData.length);
        return back;
    }

    private static boolean suppress(byte[] pRequest) {
        return pRequest.length > 1 && (pRequest[1] & 0x80) != 0;
    }

    private byte[] sessionControl(byte[] pRequest) {
        int session = pRequest[1] & 0x7F;
        if (session != SESSION_DEFAULT && session != SESSION_PROGRAMMING && session != SESSION_EXTENDED && session != SESSION_SWT) {
            return negative(0x10, NRC_SUBFUNCTION_NOT_SUPPORTED);
        }
        if (session == SESSION_SWT && mSession != SESSION_EXTENDED && mSession != SESSION_SWT) {
            return negative(0x10, NRC_CONDITIONS_NOT_CORRECT);
        }
        if (session == SESSION_PROGRAMMING && mSession == SESSION_DEFAULT) {
            return negative(0x10, NRC_CONDITIONS_NOT_CORRECT);
        }
        if (session != mSession) {
            mUnlocked = false;
            mSeedSent = false;
        }
        mSession = session;
        mDids.put(0xF186, new byte[] {(byte) session});
        // P2 = 50 ms, P2* = 5000 ms (in 10 ms)
        return suppress(pRequest) ? null : positive(0x10, (byte) session, 0x00, 0x32, 0x01, (byte) 0xF4);
    }

    private byte[] reset(byte[] pRequest) {
        int type = pRequest[1] & 0x7F;
        if (type < 1 || type > 3) {
            return negative(0x11, NRC_SUBFUNCTION_NOT_SUPPORTED);
        }
        mResetCount++;
        mSession = SESSION_DEFAULT;
        mDids.put(0xF186, new byte[] {SESSION_DEFAULT});
        mUnlocked = false;
        mSeedSent = false;
        mDownloadActive = false;
        return suppress(pRequest) ? null : positive(0x11, (byte) type);
    }

    private byte[] readDids(byte[] pRequest) {
        if (pRequest.length < 3 || pRequest.length % 2 != 1) {
            return negative(0x22, NRC_INCORRECT_LENGTH);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x62);
        for (int i = 1; i < pRequest.length; i += 2) {
            int did = ((pRequest[i] & 0xFF) << 8) | (pRequest[i + 1] & 0xFF);
            byte[] value = mDids.get(did);
            if (value == null) {
                return negative(0x22, NRC_OUT_OF_RANGE);
            }
            out.write(did >> 8);
            out.write(did);
            out.write(value, 0, value.length);
        }
        return out.toByteArray();
    }

    private byte[] writeDid(byte[] pRequest) {
        if (pRequest.length < 4) {
            return negative(0x2E, NRC_INCORRECT_LENGTH);
        }
        int did = ((pRequest[1] & 0xFF) << 8) | (pRequest[2] & 0xFF);
        if (did == 0xF186) {
            return negative(0x2E, NRC_OUT_OF_RANGE);
        }
        for (int protectedDid : PROTECTED_DIDS) {
            if (protectedDid == did && !mUnlocked) {
                return negative(0x2E, NRC_SECURITY_DENIED);
            }
        }
        mDids.put(did, Arrays.copyOfRange(pRequest, 3, pRequest.length));
        return positive(0x2E, pRequest[1], pRequest[2]);
    }

    private byte[] securityAccess(byte[] pRequest) {
        int sub = pRequest[1] & 0x7F;
        if (sub == 0 || sub > 0x41) {
            return negative(0x27, NRC_SUBFUNCTION_NOT_SUPPORTED);
        }
        // the TSL authentication at the master security module (levels 3/4) switches no session first
        if (mSession == SESSION_DEFAULT && sub != 3 && sub != 4) {
            return negative(0x27, NRC_NOT_IN_ACTIVE_SESSION);
        }
        if (sub % 2 == 1) {
            if (mUnlocked) {
                return positive(0x27, (byte) sub, 0, 0, 0, 0);
            }
            mSeed = Integer.rotateLeft(mSeed, 3) + 0x9E3779B9;
            mSeedSent = true;
            return positive(0x27, (byte) sub, (byte) (mSeed >>> 24), (byte) (mSeed >>> 16), (byte) (mSeed >>> 8), (byte) mSeed);
        }
        if (!mSeedSent) {
            return negative(0x27, NRC_SEQUENCE_ERROR);
        }
        mSeedSent = false;
        if (pRequest.length != 6) {
            return negative(0x27, NRC_INCORRECT_LENGTH);
        }
        int key = ((pRequest[2] & 0xFF) << 24) | ((pRequest[3] & 0xFF) << 16) | ((pRequest[4] & 0xFF) << 8) | (pRequest[5] & 0xFF);
        if (key != keyForSeed(mSeed)) {
            return negative(0x27, NRC_INVALID_KEY);
        }
        mUnlocked = true;
        return positive(0x27, (byte) sub);
    }

    private byte[] routineControl(byte[] pRequest) {
        int type = pRequest[1] & 0x7F;
        int routine = ((pRequest[2] & 0xFF) << 8) | (pRequest[3] & 0xFF);
        if (routine == ROUTINE_VCM_GENERATE_SVT && mVehicleEcus != null) {
            return generateSvt(type, pRequest);
        }
        if (type == 1 && (routine & 0xFF00) == 0x0E00) {
            return swtRoutine(routine, pRequest);
        }
        if (type == 1 && (routine & 0xFF00) == 0x0F00) {
            try {
                return securityRoutine(routine, pRequest);
            } catch (NumberFormatException e) {
                return negative(0x31, NRC_OUT_OF_RANGE);
            }
        }
        if (routine != ROUTINE_ERASE_MEMORY && routine != ROUTINE_CHECK_MEMORY) {
            return negative(0x31, NRC_OUT_OF_RANGE);
        }
        if (type < 1 || type > 3) {
            return negative(0x31, NRC_SUBFUNCTION_NOT_SUPPORTED);
        }
        if (type == 3) {
            byte[] result = mRoutineResults.get(routine);
            if (result == null) {
                return negative(0x31, NRC_SEQUENCE_ERROR);
            }
            return positive(0x31, concat(new byte[] {0x03, pRequest[2], pRequest[3]}, result));
        }
        if (routine == ROUTINE_ERASE_MEMORY) {
            if (mSession != SESSION_PROGRAMMING) {
                return negative(0x31, NRC_CONDITIONS_NOT_CORRECT);
            }
            if (!mUnlocked) {
                return negative(0x31, NRC_SECURITY_DENIED);
            }
            if (type == 1) {
                // each erase starts a programming cycle, counted until the ECU allows no more
                byte[] counter = mDids.get(DID_PROGRAMMING_COUNTER);
                if (counter[0] == 2) {
                    return negative(0x31, NRC_CONDITIONS_NOT_CORRECT);
                }
                mDids.put(DID_PROGRAMMING_COUNTER, programmingCounter(((counter[1] & 0xFF) << 8 | (counter[2] & 0xFF)) + 1));
                mMemory.reset();
            }
            mRoutineResults.put(routine, new byte[] {0x00});
        } else {
            // check: 0x00 when memory holds data, 0x01 when empty
            mRoutineResults.put(routine, new byte[] {(byte) (mMemory.size() > 0 ? 0x00 : 0x01)});
        }
        return positive(0x31, concat(new byte[] {(byte) type, pRequest[2], pRequest[3]}, mRoutineResults.get(routine)));
    }

    /**
     * The VCM's identity check: reads the SVK of each ECU and keeps the actual SVT in the VCM's binary
     * form under {@link #DID_VCM_SVT_IST}, its length (2 bytes) in front: version 5, the number of
     * ECUs (2 bytes), the offset of each ECU's entry and of the signature (2 bytes each); per ECU the
     * info flags (ISO 14229, flash, coding; identity valid, SVK read answered), its one address, no
     * buses and its SVK without fingerprint; then 6 bytes signature and 4 bytes date, left empty.
     * The results: the execution status (0 done), then per ECU its address and status.
     */
    private byte[] generateSvt(int pType, byte[] pRequest) {
        byte[] head = Arrays.copyOfRange(pRequest, 1, 4);
        if (pType == 3) {
            byte[] results = mRoutineResults.get(ROUTINE_VCM_GENERATE_SVT);
            return results == null ? negative(0x31, NRC_SEQUENCE_ERROR) : positive(0x31, concat(head, results));
        }
        if (pType != 1) {
            return negative(0x31, NRC_SUBFUNCTION_NOT_SUPPORTED);
        }
        ByteArrayOutputStream results = new ByteArrayOutputStream();
        results.write(0x00);
        List<byte[]> entries = new ArrayList<byte[]>();
        for (Ecu ecu : mVehicleEcus) {
            byte[] answer = ecu.handle(new byte[] {0x22, (byte) 0xF1, 0x01});
            boolean answered = answer != null && answer[0] == 0x62;
            results.write(ecu.getAddress());
            results.write(answered ? 0x03 : 0x00);
            if (answered) {
                // the SVK answer: 62 F1 01, version, dependencies, count (2), fingerprint (4, or 13 when flagged), units
                int units = 7 + ((answer[10] & 0x80) == 0 ? 4 : 13);
                ByteArrayOutputStream entry = new ByteArrayOutputStream();
                entry.write(0x07);
                entry.write(0x03);
                entry.write(1);
                entry.write(ecu.getAddress());
                entry.write(0);
                entry.write(answer, 3, 4);
                entry.write(answer, units, answer.length - units);
                entries.add(entry.toByteArray());
            }
        }
        ByteArrayOutputStream svt = new ByteArrayOutputStream();
        svt.write(5);
        svt.write(entries.size() >> 8);
        svt.write(entries.size());
        int offset = 3 + 2 * entries.size() + 2;
        for (byte[] entry : entries) {
            svt.write(offset >> 8);
            svt.write(offset);
            offset += entry.length;
        }
        svt.write(offset >> 8);
        svt.write(offset);
        for (byte[] entry : entries) {
            svt.write(entry, 0, entry.length);
        }
        svt.write(new byte[10], 0, 10);
        byte[] data = svt.toByteArray();
        mDids.put(DID_VCM_SVT_IST, concat(new byte[] {(byte) (data.length >> 8), (byte) data.length}, data));
        mRoutineResults.put(ROUTINE_VCM_GENERATE_SVT, results.toByteArray());
        return positive(0x31, concat(head, results.toByteArray()));
    }

    /**
     * The security routines (start routine 0x0Fxx): read and write a security memory object
     * (certificate, binding, ... by its type number), read the secure ECU mode, switch it to field.
     */
    private byte[] securityRoutine(int pRoutine, byte[] pRequest) {
        byte[] head = Arrays.copyOfRange(pRequest, 1, 4);
        switch (pRoutine) {
            case ROUTINE_READ_SECURITY_OBJECT:
            case ROUTINE_WRITE_SECURITY_OBJECT:
                if (pRequest.length < 5) {
                    return negative(0x31, NRC_INCORRECT_LENGTH);
                }
                int objectType = pRequest[4] & 0xFF;
                if (objectType > MAX_SECURITY_OBJECT_TYPE) {
                    return negative(0x31, NRC_OUT_OF_RANGE);
                }
                if (pRoutine == ROUTINE_WRITE_SECURITY_OBJECT) {
                    mSecurityObjects.put(objectType, Arrays.copyOfRange(pRequest, 5, pRequest.length));
                    return positive(0x31, head);
                }
                byte[] object = mSecurityObjects.get(objectType);
                return positive(0x31, concat(head, object == null ? new byte[0] : object));
            case ROUTINE_START_CERTIFICATE_CHECK:
                mCertificateCheckStarted = true;
                // worst case check time: the stand-in checks at once
                return positive(0x31, concat(head, new byte[] {0x00, 0x01}));
            case ROUTINE_FETCH_CERTIFICATE_CHECK:
                // per object kind (certificate, binding, other binding, online certificates, online
                // bindings, key list): 0x00 OK, 0x01 unchecked, 0x03 empty; then the per-role and key
                // lists, each its count (the stand-in keeps no roles or keys: 0)
                byte[] statuses = new byte[MAX_SECURITY_OBJECT_TYPE + 1 + 4];
                for (int kind = 0; kind <= MAX_SECURITY_OBJECT_TYPE; kind++) {
                    byte[] stored = mSecurityObjects.get(kind);
                    statuses[kind] = (byte) (!mCertificateCheckStarted ? 0x01 : stored != null && stored.length > 0 ? 0x00 : 0x03);
                }
                return positive(0x31, concat(head, statuses));
            case ROUTINE_READ_ECU_UID:
                return positive(0x31, concat(head, ecuUid().getBytes(java.nio.charset.StandardCharsets.US_ASCII)));
            case ROUTINE_READ_SECURE_ECU_MODE:
                return positive(0x31, concat(head, mSecureEcuMode.getBytes(java.nio.charset.StandardCharsets.US_ASCII)));
            case ROUTINE_SWITCH_TO_FIELD_MODE:
                mSecureEcuMode = "FIELD";
                return positive(0x31, head);
            case ROUTINE_READ_F11_DATA_FROM_MSM:
                // master security module status: its version, whether its certificate is stored, the
                // state of the trust list (0 none stored); the list of the ECUs' security modules is empty
                return positive(0x31, concat(head, new byte[] {MSM_VERSION, (byte) (mSecurityObjects.containsKey(0) ? 1 : 0), 0}));
            case ROUTINE_WRITE_SECURE_TOKENS:
                return positive(0x31, concat(head, writeSecureTokens(Arrays.copyOfRange(pRequest, 4, pRequest.length))));
            case ROUTINE_VERIFY_SECURE_TOKENS:
                for (Map.Entry<Long, byte[]> token : mSecureTokens.entrySet()) {
                    if (tokenFailure(token.getKey(), token.getValue()) != null) {
                        return negative(0x31, NRC_CONDITIONS_NOT_CORRECT);
                    }
                }
                return positive(0x31, head);
            case ROUTINE_READ_SHORT_STATUS:
                long feature = Long.parseLong(new String(pRequest, 4, pRequest.length - 4, java.nio.charset.StandardCharsets.US_ASCII), 16);
                return positive(0x31, concat(head, new byte[] {(byte) featureStatus(feature)}));
            case ROUTINE_READ_FEATURE_STATUS:
            case ROUTINE_READ_LONG_STATUS:
            case ROUTINE_DELETE_SECURE_TOKEN:
            case ROUTINE_CLEAR_FEATURE:
            case ROUTINE_READ_SFA_SOFTWARE_VERSION:
            case ROUTINE_READ_LCS:
                return sfaRoutine(pRoutine, head, pRequest);
            case ROUTINE_DISCOVER_FEATURE_IDS: // each feature: diagnosis 0, token status, validation status, id
                ByteArrayOutputStream features = new ByteArrayOutputStream();
                java.util.Set<Long> ids = new java.util.LinkedHashSet<Long>(mSecureTokens.keySet());
                ids.addAll(mDeletedFeatures);
                for (long id : ids) {
                    features.write(0);
                    features.write(featureStatus(id));
                    features.write(mSecureTokens.containsKey(id) ? 0x00 : 0x03);
                    features.write(String.format("%08x", id).getBytes(java.nio.charset.StandardCharsets.US_ASCII), 0, 8);
                }
                return positive(0x31, concat(head, features.toByteArray()));
            case ROUTINE_RESET_ECU: // a hard reset, answered before it takes place
                byte[] answer = positive(0x31, head);
                reset(new byte[] {0x11, 0x01});
                return answer;
            case ROUTINE_WRITE_LCS: // number and value of one life cycle state
                mLcs.put(pRequest[4] & 0xFF, pRequest[5] & 0xFF);
                return positive(0x31, head);
            case ROUTINE_HDD_START: // SGBMID (8 bytes) and URL: the download runs on its own, on loopback only
                String url = new String(pRequest, 12, pRequest.length - 12, java.nio.charset.StandardCharsets.US_ASCII);
                try {
                    if (!java.net.InetAddress.getByName(new java.net.URL(url).getHost()).isLoopbackAddress()) {
                        return negative(0x31, NRC_OUT_OF_RANGE);
                    }
                } catch (java.io.IOException e) {
                    return negative(0x31, NRC_OUT_OF_RANGE);
                }
                mHddStatus = "DLIP";
                new Thread(() -> {
                    try (java.io.InputStream in = new java.net.URL(url).openStream()) {
                        mHddData = in.readAllBytes();
                        mHddStatus = "DLFIN";
                    } catch (java.io.IOException e) {
                        mHddStatus = "DLERR";
                    }
                }, "ecu-hdd-download").start();
                return positive(0x31, concat(head, mHddStatus.getBytes(java.nio.charset.StandardCharsets.US_ASCII)));
            case ROUTINE_HDD_CHECK: // seconds to completion (4 bytes, 0), then the status
                return positive(0x31, concat(head, concat(new byte[4], mHddStatus.getBytes(java.nio.charset.StandardCharsets.US_ASCII))));
            case ROUTINE_HDD_STOP: // the stand-in's download can't be stopped: its status
                return positive(0x31, concat(head, mHddStatus.getBytes(java.nio.charset.StandardCharsets.US_ASCII)));
            case ROUTINE_CONFIG_ECU_WRITE_FA: // the VIN that the tester names (up to 17 characters), the FA from byte 22 on
                mDids.put(0xF1A0, Arrays.copyOfRange(pRequest, 22, pRequest.length));
                return positive(0x31, head);
            case ROUTINE_CONFIG_ECU_WRITE_ISTUFEN: // the VIN as above, the three I-Stufen from byte 22 on
                mDids.put(0xF1A1, Arrays.copyOfRange(pRequest, 22, pRequest.length));
                return positive(0x31, head);
            case ROUTINE_UPDATE_VIN_FROM_MASTER: { // status 1: the master's VIN taken, 3: the master holds none
                byte[] master = mVinMaster == null ? null : mVinMaster.handle(new byte[] {0x22, (byte) 0xF1, (byte) 0x90});
                if (master == null || master[0] != 0x62) {
                    return positive(0x31, concat(head, new byte[] {0, 0, 0, 3}));
                }
                mDids.put(0xF190, Arrays.copyOfRange(master, 3, master.length));
                return positive(0x31, concat(head, new byte[] {0, 0, 0, 1}));
            }
            case ROUTINE_READ_DEVELOPMENT_INFO: { // the unit (8 bytes: process class, id, version) must be one of the SVK's
                byte[] svk = mDids.get(0xF101);
                for (int unit = 8; pRequest.length == 12 && unit + 8 <= svk.length; unit += 8) {
                    if (Arrays.equals(svk, unit, unit + 8, pRequest, 4, 12)) {
                        return positive(0x31, concat(head, concat(new byte[] {0x00}, String.format("%s 0x%02X unit %02X-%02X%02X%02X%02X %d.%d.%d",
                                mName, mAddress, svk[unit], svk[unit + 1], svk[unit + 2], svk[unit + 3], svk[unit + 4], svk[unit + 5], svk[unit + 6],
                                svk[unit + 7]).getBytes(java.nio.charset.StandardCharsets.US_ASCII))));
                    }
                }
                return negative(0x31, NRC_OUT_OF_RANGE);
            }
            case ROUTINE_READ_VCM_BACKUP_ISTUFEN: { // the VCM's host keeps the master's I-Stufen, not a backup
                byte[] istufen = mDids.get(0x3FD2);
                if (mVehicleEcus != null || istufen == null || istufen.length < 24) {
                    return negative(0x31, NRC_OUT_OF_RANGE);
                }
                return positive(0x31, concat(head, Arrays.copyOf(istufen, 24)));
            }
            case ROUTINE_SEND_SWE_METADATA:
                mDids.put(DID_SWE_METADATA, Arrays.copyOfRange(pRequest, 4, pRequest.length));
                return positive(0x31, head);
            case ROUTINE_CHECK_PROGRAMMING_POWER: { // minutes and programming status (1 active): the programming
                // takes 1 % of charge a minute and must leave 20 %; 0 OK, 1 external power needed, 2 no state of charge
                byte[] power = mDids.get(DID_POWER_STATE);
                power[2] = pRequest[5];
                int charge = power[0] & 0xFF;
                int approval = charge == 0xFF ? 2 : power[1] == 1 || charge - (pRequest[4] & 0xFF) >= 20 ? 0 : 1;
                return positive(0x31, concat(head, new byte[] {(byte) approval}));
            }
            case ROUTINE_IPSEC_START: // status 0 OK, 3 forbidden
            case ROUTINE_IPSEC_STOP:
                return positive(0x31, concat(head, new byte[] {(byte) (mIpSecLocked ? 3 : 0)}));
            case ROUTINE_IPSEC_LOCK:
                mIpSecLocked = true;
                return positive(0x31, concat(head, new byte[] {0}));
            case ROUTINE_GET_SECOC_COUNTER: // 4 bytes
                return positive(0x31, concat(head, java.nio.ByteBuffer.allocate(4).putInt((int) mSecOcCounter).array()));
            case ROUTINE_SET_SECOC_COUNTER:
                if (pRequest.length != 8) {
                    return negative(0x31, NRC_INCORRECT_LENGTH);
                }
                mSecOcCounter = java.nio.ByteBuffer.wrap(pRequest, 4, 4).getInt() & 0xFFFFFFFFL;
                return positive(0x31, head);
            case ROUTINE_KDS_READ_PUBLIC_KEY: // per key: id (2), result state 0, key (32), ECU UID (10 characters)
                int kdsId = ((pRequest[4] & 0xFF) << 8) | (pRequest[5] & 0xFF);
                ByteArrayOutputStream keys = new ByteArrayOutputStream();
                for (int id : kdsId == KDS_MASTER ? List.of(mAddress) : kdsId == KDS_CLIENTS || kdsId == KDS_MASTER_COMPONENTS
                        ? new ArrayList<Integer>(mKdsClients) : mKdsClients.contains(kdsId) ? List.of(kdsId) : List.<Integer>of()) {
                    keys.write(id >> 8);
                    keys.write(id);
                    keys.write(0);
                    keys.write(kdsKey(id), 0, 32);
                    byte[] uid = (id == mAddress ? ecuUid().substring(22) : String.format("KDS%07X", id)).getBytes(java.nio.charset.StandardCharsets.US_ASCII);
                    keys.write(uid, 0, uid.length);
                }
                return positive(0x31, concat(head, keys.toByteArray()));
            case ROUTINE_KDS_QUICK_CHECK: // status 0 success, 2 partial; each client without theft protection: its id, 1 (client invalid)
                ByteArrayOutputStream invalid = new ByteArrayOutputStream();
                for (int id : mKdsClients) {
                    if (!mKdsProtected.contains(id)) {
                        invalid.write(new byte[] {(byte) (id >> 8), (byte) id, 1}, 0, 3);
                    }
                }
                return positive(0x31, concat(concat(head, new byte[] {(byte) (invalid.size() == 0 ? 0 : 2)}), invalid.toByteArray()));
            case ROUTINE_KDS_THEFT_PROTECTION_ON: // of the master itself or a client: status 0 success, 16 error (no such KDS)
            case ROUTINE_KDS_REFURBISH: // repair or clear data (0x31): the master's clears its clients, a client's is paired anew (unprotected)
            case ROUTINE_KDS_CHANGE_OPERATION_MODE: // by a token: the client leaves the normal mode (unprotected)
                int client = ((pRequest[4] & 0xFF) << 8) | (pRequest[5] & 0xFF);
                // the refurbish and the change of the operation mode need a token (the refurbish its action id before it)
                boolean done = (mKdsClients.contains(client) || client == mAddress || client == KDS_MASTER && pRoutine == ROUTINE_KDS_REFURBISH)
                        && (pRoutine == ROUTINE_KDS_THEFT_PROTECTION_ON || pRoutine == ROUTINE_KDS_CHANGE_OPERATION_MODE && pRequest.length > 11
                                || pRequest.length > 12 && pRequest[11] == 0x31);
                if (done && pRoutine == ROUTINE_KDS_THEFT_PROTECTION_ON) {
                    mKdsProtected.add(client);
                } else if (done && client == KDS_MASTER) {
                    mKdsClients.clear();
                    mKdsProtected.clear();
                } else if (done) {
                    mKdsProtected.remove(client);
                }
                return positive(0x31, concat(head, new byte[] {(byte) (done ? 0 : 16)}));
            case ROUTINE_RSU_ACTIVATE: // task id (4), mirror protocol version, fingerprint (13), programming token; on failure: sub task 2
                if (pRequest[8] != 1 || pRequest.length <= 23) { // error 8: protocol version not supported, 3: refused (no token)
                    return positive(0x31, concat(head, new byte[] {2, (byte) (pRequest[8] != 1 ? 8 : 3), 0}));
                }
                mRsuActiveMemory ^= 1;
                mRsuTaskId = java.nio.ByteBuffer.wrap(pRequest, 4, 4).getInt() & 0xFFFFFFFFL;
                return positive(0x31, head);
            case ROUTINE_RSU_POLL: // after an activation the ECU runs its application: nothing to report; else error 3, its session
                return positive(0x31, mRsuTaskId != 0 ? head
                        : concat(concat(head, new byte[] {3}), "DEFAULT NONE    ".getBytes(java.nio.charset.StandardCharsets.US_ASCII)));
            case ROUTINE_IDR_READ_MEMORY_OBJECTS: { // each object: id, length (2 bytes each), its data
                ByteArrayOutputStream objects = new ByteArrayOutputStream();
                for (Map.Entry<Integer, byte[]> idObject : mIdMemoryObjects.entrySet()) {
                    int length = idObject.getValue().length;
                    objects.write(new byte[] {(byte) (idObject.getKey() >> 8), (byte) (int) idObject.getKey(), (byte) (length >> 8), (byte) length}, 0, 4);
                    objects.write(idObject.getValue(), 0, length);
                }
                return positive(0x31, concat(head, objects.toByteArray()));
            }
            case ROUTINE_END_SECURITY_ACCESS: // a seed given is void, an unlocked ECU locked again
                mSeedSent = false;
                mUnlocked = false;
                return positive(0x31, head);
            case ROUTINE_IDR_WRITE_MEMORY_OBJECT: { // id (2 bytes), the data; only the ECU's own objects
                int id = ((pRequest[4] & 0xFF) << 8) | (pRequest[5] & 0xFF);
                if (!mIdMemoryObjects.containsKey(id)) {
                    return negative(0x31, NRC_OUT_OF_RANGE);
                }
                mIdMemoryObjects.put(id, Arrays.copyOfRange(pRequest, 6, pRequest.length));
                return positive(0x31, head);
            }
            case ROUTINE_CHECK_PROGRAMMING_COUNTER_EXTENDED: // status, cycles done (2), cycles allowed (2)
                return positive(0x31, concat(head, concat(mDids.get(DID_PROGRAMMING_COUNTER), new byte[] {0, MAX_PROGRAMMING_CYCLES})));
            case ROUTINE_READ_FA_FROM_VCMBACKUP_SP2021: { // the two parts the backup holds (160 bytes each), then the rest
                byte[] fa = mDids.get(0x3FD1);
                return fa == null ? negative(0x31, NRC_OUT_OF_RANGE) : positive(0x31, concat(head, fa));
            }
            case ROUTINE_BAT_HAF_SWITCH1_STATUS:
                return positive(0x31, concat(head, new byte[] {(byte) mSwitch1}));
            case ROUTINE_PREPARE_MIRROR_FLASH:
            case ROUTINE_PERFORM_MIRROR_FLASH:
            case ROUTINE_FINALIZE_MIRROR_FLASH: { // task id (4), protocol version (2); the token at the end
                boolean perform = pRoutine == ROUTINE_PERFORM_MIRROR_FLASH;
                int tokenStart = perform && pRequest.length >= 30 ? 30 + ((pRequest[28] & 0xFF) << 8 | pRequest[29] & 0xFF) : 10;
                byte[] token = Arrays.copyOfRange(pRequest, Math.min(tokenStart, pRequest.length), pRequest.length);
                // failure info: error id, the task id, return code (1 token not of this ECU, 2 not prepared)
                int returnCode = token.length < 35 || !Arrays.equals(token, 2, 19, mDids.get(0xF190), 0, 17)
                        || !Arrays.equals(token, 19, 35, java.util.HexFormat.of().parseHex(ecuUid()), 0, 16) ? 1
                        : pRoutine != ROUTINE_PREPARE_MIRROR_FLASH && !mMirrorFlashPrepared ? 2 : 0;
                if (returnCode != 0) {
                    return positive(0x31, concat(head, concat(new byte[] {0x01}, concat(Arrays.copyOfRange(pRequest, 4, 8), new byte[] {(byte) returnCode}))));
                }
                mMirrorFlashPrepared = pRoutine != ROUTINE_FINALIZE_MIRROR_FLASH;
                if (perform) { // the unit: process class, id, version
                    installUnit(Arrays.copyOfRange(pRequest, 20, 28));
                }
                return positive(0x31, head);
            }
            case ROUTINE_FLASH_GATEWAY_TABLE: { // max block size (4), the table's file name: gwtb_ and id (13), version MMM_SSS_PPP
                String name = new String(pRequest, 8, Math.max(0, Math.min(13, pRequest.length - 8)), java.nio.charset.StandardCharsets.US_ASCII);
                String[] version = new String(pRequest, 21, Math.max(0, pRequest.length - 21), java.nio.charset.StandardCharsets.US_ASCII).split("_");
                if (!name.matches("gwtb_[0-9a-f]{8}") || version.length != 3) {
                    return negative(0x31, NRC_OUT_OF_RANGE);
                }
                byte[] table = java.nio.ByteBuffer.allocate(8).put((byte) 0x04).putInt((int) Long.parseLong(name.substring(5), 16))
                        .put((byte) Integer.parseInt(version[0])).put((byte) Integer.parseInt(version[1])).put((byte) Integer.parseInt(version[2])).array();
                installUnit(table);
                return positive(0x31, head);
            }
            default:
                return negative(0x31, NRC_OUT_OF_RANGE);
        }
    }

    /** The unit (process class, id, version: 8 bytes) takes the place of the SVK's unit of its process class and id, or is added. */
    private void installUnit(byte[] pUnit) {
        byte[] svk = mDids.get(0xF101);
        int unit = 8;
        while (unit < svk.length && !Arrays.equals(svk, unit, unit + 5, pUnit, 0, 5)) {
            unit += 8;
        }
        if (unit == svk.length) {
            svk = Arrays.copyOf(svk, svk.length + 8);
            svk[3]++;
        }
        System.arraycopy(pUnit, 0, svk, unit, 8);
        mDids.put(0xF101, svk);
    }

    /** The programming counter after the given cycles: its status (0 several more, 1 one more, 2 none), the cycles (2 bytes). */
    private static byte[] programmingCounter(int pCycles) {
        int left = MAX_PROGRAMMING_CYCLES - pCycles;
        return new byte[] {(byte) (left > 1 ? 0 : left == 1 ? 1 : 2), (byte) (pCycles >> 8), (byte) pCycles};
    }

    /** The memory that runs (RSU: switched by each activation). */
    public int getRsuActiveMemory() {
        return mRsuActiveMemory;
    }

    /** The public key of a KDS id: a 32-byte hash of the id. */
    private static byte[] kdsKey(int pKdsId) {
        try {
            return java.security.MessageDigest.getInstance("SHA-256").digest(("KDS" + pKdsId).getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A feature is enabled while it holds a token, disabled after its token was deleted, else in its initial state. */
    private int featureStatus(long pFeature) {
        return mSecureTokens.containsKey(pFeature) ? 0x01 : mDeletedFeatures.contains(pFeature) ? 0x02 : 0x00;
    }

    /**
     * The feature activation routines: the feature list (status, validation status, id as 8 hex digits;
     * the stand-in's features are all application features, so entity type 1 (system) lists none), one
     * feature's long status with its conditions (a token of the stand-in carries none),
     * deleting a feature's token, clearing a feature back to its initial state, the versions of the
     * activation software and its tokens, the life cycle states.
     */
    private byte[] sfaRoutine(int pRoutine, byte[] pHead, byte[] pRequest) {
        java.nio.charset.Charset ascii = java.nio.charset.StandardCharsets.US_ASCII;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (pRoutine == ROUTINE_READ_FEATURE_STATUS) {
            java.util.Set<Long> features = new java.util.LinkedHashSet<Long>(mSecureTokens.keySet());
            features.addAll(mDeletedFeatures);
            for (long id : pRequest.length >= 12 && pRequest[11] == 1 ? java.util.Collections.<Long>emptySet() : features) {
                out.write(featureStatus(id));
                out.write(mSecureTokens.containsKey(id) ? 0x00 : 0x03);
                out.write(String.format("%08x", id).getBytes(ascii), 0, 8);
            }
            return positive(0x31, concat(pHead, out.toByteArray()));
        }
        if (pRoutine == ROUTINE_READ_SFA_SOFTWARE_VERSION) {
            return positive(0x31, concat(pHead, "1.0.01".getBytes(ascii)));
        }
        if (pRoutine == ROUTINE_READ_LCS) {
            // one life cycle state: number 1, the production phase (0 plant, 1 field), following the secure mode
            java.util.Map<Integer, Integer> lcs = new java.util.TreeMap<Integer, Integer>();
            lcs.put(1, "FIELD".equals(mSecureEcuMode) ? 1 : 0);
            lcs.putAll(mLcs); // the states written since
            for (Map.Entry<Integer, Integer> state : lcs.entrySet()) {
                out.write(state.getKey());
                out.write(state.getValue());
            }
            return positive(0x31, concat(pHead, out.toByteArray()));
        }
        long feature = Long.parseLong(new String(pRequest, 4, pRequest.length - 4, ascii), 16);
        if (pRoutine == ROUTINE_READ_LONG_STATUS) {
            out.write(featureStatus(feature));
            out.write(mSecureTokens.containsKey(feature) ? 0x00 : 0x03);
            return positive(0x31, concat(pHead, out.toByteArray()));
        }
        if (pRoutine == ROUTINE_DELETE_SECURE_TOKEN) {
            if (mSecureTokens.remove(feature) == null) {
                return negative(0x31, NRC_OUT_OF_RANGE);
            }
            mDeletedFeatures.add(feature);
            return positive(0x31, pHead);
        }
        mSecureTokens.remove(feature);
        mDeletedFeatures.remove(feature);
        return positive(0x31, pHead);
    }

    /**
     * The SWT routines (start routine 0x0Exx, see the stand-in ODX): byte 4 on holds the routine's
     * data, the answer starts with the routine status (0 OK, 1 NOK). Reading needs the SWT session,
     * storing, checking and disabling an unlocked ECU; the functional software-ID request any session.
     */
    private byte[] swtRoutine(int pRoutine, byte[] pRequest) {
        byte[] head = Arrays.copyOfRange(pRequest, 1, 4);
        boolean write = pRoutine == 0x0E02 || pRoutine == 0x0E03 || pRoutine == 0x0E04 || pRoutine == 0x0E06 || pRoutine == 0x0E07;
        if (write ? !mUnlocked : pRoutine != 0x0E0C && mSession != SESSION_SWT) {
            return negative(0x31, write ? NRC_SECURITY_DENIED : NRC_CONDITIONS_NOT_CORRECT);
        }
        boolean cert = pRoutine >= 0x0E05 && pRoutine <= 0x0E07;
        int at = cert ? 5 : 4;
        int swid = pRequest.length >= at + 3 ? ((pRequest[at] & 0xFF) << 16) | ((pRequest[at + 1] & 0xFF) << 8) | (pRequest[at + 2] & 0xFF) : 0;
        // the FSCS certificate belongs to a SWID, the signature and root certificates to the ECU
        int certKey = cert ? ((pRequest[4] & 0xFF) << 24) | (pRequest[4] == 1 ? swid : 0) : 0;
        byte[] ok = concat(head, new byte[] {0x00});
        byte[] nok = concat(head, new byte[] {0x01});
        switch (pRoutine) {
            case 0x0E01: // get FSC
                return positive(0x31, concat(ok, mFscs.containsKey(swid) ? mFscs.get(swid) : new byte[0]));
            case 0x0E02: // store FSC
                mFscs.put(swid, Arrays.copyOfRange(pRequest, 7, pRequest.length));
                mFscStatus.put(swid, 1);
                return positive(0x31, ok);
            case 0x0E03: // check FSC: a stored code is accepted
                if (!mFscs.containsKey(swid)) {
                    return positive(0x31, nok);
                }
                mFscStatus.put(swid, 2);
                return positive(0x31, ok);
            case 0x0E04: // disable FSC
                if (!mFscs.containsKey(swid)) {
                    return positive(0x31, nok);
                }
                mFscStatus.put(swid, 4);
                return positive(0x31, ok);
            case 0x0E05: // get certificate
                return positive(0x31, concat(ok, mCertificates.containsKey(certKey) ? mCertificates.get(certKey) : new byte[0]));
            case 0x0E06: // store certificate
                mCertificates.put(certKey, Arrays.copyOfRange(pRequest, 8, pRequest.length));
                return positive(0x31, ok);
            case 0x0E07: // check certificate
                return positive(0x31, mCertificates.containsKey(certKey) ? ok : nok);
            case 0x0E08: // periodical check: the SWID's code is stored and accepted
                return positive(0x31, Integer.valueOf(2).equals(mFscStatus.get(swid)) ? ok : nok);
            case 0x0E09: // key factor: the ECU's serial number
                return positive(0x31, concat(ok, mDids.get(0xF18C)));
            case 0x0E0A: { // signature ID of the SWID's software: CRC-32 over the memory and the SWID
                java.util.zip.CRC32 crc = new java.util.zip.CRC32();
                crc.update(getMemory());
                crc.update(Arrays.copyOfRange(pRequest, 4, 7));
                long value = crc.getValue();
                return positive(0x31, concat(ok, new byte[] {(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value}));
            }
            case 0x0E0B: { // status: root and signature certificate, software signature, then per SWID type, FSC, FSCS certificate status and retained code
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(0x00);
                out.write(mCertificates.containsKey(3 << 24) ? 2 : 0);
                out.write(mCertificates.containsKey(2 << 24) ? 2 : 0);
                out.write(mMemory.size() > 0 ? 2 : 0);
                for (Map.Entry<Integer, Integer> fsc : mFscStatus.entrySet()) {
                    boolean fscsCert = mCertificates.containsKey((1 << 24) | fsc.getKey());
                    out.write(fsc.getKey() >> 16);
                    out.write(fsc.getKey() >> 8);
                    out.write(fsc.getKey());
                    out.write(fscsCert ? 2 : 1);
                    out.write(fsc.getValue());
                    out.write(fscsCert ? 1 : 0);
                    out.write(mFscs.get(fsc.getKey()).length > 0 ? 1 : 0);
                }
                return positive(0x31, concat(head, out.toByteArray()));
            }
            case 0x0E0C: { // software IDs (functional): own address, status, the SWIDs holding a code
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(mAddress);
                out.write(0x00);
                for (int key : mFscs.keySet()) {
                    out.write(key >> 16);
                    out.write(key >> 8);
                    out.write(key);
                }
                return positive(0x31, concat(head, out.toByteArray()));
            }
            default:
                return negative(0x31, NRC_OUT_OF_RANGE);
        }
    }

    /**
     * Stores the tokens of a token transfer (per token: feature id length, feature id as hex text,
     * token id length, token id, token length in 2 bytes, token) that are bound to this ECU; the
     * answer lists the refused ones (token id length, token id, feature id length, feature id).
     */
    private byte[] writeSecureTokens(byte[] pData) {
        ByteArrayOutputStream failed = new ByteArrayOutputStream();
        int at = 0;
        while (at < pData.length) {
            String featureId = new String(pData, at + 1, pData[at] & 0xFF, java.nio.charset.StandardCharsets.US_ASCII);
            at += 1 + (pData[at] & 0xFF);
            byte[] tokenId = Arrays.copyOfRange(pData, at + 1, at + 1 + (pData[at] & 0xFF));
            at += 1 + (pData[at] & 0xFF);
            int length = ((pData[at] & 0xFF) << 8) | (pData[at + 1] & 0xFF);
            byte[] token = Arrays.copyOfRange(pData, at + 2, at + 2 + length);
            at += 2 + length;
            if (tokenFailure(Long.parseLong(featureId, 16), token) == null) {
                mSecureTokens.put(Long.parseLong(featureId, 16), token);
            } else {
                failed.write(tokenId.length);
                failed.write(tokenId, 0, tokenId.length);
                failed.write(featureId.length());
                failed.write(featureId.getBytes(java.nio.charset.StandardCharsets.US_ASCII), 0, featureId.length());
            }
        }
        return failed.toByteArray();
    }

    /**
     * Why a token does not belong here, or null: its raw part (VIN;link type;ECU address;ECU-UID;
     * feature, followed by the signature) must name this vehicle, this ECU and the feature.
     */
    private String tokenFailure(long pFeature, byte[] pToken) {
        String[] fields = new String(pToken, java.nio.charset.StandardCharsets.ISO_8859_1).split(";", 5);
        if (fields.length < 5 || !fields[0].equals(new String(mDids.get(0xF190), java.nio.charset.StandardCharsets.US_ASCII))) {
            return "WRONG_VIN";
        }
        if (!fields[2].toLowerCase().startsWith("0x") || Integer.parseInt(fields[2].substring(2), 16) != mAddress) {
            return "WRONG_ECU";
        }
        if (fields[1].contains("ECU_UID") && !fields[3].equalsIgnoreCase("0x" + ecuUid())) {
            return "WRONG_ECU_UID";
        }
        String feature = fields[4].toLowerCase().startsWith("0x") ? fields[4].substring(2) : "";
        for (int digits = 1; digits <= Math.min(16, feature.length()) && Character.digit(feature.charAt(digits - 1), 16) >= 0; digits++) {
            if (Long.parseUnsignedLong(feature.substring(0, digits), 16) == pFeature) {
                return null;
            }
        }
        return "WRONG_FEATURE";
    }

    /** The ECU's unique id (32 hex digits, 16 bytes), made from the serial number it leaves the plant with. */
    private String ecuUid() {
        return String.format("%032X", mAddress * 0x1001L);
    }

    private byte[] requestDownload(byte[] pRequest) {
        if (mSession != SESSION_PROGRAMMING) {
            return negative(0x34, NRC_CONDITIONS_NOT_CORRECT);
        }
        if (!mUnlocked) {
            return negative(0x34, NRC_SECURITY_DENIED);
        }
        int format = pRequest[2] & 0xFF;
        int sizeLength = format >> 4;
        int addressLength = format & 0x0F;
        if (pRequest.length != 3 + sizeLength + addressLength || sizeLength == 0 || addressLength == 0) {
            return negative(0x34, NRC_INCORRECT_LENGTH);
        }
        long size = 0;
        for (int i = 0; i < sizeLength; i++) {
            size = (size << 8) | (pRequest[3 + addressLength + i] & 0xFF);
        }
        mDownloadActive = true;
        mDownloadRemaining = size;
        mNextBlock = 1;
        mDownload.reset();
        // max block length 0x0102 bytes (incl. SID and counter)
        return positive(0x34, 0x20, 0x01, 0x02);
    }

    private byte[] transferData(byte[] pRequest) {
        if (!mDownloadActive) {
            return negative(0x36, NRC_SEQUENCE_ERROR);
        }
        int block = pRequest[1] & 0xFF;
        if (block != (mNextBlock & 0xFF)) {
            return negative(0x36, NRC_WRONG_BLOCK_SEQUENCE);
        }
        int length = pRequest.length - 2;
        if (length > mDownloadRemaining) {
            return negative(0x36, NRC_OUT_OF_RANGE);
        }
        mDownload.write(pRequest, 2, length);
        mDownloadRemaining -= length;
        mNextBlock++;
        return positive(0x36, (byte) block);
    }

    private byte[] transferExit(byte[] pRequest) {
        if (!mDownloadActive || mDownloadRemaining != 0) {
            return negative(0x37, NRC_SEQUENCE_ERROR);
        }
        mDownloadActive = false;
        byte[] data = mDownload.toByteArray();
        mMemory.write(data, 0, data.length);
        return positive(0x37);
    }

    private byte[] readDtcs(byte[] pRequest) {
        int sub = pRequest[1] & 0x7F;
        if (sub == 0x01 || sub == 0x02) {
            int mask = pRequest[2] & 0xFF;
            List<Integer> matching = new ArrayList<Integer>();
            for (Map.Entry<Integer, Integer> dtc : mDtcs.entrySet()) {
                if ((dtc.getValue() & mask) != 0) {
                    matching.add(dtc.getKey());
                }
            }
            if (sub == 0x01) {
                // availability mask, format ISO 14229-1, count
                return positive(0x19, 0x01, (byte) 0xFF, 0x01, (byte) (matching.size() >> 8), (byte) matching.size());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(0x59);
            out.write(0x02);
            out.write(0xFF);
            for (int code : matching) {
                out.write(code >> 16);
                out.write(code >> 8);
                out.write(code);
                out.write(mDtcs.get(code));
            }
            return out.toByteArray();
        }
        return negative(0x19, NRC_SUBFUNCTION_NOT_SUPPORTED);
    }

    private byte[] clearDtcs(byte[] pRequest) {
        if (pRequest.length != 4) {
            return negative(0x14, NRC_INCORRECT_LENGTH);
        }
        int group = ((pRequest[1] & 0xFF) << 16) | ((pRequest[2] & 0xFF) << 8) | (pRequest[3] & 0xFF);
        if (group == 0xFFFFFF) {
            mDtcs.clear();
        } else if (mDtcs.remove(group) == null) {
            return negative(0x14, NRC_OUT_OF_RANGE);
        }
        return positive(0x14);
    }

    private byte[] testerPresent(byte[] pRequest) {
        if ((pRequest[1] & 0x7F) != 0) {
            return negative(0x3E, NRC_SUBFUNCTION_NOT_SUPPORTED);
        }
        return suppress(pRequest) ? null : positive(0x3E, 0x00);
    }

    private static byte[] positive(int pSid, int... pData) {
        byte[] bytes = new byte[pData.length];
        for (int i = 0; i < pData.length; i++) {
            bytes[i] = (byte) pData[i];
        }
        return positive(pSid, bytes);
    }

    private static byte[] concat(byte[] pLeft, byte[] pRight) {
        byte[] back = Arrays.copyOf(pLeft, pLeft.length + pRight.length);
        System.arraycopy(pRight, 0, back, pLeft.length, pRight.length);
        return back;
    }
}
