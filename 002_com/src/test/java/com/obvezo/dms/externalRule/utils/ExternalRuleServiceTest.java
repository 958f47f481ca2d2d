package com.obvezo.dms.externalRule.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.ws.Endpoint;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.obvezo.dms.externalRule.ExternalRuleReference;
import com.obvezo.dms.externalRule.TypeWebService;
import com.obvezo.dms.rules.TypeField;
import com.obvezo.dms.webservice.client.ServiceClientException;
import com.obvezo.dms.webservice.client.ServiceClientFactory;
import com.obvezo.dms.webservice.discovery.ServiceOperationException;
import com.obvezo.dms.webservice.discovery.WebServiceDescriptionFactory;

/** Discovering a web-service rule published on this machine (its WSDL imports its schema), and the refusals. */
public class ExternalRuleServiceTest {

    /**
     * Published in-process with the JAX-WS Endpoint API, so discovery reads a live WSDL whose
     * schema is imported by location.
     */
    @WebService(serviceName = "RiskService", targetNamespace = "http://example.org/risk")
    public static class RiskService {
        @WebMethod
        @WebResult(name = "risk")
        public Risk assess(@WebParam(name = "applicant") @XmlElement(required = true) Applicant applicant) {
            Risk risk = new Risk();
            // The band is high when debt exceeds half the income, e.g. income 100 with debt 60
            // gives high.
            risk.band = applicant.debt > applicant.income / 2 ? "high" : "low";
            return risk;
        }
    }

    public static class Applicant {
        public double income;
        public double debt;
    }

    public static class Risk {
        public String band;
    }

    private static Endpoint endpoint;
    private static String wsdl;

    @BeforeClass
    public static void publish() throws Exception {
        // Binding to port 0 takes a free port. The socket is released so the endpoint can bind
        // that port.
        try (ServerSocket socket = new ServerSocket()) {
            socket.bind(new InetSocketAddress("127.0.0.1", 0));
            wsdl = "http://127.0.0.1:" + socket.getLocalPort() + "/risk";
        }
        endpoint = Endpoint.publish(wsdl, new RiskService());
        // The WSDL is served at the endpoint address followed by ?wsdl.
        wsdl += "?wsdl";
    }

    @AfterClass
    public static void stop() {
        endpoint.stop();
    }

    private static List<String> names(Iterator<TypeField> fields) {
        List<String> names = new ArrayList<String>();
        while (fields.hasNext()) {
            names.add(fields.next().getFieldName());
        }
        return names;
    }

    @Test
    public void fieldsAreDiscoveredFromTheWsdl() throws Exception {
        ExternalRuleReference reference = new ExternalRuleReference();
        reference.setWebService(new TypeWebService());
        reference.getWebService().setUrl(wsdl);
        ExternalRuleComponentHelper helper = new ExternalRuleComponentHelper(reference, Collections.<String>emptySet());
        // The fields of the applicant root become inputs in declaration order. The root element
        // itself is not a field.
        assertEquals("[income, debt]", names(helper.getComponentInputs()).toString());
        assertEquals("[band]", names(helper.getComponentOutputs()).toString());
        // The service's only operation is the one chosen.
        assertEquals("assess", helper.getParameters().get("serviceOperation"));
        // The payload template wraps the data marker in the root input element.
        assertTrue(helper.getParameters().get("webServicePayloadXML").contains("<applicant>$$_DATA_$$</applicant>"));
    }

    @Test
    public void unknownOperationAndBadServiceAreRefused() throws Exception {
        try {
            WebServiceDescriptionFactory.newInstance(wsdl).getOperationData("refund");
            fail("unknown operation described");
        } catch (ServiceOperationException e) {
            // SERVICE_DISCOVERY_OPERATION_NOT_FOUND
        }
        try {
            ServiceClientFactory.newInstance(wsdl, "refund");
            fail("client for an unknown operation");
        } catch (ServiceClientException e) {
            // SERVICE_CLIENT_OPERATION_NAME_ERROR
        }
        try {
            // No service is published at /none, so fetching the WSDL fails.
            WebServiceDescriptionFactory.newInstance(wsdl.replace("/risk", "/none"));
            fail("described a missing service");
        } catch (ServiceOperationException e) {
            // SERVICE_DISCOVERY_WSDL_LOAD_ERROR
        }
        try {
            // A string that is not a service id fails unchecked rather than as a client error.
            ServiceClientFactory.newInstance("not a service id", "assess");
            fail("accepted an invalid service id");
        } catch (IllegalArgumentException e) {
            // rejected before any class is loaded
        }
    }
}
