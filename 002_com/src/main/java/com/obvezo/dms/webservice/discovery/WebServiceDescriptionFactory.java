package com.obvezo.dms.webservice.discovery;

import com.obvezo.dms.shared.Copyright;

/**
 * Factory for creating an implementation of the {@link ServiceDescription} interface based on a Web Service located at a
 * URL.
 */
@Copyright("\r\n"
    + "\r\n"
    + "Licensed Materials - Property of Example Vendor\r\n"
    + "\r\n"
    + "Example Vendor Products: Decision Management\r\n"
    + "\r\n"
    + "\u00A9 Copyright Example Vendor 2010, 2013\r\n"
    + "\r\n"
    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n"
    + "Schedule Contract with Example Vendor.\r\n"
    + "\r\n")
public final class WebServiceDescriptionFactory {
  // Static Fields

  private static final String SERVICE_DESCRIPTION_IMPL_CLASS = "com.obvezo.dms.webservice.discovery.impl.ServiceDescriptionImpl";

  // Constructors

  private WebServiceDescriptionFactory() {
    // Nothing to do -- prevent instantiation
  }

  // Static Methods

  /**
   * Creates a service description.
   * @param wsdlURL
   *          a URL locating a Web Service
   * @return a {@link ServiceDescription} for this service
   * @throws ServiceOperationException
   *           if the service description cannot be created; unexpected failures are reported as
   *           {@link ServiceOperationException#SERVICE_DISCOVERY_WSDL_LOAD_ERROR}
   */
  public static ServiceDescription newInstance(final String wsdlURL)
                                                                    throws ServiceOperationException {
    try {
      return ServiceDescriptionFactory.getInstance().getServiceDescription(wsdlURL, SERVICE_DESCRIPTION_IMPL_CLASS);
    }
    catch (IllegalArgumentException e) {
      // Argument errors and this class's own exceptions are rethrown unchanged. Without these two
      // catches, the catch-all below would rewrap them as WSDL load errors and hide their original
      // message identifiers.
      throw e;
    }
    catch (ServiceOperationException e) {
      throw e;
    }
    catch (Exception e) {
      // Any other failure from the factory or from the implementation class is reported as a WSDL
      // load error, with the original exception kept as the cause.
      throw new ServiceOperationException(ServiceOperationException.SERVICE_DISCOVERY_WSDL_LOAD_ERROR, e);
    }
  }
}
