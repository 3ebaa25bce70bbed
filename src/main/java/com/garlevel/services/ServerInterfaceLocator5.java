/*
 * Second Axis service locator for the IPRS port, built like ServerInterfaceLocator but taking its
 * default address from OfflineAOIprsIntegration.wsdlURL5, so its stubs target whatever address
 * that field holds. Each instance reads that value during construction and cuts it at the last "?"
 * to form the endpoint. Every BasicHttpBinding_IServiceIPRSStub it creates uses that address until
 * setBasicHttpBinding_IServiceIPRSEndpointAddress replaces it. The generic JAX-RPC methods serve
 * only the single port name BasicHttpBinding_IServiceIPRS.
 */
package com.garlevel.services;

import com.garlevel.offlineAO.OfflineAOIprsIntegration;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.Remote;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.EngineConfiguration;
import org.apache.axis.client.Service;
import org.apache.axis.client.Stub;

public class ServerInterfaceLocator5 extends Service implements ServerInterface {

    public ServerInterfaceLocator5() {
    }
    

    public ServerInterfaceLocator5(EngineConfiguration config) {
        super(config);
    }

    public ServerInterfaceLocator5(String wsdlLoc, QName sName) throws ServiceException {
        super(wsdlLoc, sName);
    }
    
   
    // Use to get a proxy class for BasicHttpBinding_IServiceIPRS
   String wsdlurl3 = new OfflineAOIprsIntegration().wsdlURL5;
   // Endpoint address is the configured WSDL URL without its query part
   private String BasicHttpBinding_IServiceIPRS_address = wsdlurl3.lastIndexOf("?") < 0 ? wsdlurl3 : wsdlurl3.substring(0, wsdlurl3.lastIndexOf("?"));
    
    /**
     * Returns the address cut from wsdlURL5 at construction, or the last value passed to the
     * setter; a value ending in "?wsdl" loses that suffix, and one without "?" is kept whole.
     */
    public String getBasicHttpBinding_IServiceIPRSAddress() {
       if(!wsdlurl3.equalsIgnoreCase("") && !wsdlurl3.equalsIgnoreCase("null") && wsdlurl3 == null)
       {
           System.out.println("test: " + wsdlurl3.substring(0, wsdlurl3.lastIndexOf("?")));
       }
        
        return BasicHttpBinding_IServiceIPRS_address;
    }

    // The WSDD service name defaults to the port name.
    private String BasicHttpBinding_IServiceIPRSWSDDServiceName = "BasicHttpBinding_IServiceIPRS";

    public String getBasicHttpBinding_IServiceIPRSWSDDServiceName() {
        return BasicHttpBinding_IServiceIPRSWSDDServiceName;
    }

    public void setBasicHttpBinding_IServiceIPRSWSDDServiceName(String name) {
        BasicHttpBinding_IServiceIPRSWSDDServiceName = name;
    }

    /**
     * A malformed address string becomes ServiceException wrapping the MalformedURLException; the
     * stub itself comes from the URL overload.
     */
    public IServiceIPRS getBasicHttpBinding_IServiceIPRS() throws ServiceException {
        URL endpoint;
        try {
            if(!wsdlurl3.equalsIgnoreCase("") && !wsdlurl3.equalsIgnoreCase("null") && wsdlurl3 == null)
            {
           System.out.println("test: " + wsdlurl3.substring(0, wsdlurl3.lastIndexOf("?")));
            }
            
            endpoint = new URL(BasicHttpBinding_IServiceIPRS_address);
        } catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
        return getBasicHttpBinding_IServiceIPRS(endpoint);
    }

    /**
     * Creates a fresh stub per call; an AxisFault during creation returns null, so callers such as
     * the proxy have to handle a missing stub.
     */
    public IServiceIPRS getBasicHttpBinding_IServiceIPRS(URL portAddress) throws ServiceException {
        try {
            BasicHttpBinding_IServiceIPRSStub _stub = new BasicHttpBinding_IServiceIPRSStub(portAddress, this);
            // The port name follows the WSDD service name field, which its setter can change for
            // stubs created later.
            _stub.setPortName(getBasicHttpBinding_IServiceIPRSWSDDServiceName());
            return _stub;
        } catch (AxisFault e) {
            return null;
        }
    }

    public void setBasicHttpBinding_IServiceIPRSEndpointAddress(String address) {
        if(!wsdlurl3.equalsIgnoreCase("") && !wsdlurl3.equalsIgnoreCase("null") && wsdlurl3 == null)
            {
           System.out.println("test: " + wsdlurl3.substring(0, wsdlurl3.lastIndexOf("?")));
            }
        // Affects only stubs created after this call; the value is stored verbatim, so any query
        // part is kept.
        BasicHttpBinding_IServiceIPRS_address = address;
    }


    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        try {
            // Matches IServiceIPRS and its subtypes; any other interface reaches the
            // ServiceException after the try.
            if (IServiceIPRS.class.isAssignableFrom(serviceEndpointInterface)) {
                BasicHttpBinding_IServiceIPRSStub _stub = new BasicHttpBinding_IServiceIPRSStub(new URL(BasicHttpBinding_IServiceIPRS_address), this);
                _stub.setPortName(getBasicHttpBinding_IServiceIPRSWSDDServiceName());
                return _stub;
            }
        }
        catch (Throwable t) {
            // Wraps any failure, such as a bad address or an AxisFault, whereas the URL overload
            // returns null on AxisFault.
            throw new ServiceException(t);
        }
        throw new ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        String inputPortName = portName.getLocalPart();
        // Only the local part of the QName is compared; its namespace is ignored.
        if ("BasicHttpBinding_IServiceIPRS".equals(inputPortName)) {
            return getBasicHttpBinding_IServiceIPRS();
        }
        else  {
            // Other names still get the IPRS stub through the interface lookup, relabelled with
            // the requested port name.
            Remote _stub = getPort(serviceEndpointInterface);
            ((Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    /**
     * Builds a new QName on each call with a fixed namespace and local name.
     */
    public QName getServiceName() {
        return new QName("http://tempuri.org/", "ServerInterface");
    }

    private HashSet ports = null;

    public Iterator getPorts() {
        // Created lazily on the first call and reused afterwards, holding the single port QName.
        if (ports == null) {
            ports = new HashSet();
            ports.add(new QName("http://tempuri.org/", "BasicHttpBinding_IServiceIPRS"));
        }
        return ports.iterator();
    }

    /**
     * Set the endpoint address for the specified port name.
     */
    public void setEndpointAddress(String portName, String address) throws ServiceException {
         
// Accepts only the known port name; any other value, null included, throws ServiceException.
if ("BasicHttpBinding_IServiceIPRS".equals(portName)) {
            setBasicHttpBinding_IServiceIPRSEndpointAddress(address);
        }
        else
        { // Unknown Port Name
            throw new ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
     * Set the endpoint address for the specified port name.
     */
    public void setEndpointAddress(QName portName, String address) throws ServiceException {
        // Delegates by local part, so the namespace of the QName plays no role.
        setEndpointAddress(portName.getLocalPart(), address);
    }
    

}
