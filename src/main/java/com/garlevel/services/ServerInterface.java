/*
 * Declares the JAX-RPC service contract for the single IPRS port: its address, and stub retrieval
 * from the default or a given URL.
 */
package com.garlevel.services;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface ServerInterface extends Service {
    public String getBasicHttpBinding_IServiceIPRSAddress();

    public IServiceIPRS getBasicHttpBinding_IServiceIPRS() throws ServiceException;

    public IServiceIPRS getBasicHttpBinding_IServiceIPRS(URL portAddress) throws ServiceException;
}
