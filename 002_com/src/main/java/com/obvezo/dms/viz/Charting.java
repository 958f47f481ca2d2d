/*
 * Renders charts as PNG byte arrays: it loads a visualization template, edits its domains,
 * formats, labels and axes, builds a Visualization from it, attaches one in-memory data source and
 * writes the image at a fixed or given size. Each public method keeps the same order: the
 * specification must be fully edited before VisualizationFactory turns it into a Visualization,
 * and the data source is added only afterwards. createVizSpec holds the shared axis-label and
 * format-suffix edits, and getPNGByteArray holds the shared sizing and PNG writing. traceCall
 * brackets most public entry points with debug ENTER and EXIT lines; the methods share no mutable
 * state.
 */
package com.obvezo.dms.viz;

import com.obvezo.dms.shared.ChartConstants;
import com.obvezo.dms.shared.Copyright;
import com.qualara.vis.Visualization;
import com.qualara.vis.VisualizationFactory;
import com.qualara.vis.exception.VisualizationException;
import com.qualara.vis.model.data.source.VariableType;
import com.qualara.vis.specification.LabelFrameSpecification;
import com.qualara.vis.specification.Specification;
import com.qualara.vis.specification.VisualizationSpecification;
import com.qualara.vis.specification.axis.AxisSpecification;
import com.qualara.vis.specification.data.SourceVariableSpecification;
import com.qualara.vis.specification.dimension.DimensionSpecification;
import com.qualara.vis.specification.domain.IntervalDomainSpecification;
import com.qualara.vis.specification.format.FormatSpecification;
import com.qualara.vis.specification.label.TextSpecification;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;

@Copyright(
    "\r\n\r\nLicensed Materials - Property of Example Corp\r\n\r\n" + 
    "Example Corp Products: Decision Management\r\n\r\n" + 
    "\u00a9 Copyright Example Corp. 2010, 2012\r\n\r\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" + 
    "Schedule Contract with Example Corp.\r\n\r\n" 
)
public class Charting implements ChartConstants {
    
	/*
	 * small chart no annotation
	 */
	public static byte[] getSmallBarChartNoAnnotation(double [] dataPoints, double maxRange, Reader vizTemplate) throws IOException, VisualizationException  {
		traceCall(true);

		// The template is parsed into an editable specification; nothing is rendered until
		// makeVisualization is called below.
		VisualizationSpecification visualizationSpecification = new VisualizationSpecification(vizTemplate);

		// The fixed interval runs from 0 to maxRange; it is registered with the specification and
		// then bound to the second dimension.
		IntervalDomainSpecification intDomainSpec = new IntervalDomainSpecification(0.0, maxRange);
		visualizationSpecification.addDomain(intDomainSpec);					

		DimensionSpecification[] specs = visualizationSpecification.findDescendantsOfType(DimensionSpecification.class);
		// Only the second dimension found in the template gets the fixed domain; with one or no
		// dimension the template's own domains stay in place.
		if (specs.length > 1){
			specs[1].setDomain(intDomainSpec);
			specs[1].setNiceUpperMapping(false); //keep the upper end at maxRange instead of rounding it
		}
		
		Visualization visualization =VisualizationFactory.getInstance().makeVisualization(visualizationSpecification);

		// Each point gets its own category label, so every bar is distinct; for example three
		// points yield b0, b1 and b2.
		String actions[] = new String[dataPoints.length];

		for (int i = 0; i < dataPoints.length; i++) {
			actions[i] = "b" + i;
		}
		String[] fieldNames = new String[3]; 
		fieldNames[0] = "Value";
		fieldNames[1] = "Risk Actions";
		visualization.addUserSource(new ChartDataSource("userDataSource", fieldNames,
				dataPoints, actions));

		// Rendered at a fixed 24 by 24 pixels.
		byte[] result = getPNGByteArray(visualization, 24, 24);

		traceCall(false);

		return result;
	}
	
