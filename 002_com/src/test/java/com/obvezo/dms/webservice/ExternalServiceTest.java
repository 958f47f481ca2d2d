/*
 * Checks that a service description built from a WSDL file, or from a ruleset under a local
 * directory, reports the endpoint address, operations, mandatory and optional inputs, enumeration
 * types and outputs, and that a client built from the same source can call the service. Each test
 * writes its WSDL and schema into temporary files. The calling tests first publish the Scorer
 * provider at a free local port, then stop it in a finally block. The last two tests only describe
 * the service, covering schemas that import each other and a type that contains itself.
 */
package com.obvezo.dms.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obvezo.dms.webservice.client.ServiceClientFactory;
import com.obvezo.dms.webservice.discovery.LocalRESDescriptionFactory;
import com.obvezo.dms.webservice.discovery.ServiceDescription;
import com.obvezo.dms.webservice.discovery.ServiceOperationData;
import com.obvezo.dms.webservice.discovery.ServiceOperationException;
import com.obvezo.dms.webservice.discovery.WebServiceDescriptionFactory;
import com.obvezo.dms.webservice.discovery.impl.LocalRESDescriptionImpl;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;
import javax.xml.ws.Endpoint;
import javax.xml.ws.Provider;
import javax.xml.ws.Service;
import javax.xml.ws.ServiceMode;
import javax.xml.ws.WebServiceProvider;

import org.junit.Test;
import org.w3c.dom.Node;

public class ExternalServiceTest {

