/*
 * Checks IServiceIPRSProxy against IPRSStandIn servers. One server is started once for the whole
 * class on port 9004, which the no-argument proxy is expected to reach. A second starts only in
 * the test that switches endpoints.
 */
package com.garlevel.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garlevel.stubs.IPRSStandIn;

import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class IServiceIPRSProxyTest {
    private static final String USER = "iprs_user";
    private static final String PASSWORD = "<password>";
    private static SimpleAxisServer server;

    @BeforeClass
    public static void startIprs() throws Exception {
        server = IPRSStandIn.start(9004);
    }

    @AfterClass
    public static void stopIprs() {
        server.stop();
    }

    @Test
    public void passesCallsToTheConfiguredEndpoint() throws Exception {
        IServiceIPRSProxy proxy = new IServiceIPRSProxy();
        assertTrue(proxy.login(USER, PASSWORD));
        // A rejected password gives false, not an exception.
        assertFalse(proxy.login(USER, "wrong"));
        assertTrue(proxy.pingService());
        assertEquals("Dubois", proxy.getDataByAlienCard(USER, PASSWORD, "", "AL0012345").getSurname());
    }

    @Test
    public void callsGoToTheEndpointThatWasSet() throws Exception {
        // Nothing listens on 9009, so the first call must fail with RemoteException; setEndpoint
        // then sends the same proxy to 9005.
        IServiceIPRSProxy proxy = new IServiceIPRSProxy("http://localhost:9009/IPRSServerWCF");
        try {
            proxy.pingService();
            fail("nothing listens on port 9009");
        } catch (RemoteException expected) {
        }
        SimpleAxisServer other = IPRSStandIn.start(9005);
        try {
            proxy.setEndpoint("http://localhost:9005/IPRSServerWCF");
            assertEquals("http://localhost:9005/IPRSServerWCF", proxy.getEndpoint());
            assertTrue(proxy.pingService());
        } finally {
            other.stop();
        }
    }

    @Test
    public void verificationSaysWhetherThePrintsAreTheHolders() throws Exception {
        IServiceIPRSProxy proxy = new IServiceIPRSProxy();
        // The same two prints are sent for both documents. The ID card holder's stored prints
        // equal them byte for byte and in order; the passport holder's do not, and that gives
        // false rather than an error.
        byte[][] prints = {"mwangi-right-thumb".getBytes(StandardCharsets.UTF_8),
                "mwangi-right-index".getBytes(StandardCharsets.UTF_8)};
        assertTrue(proxy.verificationByIdCard(USER, PASSWORD, "87654321", "", prints).getMatched());
        assertFalse(proxy.verificationByPassport(USER, PASSWORD, "", "A0000000", prints).getMatched());
    }
}