	/**
	 * Widens each long to a double and delegates; maxRange widens implicitly, and the delegate
	 * does the entry and exit tracing.
	 */
	public static byte[] getSmallBarChartNoAnnotation(long [] dataPoints, long maxRange, Reader vizTemplate) throws IOException, VisualizationException  {
		double[] dpDouble = new double[dataPoints.length];
        for (int i = 0; i < dataPoints.length; i++)
            dpDouble[i] = dataPoints[i];
        
		return getSmallBarChartNoAnnotation(dpDouble, maxRange, vizTemplate);
	}
	
	
    /**
     * Flattens a three-level data array into parallel columns of one source and renders a 700 by
     * 500 PNG. The arrays must be rectangular, because sizes are read from data[0] and data[0][0],
     * and titles and dataLabels must be at least as long as the dimensions they are indexed by.
     */
    public static byte[] getSimulationChart(double [][][] data, double currentMaxValue,
            String[] dataLabels,
            String [][][] dataOverlayLabels,
            String xAxisLabel, String yAxisLabel, String titles[], Reader vizTemplate, String format) throws IOException, VisualizationException {  

        traceCall(true);
        VisualizationSpecification visualizationSpecification = createVizSpec(vizTemplate, xAxisLabel, yAxisLabel, format);

        Visualization visualization = VisualizationFactory.getInstance().makeVisualization(visualizationSpecification);

        // A non-null dataOverlayLabels selects the overlay layout with an extra Sub_type column;
        // otherwise only data[0] is charted.
        boolean overlayGraph = dataOverlayLabels != null;


        if (overlayGraph) {
            // For data of 2 by 3 by 4 this gives 24 bars, filled with n varying fastest, so a
            // value lands at index (i*3 + j)*4 + n.
            int totalBars = data.length*data[0].length*data[0][0].length;
            double[] values = new double[totalBars]; 
            String[] actions = new String[totalBars]; 
            String[] type = new String[totalBars]; 
            String[] subType = new String[totalBars]; 
            int index = 0;
            for (int i = 0; i < data.length; i++)
                for (int j = 0; j < data[0].length; j++) 
                    for (int n = 0; n < data[0][0].length; n++) {
                        values[index] = data[i][j][n];
                        // The overlay label is read at the same position as the value, the action
                        // label by the middle index and the title by the outer index.
                        subType[index] = dataOverlayLabels[i][j][n];
                        actions[index] = dataLabels[j];
                        type[index] = titles[i];
                        index++;
                    }

            String[] fieldNames = new String[4]; 
            fieldNames[0] = "Value";
            fieldNames[1] = "Risk Actions";
            fieldNames[2] = "Risk_type";
            fieldNames[3] = "Sub_type";
            visualization.addUserSource(new SimulateOverlaySource("userDataSource", fieldNames,
                    values, actions, type, subType));

        } else {
            // Only the first outer slice is used; with data[0] of 3 by 4, the 12 bars take
            // titles[i] by row and dataLabels[j] by column.
            int totalBars = data[0].length*data[0][0].length;
            double[] values = new double[totalBars]; 
            String[] actions = new String[totalBars]; 
            String[] type = new String[totalBars]; 
            int index = 0;
            for (int i = 0; i < data[0].length; i++)
                for (int j = 0; j < data[0][0].length; j++) {
                    values[index] = data[0][i][j];
                    actions[index] = dataLabels[j];
                    type[index] = titles[i];
                    index++;
                }
            String[] fieldNames = new String[3]; 
            fieldNames[0] = "Value";
            fieldNames[1] = "Risk Actions";
            fieldNames[2] = "Risk_type";
            visualization.addUserSource(new SimulateSource("userDataSource", fieldNames, values, actions, type));
        }

        byte[] result = getPNGByteArray(visualization, 700, 500);
        

        traceCall(false);
        
        return result;
    }
    
    
	/**
	 * Logs template and rendering failures and rethrows them as RemoteException, so callers handle
	 * a single checked exception type.
	 */
	public static byte[] getProfitSimulationChart(ProfitSimulationSettings settings) throws RemoteException 	{
		traceCall(true);

		byte[] chart = null;
		ByteArrayInputStream template = null;
		try {
			// The template arrives as bytes from the settings and is closed in finally whether or
			// not rendering succeeds.
			template = new ByteArrayInputStream(settings.getVizTemplate());
			VisualizationSpecification visualizationSpecification = new VisualizationSpecification(template );
			visualizationSpecification.setLocale(getLocale());
			
			Specification[] formatSpecs =
            	visualizationSpecification.findDescendantsOfType(FormatSpecification.class);
	
		    // Every format specification in the template gets the currency symbol as its prefix.
		    for (int i = 0; i < formatSpecs.length; i++) 
                ((FormatSpecification)formatSpecs[i]).
                        setPrefix(settings.getCurrencySymbol());         		
		    
		    Specification [] labelFrameSpecs =
		    	visualizationSpecification.findDescendantsOfType(LabelFrameSpecification.class);

		    //set graph title
		    if (labelFrameSpecs.length > 0) {
		    	// Only the first label frame gets the title, and every text spec in it receives
		    	// the same string.
		    	TextSpecification ts[] = ((LabelFrameSpecification)labelFrameSpecs[0]).getLabelChild().getTextSpecifications();
		    	String graphTitle = settings.getGraphTitle();
				for (int j = 0; j < ts.length; j++) {
					ts[j].setText(graphTitle);
				}	
		    }

		    //set the max profit label
		    if (labelFrameSpecs.length > 1) {
		    	// The second label frame shows the label, a space, the symbol and the profit; for
		    	// example Max, $ and 70 become "Max $70".
		    	TextSpecification ts[] = ((LabelFrameSpecification)labelFrameSpecs[1]).getLabelChild().getTextSpecifications();
		    	String maxLabel = settings.getMaxLabel();
		    	String currSymbol = settings.getCurrencySymbol();
		    	String maxProfit = settings.getMaxProfit();
		    	
			    StringBuilder textBuilder = new StringBuilder();
		    	
		    	for (int j = 0; j < ts.length; j++) {
		    		// The builder is emptied before each text spec so the texts never accumulate.
		    		textBuilder.delete(0, textBuilder.length());
		    		ts[j].setText(textBuilder.append(maxLabel).append(" ").append(currSymbol).append(maxProfit).toString());
		    	}	
		    }
			
			Visualization visualization = VisualizationFactory.getInstance().makeVisualization(visualizationSpecification);

			//baseline is at zero
			double[] amount = {0, 
							  -settings.getCost(), 
							   0, 
							   settings.getRevenue(), 
							   0, 
							   settings.getRevenue() - settings.getCost()};
			String[] type = {settings.getCostLabel(), 
						     settings.getCostLabel(), 
						     settings.getRevenueLabel(), 
						     settings.getRevenueLabel(), 
						     settings.getProfitLabel(), 
						     settings.getProfitLabel()};
			// Colors follow the sign through getColor; with cost 30 and revenue 100 the rows get
			// "1", "1", "2", "2", "2", "2".
			String[] color =  {getColor(-settings.getCost()),
								getColor(-settings.getCost()),
								getColor(settings.getRevenue()),
								getColor(settings.getRevenue()),
								getColor(settings.getRevenue() - settings.getCost()),
								getColor(settings.getRevenue() - settings.getCost())};

			// These names are matched by position inside DMSource: the first is the number, the
			// second the type and the third the color.
			String[] fieldNames = new String[3]; 
			fieldNames[0] = "Amount";
			fieldNames[1] = "Type";
			fieldNames[2] = "Color";
			visualization.addUserSource(new DMSource("userDataSource", fieldNames,
					amount, type, color));
		    
		    chart = getPNGByteArray(visualization, 400,300);
		} catch (IOException e) {
			Logger.getLogger(Charting.class).error(e.getMessage(), e);
			throw new RemoteException(e.getMessage(), e);
		} catch (VisualizationException e) {
			Logger.getLogger(Charting.class).error(e.getMessage(), e);
			throw new RemoteException(e.getMessage(), e);
		} finally {
			// A failure while closing is only logged, so it cannot replace the chart or an
			// exception already being thrown.
			if (template != null)
				try {
					template.close();
				} catch (IOException e) {
					Logger.getLogger(Charting.class).error(e);
				}
				
			// EXIT is traced in finally, so it is logged on both the success and the failure path.
			traceCall(false);
		}

		return chart;
	}
	
