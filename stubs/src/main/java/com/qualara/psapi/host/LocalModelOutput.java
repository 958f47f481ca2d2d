// Stand-in for the modelling server's built model: its fields, a PMML text, an HTML view of its fields and,
// for a composite model, the component models by id.
package com.qualara.psapi.host;

import com.qualara.psapi.core.FileFormat;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.model.CompositeModelDetail;
import com.qualara.psapi.model.PMMLModelType;
import com.qualara.psapi.transform.CompositeModelOutput;
import com.qualara.psapi.transform.CompositeModelResult;
import com.qualara.psapi.transform.ModelOutput;
import com.qualara.psapi.transform.ProcessorType;
import com.qualara.psapi.data.StorageType;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocalModelOutput implements CompositeModelOutput, CompositeModelDetail {
    private final String name;
    private final String builderId;
    private final ProcessorType applierType;
    private final DataModel input;
    private final DataModel output;
    private String pmml;
    final Map<String, Result> results = new LinkedHashMap<>();

    public LocalModelOutput(String name, String builderId, ProcessorType applierType, DataModel input,
            DataModel output) {
        this.name = name;
        this.builderId = builderId;
        this.applierType = applierType;
        this.input = input;
        this.output = output;
        this.pmml = "<PMML version=\"4.0\"><DataDictionary numberOfFields=\"" + input.getColumnCount()
                + "\"/></PMML>";
    }

    /** One model of a composite model, used or not. */
    final class Result implements CompositeModelResult {
        private final String modelName;
        private boolean used = true;

        Result(String modelName) {
            this.modelName = modelName;
        }

        public String getModelName() {
            return modelName;
        }

        public ModelOutput getModelOutput() {
            return new LocalModelOutput(modelName, builderId, applierType, input, output);
        }

        public boolean isUsed() {
            return used;
        }

        void setUsed(boolean used) {
            this.used = used;
        }

        public List<String> getModelMeasures() {
            return new ArrayList<>();
        }

        public String getModelMeasureLabel(String measure) {
            return measure;
        }

        public StorageType getModelMeasureType(String measure) {
            return StorageType.REAL;
        }

        public int getModelMeasurePartitionCount() {
            return 1;
        }

        public Object getModelMeasureValue(String measure, int partition) {
            return null;
        }
    }

    public void addModelResult(String id, String modelName) {
        results.put(id, new Result(modelName));
    }

    public String getName() {
        return name;
    }

    public boolean isExportable(FileFormat format) {
        return format == FileFormat.PMML || format == FileFormat.XML || format == FileFormat.HTMLC;
    }

    /** The model's view as an HTML archive: a zip holding model.html, a table of the model's fields. */
    byte[] htmlc() throws java.io.IOException {
        StringBuilder html = new StringBuilder("<html><body><h1>" + name + "</h1><p>" + getLocalizedAlgorithmName()
                + "</p><table><tr><th>Field</th><th>Storage</th><th>Measure</th><th>Role</th></tr>");
        for (Iterator<com.qualara.psapi.data.Column> it = output.columnIterator(); it.hasNext();) {
            com.qualara.psapi.data.Column c = it.next();
            html.append("<tr><td>").append(c.getColumnName()).append("</td><td>").append(c.getStorageType()).append("</td><td>")
                    .append(c.getMeasureType()).append("</td><td>").append(c.getModelingRole()).append("</td></tr>");
        }
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("model.html"));
            zip.write(html.append("</table></body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    public String getBuilderProcessorID() {
        return builderId;
    }

    public String getLocalizedAlgorithmName() {
        return applierType == null ? name : applierType.getName();
    }

    public ProcessorType getModelApplierType() {
        return applierType;
    }

    public CompositeModelDetail getModelDetail() {
        return this;
    }

    public CompositeModelResult getModelResult(String id) {
        return results.get(id);
    }

    public String getPMML() {
        return pmml;
    }

    public void setPMML(String pmml) {
        this.pmml = pmml;
    }

    public DataModel getInputDataModel() {
        return input;
    }

    public DataModel getOutputDataModel() {
        return output;
    }

    public PMMLModelType getPMMLModelType() {
        return applierType == ProcessorType.APPLY_APRIORI_ASSOCIATION ? PMMLModelType.ASSOCIATION
                : applierType == ProcessorType.APPLY_AUTO_CLUSTER ? PMMLModelType.CLUSTER : PMMLModelType.TREE;
    }

    public boolean canUseMultipleModels() {
        return results.size() > 1;
    }

    public Iterator<CompositeModelResult> getIndividualModelResults() {
        return new ArrayList<CompositeModelResult>(results.values()).iterator();
    }
}
