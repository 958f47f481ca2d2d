/*
 * Builds a predictive application around a comma-delimited flat-file data set, prints that
 * application's task input as XML, and parses an arithmetic expression against the data set's
 * attributes. main reads the CSV twice: once as a library table, and once as raw lines for the
 * header and the type scan. split breaks lines into values, dataType turns a column's scanned
 * values into a type, and attribute wraps name and type. The resulting attribute list feeds both
 * the data set and the parser's field references.
 */
package com.qualara.examples.dms;

import com.obvezo.dms.dataset.FlatFileTable;
import com.obvezo.dms.dataset.TypeAttribute;
import com.obvezo.dms.dataset.TypeDataSet;
import com.obvezo.dms.shared.Applications;
import com.obvezo.dms.shared.DataSets;
import com.obvezo.dms.shared.Tasks;
import com.obvezo.dms.shared.parser.ArithmeticExpressionParser;
import com.obvezo.dms.shared.parser.InvalidSyntaxException;
import com.obvezo.dms.shared.parser.metamodel.IExpression;
import com.obvezo.dms.workspace.PredictiveApplication;
import com.obvezo.dms.workspace.TaskInput;
import com.obvezo.dms.workspace.TypeAttributeReference;
import com.obvezo.dms.workspace.TypeInputs;
import com.obvezo.dms.workspace.TypeTaskInput;

import java.io.File;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

/**
 * Example of the 014_dms data model: a predictive application whose primary data set is a CSV
 * file, the task input built for it, and a parsed arithmetic expression. The attributes are the columns named
 * in the file's header line, each typed integer, real or string from the values of the lines scanned for type.
 * Arguments: [csv file name (default: dms/customers.csv of the examples)] [expression]
 */
public class DmsExample {

    public static void main(String[] args) throws Exception {
        String csv = args.length > 0 ? args[0] : new File(DmsExample.class.getResource("/dms/customers.csv").toURI()).getPath();
        String expression = args.length > 1 ? args[1] : "income / (age + 1) * 2";

        FlatFileTable table = DataSets.createCommaDelimFlatFileTable(csv);
        List<String> lines = Files.readAllLines(Paths.get(csv), StandardCharsets.UTF_8);
        if (lines.isEmpty()) {
            throw new IllegalArgumentException("No header line in " + csv);
        }
        // Skips the header and keeps at most getLinesToScanForType data lines; with 3 lines and a
        // scan count of 100 this is subList(1, 3), two data lines, and a header-only file gives an
        // empty list, so every column types as integer.
        List<String> scanned = lines.subList(1, Math.min(lines.size(), table.getLinesToScanForType() + 1));
        List<TypeAttribute> attributes = new ArrayList<TypeAttribute>();
        String[] names = split(lines.get(0));
        // The header fixes the column count; a data line with fewer values counts as empty in the
        // missing columns, and extra values are never looked at.
        for (int column = 0; column < names.length; column++) {
            attributes.add(attribute(names[column].trim(), dataType(scanned, column)));
        }

        TypeDataSet dataSet = DataSets.createDataSet(table, attributes, "Customers");
        PredictiveApplication application = new PredictiveApplication();
        application.setName("Offers");
        application.setInputs(new TypeInputs());
        Applications.setPrimaryDataSet(dataSet, application);
        System.out.println("Primary data set: " + Applications.getPrimaryDataSet(application).getName()
                + " (" + ((FlatFileTable) Applications.getPrimaryDataSet(application).getTable()).getFileLocation() + ")");

        // The four parts of the created task input are copied onto a TaskInput, and that TaskInput
        // is what gets marshalled.
        TypeTaskInput taskInput = Tasks.createTaskInput(application.getInputs());
        TaskInput root = new TaskInput();
        root.setTaskInputSource(taskInput.getTaskInputSource());
        root.setTaskInputSourceRelationship(taskInput.getTaskInputSourceRelationship());
        root.setDerivedAttribute(taskInput.getDerivedAttribute());
        root.setRuleModelReference(taskInput.getRuleModelReference());
        // The context is built from the workspace package, the package TaskInput is imported from.
        Marshaller marshaller = JAXBContext.newInstance("com.obvezo.dms.workspace").createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        StringWriter xml = new StringWriter();
        marshaller.marshal(root, xml);
        System.out.println("Task input:");
        System.out.println(xml);

        // Each attribute name becomes one field reference, in header order, for the parser.
        List<TypeAttributeReference> fields = new ArrayList<TypeAttributeReference>();
        for (TypeAttribute attribute : attributes) {
            TypeAttributeReference reference = new TypeAttributeReference();
            reference.setValue(attribute.getName());
            fields.add(reference);
        }
        try {
            IExpression parsed = new ArithmeticExpressionParser(fields).parse(expression);
            // A null result from parse is printed as incomplete instead of being dereferenced.
            System.out.println("Parsed expression: " + (parsed == null ? "(incomplete)" : parsed.getText()));
        } catch (InvalidSyntaxException e) {
            System.out.println("Invalid expression: " + e.getErrorMessageId() + " at position " + e.getErrorPosition());
        }
    }

    /** integer or real when every non-empty value of the column is such a number, else string. */
    private static String dataType(List<String> lines, int column) {
        // The type only widens, integer to real to string, and reaching string returns at once.
        String dataType = "integer";
        for (String line : lines) {
            String[] values = split(line);
            String value = column < values.length ? values[column].trim() : "";
            // A value that fails the integer pattern turns the type to real and is then tested by
            // the real pattern on the same pass: "3.5" stays real, while "abc" fails both and
            // yields string; empty values skip both tests.
            if (!value.isEmpty() && dataType.equals("integer") && !value.matches("[-+]?\\d+")) {
                dataType = "real";
            }
            if (!value.isEmpty() && dataType.equals("real") && !value.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?")) {
                return "string";
            }
        }
        return dataType;
    }

    /** The values of a line split at commas outside double quotes, each pair of double quotes dropped. */
    private static String[] split(String line) {
        List<String> values = new ArrayList<String>();
        StringBuilder value = new StringBuilder();
        boolean quoted = false;
        // Each double quote flips the quoted state and is not kept, so a,"b,c",d splits into a,
        // b,c and d.
        for (char c : line.toCharArray()) {
            if (c == '"') {
                quoted = !quoted;
            } else if (c == ',' && !quoted) {
                values.add(value.toString());
                value.setLength(0);
            } else {
                value.append(c);
            }
        }
        // The last value is added after the loop, so an empty line gives one empty value and a
        // trailing comma gives a trailing empty value.
        values.add(value.toString());
        return values.toArray(new String[0]);
    }

    private static TypeAttribute attribute(String name, String dataType) {
        TypeAttribute attribute = new TypeAttribute();
        attribute.setName(name);
        attribute.setDataType(dataType);
        return attribute;
    }
}