    /**
     * The default JVM locale is applied only to the profit chart specification.
     */
    private static Locale getLocale() {
        return Locale.getDefault();
    }
    
    /**
     * A model summary is a distribution chart at a fixed 800 by 400 pixels.
     */
    public static byte[] getModelSummaryChart(double [] data,
    		String[] labels,
            String xAxisLabel, String yAxisLabel, Reader vizTemplate, String format) 
            throws IOException, VisualizationException {
    	
    	traceCall(true);

    	int width = 800;
    	int height = 400;
    	
    	byte[] result = getDistributionChart(data, labels, xAxisLabel, yAxisLabel, vizTemplate, format, width, height);
    	
    	traceCall(false);
    	
		return result;
    }	    	

  /**
   * Pairs labels and data by index through DistributionChartSource, so labels must be at least as
   * long as data.
   */
  public static byte[] getDistributionChart(double [] data,
  		String[] labels,
          String xAxisLabel, String yAxisLabel, Reader vizTemplate, String format, int width, int height) 
          throws IOException, VisualizationException {
  	
  	traceCall(true);

    	VisualizationSpecification visualizationSpecification = createVizSpec(vizTemplate,
    			xAxisLabel, yAxisLabel, format);

		Visualization visualization = VisualizationFactory.getInstance().
			makeVisualization(visualizationSpecification);

		visualization.addUserSource(new DistributionChartSource(labels,
				 data));
		
		byte[] result = getPNGByteArray(visualization, width, height);
		
		traceCall(false);

		return result;
	} 
  
