/*
 * Exercises OfflineAOIprsIntegration against IPRSStandIn servers on local ports. The tests check
 * which configured endpoint getIprsService picks, how the ID card and passport lookups choose and
 * clear their records, and how a looked-up photo and signature are written to disk. The settings
 * are expected to list ports 9004, 9005 and 9006 in that order, each with a ?wsdl query. Tests
 * that edit the settings point user.dir at a temporary copy, and @After stops every server and
 * restores that property.
 */
package com.garlevel.offlineAO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garlevel.IPRSManager.HumanInfoFromIDCard;
import com.garlevel.IPRSManager.HumanInfoFromPassport;
import com.garlevel.services.IServiceIPRS;
import com.garlevel.stubs.IPRSStandIn;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import javax.imageio.ImageIO;
import javax.xml.rpc.Stub;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OfflineAOIprsIntegrationTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Every server started by serve() is kept here, so stopIprs() can stop them even when an
     * assertion fails midway.
     */
    private final List<SimpleAxisServer> servers = new ArrayList<SimpleAxisServer>();
    private final String userDir = System.getProperty("user.dir");

    private void serve(int... ports) throws Exception {
        for (int port : ports)
            servers.add(IPRSStandIn.start(port));
    }

    @After
    public void stopIprs() {
        for (SimpleAxisServer server : servers)
            server.stop();
        // Clearing the list lets stopIprs run mid-test and again in @After without stopping a
        // server twice.
        servers.clear();
        System.setProperty("user.dir", userDir);
    }

    // Points the working directory at a copy of the settings with each line edited
    private void useSettings(UnaryOperator<String> edit) throws Exception {
        File dir = temp.newFolder();
        new File(dir, "bin").mkdir();
        List<String> settings = new ArrayList<String>();
        // The source is always the project's own settings file, read relative to the process
        // working directory; the edited copy goes under bin in the new folder.
        for (String line : Files.readAllLines(Paths.get("bin/OnlineAO.properties")))
            settings.add(edit.apply(line));
        Files.write(Paths.get(dir.getPath(), "bin", "OnlineAO.properties"), settings);
        System.setProperty("user.dir", dir.getPath());
    }

    private static String endpoint(IServiceIPRS service) {
        // Requires the service to be a javax.xml.rpc.Stub. The address comes back as configured,
        // with its query part when there is one.
        return (String) ((Stub) service)._getProperty(Stub.ENDPOINT_ADDRESS_PROPERTY);
    }

    @Test
    public void getIprsServiceTakesTheFirstEndpointThatAcceptsTheLogin() throws Exception {
        serve(9004, 9005, 9006);
        // All three servers answer, so the first one listed, 9004, is chosen.
        assertEquals("http://localhost:9004/IPRSServerWCF?wsdl", endpoint(new OfflineAOIprsIntegration().getIprsService()));
    }

    @Test
    public void getIprsServiceFailsOverToTheLaterEndpoints() throws Exception {
        // Only 9005 listens, so 9004 must be skipped; once 9005 stops, only 9006 remains.
        serve(9005);
        assertEquals("http://localhost:9005/IPRSServerWCF?wsdl", endpoint(new OfflineAOIprsIntegration().getIprsService()));
        stopIprs();
        serve(9006);
        assertEquals("http://localhost:9006/IPRSServerWCF?wsdl", endpoint(new OfflineAOIprsIntegration().getIprsService()));
    }

    @Test
    public void getIprsServiceIsNullWhenNoEndpointAcceptsTheLogin() throws Exception {
        // With nothing listening the result is null. With all servers up but a wrong password it
        // is still null, so only an accepted login makes an endpoint usable.
        assertNull(new OfflineAOIprsIntegration().getIprsService());

        serve(9004, 9005, 9006);
        useSettings(line -> line.startsWith("Iprsloginpwd=") ? "Iprsloginpwd=wrong" : line);
        assertNull(new OfflineAOIprsIntegration().getIprsService());
    }

    @Test
    public void getIprsServiceTakesEndpointsWithoutAQuery() throws Exception {
        serve(9006);
        // Dropping ?wsdl from every line leaves endpoints with no query, and such an endpoint is
        // returned unchanged.
        useSettings(line -> line.replace("?wsdl", ""));
        assertEquals("http://localhost:9006/IPRSServerWCF", endpoint(new OfflineAOIprsIntegration().getIprsService()));
    }

    @Test
    public void idCardLookupIsByIdNumberOrElseBySerialNumber() throws Exception {
        serve(9004);
        IServiceIPRS service = new OfflineAOIprsIntegration().getIprsService();
        assertEquals("Mwangi", new OfflineAOIprsIntegration().getIPRSID_SnoData(service, "87654321", "").getSurname());
        // An ID number given as the string "null", or as null, counts as absent, so the serial
        // number decides the lookup.
        assertEquals("87654321", new OfflineAOIprsIntegration().getIPRSID_SnoData(service, "null", "000000000").getID_Number());
        assertEquals("87654321", new OfflineAOIprsIntegration().getIPRSID_SnoData(service, null, "000000000").getID_Number());
    }

    @Test
    public void aFailedOrSkippedLookupGivesNoRecordRatherThanTheLastOne() throws Exception {
        serve(9004);
        OfflineAOIprsIntegration integration = new OfflineAOIprsIntegration();
        IServiceIPRS service = integration.getIprsService();
        // Each failed or skipped lookup comes right after a successful one on the same instance,
        // to show that no earlier record is returned. Empty numbers and a null service each give
        // null.
        integration.getIPRSID_SnoData(service, "87654321", "");
        assertNull(integration.getSnoData(service, "", ""));
        assertNull(integration.getSnoData(null, "", "000000000"));
        integration.getIPRSID_SnoData(service, "87654321", "");
        assertNull(integration.getIPRSID_SnoData(null, "12345678", ""));
        integration.getIPRSPassportData(service, "A0000000", "");
        assertNull(integration.getIPRSPassportData(service, "", ""));
        assertNull(integration.getIPRSPassportData(null, "B0000000", ""));
    }

    @Test
    public void passportLookupIsByPassportNumber() throws Exception {
        serve(9004);
        OfflineAOIprsIntegration integration = new OfflineAOIprsIntegration();
        HumanInfoFromPassport person = integration.getIPRSPassportData(integration.getIprsService(), "A0000000", "");
        assertEquals("Otieno", person.getSurname());
        assertEquals("12345678", person.getID_Number());
    }

    @Test
    public void anUnknownNumberGivesTheErrorRecord() throws Exception {
        serve(9004);
        OfflineAOIprsIntegration integration = new OfflineAOIprsIntegration();
        HumanInfoFromIDCard person = integration.getIPRSID_SnoData(integration.getIprsService(), "11111111", "");
        // An unknown number gives a record, not null, with the error flag and message set and no
        // person fields.
        assertTrue(person.getErrorOcurred());
        assertNotNull(person.getErrorMessage());
        assertNull(person.getSurname());
    }

    @Test
    public void updateWIdataDBStoresThePhotoAndSignatureOfALookup() throws Exception {
        serve(9004);
        OfflineAOIprsIntegration integration = new OfflineAOIprsIntegration();
        HumanInfoFromPassport person = integration.getIPRSPassportData(integration.getIprsService(), "A0000000", "");
        File workItem = new File(temp.getRoot(), "WI-0001");
        // Only the work-item path, the passport number and the photo and signature bytes are
        // passed. The lookup's bytes must decode as images, or ImageIO cannot read the written
        // files.
        integration.updateWIdataDB(null, null, null, null, workItem.getPath(), null, "A0000000", null, null, null, null, null,
                null, null, null, person.getPhoto(), person.getSignature(), null, null, null);
        assertNotNull(ImageIO.read(new File(workItem, "photo.jpg")));
        assertNotNull(ImageIO.read(new File(workItem, "signature.jpg")));
    }
}
