package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.certificate.BindingDetailStatusCto;
import com.torvatec.psdz.api.data.certificate.EcuCertCheckingResponseEto;
import com.torvatec.psdz.api.data.certificate.EcuCertCheckingStatusEto;
import com.torvatec.psdz.api.data.certificate.OtherBindingDetailStatusCto;
import com.torvatec.psdz.certificate.management.data.BindingDetailStatus;
import com.torvatec.psdz.certificate.management.data.EcuCertCheckingResponse;
import com.torvatec.psdz.certificate.management.data.EcuCertCheckingStatus;
import com.torvatec.psdz.certificate.management.data.OtherBindingDetailStatus;

import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * Mapper to translate the {@link EcuCertCheckingResponse} back and forth.
 */
@Mapper
public abstract class EcuCertCheckingResponseMapper {

	/**
	 * Exposes the mapper as singleton.
	 */
	public static final EcuCertCheckingResponseMapper INSTANCE = Mappers.getMapper(EcuCertCheckingResponseMapper.class);

	/**
	 * Map the given response from its internal representation to the corresponding
	 * external representation.
	 *
	 * @param source The response to map.
	 * @return The mapped object or <code>null</code> if the given object is
	 *         <code>null</code>.
	 */
	public abstract EcuCertCheckingResponseEto mapToEntity(EcuCertCheckingResponse source);

	/**
	 * Map the given response from its external representation to the corresponding
	 * internal representation.
	 *
	 * @param source The response to map.
	 * @return The mapped object or <code>null</code> if the given object is
	 *         <code>null</code>.
	 */
	public abstract EcuCertCheckingResponse mapEntityTo(EcuCertCheckingResponseEto source);

	/**
	 * MapStruct generates these helpers and picks them by parameter and return type when it maps
	 * the nested fields of the response. Only the types matter to it; the names do not.
	 */
	public abstract EcuCertCheckingStatus internaluse(EcuCertCheckingStatusEto source);

	public abstract EcuCertCheckingStatusEto internaluse(EcuCertCheckingStatus source);

	/**
	 * Set<BindingDetailStatusCto> and Set<BindingDetailStatus> erase to the same Set parameter, so
	 * this method needs its own name to avoid clashing with the Set overload below.
	 */
	public abstract Set<BindingDetailStatus> internaluse2(Set<BindingDetailStatusCto> source);

	public abstract Set<BindingDetailStatusCto> internaluse(Set<BindingDetailStatus> source);

	public abstract BindingDetailStatusCto internaluse(BindingDetailStatus source);

	public abstract BindingDetailStatus internaluse(BindingDetailStatusCto source);

	public abstract OtherBindingDetailStatusCto internaluse4(OtherBindingDetailStatus source);

	/**
	 * Named apart for the same erasure reason, since Set<OtherBindingDetailStatusCto> cannot
	 * overload another Set parameter.
	 */
	public abstract Set<OtherBindingDetailStatus> internaluse3(Set<OtherBindingDetailStatusCto> source);

	public abstract OtherBindingDetailStatus internaluse(OtherBindingDetailStatusCto source);
}
