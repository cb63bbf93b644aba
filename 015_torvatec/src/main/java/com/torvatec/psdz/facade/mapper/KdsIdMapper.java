/*
 * Converts KDS ids between API and internal types by copying their single value, and converts
 * lists of them. The single conversions return null for null. The list conversions return null for
 * a null list, and otherwise a new ArrayList of the same size and order.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.kds.KdsIdCto;
import com.torvatec.psdz.vehicle.connection.data.kds.KdsId;

import java.util.List;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public class KdsIdMapper {
    public static final KdsIdMapper INSTANCE = Mappers.getMapper(KdsIdMapper.class);

    public KdsId mapToInternal(KdsIdCto pKdsIdCto) {
        if (pKdsIdCto == null)
            return null;

        return new KdsId(pKdsIdCto.getValue());
    }

    public KdsIdCto mapToCto(KdsId pKdsId) {
        if (pKdsId == null)
            return null;

        return new KdsIdCto(pKdsId.getValue());
    }

    public List<KdsId> mapListToInternal(List<KdsIdCto> pList) {
        if (pList == null)
            return null;

        List<KdsId> result = new java.util.ArrayList<>();
        for (KdsIdCto keyResult : pList) {
            // A null element stays a null entry because mapToInternal returns null for it, so a
            // list of a and null yields a two-element list whose second entry is null.
            result.add(mapToInternal(keyResult));
        }
        return result;
    }

    public List<KdsIdCto> mapListToCto(List<KdsId> pList) {
        if (pList == null)
            return null;

        List<KdsIdCto> result = new java.util.ArrayList<>();
        for (KdsId keyResult : pList) {
            result.add(mapToCto(keyResult));
        }
        return result;
    }
}
