/*
 * Turns OrderSfaCto objects, singly or as a set, into internal OrderSfa objects. Each of the three
 * parts is handed to the INSTANCE of its own mapper.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.to.OrderSfaCto;
import com.torvatec.psdz.core.common.data.FeatureId;
import com.torvatec.psdz.secure.feature.activation.data.FeatureGroup;
import com.torvatec.psdz.secure.feature.activation.data.OrderSfa;

import java.util.HashSet;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class OrderSfaMapper {
	/** The Constant INSTANCE. */
	public static final OrderSfaMapper INSTANCE = Mappers.getMapper(OrderSfaMapper.class);

	public OrderSfa mapToInternal(OrderSfaCto pOrderSfaCto) {
		if (pOrderSfaCto == null) {
			return null;
		}
		// The ECU identifier, feature group and feature id are each converted separately, then
		// passed to the OrderSfa constructor in that order.
		ECUIdentifier ecu = EcuIdentifierMapper.INSTANCE.mapToInternal(pOrderSfaCto.getECUIdentifier());
		FeatureGroup fg = FeatureGroupMapper.INSTANCE.mapToInternal(pOrderSfaCto.getFeatureGroup());
		FeatureId fId = FeatureIdMapper.INSTANCE.mapToInternal(pOrderSfaCto.getFeatureId());

		OrderSfa result = new OrderSfa(ecu, fg, fId);

		return result;
	}

	/**
	 * Returns an empty set, not null, when the argument is null. A null element becomes a null
	 * entry, and elements that map to OrderSfa values equal by equals collapse into one.
	 */
	public Set<OrderSfa> mapSetToInternal(Set<OrderSfaCto> orderSfaCtos) {
		Set<OrderSfa> result = new HashSet<>();
		if (orderSfaCtos == null) {
			return result;
		}
		for (OrderSfaCto c : orderSfaCtos) {
			result.add(mapToInternal(c));
		}
		return result;
	}

}
