/*
 * Converts an AIF record between the AIFContents API object and a byte layout that starts with its
 * own length byte. getFromByteField reads that length byte to decide how much to parse. Up to 18,
 * only the seven VIN chars, four date bytes and the assembly number are present. Above 18, the
 * calibration, exhaust, plant, device, kilometer and program-reference fields follow. Above 51, a
 * ten-char VIN comes last. The length byte is kept in mAddressOffset, and getByteFieldLength and
 * setInByteField use it to pick the same three layouts when writing back.
 */
package com.torvatec.psdz.api.data.mvb;

import com.torvatec.psdz.api.data.tal.AIFContents;

public class BfAIF
{

    /**
     * Stores every argument as given, arrays and Bf objects included, so later changes made by the
     * caller show through; the programming date starts as the one-byte array {1}.
     */
    public BfAIF(byte addressOffset, BfSNR bWMAssemblyNumber, BfSNR bMWCalibrationDataSetNumber,
            BfSNR bMWExhaustRegulationOrTypeApprovalNumber,
            byte bMWPlantCodeOrBMWDealerNumber[], byte kilometerNumber,
            char programmingDeviceSerialNumber[], char programmingDeviceType,
            BfPrgRef programmReference, char vIN10[], char vIN7[])
    {
        mProgrammingDate = (new byte[] {
            1
        });
        mAddressOffset = addressOffset;
        mBWMAssemblyNumber = bWMAssemblyNumber;
        mBMWCalibrationDataSetNumber = bMWCalibrationDataSetNumber;
        mBMWExhaustRegulationOrTypeApprovalNumber = bMWExhaustRegulationOrTypeApprovalNumber;
        mBMWPlantCodeOrBMWDealerNumber = bMWPlantCodeOrBMWDealerNumber;
        mKilometerNumber = kilometerNumber;
        mProgrammingDeviceSerialNumber = programmingDeviceSerialNumber;
        mProgrammingDeviceType = programmingDeviceType;
        mProgrammReference = programmReference;
        mVIN10 = vIN10;
        mVIN7 = vIN7;
    }

    /**
     * Fills only the three SNR fields and the program reference from pAIF; the length byte, both
     * VINs, plant bytes, device fields and kilometer byte keep Java defaults (zero or null).
     */
    public BfAIF(AIFContents pAIF)
    {
        mProgrammingDate = (new byte[] {
            1
        });
        mBWMAssemblyNumber = new BfSNR(pAIF.getBMWAssemblyNumber());
        mBMWCalibrationDataSetNumber = new BfSNR(pAIF.getBMWCalibrationDataSetNumber());
        mBMWExhaustRegulationOrTypeApprovalNumber = new BfSNR(pAIF
                .getBMWExhaustRegulationOrTypeApprovalNumber());
        mProgrammReference = new BfPrgRef(pAIF.getProgRef());
    }

    /**
     * Rebuilds AIFContents from the same four fields the converting constructor reads, so a round
     * trip through AIFContents carries nothing else.
     */
    public AIFContents getAsAIF()
    {
        AIFContents res = new AIFContents(mBWMAssemblyNumber.getAsSNR(),
                mBMWCalibrationDataSetNumber.getAsSNR(), mBMWExhaustRegulationOrTypeApprovalNumber.getAsSNR(),
                mProgrammReference.getAsPrgRef());
        return res;
    }

