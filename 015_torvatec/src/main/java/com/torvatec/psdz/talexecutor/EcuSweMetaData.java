/*
 * Collects the transaction data for one ECU and serializes it as a block. The block is one byte
 * from the ECU's diagnostic address offset, one byte holding the entry count, then each entry's
 * own bytes in insertion order. Entries come from the constructor or addTransactionData.
 * getAsBytes prunes coding entries when an L4 entry exists, and that pruning stays in the list.
 */
package com.torvatec.psdz.talexecutor;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.pdx.access.swemetadata.CodingTransactionData;
import com.torvatec.psdz.pdx.access.swemetadata.L4TransactionData;
import com.torvatec.psdz.pdx.access.swemetadata.TransactionData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class EcuSweMetaData {
    private final ECUIdentifier mEcuIdentifier;
    private final List<TransactionData> mTransactionDataList = new LinkedList<TransactionData>();

    public EcuSweMetaData(ECUIdentifier pEcuIdentifier, TransactionData... pTransactionDatas) {
        Precondition.notNull(pEcuIdentifier, "pEcuIdentifier");
        mEcuIdentifier = pEcuIdentifier;
        // A null varargs array is treated as no entries; its elements are added as given, whereas
        // addTransactionData rejects null.
        if (pTransactionDatas != null) {
            mTransactionDataList.addAll(Arrays.asList(pTransactionDatas));
        }
    }

    ECUIdentifier getEcuIdentifier() {
        return mEcuIdentifier;
    }

    public void addTransactionData(TransactionData pTransactionData) {
        Precondition.notNull(pTransactionData, "pTransactionData");
        mTransactionDataList.add(pTransactionData);
    }

    /**
     * Returns true once one entry is an L4TransactionData or a subclass of it, and false for an
     * empty list.
     */
    private boolean tryFind(List<TransactionData> transactionDataList) {
        boolean l4TransactionDataFound = false;
        for (TransactionData transactionData : transactionDataList) {
            if (L4TransactionData.class.isInstance(transactionData)) {
                l4TransactionDataFound = true;
                break;
            }
        }
        return l4TransactionDataFound;
    }

    private void removeIf(List<TransactionData> transactionDataList) {
        // Removing through the iterator lets the list shrink during the loop without a
        // ConcurrentModificationException.
        for (Iterator<TransactionData> iterator = transactionDataList.iterator(); iterator.hasNext();) {
            TransactionData transactionData = iterator.next();
            if (CodingTransactionData.class.isInstance(transactionData)) {
                iterator.remove();
            }
        }

    }

    public byte[] getAsBytes() {
        // coding data is dropped as soon as L4 data is present
        if (tryFind(mTransactionDataList)) {
            // The removal changes the held list, so later calls to getAsBytes or toString no
            // longer see the coding entries.
            removeIf(mTransactionDataList);
        }
        try {
            final ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            // write(int) keeps only the low 8 bits, so an offset of 0x1A3 is written as 0xA3.
            byteStream.write(mEcuIdentifier.getDiagAddress().getOffsetAsInt());
            // The count is cut to 8 bits the same way, so 257 entries are written as a count of 1.
            byteStream.write(mTransactionDataList.size());
            for (final TransactionData technicalUnit : mTransactionDataList) {
                byteStream.write(technicalUnit.getAsBytes());
            }
            return byteStream.toByteArray();
        } catch (final IOException e) {
            // ByteArrayOutputStream writes to memory, so this only satisfies the checked exception
            // declared by write(byte[]).
            throw new IllegalStateException("ByteArrayOutputStream shouldn't throw IOException",
                    e);
        }
    }

    @Override
    public String toString() {
        return new StringBuilder("EcuSweMetaData [ecuIdentifier=").append(mEcuIdentifier).append(
                ", technicalUnitActionList=").append(mTransactionDataList).append("]").toString();
    }
}
