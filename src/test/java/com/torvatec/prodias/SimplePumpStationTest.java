package com.torvatec.prodias;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;

import com.torvatec.prodias.drv.SimplePumpStation;
import com.torvatec.prodias.util.HsfzFrame;

import vehicle.VehicleDriver;

/**
 * The pump station starts with a driver class and pumps frames between its ProDiaS side (here a
 * loopback socket) and the driver (the stand-in vehicle's bus driver).
 */
class SimplePumpStationTest {

    @Test
    void pumpsFramesBetweenProdiasAndDriver() throws Exception {
        SimplePumpStation.initLogging();
        try (ServerSocket prodiasSide = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            SimplePumpStation station = new SimplePumpStation(new String[] {
                SimplePumpStation.DRIVER_CLASS + VehicleDriver.class.getName(),
                SimplePumpStation.TCPIP_ADAPTER + "127.0.0.1:" + prodiasSide.getLocalPort()});
            try (Socket socket = prodiasSide.accept()) {
                assertEquals(HsfzFrame.INIT_OK_FRAME, HsfzFrame.readHsfzFrame(socket.getInputStream()));

                // tester present from the tester (0xF4) to the ENGINE (0x12)
                new HsfzFrame(HsfzFrame.RESPONSE, new byte[] {(byte) 0xF4, 0x12, 0x3E, 0x00}).writeHsfzFrame(socket.getOutputStream());

                assertEquals(HsfzFrame.ACK, HsfzFrame.readHsfzFrame(socket.getInputStream()).getControlCode());
                HsfzFrame response = HsfzFrame.readHsfzFrame(socket.getInputStream());
                assertEquals(HsfzFrame.RESPONSE, response.getControlCode());
                assertArrayEquals(new byte[] {0x12, (byte) 0xF4, 0x7E, 0x00}, response.getData());
            } finally {
                station.shutdown();
            }
        }
    }
}
