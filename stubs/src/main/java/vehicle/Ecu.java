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

    private final int mAddress;
    private final String mName;
    private final Map<Integer, byte[]> mDids = new LinkedHashMap<Integer, byte[]>();
    private final Map<Integer, Integer> mDtcs = new LinkedHashMap<Integer, Integer>();
    private final Map<Integer, byte[]> mRoutineResults = new LinkedHashMap<Integer, byte[]>();
    private final ByteArrayOutputStream mMemory = new ByteArrayOutputStream();

    private int mSession = SESSION_DEFAULT;
    private boolean mUnlocked;
    private int mSeed;
    private boolean mSeedSent;
    private int mResetCount;

    private boolean mDownloadActive;
    private long mDownloadRemaining;
    private int mNextBlock;
    private final ByteArrayOutputStream mDownload = new ByteArrayOutputStream();

    public Ecu(int pAddress, String pName, String pVin) {
        mAddress = pAddress;
        mName = pName;
        mDids.put(0xF190, pVin.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        mDids.put(0xF18C, String.format("SN%08X", pAddress * 0x1001).getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        mDids.put(0xF186, new byte[] {(byte) mSession});
        mDids.put(0xF101, new byte[] {0x00, 0x00});
        mDtcs.put(0x400000 | (pAddress << 8) | 0x01, 0x2F);
        mDtcs.put(0x400000 | (pAddress << 8) | 0x02, 0x08);
        mSeed = 0x1000 + pAddress;
    }

    public int getAddress() {
        return mAddress;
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
        if (session != SESSION_DEFAULT && session != SESSION_PROGRAMMING && session != SESSION_EXTENDED) {
            return negative(0x10, NRC_SUBFUNCTION_NOT_SUPPORTED);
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
        if (mSession == SESSION_DEFAULT) {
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
                mMemory.reset();
            }
            mRoutineResults.put(routine, new byte[] {0x00});
        } else {
            // check: 0x00 when memory holds data, 0x01 when empty
            mRoutineResults.put(routine, new byte[] {(byte) (mMemory.size() > 0 ? 0x00 : 0x01)});
        }
        return positive(0x31, concat(new byte[] {(byte) type, pRequest[2], pRequest[3]}, mRoutineResults.get(routine)));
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
