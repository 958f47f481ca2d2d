/*
 * Declares the client view of a service with three ports, Search, Manage and Metadata, each
 * offering its configured address, a proxy built at that address, and a proxy built at a URL the
 * caller gives.
 */
package com.qualara.pev.ws.axis;

import com.qualara.pev.Manage;
import com.qualara.pev.Metadata;
import com.qualara.pev.Search;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface PevServices extends Service {
    public String getSearchAddress();

    public Search getSearch() throws ServiceException;

    public Search getSearch(URL portAddress) throws ServiceException;

    public String getManageAddress();

    public Manage getManage() throws ServiceException;

    public Manage getManage(URL portAddress) throws ServiceException;

    public String getMetadataAddress();

    public Metadata getMetadata() throws ServiceException;

    public Metadata getMetadata(URL portAddress) throws ServiceException;
}