  /**
   * Parses the template and applies the shared edits: a non-null format becomes the suffix of the
   * template's single format spec, limited to two fraction digits, the x label goes to the first
   * axis, and the y label goes to every text spec of the second axis's label.
   */
  private static VisualizationSpecification createVizSpec(Reader vizTemplate,
			String xAxisLabel, String yAxisLabel, String format) 
		throws IOException, VisualizationException 
	{
		
	    VisualizationSpecification visualizationSpecification = new VisualizationSpecification(vizTemplate);

		if (format != null) {
			FormatSpecification[] formatSpecs = visualizationSpecification.
					findDescendantsOfType(FormatSpecification.class);
			
			//the suffix is only applied when the template has exactly one format spec
			if (formatSpecs.length == 1) {
				for(int i = 0; i < formatSpecs.length; i++) {
					formatSpecs[i].setSuffix(format);
					formatSpecs[i].setMaximumFractionDigits(2);
				}
			}
		}

		// The template must define at least one axis, or the index below throws
		// ArrayIndexOutOfBoundsException; a second axis is optional.
		AxisSpecification [] axisSpecs =
			visualizationSpecification.findDescendantsOfType(AxisSpecification.class);
		axisSpecs[0].setLabel(xAxisLabel);
		if (axisSpecs.length > 1) {
		    TextSpecification[] ts = axisSpecs[1].getLabel().getTextSpecifications();
		    for (int j = 0; j < ts.length; j++) 
		    	ts[j].setText(yAxisLabel);
		}
            
		return visualizationSpecification;
	}
	
	/**
	 * Sets the output size on the visualization before writing; the byte array is taken before
	 * finally runs, and closing a ByteArrayOutputStream has no effect on its contents.
	 */
	private static byte[] getPNGByteArray(Visualization visualization, int width, int height)
			throws VisualizationException, IOException
	{
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		try {
			VizWriter v = new VizWriter();
			visualization.setOutputSize(width,height);
			v.writePNGFile(visualization,outStream);
			return outStream.toByteArray();
		} finally {
			outStream.close();
		}
	}
	
    /**
     * Positive values map to "2", and zero and negative values to "1"; the string fills the Color
     * column of DMSource.
     */
    private static String getColor (double value) {
        return value > 0.0D ? "2" : "1";
    }
    
