/*
 * Wraps an IServiceIPRS stub obtained from ServerInterfaceLocator and forwards each interface call
 * to it with the same arguments, adding endpoint control. The stub is created in the constructor
 * and again by any later call that finds it null, which happens when the locator throws
 * ServiceException or returns no stub. The endpoint string and the stub's endpoint property are
 * kept in step: an explicit endpoint is pushed into the stub, and otherwise the stub's default
 * address is read back into the field.
 */
package com.garlevel.services;

import com.garlevel.IPRSManager.FingerprintVerificationResult;
import com.garlevel.IPRSManager.HumanInfoFromAlienCard;
import com.garlevel.IPRSManager.HumanInfoFromIDCard;
import com.garlevel.IPRSManager.HumanInfoFromPassport;

import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.Stub;

public class IServiceIPRSProxy implements IServiceIPRS{
  /**
   * Null until a constructor or setEndpoint supplies one, or until initialization copies the
   * stub's default address in.
   */
  private String _endpoint = null;
  private IServiceIPRS iServiceIPRS = null;
  
  public IServiceIPRSProxy() {
    _initIServiceIPRSProxy();
  }
  
  public IServiceIPRSProxy(String endpoint) {
    _endpoint = endpoint;
    _initIServiceIPRSProxy();
  }
  
  /**
   * ServiceException is swallowed, leaving iServiceIPRS null so that the next call tries again.
   */
  private void _initIServiceIPRSProxy() {
    try {
      iServiceIPRS = (new ServerInterfaceLocator()).getBasicHttpBinding_IServiceIPRS();
      // The locator returns null instead of throwing when Axis fails to create the stub.
      if (iServiceIPRS != null) {
        // A non-null _endpoint means the caller chose an address before initialization, so it
        // overrides the locator's default; a null one is filled from the stub.
        if (_endpoint != null)
          ((Stub)iServiceIPRS)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
        else
          _endpoint = (String)((Stub)iServiceIPRS)._getProperty("javax.xml.rpc.service.endpoint.address");
      }
      
    }
    catch (ServiceException serviceException) {}
  }
  
  public String getEndpoint() {
    return _endpoint;
  }
  
  /**
   * If the stub does not exist yet, the address is kept and applied by the next initialization
   * through the branch above.
   */
  public void setEndpoint(String endpoint) {
    _endpoint = endpoint;
    if (iServiceIPRS != null)
      ((Stub)iServiceIPRS)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
    
  }
  
  public IServiceIPRS getIServiceIPRS() {
    if (iServiceIPRS == null)
      _initIServiceIPRSProxy();
    return iServiceIPRS;
  }
  
  /**
   * Every forwarding method below repeats this null check, so a failed earlier initialization is
   * retried before the call is made.
   */
  public Boolean login(String log, String pass) throws RemoteException{
    if (iServiceIPRS == null)
      _initIServiceIPRSProxy();
    return iServiceIPRS.login(log, pass);
  }
  
  public HumanInfoFromIDCard getDataByIdCard(String log, String pass, String id_number, String serial_number) throws RemoteException{
    if (iServiceIPRS == null)
      _initIServiceIPRSProxy();
    return iServiceIPRS.getDataByIdCard(log, pass, id_number, serial_number);
  }
  
  public HumanInfoFromPassport getDataByPassport(String log, String pass, String id_number, String passport_number) throws RemoteException{
    if (iServiceIPRS == null)
      _initIServiceIPRSProxy();
    return iServiceIPRS.getDataByPassport(log, pass, id_number, passport_number);
  }
  
  public HumanInfoFromAlienCard getDataByAlienCard(String log, String pass, String id_number, String serial_number) throws RemoteException{
    if (iServiceIPRS == null)
      _initIServiceIPRSProxy();
    return iServiceIPRS.getDataByAlienCard(log, pass, id_number, serial_number);
  }
  
  public FingerprintVerificationResult verificationByIdCard(String log, String pass, String id_number, String serial_number, byte[][] fingerprints) throws RemoteException{
    if (iServiceIPRS == null)
      _initIServiceIPRSProxy();
    return iServiceIPRS.verificationByIdCard(log, pass, id_number, serial_number, fingerprints);
  }
  
  public FingerprintVerificationResult verificationByPassport(String log, String pass, String id_number, String passport_number, byte[][] fingerprints) throws RemoteException{
    if (iServiceIPRS == null)
      _initIServiceIPRSProxy();
    return iServiceIPRS.verificationByPassport(log, pass, id_number, passport_number, fingerprints);
  }
  
  public FingerprintVerificationResult verificationByAlienCard(String log, String pass, String id_number, String serial_number, byte[][] fingerprints) throws RemoteException{
    if (iServiceIPRS == null)
      _initIServiceIPRSProxy();
    return iServiceIPRS.verificationByAlienCard(log, pass, id_number, serial_number, fingerprints);
  }
  
  public Boolean pingService() throws RemoteException{
    if (iServiceIPRS == null)
      _initIServiceIPRSProxy();
    return iServiceIPRS.pingService();
  }
  
  
}
