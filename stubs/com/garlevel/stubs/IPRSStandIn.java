package com.garlevel.stubs;

import com.garlevel.IPRSManager.FingerprintVerificationResult;
import com.garlevel.IPRSManager.HumanInfo;
import com.garlevel.IPRSManager.HumanInfoFromAlienCard;
import com.garlevel.IPRSManager.HumanInfoFromIDCard;
import com.garlevel.IPRSManager.HumanInfoFromPassport;
import com.garlevel.IPRSManager.ServiceReply;
import com.garlevel.services.IServiceIPRS;

import java.io.IOException;
import java.net.BindException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import org.apache.axis.configuration.FileProvider;
import org.apache.axis.transport.http.SimpleAxisServer;

/**
 * IPRS stand-in: the real IPRS server can't be had, so this one answers the service's calls on
 * Axis's SimpleAxisServer, from the accounts and people kept in stubs/. Fingerprints are compared
 * byte for byte; no real matcher is rebuilt. Run from the project root.
 */
public class IPRSStandIn implements IServiceIPRS {
    private static final String DATA = "stubs";

    /** Starts the stand-in on the given port, or 9004. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9004;
        start(port);
        System.out.println("IPRS stand-in listening on port " + port);
    }

    public static SimpleAxisServer start(int port) throws Exception {
        SimpleAxisServer server = new SimpleAxisServer();
        server.setMyConfig(new FileProvider(DATA, "server-config.wsdd"));
        // One request at a time, on the server's own thread: Axis's shared worker pool can't be used
        // again once a server stops.
        server.setDoThreads(false);
        server.setServerSocket(bind(port));
        new Thread(server).start();
        return server;
    }

    /**
     * A server stopped a moment ago frees its port only once its thread has left accept(), so a
     * bind right after a stop is tried again for up to a second.
     */
    private static ServerSocket bind(int port) throws Exception {
        for (int tries = 1; ; tries++) {
            try {
                return new ServerSocket(port);
            } catch (BindException e) {
                if (tries == 50)
                    throw e;
                Thread.sleep(20);
            }
        }
    }

    public Boolean login(String log, String pass) throws RemoteException {
        return Arrays.asList(lines("accounts.tsv")).contains(log + "\t" + pass);
    }

    public HumanInfoFromIDCard getDataByIdCard(String log, String pass, String id_number, String serial_number) throws RemoteException {
        return fill(new HumanInfoFromIDCard(), find(log, pass, "idcard", id_number, serial_number));
    }

    public HumanInfoFromPassport getDataByPassport(String log, String pass, String id_number, String passport_number) throws RemoteException {
        return fill(new HumanInfoFromPassport(), find(log, pass, "passport", "", passport_number));
    }

    public HumanInfoFromAlienCard getDataByAlienCard(String log, String pass, String id_number, String serial_number) throws RemoteException {
        return fill(new HumanInfoFromAlienCard(), find(log, pass, "alien", id_number, serial_number));
    }

    public FingerprintVerificationResult verificationByIdCard(String log, String pass, String id_number, String serial_number, byte[][] fingerprints) throws RemoteException {
        return verify(find(log, pass, "idcard", id_number, serial_number), fingerprints);
    }

    public FingerprintVerificationResult verificationByPassport(String log, String pass, String id_number, String passport_number, byte[][] fingerprints) throws RemoteException {
        return verify(find(log, pass, "passport", "", passport_number), fingerprints);
    }

    public FingerprintVerificationResult verificationByAlienCard(String log, String pass, String id_number, String serial_number, byte[][] fingerprints) throws RemoteException {
        return verify(find(log, pass, "alien", id_number, serial_number), fingerprints);
    }

    public Boolean pingService() {
        return Boolean.TRUE;
    }

    /**
     * The row of the holder of the document: by ID number when one is given, else by the
     * document's number. A String[] of {error code, message} when the account or the number is
     * unknown.
     */
    private String[] find(String log, String pass, String document, String id_number, String number) throws RemoteException {
        if (!login(log, pass))
            return new String[] {"1", "Invalid login or password"};
        boolean byId = id_number != null && !id_number.trim().isEmpty();
        for (String line : lines("people.tsv")) {
            String[] row = line.split("\t");
            if (row[0].equals(document) && (byId ? row[1].equals(id_number) : row[2].equals(number)))
                return row;
        }
        return new String[] {"2", "No record found"};
    }

    private static <T extends ServiceReply> T error(T reply, String[] row) {
        reply.setErrorOcurred(row.length == 2);
        if (row.length == 2) {
            reply.setErrorCode(row[0]);
            reply.setErrorMessage(row[1]);
        }
        return reply;
    }

    private static <T extends HumanInfo> T fill(T person, String[] row) throws RemoteException {
        if (error(person, row).getErrorOcurred())
            return person;
        person.setID_Number(row[1]);
        person.setFirst_Name(row[3]);
        person.setOther_Name(row[4]);
        person.setSurname(row[5]);
        person.setDate_of_Issue(row[6]);
        person.setDate_of_Birth(row[7]);
        person.setCitizenship(row[8]);
        person.setPlace_of_Live(row[9]);
        person.setPhoto(read(row[10]));
        person.setSignature(read(row[11]));
        return person;
    }

    private static FingerprintVerificationResult verify(String[] row, byte[][] fingerprints) {
        FingerprintVerificationResult result = error(new FingerprintVerificationResult(), row);
        if (result.getErrorOcurred())
            return result;
        List<byte[]> stored = new ArrayList<byte[]>();
        for (String print : row[12].split(","))
            stored.add(Base64.getDecoder().decode(print));
        result.setMatched(Arrays.deepEquals(stored.toArray(), fingerprints));
        return result;
    }

    private static String[] lines(String file) throws RemoteException {
        return new String(read(file), StandardCharsets.UTF_8).split("\n");
    }

    private static byte[] read(String file) throws RemoteException {
        try {
            return Files.readAllBytes(Paths.get(DATA, file));
        } catch (IOException e) {
            throw new RemoteException("Cannot read " + file, e);
        }
    }
}
