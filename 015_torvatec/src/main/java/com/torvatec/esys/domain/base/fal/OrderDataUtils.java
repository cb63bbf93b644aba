/*
 * Builds a JAXB OrderData from one TFaList.Id by copying its header and standard-FA fields and its
 * E and SA code lists, then adding fixed file-info values. A static ObjectFactory creates the
 * OrderData root, while the nested code lists and file info are built directly. When faData or its
 * FA is null, every field keeps its empty-string default and both code lists stay empty. Any
 * exception during the build reaches the caller as ObjectCreationException.
 */
package com.torvatec.esys.domain.base.fal;

import com.torvatec.esys.commons.util.TimeUtils;
import com.torvatec.esys.domain.base.ObjectCreationException;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.jaxb.fal.TFzgAuftrag;
import com.torvatec.esys.domain.jaxb.orderdata.ObjectFactory;
import com.torvatec.esys.domain.jaxb.orderdata.OrderData;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper methods for JAXB orderData objects.
 */
public class OrderDataUtils {
    /**
     * OrderData object factory.
     */
    private static ObjectFactory factory;

    static {
        factory = new ObjectFactory();
    }

    /**
     * Private constructor to disable instantiation of {@link OrderDataUtils}.
     */
    private OrderDataUtils() {
        // Nothing
    }

    /**
     * Copies faData (format TFaList.Id) to {@link OrderData}.
     *
     * @param faData
     *            The FA data to copy.
     * @return the OrderData
     */
    public static OrderData createOrderData(final TFaList.Id faData) {
        try {

            // These defaults are what the output carries when there is no FA content.
            String author = "";
            String shortVin = "";
            String longVin = "";

            String colorCode = "";
            String fabricCode = "";
            String series = "";
            String timeCriteria = "";
            String typeKey = "";

            final OrderData.EwCodes ewCodes = new OrderData.EwCodes();
            final OrderData.SaCodes saCodes = new OrderData.SaCodes();
            // The casts need getEwCode and getSaCode to return ArrayList instances. The lists are
            // filled in place, so the codes reach ewCodes and saCodes without a setter.
            final ArrayList<String> eWCodeList = (ArrayList<String>) ewCodes.getEwCode();
            final ArrayList<String> saCodeList = (ArrayList<String>) saCodes.getSaCode();

            if (faData != null && faData.getFa() != null) {
                final TFzgAuftrag impl = faData.getFa();

                // getting all data from FA content
                author = impl.getHeader().getCreatedBy();
                // A null VIN fails on length() and is wrapped below like any other failure.
                longVin = impl.getHeader().getVinLong();
                // The short VIN is the last seven characters; for a 17-character VIN,
                // substring(10) keeps characters 10 to 16. A VIN of seven or fewer characters
                // leaves shortVin empty.
                if (longVin.length() > 7) {
                    shortVin = longVin.substring(longVin.length() - 7);
                }
                colorCode = impl.getStandardFA().getColourCode();
                fabricCode = impl.getStandardFA().getFabricCode();
                series = impl.getStandardFA().getSeries();
                timeCriteria = impl.getStandardFA().getTimeCriteria();
                // The prefix is added only when FA data exists; without it, typeKey stays "".
                typeKey = "TS" + impl.getStandardFA().getTypeKey();

                // get EW code items from FA data
                final List<String> eCodeFaList = impl
                        .getStandardFA().getECodes().getECode();
                // Only E codes and SA codes are copied; HO codes are not carried into OrderData.
                for (final String eFaCode : eCodeFaList) {
                    eWCodeList.add(eFaCode);
                }

                // get SA code items from FA data
                final List<String> saCodeFaList = impl
                        .getStandardFA().getSaCodes().getSaCode();
                for (final String saFaCode : saCodeFaList) {
                    saCodeList.add(saFaCode);
                }
            }

            final OrderData.FileInfo fileInfo = new OrderData.FileInfo();
            fileInfo.setVehicleState("");
            // Both creation dates are constants, independent of faData and of the current time.
            fileInfo.setLatestCreationDate(TimeUtils.
                    getXMLGregorianCalendar(2017, 2, 1, 0, 0, 0));
            fileInfo.setFirstCreationDate(TimeUtils.
                    getXMLGregorianCalendar(2000, 1, 1, 0, 0, 0));
            fileInfo.setPlantId("00.00");
            fileInfo.setAuthor(author);
            fileInfo.setComment("");
            fileInfo.setDate("");

            final OrderData data = factory.createOrderData();
            data.setRefSchema("orderDataV0128.xsd");
            data.setHeader("I004");
            data.setFileInfo(fileInfo);

            data.setSeries(series);
            data.setTypeKey(typeKey);
            data.setTimeCriteria(timeCriteria);
            data.setColourCode(colorCode);
            data.setFabricCode(fabricCode);

            data.setShortVIN(shortVin);
            // The long VIN is wrapped in fixed markers, so with no FA data it becomes "FPR".
            data.setLongVIN("FP" + longVin + "R");

            data.setSaCodes(saCodes);
            data.setEwCodes(ewCodes);
            return data;
        } catch (final Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

}
