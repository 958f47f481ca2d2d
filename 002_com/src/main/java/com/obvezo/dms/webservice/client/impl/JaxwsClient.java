/*
 * Sends raw XML payloads to one operation of a WSDL-described service through a JAX-WS Dispatch.
 * newInstance loads the description. The constructor resolves the operation, adds a SOAP 1.1 port
 * at the endpoint, and opens a payload-mode dispatch carrying the operation's SOAP action. invoke
 * passes the input string through that dispatch and serialises the response back into a string.
 * After cleanup, invoke refuses to run.
 */
package com.obvezo.dms.webservice.client.impl;

import com.obvezo.dms.webservice.client.ServiceClient;
import com.obvezo.dms.webservice.client.ServiceClientException;
import com.obvezo.dms.webservice.discovery.ServiceOperationException;
import com.obvezo.dms.webservice.discovery.impl.ServiceDescriptionImpl;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Dispatch;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.soap.SOAPBinding;

/**
 * Calls one operation of a document/literal SOAP service described by a WSDL: the request
 * payload XML is sent as the SOAP body, and the response body's payload comes back as XML.
 * Loaded by name from the external rule lib folder.
 */
public class JaxwsClient implements ServiceClient {

    /**
     * Left non-final because cleanup sets it to null, and invoke treats null as the cleaned-up
     * state.
     */
    private Service service;
    /**
     * Built once in the constructor and tied to the SOAP action of the single resolved operation.
     */
    private final Dispatch<Source> dispatch;

    public static ServiceClient newInstance(String wsdlURL, String operationName) throws ServiceClientException {
        try {
            // The cast requires the description to be the Impl type, whose endpoint, port and SOAP
            // action accessors the constructor uses.
            ServiceDescriptionImpl description = (ServiceDescriptionImpl) ServiceDescriptionImpl.newInstance(wsdlURL);
            return new JaxwsClient(description, operationName);
        } catch (ServiceOperationException e) {
            // A failure to read the WSDL is reported with the WSDL error code and the URL as
            // detail.
            throw new ServiceClientException(ServiceClientException.SERVICE_CLIENT_WSDL_ERROR, wsdlURL, e);
        }
    }

    JaxwsClient(ServiceDescriptionImpl description, String operationName) throws ServiceClientException {
        String operation = operationName;
        // A null operation name selects the first operation the description lists. A description
        // with no operations leaves it null, and the check below then fails.
        if (operation == null) {
            Iterator<String> names = description.getOperationNames();
            operation = names.hasNext() ? names.next() : null;
        }
        // Checks membership with a fresh iterator. The error carries the name as it was passed,
        // which is null when none was given.
        if (operation == null || !contains(description.getOperationNames(), operation)) {
            throw new ServiceClientException(ServiceClientException.SERVICE_CLIENT_OPERATION_NAME_ERROR, operationName);
        }
        // The service and port names share the description's namespace URI.
        QName serviceName = new QName(description.getNamespaceURI(), description.getName());
        QName portName = new QName(description.getNamespaceURI(), description.getPort());
        service = Service.create(serviceName);
        service.addPort(portName, SOAPBinding.SOAP11HTTP_BINDING, description.getEndpointURI());
        dispatch = service.createDispatch(portName, Source.class, Service.Mode.PAYLOAD);
        String action = description.getSoapAction(operation);
        // Only a non-empty SOAP action is placed in the request context.
        if (action.length() > 0) {
            dispatch.getRequestContext().put(BindingProvider.SOAPACTION_USE_PROPERTY, Boolean.TRUE);
            dispatch.getRequestContext().put(BindingProvider.SOAPACTION_URI_PROPERTY, action);
        }
    }

    @Override
    public String invoke(String input) throws ServiceClientException {
        if (service == null) {
            throw new ServiceClientException(ServiceClientException.SERVICE_CLIENT_INVOCATION_ERROR, "cleaned up");
        }
        // Null or empty input is rejected before any call goes out.
        if (input == null || input.length() == 0) {
            throw new ServiceClientException(ServiceClientException.SERVICE_CLIENT_INPUT_ERROR);
        }
        try {
            // In PAYLOAD mode the input is the SOAP body content only, and the JAX-WS runtime
            // builds the envelope around it.
            Source response = dispatch.invoke(new StreamSource(new StringReader(input)));
            StringWriter out = new StringWriter();
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // Omitting the declaration returns the response element alone, with no leading <?xml
            // ...?> line.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.transform(response, new StreamResult(out));
            return out.toString();
        } catch (WebServiceException e) {
            throw new ServiceClientException(ServiceClientException.SERVICE_CLIENT_INVOCATION_ERROR, e.getMessage(), e);
        } catch (javax.xml.transform.TransformerException e) {
            throw new ServiceClientException(ServiceClientException.SERVICE_CLIENT_INVOCATION_ERROR, e.getMessage(), e);
        }
    }

    @Override
    public void cleanup() {
        // Only the service is released. The dispatch field stays set, but invoke checks the
        // service first.
        service = null;
    }

    /**
     * This consumes the iterator it is given, which is why the constructor asks the description
     * for a new one.
     */
    private static boolean contains(Iterator<String> names, String name) {
        while (names.hasNext()) {
            if (names.next().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
