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
        // The app defines Offers with member Gold and also references Offers/Gold through its
        // interface control.
        app.getDimension().add(offers);
        app.setInterfaceControl(new TypeInterfaceControl());
        TypeReferencedDimension used = new TypeReferencedDimension();
        used.setName("Offers");
        TypeReferencedMember usedGold = new TypeReferencedMember();
        usedGold.setName("Gold");
        used.getMember().add(usedGold);
        app.getInterfaceControl().getReferenedDimensionHierarchy().add(used);

        ImportExportServicesImpl service = new ImportExportServicesImpl();
        DimensionalHierarchy exported = service.exportAllDimensions(app, Collections.singletonList("Offers"));
        assertEquals(1, exported.getDimension().size());
        assertEquals("Gold", exported.getDimension().get(0).getMember().get(0).getName());

        // Importing back into the same app meets an existing Gold. The imported copy is appended
        // as "Gold(1)" and the old-to-new name is recorded.
        service.importDimensions(exported, app);
        assertEquals(2, offers.getMember().size());
        assertEquals("Gold(1)", offers.getMember().get(1).getName());
        assertEquals(Collections.singletonMap("Gold", "Gold(1)"), service.getRenamedMembers());
    }
}