    /**
     * Logs ENTER or EXIT with the calling method's name only when debug is enabled, so the stack
     * walk costs nothing otherwise.
     */
    private static void traceCall(boolean onEntry) {

        Logger logger = Logger.getLogger(Charting.class);

        if (logger.isDebugEnabled()) {
            // stack[0] is traceCall itself, so stack[1] is the method that called it.
            StackTraceElement[] stack = new RuntimeException().getStackTrace();
            String callingMethodName = 
                (stack.length >= 2) ? stack[1].getMethodName() : "<unknown>";

            String prefix = 
                (onEntry ? "ENTER" : "EXIT");

            // The id is the hash of the Charting class object, so it is the same for every call
            // made within one class loader.
            String instanceId = 
                Integer.toHexString(Charting.class.hashCode());

            logger.debug("[" + instanceId + "] " + prefix + ": " + callingMethodName);
        }
    }  	
    
    
  /**
   * 
   * @param data the data model
   * @param categoricalFieldName fieldname of the categorical field to overview
   * @param overlayFieldName fieldname of the categorical or continuous fieldname to overlay on the categorical
   * @param isOverlayCategorical true is this is a categorical overlay
   * @param isPartitioned not used
   * @return a byte[] representing a PNG image
   */
  public static byte[] getFieldOverviewChart(List<List<String>> data, String categoricalFieldName, 
		  String overlayFieldName, boolean isOverlayCategorical, boolean isPartitioned, String xAxisLabel, String yAxisLabel, 
          String format, Reader vizTemplate) throws VisualizationException, IOException {

      traceCall(true);

      // The three branches cover every combination of overlayFieldName and isOverlayCategorical,
      // so result is always set unless an exception is thrown.
      byte[] result = null;
      if (overlayFieldName == null) {
    	  
	      VisualizationSpecification vizSpec = createVizSpec(vizTemplate, xAxisLabel, yAxisLabel, format);
	      Visualization visualization = VisualizationFactory.getInstance().
	          makeVisualization(vizSpec);    
          
          // Each key is a TableSource variable name mapped to the name handed to
          // TableDataSourceAdapter; count maps to Percent when a format is given and to Count
          // otherwise.
          Map<String,String> keyMap = new HashMap<String,String>();
          keyMap.put("Drug",categoricalFieldName);          
          keyMap.put("count",format != null?"Percent":"Count");          
          keyMap.put("partition", "partition");
          DataSourceAdapter dataAdapter = new TableDataSourceAdapter(data, keyMap);
          
          // Variable names, their types and the keyMap keys must line up one to one.
          TableSource source = new TableSource("_source1", 
                  new String[]{"Drug", "partition", "count"},
                  new VariableType[] {VariableType.SET, VariableType.SET, VariableType.NUMBER},
                  dataAdapter);
          

	      visualization.addUserSource(source);
	  
	      result = getPNGByteArray(visualization, 800, 400);	    	  
      
      } else if (overlayFieldName != null && isOverlayCategorical) {
    	  
    	  VisualizationSpecification vizSpec = createVizSpec(vizTemplate, xAxisLabel, yAxisLabel, format);
    	  // Only the categorical overlay renames the legend, and this has to happen before
    	  // makeVisualization.
    	  changeLegendLabel(vizSpec, overlayFieldName);
    	  
	      Visualization visualization = VisualizationFactory.getInstance().
	          makeVisualization(vizSpec);    
          
          Map<String,String> keyMap = new HashMap<String,String>();
          keyMap.put("Drug",categoricalFieldName);
          keyMap.put("BP",overlayFieldName);
          keyMap.put("partition", "partition");
          keyMap.put("count",format != null ? "Percent" : "Count");
          DataSourceAdapter dataAdapter = new TableDataSourceAdapter(data, keyMap);
          
          TableSource source = new TableSource("_source1", 
                  new String[]{"Drug", "BP", "partition", "count"},
                  new VariableType[] {VariableType.SET, VariableType.SET, VariableType.SET, VariableType.NUMBER},
                  dataAdapter);
          

	      visualization.addUserSource(source);
	  
	      result = getPNGByteArray(visualization, 800, 400);	    	      
          
      } else if (overlayFieldName != null && !isOverlayCategorical) {

    	  VisualizationSpecification vizSpec = createVizSpec(vizTemplate, xAxisLabel, yAxisLabel, format);
	      Visualization visualization = VisualizationFactory.getInstance().
	          makeVisualization(vizSpec);    
          
          Map<String,String> keyMap = new HashMap<String,String>();
          keyMap.put("Drug",categoricalFieldName);
          // A continuous overlay is a NUMBER variable, and its count always maps to Count
          // regardless of format.
          keyMap.put("Age_mean",overlayFieldName);
          keyMap.put("partition", "partition");
          keyMap.put("count", "Count");
          DataSourceAdapter dataAdapter = new TableDataSourceAdapter(data, keyMap);
          
          TableSource source = new TableSource("_source1", 
                  new String[]{"Drug", "Age_mean", "partition", "count"},
                  new VariableType[] {VariableType.SET, VariableType.NUMBER, VariableType.SET, VariableType.NUMBER},
                  dataAdapter);
          

	      visualization.addUserSource(source);
	  
	      result = getPNGByteArray(visualization, 800, 400);
      }

      traceCall(false);

      return result;
  }
  
  /**
   * The third SourceVariableSpecification in the template carries the overlay legend label, so the
   * template must define at least three.
   */
  private static void changeLegendLabel(VisualizationSpecification vizSpec, String overlayFieldName) {
	  SourceVariableSpecification[] vars = vizSpec.findDescendantsOfType(SourceVariableSpecification.class);
	  SourceVariableSpecification bp  = vars[2];
	  bp.setLabel(overlayFieldName);
  }
  	  
}
