/*
 * Points the locator's IPRS endpoint at the wsdlURL7 setting of a freshly built
 * OfflineAOIprsIntegration, cut at its last question mark. A setting ending in IPRSServerWCF?wsdl
 * gives an address ending in IPRSServerWCF, and a setting with no question mark is used whole.
 */
package com.garlevel.services;

import com.garlevel.offlineAO.OfflineAOIprsIntegration;

/**
 * Builds the IPRS stub from OfflineAOIprsIntegration.wsdlURL7, which is read when each instance is
 * created.
 */
public class ServerInterfaceLocator7 extends ServerInterfaceLocator {
    public ServerInterfaceLocator7() {
        String wsdlurl2 = new OfflineAOIprsIntegration().wsdlURL7;
        // Endpoint address is the configured WSDL URL without its query part
        setBasicHttpBinding_IServiceIPRSEndpointAddress(wsdlurl2.lastIndexOf("?") < 0 ? wsdlurl2
                : wsdlurl2.substring(0, wsdlurl2.lastIndexOf("?")));
    }
}
