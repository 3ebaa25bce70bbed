/*
 * Client side of the IPRS SOAP service. Each interface method hands its operation name, reply
 * class, parameter names and arguments to invoke(). invoke() describes the operation afresh,
 * builds a new Axis Call to the stored endpoint, registers the bean and array mappings on it and
 * returns the typed reply. No state is shared between calls beyond the endpoint and service given
 * to the constructor.
 */
package com.garlevel.services;

import com.garlevel.IPRSManager.FingerprintVerificationResult;
import com.garlevel.IPRSManager.HumanInfoFromAlienCard;
import com.garlevel.IPRSManager.HumanInfoFromIDCard;
import com.garlevel.IPRSManager.HumanInfoFromPassport;
import com.garlevel.IPRSManager.ServiceReply;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.client.Stub;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;
import org.apache.axis.encoding.XMLType;
import org.apache.axis.encoding.ser.ArrayDeserializerFactory;
import org.apache.axis.encoding.ser.ArraySerializerFactory;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.soap.SOAPConstants;

/**
 * Calls the IPRS service at the address it holds: SOAP 1.1, document/literal wrapped, as the
 * service's BasicHttpBinding_IServiceIPRS port expects.
 */
public class BasicHttpBinding_IServiceIPRSStub extends Stub implements IServiceIPRS {
    private static final String NAMESPACE = "http://tempuri.org/";
    private static final String ARRAYS = "http://schemas.microsoft.com/2003/10/Serialization/Arrays";
    /**
     * Fingerprint lists go on the wire as this array type, with base64Binary items in the same
     * namespace.
     */
    private static final QName ARRAY_OF_BASE64 = new QName(ARRAYS, "ArrayOfbase64Binary");
    /**
     * Reply beans that are mapped on every call, each under its simple class name in the
     * data-contract namespace.
     */
    private static final Class[] RECORDS = {HumanInfoFromIDCard.class, HumanInfoFromPassport.class,
            HumanInfoFromAlienCard.class, FingerprintVerificationResult.class};