    /**
     * Test service that works on the bare SOAP body payload: it returns risk high when the
     * request's age is above 60 and low otherwise, so 70 gives high, while 60 and 30 give low.
     */
    @WebServiceProvider
    @ServiceMode(Service.Mode.PAYLOAD)
    public static class Scorer implements Provider<Source> {
        @Override
        public Source invoke(Source request) {
            try {
                DOMResult dom = new DOMResult();
                // An identity transform copies the incoming Source into a DOM tree so its elements
                // can be searched by namespace.
                TransformerFactory.newInstance().newTransformer().transform(request, dom);
                // The DOMResult node is a Document, and its first child is the payload root, the
                // score element.
                Node root = dom.getNode().getFirstChild();
                // Reads the first age element in namespace urn:t; a missing or non-numeric age
                // throws here and is rethrown below as IllegalStateException.
                int age = Integer.parseInt(((org.w3c.dom.Element) root).getElementsByTagNameNS("urn:t", "age").item(0).getTextContent());
                return new StreamSource(new java.io.StringReader(
                        "<scoreResponse xmlns='urn:t'><risk>" + (age > 60 ? "high" : "low") + "</risk></scoreResponse>"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The score element needs age, because minOccurs defaults to 1, and takes an optional region
     * restricted to north or south; scoreResponse carries a single risk string.
     */
    private static final String SCHEMA = "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' xmlns:t='urn:t' targetNamespace='urn:t' elementFormDefault='qualified'>"
            + "<xs:element name='score'><xs:complexType><xs:sequence><xs:element name='age' type='xs:int'/>"
            + "<xs:element name='region' type='t:region' minOccurs='0'/></xs:sequence></xs:complexType></xs:element>"
            + "<xs:simpleType name='region'><xs:restriction base='xs:string'><xs:enumeration value='north'/><xs:enumeration value='south'/></xs:restriction></xs:simpleType>"
            + "<xs:element name='scoreResponse'><xs:complexType><xs:sequence><xs:element name='risk' type='xs:string'/></xs:sequence></xs:complexType></xs:element>"
            + "</xs:schema>";

    /** A document/literal WSDL of the operation score at the address, with the schema as its types. */
    private static String wsdl(String address, String schema) {
        // The soap:address location is the value the tests expect back from getEndpointURI, and
        // the soapAction urn:score is declared on the binding's only operation.
        return "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/'"
                + " xmlns:t='urn:t' targetNamespace='urn:t'><types>" + schema + "</types>"
                + "<message name='in'><part name='p' element='t:score'/></message><message name='out'><part name='p' element='t:scoreResponse'/></message>"
                + "<portType name='Scoring'><operation name='score'><input message='t:in'/><output message='t:out'/></operation></portType>"
                + "<binding name='b' type='t:Scoring'><soap:binding style='document' transport='http://schemas.xmlsoap.org/soap/http'/>"
                + "<operation name='score'><soap:operation soapAction='urn:score'/></operation></binding>"
                + "<service name='ScoringService'><port name='ScoringPort' binding='t:b'><soap:address location='" + address + "'/></port></service>"
                + "</definitions>";
    }

    /**
     * Binding port 0 lets the system pick a free port, and the socket is closed on leaving the try
     * so Endpoint.publish can bind that port afterwards.
     */
    private static String address() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return "http://127.0.0.1:" + s.getLocalPort() + "/scoring";
        }
    }

    @Test
    public void aServiceIsDescribedFromItsWsdlAndCalled() throws Exception {
        String address = address();
        File wsdl = File.createTempFile("scoring", ".wsdl");
        Files.write(wsdl.toPath(), wsdl(address, SCHEMA).getBytes(StandardCharsets.UTF_8));
        Endpoint endpoint = Endpoint.publish(address, new Scorer());
        try {
            String url = wsdl.toURI().toString();
            ServiceDescription description = WebServiceDescriptionFactory.newInstance(url);
            assertEquals(address, description.getEndpointURI());
            // The WSDL declares one operation, so the first name returned is score.
            ServiceOperationData operation = description.getOperationData(description.getOperationNames().next());
            assertEquals("score", operation.getInputRoot().getTypeName());
            // Only age should be mandatory, since region is declared with minOccurs 0.
            Iterator<String> mandatory = operation.getMandatoryInputParameterNames();
            assertEquals("age", mandatory.next());
            assertFalse(mandatory.hasNext());
            // region's simple type is a restriction with enumeration values, which the description
            // reports as an enumeration.
            assertTrue(operation.getTypeOfNamedInputParameter("region").isEnumeration());
            assertEquals("risk", operation.getOutputParameterNames().next());

            // The client is built from the WSDL URL plus the operation name, and the payload is
            // sent to the published Scorer; age 70 should yield high.
            String reply = ServiceClientFactory.newInstance(url, "score").invoke("<score xmlns='urn:t'><age>70</age></score>");
            // The reply's root is scoreResponse, whose text content is just the text of its single
            // risk child.
            assertEquals("high", DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new java.io.ByteArrayInputStream(reply.getBytes(StandardCharsets.UTF_8))).getDocumentElement().getTextContent());
        } finally {
            // Stopping the endpoint frees the port, and the temporary WSDL is removed whether or
            // not the assertions passed.
            endpoint.stop();
            wsdl.delete();
        }
    }

    @Test
    public void aRulesetOfTheLocalServerIsDescribedFromItsFileAndRun() throws Exception {
        String address = address();
        // Lays out a ruleset directory holding app/scoring.wsdl and app/scoring.xsd, to be looked
        // up as the ruleset path /app/scoring.
        File rulesets = Files.createTempDirectory("res").toFile();
        File app = new File(rulesets, "app");
        app.mkdirs();
        // The ruleset's WSDL imports its schema from a file beside it.
        Files.write(new File(app, "scoring.xsd").toPath(), SCHEMA.getBytes(StandardCharsets.UTF_8));
        // Here the WSDL's types only import urn:t, so describing it requires resolving scoring.xsd
        // relative to the WSDL's own location.
        Files.write(new File(app, "scoring.wsdl").toPath(), wsdl(address, "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'>"
                + "<xs:import namespace='urn:t' schemaLocation='scoring.xsd'/></xs:schema>").getBytes(StandardCharsets.UTF_8));
        // Points the local ruleset lookup at the temporary directory; the property is cleared in
        // finally so it does not leak into other tests.
        System.setProperty(LocalRESDescriptionImpl.RULESET_DIRECTORY_PROP, rulesets.getPath());
        Endpoint endpoint = Endpoint.publish(address, new Scorer());
        try {
            ServiceDescription description = LocalRESDescriptionFactory.newInstance("/app/scoring");
            assertEquals(address, description.getEndpointURI());
            assertEquals("age", description.getOperationData("score").getMandatoryInputParameterNames().next());
            // This client is built from the ruleset path alone, without an operation name; age 30
            // should yield low, and the reply is shown if the check fails.
            String reply = ServiceClientFactory.newInstance("/app/scoring").invoke("<score xmlns='urn:t'><age>30</age></score>");
            assertTrue(reply, reply.contains(">low<"));
            // A path with no WSDL under the ruleset directory must fail with the unknown-ruleset
            // error ID rather than return a description.
            try {
                LocalRESDescriptionFactory.newInstance("/app/missing");
                fail("described a ruleset that is not deployed");
            } catch (ServiceOperationException e) {
                assertEquals(ServiceOperationException.RES_UNKNOWN_RULESET_ERROR, e.getID());
            }
        } finally {
            endpoint.stop();
            System.clearProperty(LocalRESDescriptionImpl.RULESET_DIRECTORY_PROP);
        }
    }

    /**
     * scoring.xsd imports common.xsd, which imports scoring.xsd back, so following imports without
     * remembering the schemas already read would never end; the timeout turns such a loop into a
     * failure.
     */
    @Test(timeout = 10000)
    public void schemasThatImportEachOtherAreReadOnce() throws Exception {
        File dir = Files.createTempDirectory("schemas").toFile();
        // The replace inserts the import just after the schema's opening tag, the only place the
        // text 'qualified'> occurs in SCHEMA.
        Files.write(new File(dir, "scoring.xsd").toPath(), SCHEMA.replace("'qualified'>",
                "'qualified'><xs:import namespace='urn:c' schemaLocation='common.xsd'/>").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(dir, "common.xsd").toPath(), ("<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:c'>"
                + "<xs:import namespace='urn:t' schemaLocation='scoring.xsd'/></xs:schema>").getBytes(StandardCharsets.UTF_8));
        File wsdl = new File(dir, "scoring.wsdl");
        Files.write(wsdl.toPath(), wsdl(address(), "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'>"
                + "<xs:import namespace='urn:t' schemaLocation='scoring.xsd'/></xs:schema>").getBytes(StandardCharsets.UTF_8));
        // No endpoint is published, because this test only reads the description.
        ServiceDescription description = WebServiceDescriptionFactory.newInstance(wsdl.toURI().toString());
        assertEquals("age", description.getOperationData("score").getMandatoryInputParameterNames().next());
    }

    /**
     * customer contains an optional referrer of type customer, so expanding fields naively would
     * recurse without end.
     */
    @Test
    public void aTypeWithAFieldOfItsOwnTypeIsDescribed() throws Exception {
        File wsdl = File.createTempFile("scoring", ".wsdl");
        Files.write(wsdl.toPath(), wsdl(address(), "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema' xmlns:t='urn:t' targetNamespace='urn:t'>"
                + "<xs:element name='score' type='t:customer'/><xs:complexType name='customer'><xs:sequence><xs:element name='age' type='xs:int'/>"
                + "<xs:element name='referrer' type='t:customer' minOccurs='0'/></xs:sequence></xs:complexType>"
                + "<xs:element name='scoreResponse'><xs:complexType><xs:sequence><xs:element name='risk' type='xs:string'/></xs:sequence></xs:complexType></xs:element>"
                + "</xs:schema>").getBytes(StandardCharsets.UTF_8));
        try {
            ServiceOperationData operation = WebServiceDescriptionFactory.newInstance(wsdl.toURI().toString()).getOperationData("score");
            assertEquals("customer", operation.getTypeOfNamedInputParameter("referrer").getTypeName());
            // The nested customer is reported by name but lists no fields, so the description
            // stops at the repeated type instead of expanding it again.
            assertFalse(operation.getTypeOfNamedInputParameter("referrer").getFieldNames().hasNext());
        } finally {
            wsdl.delete();
        }
    }
}