    public void getFromByteField(byte bf[], int index)
    {
        int idx = 0;
        // The first byte is the record length; it is a signed byte, so raw values above 127 come
        // out negative and take the short layout below.
        byte len = bf[index + idx++];
        String asn = "";
        mVIN7 = new char[7];
        for (int i = 0; i < 7; i++)
            mVIN7[i] = (char) bf[index + idx++];

        mProgrammingDate = new byte[4];
        for (int i = 0; i < 4; i++)
            mProgrammingDate[i] = bf[index + idx++];

        // The six bytes after the length, VIN and date are joined into a string and parsed into
        // the assembly number, which updates the existing BfSNR through set rather than replacing
        // it.
        for (int i = 0; i < 6; i++)
        {
            String strTmp = Character.toString((char) bf[index + idx++]);
            asn = (new StringBuffer()).append(asn).append(strTmp).toString();
        }

        mBWMAssemblyNumber.set(new SNR(asn));
        // Keeping the raw length lets setInByteField and getByteFieldLength reproduce the same
        // layout later.
        mAddressOffset = len;
        // 1 + 7 + 4 + 6 = 18, so a length of 18 or less means the record ends after the assembly
        // number.
        if (len > 18)
        {
            asn = "";
            for (int i = 0; i < 6; i++)
            {
                String strTmp = Character.toString((char) bf[index + idx++]);
                asn = (new StringBuffer()).append(asn).append(strTmp).toString();
            }

            mBMWCalibrationDataSetNumber.set(new SNR(asn));
            asn = "";
            for (int i = 0; i < 6; i++)
            {
                String strTmp = Character.toString((char) bf[index + idx++]);
                asn = (new StringBuffer()).append(asn).append(strTmp).toString();
            }

            mBMWExhaustRegulationOrTypeApprovalNumber.set(new SNR(asn));
            // Running total after the plant code, device type, serial and kilometer byte is 18 + 6
            // + 6 + 3 + 1 + 4 + 1 = 39; the program reference starts there.
            mBMWPlantCodeOrBMWDealerNumber = new byte[3];
            for (int i = 0; i < 3; i++)
                mBMWPlantCodeOrBMWDealerNumber[i] = bf[index + idx++];

            mProgrammingDeviceType = (char) bf[index + idx++];
            mProgrammingDeviceSerialNumber = new char[4];
            for (int i = 0; i < 4; i++)
                mProgrammingDeviceSerialNumber[i] = (char) bf[index + idx++];

            mKilometerNumber = bf[index + idx++];
            mProgrammReference = new BfPrgRef();
            mProgrammReference.getFromByteField(bf, index + idx);
            // Advances by whatever length the program reference reports, so where the ten-char VIN
            // starts depends on BfPrgRef.
            idx += mProgrammReference.getByteFieldLength();
            // Only records longer than 51 carry the ten-character VIN.
            if (len > 51)
            {
                mVIN10 = new char[10];
                for (int i = 0; i < 10; i++)
                    mVIN10[i] = (char) bf[index + idx++];

            }
        }
    }

    /**
     * Never reports less than 18, the size of the short layout; a stored length of 5 gives 18, a
     * stored 60 gives 60.
     */
    public int getByteFieldLength()
    {
        if (mAddressOffset > 18)
        {
            return mAddressOffset;
        } else
        {
            return 18;
        }
    }

    public void setInByteField(byte bf[], int index)
    {
        // Clamping first keeps the length byte written below in step with the layout choice and
        // with getByteFieldLength.
        if (mAddressOffset < 18)
            mAddressOffset = 18;
        int idx = 0;
        bf[index + idx++] = mAddressOffset;
        for (int i = 0; i < 7; i++)
            bf[index + idx++] = (byte) mVIN7[i];

        // Pads a short date with zeros, so the default {1} is written as 1, 0, 0, 0; a longer
        // array contributes only its first four bytes.
        for (int i = 0; i < 4; i++)
            bf[index + idx++] = i < mProgrammingDate.length ? mProgrammingDate[i] : 0;

        mBWMAssemblyNumber.setInByteField(bf, index + idx);
        idx += mBWMAssemblyNumber.getByteFieldLength();
        // This branch needs the calibration, exhaust and program-reference objects set, three
        // plant bytes and four serial chars.
        if (mAddressOffset > 18)
        {
            mBMWCalibrationDataSetNumber.setInByteField(bf, index + idx);
            idx += mBMWCalibrationDataSetNumber.getByteFieldLength();
            mBMWExhaustRegulationOrTypeApprovalNumber.setInByteField(bf, index + idx);
            idx += mBMWExhaustRegulationOrTypeApprovalNumber.getByteFieldLength();
            for (int i = 0; i < 3; i++)
                bf[index + idx++] = mBMWPlantCodeOrBMWDealerNumber[i];

            bf[index + idx++] = (byte) mProgrammingDeviceType;
            for (int i = 0; i < 4; i++)
                bf[index + idx++] = (byte) mProgrammingDeviceSerialNumber[i];

            bf[index + idx++] = mKilometerNumber;
            mProgrammReference.setInByteField(bf, index + idx);
            idx += mProgrammReference.getByteFieldLength();
            if (mAddressOffset > 51)
            {
                for (int i = 0; i < 10; i++)
                    bf[index + idx++] = (byte) mVIN10[i];

                // A trailing -1 byte follows the ten VIN chars; getFromByteField stops after the
                // VIN and leaves it unread.
                bf[index + idx++] = -1;
            }
        }
    }

