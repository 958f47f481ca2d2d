package com.obvezo.dms.pes;

import com.qualara.adv.ws.jaxws.AnalyticDataViewService;
import com.qualara.repository.ws.jaxws.ContentRepository;
import com.qualara.search.ws.jaxws.Search;
import com.qualara.security.ws.jaxws.Authentication;

import java.io.File;
import java.util.List;

import javax.xml.rpc.ServiceException;

/**
 * A connection to the content repository and its companion services: the user, the service
 * clients and the actions the user may take.
 */
public interface ConnectionServices {

    boolean isSSO();

    boolean isLocalAuthentication();

    String getUser();

    String getUserPassword();

    String getDomain();

    String getSecurityProviderID();

    String getHelpDirectory();

    String getApplicationClaimedDirectory();

    /**
     * This returns a File, while the other directories come back as strings.
     */
    File getComponentDirectory();

    Authentication getAuthenticationClient();

    ContentRepository getRepositoryClient();

    Search getSearchClient();

    /**
     * Only this getter declares ServiceException, so callers must handle a failure to create this
     * client.
     */
    AnalyticDataViewService getAnalyticDataSourceServiceClient() throws ServiceException;

    UserPrefContent getUserPrefContent();

    boolean hasAction(String actionResourceID);

    List<String> getActions();

    String getLanguageCode();

    String getReportServerAddress();
}
