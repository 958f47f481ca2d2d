package com.obvezo.dms.webservice.client.impl;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Dispatch;
import javax.xml.ws.Service;
import javax.xml.ws.soap.SOAPBinding;

import com.obvezo.dms.webservice.client.ServiceClient;
import com.obvezo.dms.webservice.client.ServiceClientException;
import com.obvezo.dms.webservice.discovery.ServiceDescription;
import com.obvezo.dms.webservice.discovery.impl.ServiceDescriptionImpl;

/**
 * Calls one operation of a SOAP service described by a WSDL URL: the request XML is sent as the
 * SOAP body's payload, and the response body's payload comes back as XML. Loaded by name from the
 * extension lib folder.
 */
public final class JaxwsClient implements ServiceClient {

    private final String operation;
    private Dispatch<Source> dispatch;

    public static ServiceClient newInstance(String url, String operationName) throws ServiceClientException {
        ServiceDescription description;
        try {
            description = ServiceDescriptionImpl.newInstance(url);
        } catch (Exception e) {
            throw new ServiceClientException(ServiceClientException.SERVICE_CLIENT_WSDL_ERROR, url, e);
        }
        Iterator<String> names = description.getOperationNames();
        String operation = operationName;
        if (operation == null && names.hasNext()) {
            operation = names.next();
        } else {
            boolean found = false;
            while (names.hasNext() && !found) {
                found = names.next().equals(operation);
            }
            if (!found) {
                throw new ServiceClientException(ServiceClientException.SERVICE_CLIENT_OPERATION_NAME_ERROR, operationName);
            }
        }
        return new JaxwsClient(description, operation);
    }

    private JaxwsClient(ServiceDescription description, String operation) {
        this.operation = operation;
        String ns = description.getNamespaceURI();
        QName portName = new QName(ns, description.getPort());
        Service service = Service.create(new QName(ns, description.getName()));
        service.addPort(portName, SOAPBinding.SOAP11HTTP_BINDING, description.getEndpointURI());
        dispatch = service.createDispatch(portName, Source.class, Service.Mode.PAYLOAD);
        dispatch.getRequestContext().put(BindingProvider.SOAPACTION_USE_PROPERTY, Boolean.TRUE);
        dispatch.getRequestContext().put(BindingProvider.SOAPACTION_URI_PROPERTY, "");
    }

    @Override
    public String invoke(String input) throws ServiceClientException {
        if (dispatch == null) {
            throw new ServiceClientException(ServiceClientException.SERVICE_CLIENT_INVOCATION_ERROR, operation);
        }
        if (input == null || input.trim().length() == 0) {
            throw new ServiceClientException(ServiceClientException.SERVICE_CLIENT_INPUT_ERROR, operation);
        }
        try {
            Source response = dispatch.invoke(new StreamSource(new StringReader(input)));
            StringWriter xml = new StringWriter();
            TransformerFactory.newInstance().newTransformer().transform(response, new StreamResult(xml));
            return xml.toString();
        } catch (Exception e) {
            throw new ServiceClientException(ServiceClientException.SERVICE_CLIENT_INVOCATION_ERROR, operation, e);
        }
    }

    @Override
    public void cleanup() {
        dispatch = null;
    }
}
