/*
 * Turns the backend response to a software-list security permission request into the API result
 * object. One method reads the optional backend payload field by field and converts as it goes:
 * status becomes a flag, epoch-millisecond validity becomes local time, the TLID goes through
 * StringUtil.decodeBase64, and the date and quota text is parsed. It then matches SGBM permissions
 * against the identifiers the caller asked for. Any field the backend leaves out keeps its default
 * value.
 */
package com.torvatec.psdz.facade.mapper;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.certificate.SecurityBackendRequestFailureCto;
import com.torvatec.psdz.api.data.securecoding.SwlSecurityPermissionResponseCto;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.SGBMPermission;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.Status;
import com.torvatec.psdz.securecoding.backend.ba.data.generated.swlsec.VINPermission;
import com.torvatec.psdz.securecoding.backend.data.SwlSecurityPermissionResponse;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

@Mapper
public abstract class CheckSwlSecurityPermissionsResultMapper
{

	public static final CheckSwlSecurityPermissionsResultMapper INSTANCE = Mappers
			.getMapper(CheckSwlSecurityPermissionsResultMapper.class);

	public SwlSecurityPermissionResponseCto mapSwlSecResultToCto(
			SwlSecurityPermissionResponse swlSecResult, List<SGBMID> requestedSGBMIDs)
	{

		// Failures are mapped first so that both the early return and the full result carry them.
		// swlSecResult itself must not be null.
		Set<SecurityBackendRequestFailureCto> failures = SecurityBackendRequestFailureMapper.INSTANCE
				.mapSetOfInternalToCto(swlSecResult.getFailures());

		// These defaults are returned for any field the backend left out: false, null, empty maps
		// and a quota of 0.
		boolean mStatus = false;
		String mESTRole = null;
		LocalDateTime mValidity = null;
		byte mTLID[] = null;

		ZonedDateTime mCertificateExpiryTime = null;
		int mCertificateQouta = 0;

		Map<VIN, Boolean> mVINPermissionsMap = new HashMap<>();
		Map<SGBMID, Boolean> mSGBMIDPermissionsMap = new HashMap<>();

		// With no payload the method stops here, so the certificate date and quota keep their
		// defaults even if they were sent.
		if (swlSecResult.getSwlSecurityPermissionResponse() == null)
		{
			return new SwlSecurityPermissionResponseCto(mStatus, mESTRole, mValidity, mTLID,
					mVINPermissionsMap, mSGBMIDPermissionsMap, mCertificateExpiryTime,
					mCertificateQouta, failures);
		}

		// Any status other than OK, null included, leaves the flag false.
		if (Status.OK.equals(swlSecResult.getSwlSecurityPermissionResponse().getStatus()))
		{
			mStatus = true;
		}

		if (swlSecResult.getSwlSecurityPermissionResponse().getESTRole() != null)
		{
			mESTRole = swlSecResult.getSwlSecurityPermissionResponse().getESTRole().toString();
		}

		if (swlSecResult.getSwlSecurityPermissionResponse().getValidity() != null)
		{
			// The validity text must be a decimal count of milliseconds, otherwise
			// NumberFormatException is thrown. For example, 0 becomes 1970-01-01T00:00 when the
			// system zone is UTC.
			mValidity = Instant
					.ofEpochMilli(
							Long.parseLong(swlSecResult.getSwlSecurityPermissionResponse().getValidity().toString()))
					.atZone(ZoneId.systemDefault()).toLocalDateTime();
		}

		if (swlSecResult.getSwlSecurityPermissionResponse().getTLID() != null)
		{
			mTLID = StringUtil.decodeBase64(swlSecResult.getSwlSecurityPermissionResponse().getTLID());
		}

		// An empty string counts as absent. A non-empty value must be ISO text with an offset, or
		// ZonedDateTime.parse throws.
		if (swlSecResult.getCertificateLockedDate() != null
				&& !swlSecResult.getCertificateLockedDate().isEmpty())
		{
			mCertificateExpiryTime = ZonedDateTime.parse(swlSecResult.getCertificateLockedDate());
		}

		// An empty quota string leaves the quota at 0. Non-numeric text throws
		// NumberFormatException.
		if (swlSecResult.getCertificateQuota() != null && !swlSecResult.getCertificateQuota().isEmpty())
		{
			mCertificateQouta = Integer.parseInt(swlSecResult.getCertificateQuota());
		}

		if (swlSecResult.getSwlSecurityPermissionResponse().getSGBMList() != null
				&& swlSecResult.getSwlSecurityPermissionResponse().getSGBMList()
						.getSGBMPermission() != null)
		{
			for (SGBMPermission sgbmidPermissionList : swlSecResult.getSwlSecurityPermissionResponse()
					.getSGBMList().getSGBMPermission())
			{
				// Only requested identifiers get an entry, keyed by the caller's own SGBMID
				// object. Permissions nobody asked for are dropped, and a number listed twice
				// keeps the later access flag.
				for (SGBMID requestedSGBMID : requestedSGBMIDs)
				{
					if (sgbmidPermissionList.getSgbmNo().equals(requestedSGBMID.getID()))
					{
						mSGBMIDPermissionsMap.put(requestedSGBMID, sgbmidPermissionList.isAccess());
					}
				}
			}
		}

		if (swlSecResult.getSwlSecurityPermissionResponse().getVINList() != null
				&& swlSecResult.getSwlSecurityPermissionResponse().getVINList()
						.getVINPermission() != null)
		{
			for (VINPermission vinPermissionList : swlSecResult.getSwlSecurityPermissionResponse()
					.getVINList().getVINPermission())
			{
				// Every VIN permission is kept without filtering. A repeated VIN keeps its last
				// flag.
				mVINPermissionsMap.put(new VIN(vinPermissionList.getVin()), vinPermissionList.isAccess());
			}
		}

		return new SwlSecurityPermissionResponseCto(mStatus, mESTRole, mValidity, mTLID,
				mVINPermissionsMap, mSGBMIDPermissionsMap, mCertificateExpiryTime,
				mCertificateQouta, failures);
	}
}
