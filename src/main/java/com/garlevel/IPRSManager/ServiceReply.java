/*
 * Base for every IPRS reply bean. It holds the error flag, code and message that each reply
 * carries, and its describe() builds the Axis type description that each subclass keeps in a
 * static field. That description binds every service element name to a bean property in the
 * data-contract namespace.
 */
package com.garlevel.IPRSManager;

import java.beans.Introspector;

import javax.xml.namespace.QName;

import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;

/**
 * What every IPRS reply carries: whether an error occurred, its code and its message. Replies are
 * beans in the service's data-contract namespace, with elements named as their getters spell them.
 */
public abstract class ServiceReply {
    /**
     * Shared with BasicHttpBinding_IServiceIPRSStub, which names each reply type in this namespace
     * by its simple class name.
     */
    public static final String NAMESPACE = "http://schemas.datacontract.org/2004/07/IPRSManager";

    private String errorCode;
    private String errorMessage;
    private Boolean errorOcurred;

    /**
     * The Axis type description of a reply with the given elements; bean introspection alone would
     * name them first_Name, errorCode, ...
     */
    static TypeDesc describe(Class type, String... elementNames) {
        TypeDesc typeDesc = new TypeDesc(type, true);
        for (String elementName : elementNames) {
            ElementDesc field = new ElementDesc();
            // The first letter is lowered unless the second letter is also a capital, e.g.
            // ErrorOcurred becomes errorOcurred; the result must match the bean's getter and
            // setter.
            field.setFieldName(Introspector.decapitalize(elementName));
            field.setXmlName(new QName(NAMESPACE, elementName));
            // An element may be absent or nil, and the Boolean and String fields can hold that as
            // null.
            field.setMinOccursIs0(true);
            field.setNillable(true);
            typeDesc.addFieldDesc(field);
        }
        return typeDesc;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Boolean getErrorOcurred() {
        return errorOcurred;
    }

    public void setErrorOcurred(Boolean errorOcurred) {
        this.errorOcurred = errorOcurred;
    }
}
