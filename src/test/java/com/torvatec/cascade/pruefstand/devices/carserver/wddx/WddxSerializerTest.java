package com.torvatec.cascade.pruefstand.devices.carserver.wddx;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class WddxSerializerTest {

    /** main prints two packets; each reads back through the parser as the car server client reads replies. */
    @Test
    void mainPrintsPacketsThatTheParserReadsBack() throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            WddxSerializer.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        String[] packets = out.toString().replace("\r", "").replace("\n", "").split("(?<=</wddxPacket>)");
        assertEquals(2, packets.length);

        List first = WddxParser.getWddxPacket(packets[0]);
        assertArrayEquals("          ".getBytes(), (byte[]) first.get(0));
        assertEquals("TEST", first.get(1));

        Hashtable cmd = (Hashtable) WddxParser.getWddxPacket(packets[1]).get(0);
        assertEquals("cipbGetVoltage", cmd.get("CmdName"));
        assertEquals(new Vector(), cmd.get("CmdParam"));
    }

    /** A number beyond the int range does not run into the value after it. */
    @Test
    void valueAfterTooLargeNumberIsKept() throws Exception {
        List values = WddxParser.getWddxPacket("<wddxPacket version='1.0'><header/><data>"
                + "<number>4294967296</number><string>TEST</string></data></wddxPacket>");
        assertEquals("TEST", values.get(values.size() - 1));
    }
}
