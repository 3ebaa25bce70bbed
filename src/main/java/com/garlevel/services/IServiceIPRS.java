/*
 * Declares the remote operations of the IPRS service as a java.rmi.Remote interface, so every
 * method may throw RemoteException when the transport or the service fails. Every lookup and
 * verification call carries the caller's login and password alongside the document identifiers.
 * Three lookups return a person record per document type, three verification calls also send a
 * two-dimensional byte array of fingerprint data, and pingService takes no arguments.
 */
package com.garlevel.services;

import com.garlevel.IPRSManager.FingerprintVerificationResult;
import com.garlevel.IPRSManager.HumanInfoFromAlienCard;
import com.garlevel.IPRSManager.HumanInfoFromIDCard;
import com.garlevel.IPRSManager.HumanInfoFromPassport;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface IServiceIPRS extends Remote {
    public Boolean login(String log, String pass) throws RemoteException;

    public HumanInfoFromIDCard getDataByIdCard(String log, String pass, String id_number, String serial_number) throws RemoteException;

    public HumanInfoFromPassport getDataByPassport(String log, String pass, String id_number, String passport_number) throws RemoteException;

    public HumanInfoFromAlienCard getDataByAlienCard(String log, String pass, String id_number, String serial_number) throws RemoteException;

    public FingerprintVerificationResult verificationByIdCard(String log, String pass, String id_number, String serial_number, byte[][] fingerprints) throws RemoteException;

    public FingerprintVerificationResult verificationByPassport(String log, String pass, String id_number, String passport_number, byte[][] fingerprints) throws RemoteException;

    public FingerprintVerificationResult verificationByAlienCard(String log, String pass, String id_number, String serial_number, byte[][] fingerprints) throws RemoteException;

    public Boolean pingService() throws RemoteException;

}