    public byte getAddressOffset()
    {
        return mAddressOffset;
    }

    /**
     * Changing this changes which layout setInByteField writes and what getByteFieldLength
     * reports.
     */
    public void setAddressOffset(byte addressOffset)
    {
        mAddressOffset = addressOffset;
    }

    public BfSNR getBWMAssemblyNumber()
    {
        return mBWMAssemblyNumber;
    }

    public void setBWMAssemblyNumber(BfSNR bWMAssemblyNumber)
    {
        mBWMAssemblyNumber = bWMAssemblyNumber;
    }

    public BfSNR getBMWCalibrationDataSetNumber()
    {
        return mBMWCalibrationDataSetNumber;
    }

    public void setBMWCalibrationDataSetNumber(BfSNR bMWCalibrationDataSetNumber)
    {
        mBMWCalibrationDataSetNumber = bMWCalibrationDataSetNumber;
    }

    public BfSNR getBMWExhaustRegulationOrTypeApprovalNumber()
    {
        return mBMWExhaustRegulationOrTypeApprovalNumber;
    }

    public void setBMWExhaustRegulationOrTypeApprovalNumber(
            BfSNR bMWExhaustRegulationOrTypeApprovalNumber)
    {
        mBMWExhaustRegulationOrTypeApprovalNumber = bMWExhaustRegulationOrTypeApprovalNumber;
    }

    public byte[] getBMWPlantCodeOrBMWDealerNumber()
    {
        return mBMWPlantCodeOrBMWDealerNumber;
    }

    public void setBMWPlantCodeOrBMWDealerNumber(byte bMWPlantCodeOrBMWDealerNumber[])
    {
        mBMWPlantCodeOrBMWDealerNumber = bMWPlantCodeOrBMWDealerNumber;
    }

    public byte getKilometerNumber()
    {
        return mKilometerNumber;
    }

    public void setKilometerNumber(byte kilometerNumber)
    {
        mKilometerNumber = kilometerNumber;
    }

    public char[] getProgrammingDeviceSerialNumber()
    {
        return mProgrammingDeviceSerialNumber;
    }

    public void setProgrammingDeviceSerialNumber(char programmingDeviceSerialNumber[])
    {
        mProgrammingDeviceSerialNumber = programmingDeviceSerialNumber;
    }

    public char getProgrammingDeviceType()
    {
        return mProgrammingDeviceType;
    }

    public void setProgrammingDeviceType(char programmingDeviceType)
    {
        mProgrammingDeviceType = programmingDeviceType;
    }

    public BfPrgRef getProgrammReference()
    {
        return mProgrammReference;
    }

    public void setProgrammReference(BfPrgRef programmReference)
    {
        mProgrammReference = programmReference;
    }

    public char[] getVIN10()
    {
        return mVIN10;
    }

    public void setVIN10(char vin[])
    {
        mVIN10 = vin;
    }

    public char[] getVIN7()
    {
        return mVIN7;
    }

    public void setVIN7(char vin[])
    {
        mVIN7 = vin;
    }

    /**
     * Holds the record's length byte as read or set; it selects the short (up to 18), middle (19
     * to 51) or long (above 51) layout.
     */
    private byte mAddressOffset;
    private BfSNR mBWMAssemblyNumber;
    private BfSNR mBMWCalibrationDataSetNumber;
    private BfSNR mBMWExhaustRegulationOrTypeApprovalNumber;
    private byte mBMWPlantCodeOrBMWDealerNumber[];
    private byte mKilometerNumber;
    private char mProgrammingDeviceSerialNumber[];
    private char mProgrammingDeviceType;
    private BfPrgRef mProgrammReference;
    private char mVIN10[];
    private char mVIN7[];
    /**
     * Four bytes after parsing; both constructors start it as {1}.
     */
    private byte mProgrammingDate[];
    private final byte mEOF = -1;

}
