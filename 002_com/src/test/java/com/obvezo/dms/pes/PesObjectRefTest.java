package com.obvezo.dms.pes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qualara.repository.schema.jaxb.IdentificationSpecifier;
import com.qualara.repository.schema.jaxb.ResourcePath;
import com.obvezo.dms.workspace.TypePesObjectReference;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class PesObjectRefTest {

    @Test
    public void aReferenceGoesToAUriAndBackWithItsLabelOrMarker() {
        PesObjectRef ref = new PesObjectRef("0a1b", "production");
        String uri = PesObjectRef.toUri(ref);
        // The URI built from a reference passes the class's own validity check.
        assertTrue(uri, PesObjectRef.validSpssCrURI(uri));
        assertEquals("0a1b", PesObjectRef.uriToObjectId(uri));
        assertEquals("production", PesObjectRef.uriToVersionLabel(uri));
        IdentificationSpecifier spec = PesObjectRef.uriToIdSpec(uri);
        assertEquals("0a1b", spec.getIdentifier().getValue());
        assertEquals("production", PesObjectRef.getFirstLabel(spec));

        // Setting a marker makes the URI carry it, and the URI survives a round trip through the
        // id specifier unchanged.
        ref.setMarker("m7");
        String markerUri = PesObjectRef.toUri(ref);
        assertEquals("m7", PesObjectRef.uriToVersionMarker(markerUri));
        assertEquals("m7", PesObjectRef.uriToIdSpec(markerUri).getVersion().getMarker());
        assertEquals(markerUri, PesObjectRef.idSpecToUri(PesObjectRef.uriToIdSpec(markerUri)));
    }

    @Test
    public void withoutAnIdThePathIsUsed() {
        // With no object id in the URI, the path becomes a ResourcePath identifier.
        IdentificationSpecifier folder = PesObjectRef.uriToIdSpec("spsscr:///Projects/Churn");
        assertTrue(folder.getIdentifier() instanceof ResourcePath);
        assertEquals("/Projects/Churn", folder.getIdentifier().getValue());

        PesObjectRef ref = new PesObjectRef();
        ref.setPath("/Projects");
        ref.setName("model.str");
        // Path and name are joined with "/".
        assertEquals("/Projects/model.str", PesObjectRef.toIdSpec(ref).getIdentifier().getValue());
    }

    @Test
    public void aLabelOnlySpecifierKeepsItsLabel() {
        // A specifier holding only a label, with no marker, keeps that label in its URI.
        String uri = PesObjectRef.idSpecToUri(PesObjectRef.idToIdSpec("0a1b", "production"));
        assertEquals("production", PesObjectRef.uriToVersionLabel(uri));
    }

    @Test
    public void aReferenceFromServerXmlHasNoParentLabel() {
        // A reference built from empty server XML has no parent label and an empty URI.
        PesObjectRef ref = new PesObjectRef(new TypePesObjectReference());
        assertFalse(ref.hasParentLabel());
        assertEquals("", ref.getUri());
    }

    @Test
    public void anAfternoonCreationDateKeepsItsHour() {
        Calendar noon = Calendar.getInstance();
        // Clearing zeroes the milliseconds, which Date.toString cannot carry, so the round trip
        // can match exactly.
        noon.clear();
        noon.set(2024, Calendar.MAY, 6, 12, 30, 0);
        PesObjectRef ref = new PesObjectRef();
        ref.setDateCreated(new Date(noon.getTimeInMillis()).toString());
        // The Date.toString form goes in and epoch milliseconds come out. 12:30 must come back as
        // the same instant, not as 00:30.
        assertEquals(String.valueOf(noon.getTimeInMillis()), ref.toTypePesObjectReference().getDateCreated());
    }
}
