/*
 * Runs IPRSClient.main against an IPRSStandIn server on port 9004 and checks what it prints: a
 * line that is exactly ok, and the three names of both the passport and the ID card records.
 */
package com.garlevel.services;

import static org.junit.Assert.assertTrue;

import com.garlevel.stubs.IPRSStandIn;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.Test;

public class IPRSClientTest {
    @Test
    public void printsOkAndBothRecords() throws Exception {
        SimpleAxisServer server = IPRSStandIn.start(9004);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured here; the finally block restores it and stops the server even if main
        // throws.
        System.setOut(new PrintStream(printed, true));
        try {
            IPRSClient.main(new String[0]);
        } finally {
            System.setOut(out);
            server.stop();
        }
        String text = printed.toString();
        // \R splits on any line ending, but the record checks below match \n literally, so those
        // blocks must be printed with \n.
        assertTrue(text, Arrays.asList(text.split("\\R")).contains("ok"));
        assertTrue(text, text.contains("passport call:\n FirstName: Jane\n Other name: Wanjiru\n Surname: Otieno"));
        assertTrue(text, text.contains("ID Card call:\n FirstName: John\n Other name: Kamau\n Surname: Mwangi"));
    }
}
