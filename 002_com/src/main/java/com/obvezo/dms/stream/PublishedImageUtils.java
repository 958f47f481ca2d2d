package com.obvezo.dms.stream;

import com.obvezo.dms.ADMException;
import com.obvezo.dms.DMServerException;
import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.service.CSPHelper;
import com.qualara.csp.core.CSPException;
import com.qualara.csp.core.CSPImage;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.transform.PublishedImage;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads what a published stream image needs to run.
 */
final class PublishedImageUtils {

    private PublishedImageUtils() {
    }

    /**
     * Opens the image with its parameters and lists the fields that its source node must
     * supply: the fields of the image's output that are not made by a model.
     *
     * @param image the published image
     * @param pim the image file
     * @param par the parameter file
     * @param sourceNodeId the id of the image's source node
     * @return the required input fields
     */
    static List<TypeAttribute> findRequiredInputFields(PublishedImage image, File pim, File par, String sourceNodeId)
            throws ADMException, DMServerException {
        CSPHelper helper = new CSPHelper();
        try {
            // Opened and closed at once, only to check that the image and parameter files open
            // together; a failure becomes a DMServerException naming the source node.
            helper.closeImage(helper.openImage(pim.getPath(), par.getPath()));
        } catch (CSPException e) {
            throw new DMServerException("Cannot open the published image of source " + sourceNodeId, e);
        }
        // No session is needed: createAttribute reads only the column.
        ModelerTypeHelper typeHelper = new ModelerTypeHelper(null);
        List<TypeAttribute> inputs = new ArrayList<TypeAttribute>();
        Iterator<Column> it = image.getOutputDataModel().columnIterator();
        while (it.hasNext()) {
            Column column = it.next();
            // Fields with model output metadata are made by a model in the image, so the source
            // does not supply them.
            if (column.getModelOutputMetadata() == null) {
                inputs.add(typeHelper.createAttribute(column));
            }
        }
        return inputs;
    }
}
