// Stand-in for the modelling server's reading of data: the records of the delimited file that reach a
// node, and what the server counts from them (a type scan, record counts, a data audit's statistics, an
// evaluation's tiles) or writes (a delimited export). It evaluates no expression but an evaluation's hit
// condition of the form 'field' = value, and computes no model: a nugget's fields stay empty.
package com.qualara.psapi.host;

import com.qualara.psapi.PredictiveServerException;
import com.qualara.psapi.data.Column;
import com.qualara.psapi.data.DataModel;
import com.qualara.psapi.data.MeasureType;
import com.qualara.psapi.data.ModelingRole;
import com.qualara.psapi.data.StorageType;
import com.qualara.psapi.core.ModelFieldRole;
import com.qualara.psapi.transform.ModelApplier;
import com.qualara.psapi.transform.Processor;
import com.qualara.psapi.transform.ProcessorType;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class LocalRecords {
    private LocalRecords() {
    }

    /** The non-empty lines of the delimited file a source node reads, split at commas; null where it reads none. */
    static List<String[]> lines(LocalNode source) {
        Object file = source.getProperties().get("full_filename");
        if (!(file instanceof String) || !new File((String) file).isFile()) {
            return null;
        }
        try {
            List<String[]> lines = new ArrayList<>();
            for (String line : Files.readAllLines(new File((String) file).toPath(), StandardCharsets.UTF_8)) {
                if (!line.isEmpty()) {
                    String[] values = line.split(",", -1);
                    for (int i = 0; i < values.length; i++) {
                        String v = values[i].trim();
                        values[i] = v.length() > 1 && v.startsWith("\"") && v.endsWith("\"") ? v.substring(1, v.length() - 1) : v;
                    }
                    lines.add(values);
                }
            }
            return lines;
        } catch (IOException e) {
            return null;
        }
    }

    /** Whether a source node reads its field names from the first line. */
    static boolean header(LocalNode source) {
        return Boolean.TRUE.equals(source.getProperties().get("read_field_names"));
    }

    /** A run fails on a delimited file that a source before the node cannot read or that is empty, as the engine's does. */
    static void checkSources(Processor node) throws PredictiveServerException {
        LocalStream stream = ((LocalNode) node).stream;
        for (Processor p : stream == null ? new ArrayList<Processor>() : stream.predecessors(node)) {
            Object file = ((LocalNode) p).getProperties().get("full_filename");
            List<String[]> lines = p instanceof LocalSourceNode && file instanceof String ? lines((LocalNode) p) : null;
            if (p instanceof LocalSourceNode && file instanceof String && (lines == null || lines.isEmpty())) {
                throw new PredictiveServerException("Cannot read the data file " + file + " of node " + p.getLabel());
            }
            checkSources(p);
        }
    }

    /** The records of the file a source node reads, by field name (the header's, else the node's fields in order); null where it reads none. */
    static List<Map<String, String>> records(LocalNode source) {
        List<String[]> lines = lines(source);
        if (lines == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        if (header(source) && !lines.isEmpty()) {
            names.addAll(Arrays.asList(lines.remove(0)));
        } else {
            source.getOutputDataModel().nameIterator().forEachRemaining(names::add);
        }
        List<Map<String, String>> records = new ArrayList<>();
        for (String[] values : lines) {
            Map<String, String> record = new LinkedHashMap<>();
            for (int i = 0; i < names.size(); i++) {
                record.put(names.get(i), i < values.length ? values[i] : "");
            }
            records.add(record);
        }
        return records;
    }

    /** Whether a node passes every record on (with the fields it computes empty): type, filter, reorder, partition, data preparation, supernode, model nugget. */
    private static boolean keepsRecords(Processor p) {
        ProcessorType t = p.getProcessorType();
        return p instanceof ModelApplier || p.getTypeName().startsWith("supernode") || t == ProcessorType.TYPE || t == ProcessorType.FILTER
                || t == ProcessorType.FIELD_REORDER || t == ProcessorType.PARTITION || t == ProcessorType.AUTO_DATA_PREP;
    }

    /**
     * The records of the delimited file a node's branch reads, as they reach the node: passed on by nodes that
     * keep every record, cut by a sample of the first records, counted by an aggregate's keys; none past a node
     * that selects or computes values from an expression, which this stand-in does not; null where the branch
     * reads no file.
     */
    static List<Map<String, String>> reaching(LocalNode node) {
        List<Processor> in = node.stream == null ? new ArrayList<Processor>() : node.stream.predecessors(node);
        return in.isEmpty() ? null : output((LocalNode) in.get(0));
    }

    /** The records a node hands on (a node with no input: those of its file). */
    private static List<Map<String, String>> output(LocalNode node) {
        List<Map<String, String>> records = reaching(node);
        Map<String, Object> p = node.getProperties();
        if (node.stream == null || node.stream.predecessors(node).isEmpty()) {
            return records(node);
        } else if (records == null || keepsRecords(node)) {
            return records;
        } else if (node.getProcessorType() == ProcessorType.SAMPLE && "First".equals(p.get("sample_type"))) {
            return records.subList(0, Math.min(((Number) p.get("first_n")).intValue(), records.size()));
        } else if (node.getProcessorType() == ProcessorType.AGGREGATE && Boolean.TRUE.equals(p.get("inc_record_count"))) {
            List<?> keys = p.get("keys") instanceof List ? (List<?>) p.get("keys") : new ArrayList<Object>();
            Map<List<String>, Map<String, String>> groups = new LinkedHashMap<>();
            for (Map<String, String> record : records) {
                List<String> group = new ArrayList<>();
                for (Object key : keys) {
                    group.add(record.get(String.valueOf(key)));
                }
                Map<String, String> counted = groups.computeIfAbsent(group, g -> new LinkedHashMap<>());
                for (int k = 0; k < keys.size(); k++) {
                    counted.put(String.valueOf(keys.get(k)), group.get(k));
                }
                counted.merge(String.valueOf(p.get("count_field")), "1", (a, b) -> String.valueOf(Long.parseLong(a) + 1));
            }
            return new ArrayList<>(groups.values());
        }
        return new ArrayList<>();
    }

    /** A table of the records reaching a node: the columns of its input, values of their storage. */
    static LocalServer.Table table(LocalNode node, DataModel input) {
        Column[] columns = input.toArray();
        List<String> names = new ArrayList<>();
        input.nameIterator().forEachRemaining(names::add);
        LocalServer.Table table = new LocalServer.Table(names.toArray(new String[0]));
        List<Map<String, String>> records = reaching(node);
        for (Map<String, String> record : records == null ? new ArrayList<Map<String, String>>() : records) {
            Object[] row = new Object[columns.length];
            for (int c = 0; c < row.length; c++) {
                row[c] = value(record.get(names.get(c)), columns[c].getStorageType());
            }
            table.addRow(row);
        }
        return table;
    }

    /** A file's text as a value of the storage, or null where it is none. */
    static Object value(String text, StorageType storage) {
        try {
            return text == null ? null : storage == StorageType.INTEGER ? (Object) Long.valueOf(text)
                    : storage == StorageType.REAL ? (Object) Double.valueOf(text) : text;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * A delimited file's columns (named by its header) as a type scan finds them: the storage their values have
     * (integer, real, else string) and a measure: range for numbers (with their bounds), flag for two distinct
     * values (the greater is true), set otherwise; typeless where a column has no values. Null where the file has no header.
     */
    static List<Column> scan(LocalNode source) {
        List<String[]> lines = lines(source);
        if (lines == null || lines.isEmpty() || !header(source)) {
            return null;
        }
        List<Column> columns = new ArrayList<>();
        String[] names = lines.get(0);
        for (int c = 0; c < names.length; c++) {
            List<String> texts = new ArrayList<>();
            for (String[] values : lines.subList(1, lines.size())) {
                if (c < values.length && !values[c].isEmpty()) {
                    texts.add(values[c]);
                }
            }
            StorageType storage = texts.isEmpty() ? StorageType.STRING : StorageType.INTEGER;
            for (String t : texts) {
                storage = storage == StorageType.INTEGER && value(t, storage) != null ? storage
                        : storage != StorageType.STRING && value(t, StorageType.REAL) != null ? StorageType.REAL : StorageType.STRING;
            }
            TreeSet<Object> values = new TreeSet<>();
            for (String t : texts) {
                values.add(value(t, storage));
            }
            MeasureType measure = values.isEmpty() ? MeasureType.TYPELESS : storage != StorageType.STRING ? MeasureType.RANGE
                    : values.size() == 2 ? MeasureType.FLAG : MeasureType.SET;
            Object[] set = measure == MeasureType.RANGE ? new Object[] {values.first(), values.last()} : values.toArray();
            columns.add(new HostColumn(names[c], "", storage, measure, ModelingRole.IN, set, null, null));
        }
        return columns;
    }

    /**
     * A data audit of the records a node receives: a column a field, no rows, and the statistics by field:
     * valid and unique counts, and the min, max, range, sum, mean, standard deviation and variance of numeric fields.
     */
    static LocalServer.Document audit(LocalNode node, DataModel input) {
        List<String> names = new ArrayList<>();
        input.nameIterator().forEachRemaining(names::add);
        LocalServer.Document audit = new LocalServer.Document(node.getLabel(), new LocalServer.Table(names.toArray(new String[0])));
        List<Map<String, String>> records = reaching(node);
        if (records == null) {
            return audit;
        }
        for (Iterator<Column> it = input.columnIterator(); it.hasNext();) {
            Column c = it.next();
            List<Object> values = new ArrayList<>();
            for (Map<String, String> record : records) {
                Object v = value(record.get(c.getColumnName()), c.getStorageType());
                if (v != null && !"".equals(v)) {
                    values.add(v);
                }
            }
            audit.put("statistic_valid_count", c.getColumnName(), Long.valueOf(values.size()));
            audit.put("statistic_unique_count", c.getColumnName(), Long.valueOf(new java.util.HashSet<>(values).size()));
            if (values.isEmpty() || !(values.get(0) instanceof Number)) {
                continue;
            }
            double sum = 0;
            double squares = 0;
            for (Object v : values) {
                sum += ((Number) v).doubleValue();
                squares += ((Number) v).doubleValue() * ((Number) v).doubleValue();
            }
            int n = values.size();
            double mean = sum / n;
            double variance = n > 1 ? (squares - n * mean * mean) / (n - 1) : 0;
            Object min = new TreeSet<Object>(values).first();
            Object max = new TreeSet<Object>(values).last();
            audit.put("statistic_min", c.getColumnName(), min);
            audit.put("statistic_max", c.getColumnName(), max);
            audit.put("statistic_range", c.getColumnName(), ((Number) max).doubleValue() - ((Number) min).doubleValue());
            audit.put("statistic_sum", c.getColumnName(), sum);
            audit.put("statistic_mean", c.getColumnName(), mean);
            audit.put("statistic_variance", c.getColumnName(), variance);
            audit.put("statistic_sdev", c.getColumnName(), Math.sqrt(variance));
        }
        return audit;
    }

    /** Writes the records an export node receives to its file, a header line first where inc_field_names is set; hands back the table written. */
    static LocalServer.Document export(LocalNode node, DataModel input) throws PredictiveServerException {
        List<String> names = new ArrayList<>();
        input.nameIterator().forEachRemaining(names::add);
        LocalServer.Table table = new LocalServer.Table(names.toArray(new String[0]));
        StringBuilder text = new StringBuilder(Boolean.FALSE.equals(node.getProperties().get("inc_field_names")) ? ""
                : String.join(",", names) + "\n");
        List<Map<String, String>> records = reaching(node);
        for (Map<String, String> record : records == null ? new ArrayList<Map<String, String>>() : records) {
            String[] row = new String[names.size()];
            for (int c = 0; c < row.length; c++) {
                row[c] = record.getOrDefault(names.get(c), "");
            }
            table.addRow((Object[]) row);
            text.append(String.join(",", row)).append('\n');
        }
        Object file = node.getProperties().get("full_filename");
        try {
            Files.write(new File(String.valueOf(file)).toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new PredictiveServerException("Cannot write the file " + file + ": " + e.getMessage(), e);
        }
        return new LocalServer.Document(node.getLabel(), table);
    }

    private static final Pattern HIT = Pattern.compile("'([^']*)'\\s*=\\s*(?:\"([^\"]*)\"|(\\S+))");
    private static final Map<String, Integer> TILES = Map.of("Quartiles", 4, "Quintiles", 5, "Deciles", 10, "Vingtiles", 20);

    /**
     * An evaluation of the records a node receives, in file order (the stand-in scores none), against its hit
     * condition ({@code 'field' = "value"}, {@code 'field' = number}, or true): a row a tile holding records
     * (percentiles unless n_tile says otherwise) with the tile, then one line named by the model's probability
     * field (else the node's label): the line's name, the tile's least and greatest score (its share of hits),
     * record count and running count, hit count and running count (with profit criteria: the revenue of the hits
     * less the cost of the records), the chart's measure and its running value.
     */
    static LocalServer.Table evaluation(LocalNode node, DataModel input) throws PredictiveServerException {
        Map<String, Object> p = node.getProperties();
        String line = node.getLabel();
        for (Iterator<Column> it = input.columnIterator(); it.hasNext();) {
            Column c = it.next();
            if (c.getModelOutputMetadata() != null && c.getModelOutputMetadata().getRole() == ModelFieldRole.PROBABILITY) {
                line = c.getColumnName();
                break;
            }
        }
        LocalServer.Table table = new LocalServer.Table("Tile", line, "MinScore", "MaxScore", "Records", "RecordsCum",
                "Hits", "HitsCum", "Measure", "MeasureCum");
        List<Map<String, String>> records = reaching(node);
        records = records == null ? new ArrayList<Map<String, String>>() : records;
        Object condition = p.get("hit_condition");
        Matcher m = HIT.matcher(String.valueOf(condition).trim());
        if (!Boolean.TRUE.equals(condition) && !m.matches()) {
            throw new PredictiveServerException("The stand-in evaluates only a hit condition 'field' = value: " + condition);
        }
        boolean profit = Boolean.TRUE.equals(p.get("use_profit_criteria"));
        Object revenueField = Boolean.FALSE.equals(p.get("use_fixed_revenue")) ? p.get("revenue_field") : null;
        double cost = number(p.get("cost_value"));
        double[] hits = new double[records.size()];
        double[] revenue = new double[records.size()];
        double allHits = 0;
        for (int r = 0; r < hits.length; r++) {
            Map<String, String> record = records.get(r);
            String value = Boolean.TRUE.equals(condition) ? null : String.valueOf(record.get(m.group(1)));
            hits[r] = Boolean.TRUE.equals(condition) || (m.group(2) != null ? m.group(2).equals(value)
                    : value(value, StorageType.REAL) != null && value(value, StorageType.REAL).equals(value(m.group(3), StorageType.REAL))) ? 1 : 0;
            revenue[r] = hits[r] * (revenueField != null ? number(value(record.get(revenueField), StorageType.REAL)) : number(p.get("revenue_value")));
            allHits += hits[r];
        }
        int tiles = TILES.getOrDefault(String.valueOf(p.get("n_tile")), 100);
        double[] cum = new double[3];
        for (int t = 1; t <= tiles; t++) {
            int from = (t - 1) * records.size() / tiles;
            int to = t * records.size() / tiles;
            if (from == to) {
                continue;
            }
            double n = to - from;
            double h = 0;
            double rev = 0;
            for (int r = from; r < to; r++) {
                h += hits[r];
                rev += revenue[r];
            }
            cum[0] += n;
            cum[1] += h;
            cum[2] += rev;
            String chart = String.valueOf(p.get("chart_type"));
            table.addRow(Long.valueOf(t), line, h / n, h / n, Long.valueOf(to - from), Long.valueOf(to),
                    profit ? rev - cost * n : h, profit ? cum[2] - cost * cum[0] : cum[1],
                    measure(chart, n, h, rev, cost, records.size(), allHits), measure(chart, cum[0], cum[1], cum[2], cost, records.size(), allHits));
        }
        return table;
    }

    /** An evaluation chart's measure of n records with h hits of the revenue rev, of all the records and all their hits. */
    private static double measure(String chart, double n, double h, double rev, double cost, double all, double allHits) {
        switch (chart) {
            case "Gains":
                return allHits == 0 ? 0 : 100 * h / allHits;
            case "Lift":
                return allHits == 0 ? 0 : (h / n) / (allHits / all);
            case "Profit":
                return rev - cost * n;
            case "ROI":
                return cost == 0 ? 0 : 100 * (rev - cost * n) / (cost * n);
            default:
                return 100 * h / n;
        }
    }

    private static double number(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }
}