    /**
     * Only stores the service and the endpoint; no connection is made until an operation is
     * invoked.
     */
    public BasicHttpBinding_IServiceIPRSStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
        super.service = service;
        super.cachedEndpoint = endpointURL;
    }

    public Boolean login(String log, String pass) throws RemoteException {
        return invoke("login", Boolean.class, new String[] {"log", "pass"}, log, pass);
    }

    public HumanInfoFromIDCard getDataByIdCard(String log, String pass, String id_number, String serial_number) throws RemoteException {
        return invoke("getDataByIdCard", HumanInfoFromIDCard.class,
                new String[] {"log", "pass", "id_number", "serial_number"}, log, pass, id_number, serial_number);
    }

    public HumanInfoFromPassport getDataByPassport(String log, String pass, String id_number, String passport_number) throws RemoteException {
        return invoke("getDataByPassport", HumanInfoFromPassport.class,
                new String[] {"log", "pass", "id_number", "passport_number"}, log, pass, id_number, passport_number);
    }

    public HumanInfoFromAlienCard getDataByAlienCard(String log, String pass, String id_number, String serial_number) throws RemoteException {
        return invoke("getDataByAlienCard", HumanInfoFromAlienCard.class,
                new String[] {"log", "pass", "id_number", "serial_number"}, log, pass, id_number, serial_number);
    }

    public FingerprintVerificationResult verificationByIdCard(String log, String pass, String id_number, String serial_number, byte[][] fingerprints) throws RemoteException {
        return invoke("verificationByIdCard", FingerprintVerificationResult.class,
                new String[] {"log", "pass", "id_number", "serial_number", "fingerprints"},
                log, pass, id_number, serial_number, fingerprints);
    }

    public FingerprintVerificationResult verificationByPassport(String log, String pass, String id_number, String passport_number, byte[][] fingerprints) throws RemoteException {
        return invoke("verificationByPassport", FingerprintVerificationResult.class,
                new String[] {"log", "pass", "id_number", "passport_number", "fingerprints"},
                log, pass, id_number, passport_number, fingerprints);
    }

    public FingerprintVerificationResult verificationByAlienCard(String log, String pass, String id_number, String serial_number, byte[][] fingerprints) throws RemoteException {
        return invoke("verificationByAlienCard", FingerprintVerificationResult.class,
                new String[] {"log", "pass", "id_number", "serial_number", "fingerprints"},
                log, pass, id_number, serial_number, fingerprints);
    }

    public Boolean pingService() throws RemoteException {
        // With no names and no arguments, invoke() adds no parameters and the request body is the
        // bare operation element.
        return invoke("pingService", Boolean.class, new String[0]);
    }

    /**
     * Sends one operation, its arguments named as the interface names them, and returns its
     * <operation>Result as the given class.
     */
    private <T> T invoke(String operation, Class<T> returnClass, String[] names, Object... args) throws RemoteException {
        OperationDesc oper = new OperationDesc();
        oper.setName(operation);
        oper.setStyle(Style.WRAPPED);
        oper.setUse(Use.LITERAL);
        // names and args are paired by index, so args must be at least as long as names or the
        // loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < names.length; i++) {
            // Only a byte[][] argument is described as the base64 array; every other argument,
            // including a null one, is described as an xsd:string.
            boolean array = args[i] instanceof byte[][];
            ParameterDesc param = new ParameterDesc(new QName(NAMESPACE, names[i]), ParameterDesc.IN,
                    array ? ARRAY_OF_BASE64 : XMLType.XSD_STRING, array ? byte[][].class : String.class, false, false);
            if (array)
                param.setItemQName(new QName(ARRAYS, "base64Binary"));
            param.setOmittable(true);
            param.setNillable(true);
            oper.addParameter(param);
        }
        // Boolean replies come back as xsd:boolean. Any other reply class is expected under its
        // simple name in the data-contract namespace, e.g. HumanInfoFromPassport, matching the
        // mapping registered below.
        oper.setReturnType(returnClass == Boolean.class ? XMLType.XSD_BOOLEAN : new QName(ServiceReply.NAMESPACE, returnClass.getSimpleName()));
        oper.setReturnClass(returnClass);
        // The wrapped reply element is the operation name plus Result, e.g. loginResult.
        oper.setReturnQName(new QName(NAMESPACE, operation + "Result"));
        try {
            Call call = _createCall();
            call.setTargetEndpointAddress(cachedEndpoint);
            call.setOperation(oper);
            call.setUseSOAPAction(true);
            // SOAPAction is the tempuri namespace followed by the contract name and the operation;
            // for login it ends in IServiceIPRS/login.
            call.setSOAPActionURI(NAMESPACE + "IServiceIPRS/" + operation);
            // With no encoding style and, on the next line, no xsi:type attributes, the body is
            // plain literal XML, as the wrapped/literal description requires.
            call.setEncodingStyle(null);
            call.setProperty(Call.SEND_TYPE_ATTR, Boolean.FALSE);
            call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
            call.setOperationName(new QName(NAMESPACE, operation));
            // Mappings belong to each new Call, so they are registered again on every invocation.
            for (Class record : RECORDS)
                call.registerTypeMapping(record, new QName(ServiceReply.NAMESPACE, record.getSimpleName()),
                        BeanSerializerFactory.class, BeanDeserializerFactory.class, false);
            // A byte[][] is written as an array whose items are base64Binary elements, and it is
            // read back by the generic array deserializer.
            call.registerTypeMapping(byte[][].class, ARRAY_OF_BASE64, new ArraySerializerFactory(XMLType.XSD_BASE64,
                    new QName(ARRAYS, "base64Binary")), new ArrayDeserializerFactory(), false);
            // call.invoke returns the deserialized result as an Object. The cast throws
            // ClassCastException if that result is of another class, and a null result passes
            // through as null.
            return returnClass.cast(call.invoke(args));
        } catch (ServiceException e) {
            // Only a failure to create the Call is wrapped here; faults from the call itself
            // propagate as RemoteException, which AxisFault also is.
            throw new AxisFault("Failure trying to get the Call object", e);
        }
    }
}
