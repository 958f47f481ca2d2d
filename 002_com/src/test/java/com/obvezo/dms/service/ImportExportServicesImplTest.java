/*
 * Tests how ImportExportServicesImpl exports dimensions of a PredictiveApplication into a
 * DimensionalHierarchy and imports a hierarchy into an application. When an imported member's name
 * already exists in the same dimension, the member is appended with a (1) suffix, the rename is
 * recorded in getRenamedMembers, and the interface control's referenced dimensions gain a
 * reference under the new name. Renaming works per dimension, so a member name that clashes in one
 * dimension keeps its plain name in another. The two helpers build a dimension with member
 * definitions and a referenced dimension holding one member reference.
 */
package com.obvezo.dms.service;

import static org.junit.Assert.assertEquals;

import com.obvezo.dms.dimensionExport.DimensionalHierarchy;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.TypeDimension;
import com.obvezo.dms.workspace.TypeDimensionMember;
import com.obvezo.dms.workspace.TypeInterfaceControl;
import com.obvezo.dms.workspace.TypeReferencedDimension;
import com.obvezo.dms.workspace.TypeReferencedMember;

import java.util.Collections;

import org.junit.Test;

public class ImportExportServicesImplTest {

    @Test
    public void reimportedMembersGetUniqueNames() throws Exception {
        TypeDimension offers = new TypeDimension();
        offers.setName("Offers");
        TypeDimensionMember gold = new TypeDimensionMember();
        gold.setName("Gold");
        offers.getMember().add(gold);
        PredictiveApplication app = new PredictiveApplication();
        app.getDimension().add(offers);
        // The referenced dimensions hang off the interface control, so it must be set before the
        // list is filled.
        app.setInterfaceControl(new TypeInterfaceControl());
        TypeReferencedDimension used = new TypeReferencedDimension();
        used.setName("Offers");
        TypeReferencedMember usedGold = new TypeReferencedMember();
        usedGold.setName("Gold");
        used.getMember().add(usedGold);
        app.getInterfaceControl().getReferenedDimensionHierarchy().add(used);

        ImportExportServicesImpl service = new ImportExportServicesImpl();
        // Only dimensions named in the list are exported; here Offers is the only one.
        DimensionalHierarchy exported = service.exportAllDimensions(app, Collections.singletonList("Offers"));
        assertEquals(1, exported.getDimension().size());
        assertEquals("Gold", exported.getDimension().get(0).getMember().get(0).getName());

        // Importing the export into the app it came from finds Gold already in Offers.
        service.importDimensions(exported, app);
        // The imported copy is appended after the original Gold at index 0 and named Gold(1).
        assertEquals(2, offers.getMember().size());
        assertEquals("Gold(1)", offers.getMember().get(1).getName());
        // The map has one entry, old name to new name.
        assertEquals(Collections.singletonMap("Gold", "Gold(1)"), service.getRenamedMembers());
    }

    @Test
    public void renameInOneDimensionLeavesTheSameNameInAnother() throws Exception {
        PredictiveApplication app = new PredictiveApplication();
        app.setInterfaceControl(new TypeInterfaceControl());
        // Offers holds Gold and has a reference to it; Channels starts with no members and no
        // reference.
        app.getDimension().add(dimension("Offers", "Gold"));
        TypeDimension channels = dimension("Channels");
        app.getDimension().add(channels);
        app.getInterfaceControl().getReferenedDimensionHierarchy().add(references("Offers", "Gold"));
        DimensionalHierarchy imported = new DimensionalHierarchy();
        imported.getDimension().add(dimension("Offers", "Gold"));
        // The imported Channels also has a Gold member, but Channels has no Gold yet, so only the
        // Offers member clashes.
        imported.getDimension().add(dimension("Channels", "Gold"));
        imported.getReferenedDimensionHierarchy().add(references("Offers", "Gold"));
        imported.getReferenedDimensionHierarchy().add(references("Channels", "Gold"));

        new ImportExportServicesImpl().importDimensions(imported, app);
        // only the Offers member was renamed; the Channels member keeps its name and its definition
        assertEquals("Gold(1)", app.getInterfaceControl().getReferenedDimensionHierarchy().get(0).getMember().get(1).getName());
        assertEquals("Gold", app.getInterfaceControl().getReferenedDimensionHierarchy().get(1).getMember().get(0).getName());
        // Channels gains exactly the one Gold definition, under its own name.
        assertEquals(1, channels.getMember().size());
    }

    /**
     * Each name after the first becomes a member definition, in order; with none the dimension is
     * empty.
     */
    private static TypeDimension dimension(String name, String... members) {
        TypeDimension dimension = new TypeDimension();
        dimension.setName(name);
        for (String member : members) {
            TypeDimensionMember definition = new TypeDimensionMember();
            definition.setName(member);
            dimension.getMember().add(definition);
        }
        return dimension;
    }

    /**
     * A referenced dimension holding exactly one member reference.
     */
    private static TypeReferencedDimension references(String name, String member) {
        TypeReferencedDimension references = new TypeReferencedDimension();
        references.setName(name);
        TypeReferencedMember reference = new TypeReferencedMember();
        reference.setName(member);
        references.getMember().add(reference);
        return references;
    }
}
