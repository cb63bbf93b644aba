package com.torvatec.psdz.vehicle.connection.vehiclefinder;

import com.torvatec.psdz.api.VehicleId;
import com.torvatec.psdz.common.base.LoggerFactory;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Collects the answers to one vehicle identification request until the timeout has passed, then
 * closes its socket. An answer is a frame with a 6 byte header (length, control word 0x11) and the
 * text "DIAGADR" + gateway address + "MAC" + ... + "VIN" + VIN; the vehicle's id is the text after
 * the gateway address.
 */
class ResponseListener implements Runnable {

	private static final int HEADER_SIZE = 6;
	private static final String DA_PREFIX = "DIAGADR";
	private static final int DA_LENGTH = DA_PREFIX.length() + 2;

	private static final Logger sLogger = LoggerFactory.create();

	private final DatagramSocket mSocket;
	private final int mTimeoutMs;
	private final List<VehicleId> mVehicleIds = new ArrayList<>();

	ResponseListener(DatagramSocket pSocket, int pTimeoutMs) {
		mSocket = pSocket;
		mTimeoutMs = pTimeoutMs;
	}

	@Override
	public void run() {
		long end = System.currentTimeMillis() + mTimeoutMs;
		byte[] buffer = new byte[512];
		try {
			for (long left = mTimeoutMs; left > 0; left = end - System.currentTimeMillis()) {
				mSocket.setSoTimeout((int) left);
				DatagramPacket answer = new DatagramPacket(buffer, buffer.length);
				try {
					mSocket.receive(answer);
				} catch (SocketTimeoutException e) {
					break;
				}
				addVehicle(answer);
			}
		} catch (IOException e) {
			sLogger.warn("vehicle identification answers could not be read", e);
		} finally {
			mSocket.close();
		}
	}

	private void addVehicle(DatagramPacket pAnswer) {
		if (pAnswer.getLength() <= HEADER_SIZE + DA_LENGTH || (pAnswer.getData()[5] & 0xFF) != VehicleFinder.VEHICLE_BROADCAST_CTRL) {
			sLogger.info("ignoring answer of " + pAnswer.getLength() + " bytes from " + pAnswer.getAddress());
			return;
		}
		String text = new String(pAnswer.getData(), HEADER_SIZE, pAnswer.getLength() - HEADER_SIZE, StandardCharsets.US_ASCII);
		if (!text.startsWith(DA_PREFIX)) {
			sLogger.info("ignoring answer without diagnostic address from " + pAnswer.getAddress() + ": " + text);
			return;
		}
		VehicleId vehicle = new VehicleIdImpl(text.substring(DA_LENGTH).trim(), text.substring(0, DA_LENGTH), pAnswer.getAddress());
		sLogger.info("vehicle found: " + vehicle.getAsString());
		synchronized (mVehicleIds) {
			mVehicleIds.add(vehicle);
		}
	}

	List<VehicleId> getVehicleIds() {
		synchronized (mVehicleIds) {
			return new ArrayList<>(mVehicleIds);
		}
	}
}
