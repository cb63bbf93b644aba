package com.torvatec.esys.domain.base.fal;

import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.TimeUtils;
import com.torvatec.esys.domain.base.ObjectCreationException;
import com.torvatec.esys.domain.jaxb.fal.ObjectFactory;
import com.torvatec.esys.domain.jaxb.fal.TFaList;
import com.torvatec.esys.domain.jaxb.fal.TFzgAuftrag;
import com.torvatec.esys.domain.jaxb.fal.THeader;
import com.torvatec.esys.domain.jaxb.fal.TStandardFA;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Helper methods for JAXB fal objects.
 */
public final class FalUtils {
    /**
     * Fal object factory.
     */
    private static ObjectFactory factory;

    static {
        factory = new ObjectFactory();
    }

    /**
     * Private constructor to disable instantiation of {@link FalUtils}.
     */
    private FalUtils() {
        // do nothing
    }

    /**
     * Creates a Fal list with one element.
     * 
     * @return a new {@link TFaList} with one {@link TFaList.Id} element.
     */
    public static TFaList createTFaList() {
        // The new list always holds exactly one default Id; callers that want other entries must
        // clear it first.
        try {
            final TFaList fal = factory.createTFaList();
            fal.getId().add(createTFaListxxId());
            return fal;
        } catch (final Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Creates a new {@link THeader} and initializes its values.
     * 
     * @return the {@link THeader}
     */
    private static THeader createTHeader() {
        try {
            final THeader header = factory.createTHeader();
            header.setCreatedBy("");
            header.setVinLong(null);
            final GregorianCalendar c = TimeUtils.getCurrentTime();
            // DatatypeFactory.newInstance can throw a checked configuration exception, which the
            // catch below wraps.
            final XMLGregorianCalendar xmlCalendar = DatatypeFactory
                    .newInstance()
                    .newXMLGregorianCalendar(c);
            // Date and time receive the same calendar instance from the same instant, so changing
            // one changes the other.
            header.setDate(xmlCalendar);
            header.setTime(xmlCalendar);
            return header;
        } catch (final Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Returns the id list of the given {@link TFaList} (convenience method).
     * 
     * @param faList
     *            The list for which the id list should be returned.
     * @return the id list
     */
    public static List<TFaList.Id> getIdListFromFaList(final TFaList faList) {
        // The live list is returned, so changes to it change faList.
        return faList.getId();
    }

    /**
     * Converts TFzgAuftrag to a TFaList.
     * 
     * @param tfz
     *            the {@link TFzgAuftrag} to convert
     * @return the {@link TFaList}
     */
    public static TFaList convert2Falist(final TFzgAuftrag tfz) {
        final TFaList.Id fa = convert2FalistId(tfz);
        final TFaList falist = FalUtils.createTFaList();
        // createTFaList always adds a default Id with its own header. It is cleared so the result
        // holds only the converted entry.
        falist.getId().clear();
        falist.getId().add(fa);
        return falist;

    }

    /**
     * Converts TFzgAuftrag to a TFaList.Id.
     * 
     * @param tfz
     *            the {@link TFzgAuftrag} to convert
     * @return the {@link TFaList.Id}
     */
    public static TFaList.Id convert2FalistId(final TFzgAuftrag tfz) {
        try {
            final TFaList.Id falId = factory.createTFaListId();
            // The converted entry gets No 0 and an empty name and comment.
            falId.setNo(BigInteger.valueOf(0));
            falId.setName("");
            falId.setComment("");

            final TFzgAuftrag fa = factory.createTFzgAuftrag();
            // The same header, standard FA and version objects from tfz are passed to the setters,
            // not clones (compare cloneTFaListxxId). A null tfz fails and is wrapped.
            fa.setHeader(tfz.getHeader());
            fa.setStandardFA(tfz.getStandardFA());
            fa.setVersion(tfz.getVersion());
            falId.setFa(fa);
            return falId;
        } catch (final Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Creates a {@link TFzgAuftrag}.
     * 
     * @return the {@link TFzgAuftrag};
     */
    private static TFzgAuftrag createTFzgAuftrag() {
        try {
            final TFzgAuftrag tfza = factory.createTFzgAuftrag();
            // The version is not set here.
            tfza.setStandardFA(FalUtils.createTFzgAuftragStandardFA());
            tfza.setHeader(FalUtils.createTHeader());
            return tfza;
        } catch (final Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Creates a new, empty standardFA ({@link TFzgAuftrag.StandardFA})
     * representing a TFzgAuftrag.
     * 
     * @return the {@link TFzgAuftrag.StandardFA}
     */
    private static TFzgAuftrag.StandardFA createTFzgAuftragStandardFA() {
        try {
            final TFzgAuftrag.StandardFA sfa = factory.
                    createTFzgAuftragStandardFA();
            // A new standard FA starts with FA version 3 and null descriptive fields. It gets
            // empty code containers, so the code lists can be filled without null checks.
            sfa.setFaVersion((short) 3);
            sfa.setSeries(null);
            sfa.setColourCode(null);
            sfa.setFabricCode(null);
            sfa.setTypeKey(null);
            sfa.setTimeCriteria(null);
            final TStandardFA.ECodes ecodes = factory.
                    createTStandardFAECodes();
            final TStandardFA.HoCodes hocodes = factory
                    .createTStandardFAHoCodes();
            final TStandardFA.SaCodes sacodes = factory
                    .createTStandardFASaCodes();
            sfa.setECodes(ecodes);
            sfa.setHoCodes(hocodes);
            sfa.setSaCodes(sacodes);
            return sfa;

        } catch (final Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Creates a {@link TFaList.Id}.
     * 
     * @return the {@link TFaList.Id}.
     */
    public static TFaList.Id createTFaListxxId() {
        try {
            // The method name must stay equal to createMethodName("create", TFaList$Id), so that
            // AccessUtils.create can find it by reflection.
            final TFaList.Id element = factory.createTFaListId();
            // No is not set here, unlike in convert2FalistId.
            element.setName("");
            element.setComment("");
            element.setFa(FalUtils.createTFzgAuftrag());
            return element;
        } catch (final Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Clones a {@link THeader}.
     * 
     * @param clone
     *            the {@link THeader} to clone.
     * @return the {@link THeader}.
     */
    private static THeader cloneTHeader(final THeader clone) {
        try {
            final THeader returnValue = factory.createTHeader();
            returnValue.setCreatedBy(clone.getCreatedBy());
            // Date and time are cloned so the copy shares no calendar with the source. A null date
            // or time fails and is wrapped.
            final XMLGregorianCalendar date = (XMLGregorianCalendar) clone
                    .getDate().clone();
            returnValue.setDate(date);
            final XMLGregorianCalendar time = (XMLGregorianCalendar) clone
                    .getTime().clone();
            returnValue.setTime(time);
            returnValue.setVinLong(clone.getVinLong());
            return returnValue;
        } catch (final Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Clones {@link TFzgAuftrag.StandardFA}.
     * 
     * @param clone
     *            the {@link TFzgAuftrag.StandardFA} to clone.
     * @return the {@link TFzgAuftrag.StandardFA}.
     */
    private static TFzgAuftrag.StandardFA cloneTFzgAuftragxxStandardFA(
            final TFzgAuftrag.StandardFA clone) {
        try {
            final TFzgAuftrag.StandardFA obj = factory.
                    createTFzgAuftragStandardFA();
            // Scalar fields are passed across as returned by the getters.
            obj.setSeries(clone.getSeries());
            obj.setFaVersion(clone.getFaVersion());
            obj.setColourCode(clone.getColourCode());
            obj.setFabricCode(clone.getFabricCode());
            obj.setTypeKey(clone.getTypeKey());
            obj.setTimeCriteria(clone.getTimeCriteria());

            // Code containers are recreated and filled, so the copy's code lists are separate from
            // the source's. A null container in the source fails and is wrapped.
            final TStandardFA.ECodes ecodes = factory.
                    createTStandardFAECodes();
            obj.setECodes(ecodes);

            // list and listClone are reused for the three code kinds.
            List<String> list = obj.getECodes().getECode();
            List<String> listClone = clone.getECodes().getECode();
            list.addAll(listClone);

            final TStandardFA.HoCodes hocodes = factory
                    .createTStandardFAHoCodes();
            obj.setHoCodes(hocodes);

            list = obj.getHoCodes().getHoCode();
            listClone = clone.getHoCodes().getHoCode();
            list.addAll(listClone);

            final TStandardFA.SaCodes sacodes = factory
                    .createTStandardFASaCodes();
            obj.setSaCodes(sacodes);

            list = obj.getSaCodes().getSaCode();
            listClone = clone.getSaCodes().getSaCode();
            list.addAll(listClone);

            return obj;
        } catch (final Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Clones a {@link TFaList.Id}.
     * 
     * @param clone
     *            the {@link TFaList.Id} to clone.
     * @return the {@link TFaList.Id}.
     */
    public static TFaList.Id cloneTFaListxxId(final TFaList.Id clone) {
        // The method name must stay equal to createMethodName("clone", TFaList$Id) for
        // AccessUtils.clone. Header and standard FA are cloned, not shared.
        try {
            final TFaList.Id obj = factory.createTFaListId();
            obj.setNo(clone.getNo());
            obj.setComment(clone.getComment());
            obj.setName(clone.getName());
            final TFzgAuftrag fa = factory.createTFzgAuftrag();
            fa.setHeader(FalUtils.cloneTHeader(clone.getFa().getHeader()));
            fa.setStandardFA(
                    cloneTFzgAuftragxxStandardFA(
                            clone.getFa().getStandardFA()));
            fa.setVersion(clone.getFa().getVersion());
            obj.setFa(fa);
            return obj;
        } catch (final Exception ex) {
            throw new ObjectCreationException(ex);
        }

    }

    /**
     * Encodes FA content according RFC 3986 Rule.
     * 
     * @param faData
     *            FA data.
     * @return RFC3986 fa content.
     * @throws UnsupportedEncodingException
     *             If the FA data is missing or the charset is unknown
     */
    public static String getRFC3986EncodedFaContent(final TFaList.Id faData)
            throws UnsupportedEncodingException {
        // URLEncoder keeps letters, digits and ". - * _" unchanged, turns spaces into "+" and
        // percent-encodes the other separators. For example, "#" becomes %23 and "+" becomes %2B.
        return URLEncoder.encode(
                convertFaToAscii(faData),
                EsysFileUtils.UTF_8.toString());
    }

    /**
     * Adapts TFaList.Id content to ASCII string.
     * 
     * @param faData
     *            the TFaList.Id that contains FA datas
     * @return String that contains topics SeriesCharacteristicsECs, SAs, HOs
     * @throws UnsupportedEncodingException
     *             If the FA data or its standard FA is missing
     */
    private static String convertFaToAscii(final TFaList.Id faData)
            throws UnsupportedEncodingException {
        // Missing FA data is reported through the method's only declared checked exception.
        if (faData == null || faData.getFa() == null) {
            throw new UnsupportedEncodingException();
        }

        final TFzgAuftrag.StandardFA standardFA = faData.getFa().getStandardFA();
        if (standardFA == null) {
            throw new UnsupportedEncodingException();
        }

        // The field order and separators are fixed. A null field prints as "null", and a null code
        // container throws NullPointerException unwrapped. Example: series "A1", type key "K",
        // time "T", colour "C", fabric "F", E codes [b, a], no HO codes and SA [x] give
        // "A1*K#T%C&F-ab+$x".
        return standardFA.getSeries() + "*"
                + standardFA.getTypeKey() + "#"
                + standardFA.getTimeCriteria() + "%"
                + standardFA.getColourCode() + "&"
                + standardFA.getFabricCode() + "-"
                + toSortedString(standardFA.getECodes().getECode()) + "+"
                + toSortedString(standardFA.getHoCodes().getHoCode()) + "$"
                + toSortedString(
                        standardFA.getSaCodes().getSaCode());
    }

    /**
     * Returns the unsorted String to sorted String list.
     * 
     * @param pStrings
     *            unsorted String list.
     * @return the sorted String with only contained elements.
     */
    private static String toSortedString(final List<String> pStrings) {
        // The list is copied before sorting so the caller's list is left unchanged. Sorting makes
        // the result independent of input order; an empty list gives "".
        final List<String> asList = new ArrayList<String>(pStrings);
        Collections.sort(asList);
        final StringBuilder buffer = new StringBuilder();
        for (final String element : asList) {
            buffer.append(element);
        }
        return buffer.toString();
    }
}
