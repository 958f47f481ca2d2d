package com.obvezo.dms.viz;

import com.obvezo.dms.shared.Copyright;
import com.qualara.vis.Source;
import com.qualara.vis.Visualization;
import com.qualara.vis.action.source.ConvertToEmbeddedAction;
import com.qualara.vis.exception.VisualizationException;

import java.awt.Color;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.apache.log4j.Logger;

/**
 * A class for writing out a visualisation as an image.
 * 
 * 
 */
@Copyright(
		"\r\n" +
		"\r\n" +
		"Licensed Materials - Property of Acme\r\n" +
		"\r\n" +
		"Acme SPSS Products: Decision Management\r\n" +
		"\r\n" +
		"\u00a9 Copyright Acme Ltd. 2010, 2011\r\n" +
		"\r\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP\r\n" +
		"Schedule Contract with Acme Ltd.\r\n" +	
		"\r\n" + 
		"")
public final class VizWriter implements ImageObserver
{

  /**
   * The rendering hints applied to the visualisation
   */
  private Map<RenderingHints.Key, Object> hints;

  /**
   * The image type used when rendering the visualisation
   */
  private int type;

  /** Logger for this class */
  private Logger log = Logger.getLogger(VizWriter.class);

  /**
   * Standard contructor
   */
  public VizWriter()
  {
    // These defaults favour quality over speed; setRenderingHint can replace any of them before
    // rendering.
    this.hints = new HashMap<RenderingHints.Key, Object>();
    this.hints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    this.hints.put(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
    this.hints.put(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
    this.hints.put(RenderingHints.KEY_DITHERING, RenderingHints.VALUE_DITHER_ENABLE);
    this.hints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
    this.hints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
    this.hints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
    this.hints.put(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
    this.hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

    // The value is passed straight to makeImage as the image type.
    this.type = 5;
  }
  
  /**
   * The type affects the data format and alpha value of the PNG file <br>
   * Default: 5
   * 
   * @return Gets the rendering type.
   */
  public int getType()
  {
    return type;
  }

  /**
   * The type affects the data format and alpha value of the PNG file <br>
   * Default: 5
   * 
   * @param type -
   *                The Rendering type
   */
  public void setType(int type)
  {
    this.type = type;
  }

  /**
   * Writes the visualisation as a PNG image to the given stream.
   * 
   * @param visualization -
   *                The visualisation to be written
   * @param dest -
   *                The stream to write to
   */
  public void writePNGFile(Visualization visualization, OutputStream dest) throws VisualizationException, IOException
  {
    RenderedImage image = this.renderVisualization(visualization);
    // ImageIO.write returns false when it has no writer for the format, and that result is ignored
    // here; the stream is not closed.
    ImageIO.write(image, "PNG", dest);
  }

  /**
   * Writes the visualisation as a JPG image to the given stream.
   * 
   * @param visualization -
   *                The visualisation to be written
   * @param dest -
   *                The stream to write to
   */
  public void writeJPGFile(Visualization visualization, OutputStream dest) throws VisualizationException, IOException
  {
    RenderedImage image = this.renderVisualization(visualization);
    ImageIO.write(image, "JPG", dest);
  }

  /**
   * Allow user to add rendering hints eg <br>
   * {@link RenderingHints#KEY_ANTIALIASING} <br>
   * {@link RenderingHints#VALUE_ANTIALIAS_ON} <br>
   * {@link RenderingHints#VALUE_ANTIALIAS_OFF}
   * 
   * @param key -
   *                The key
   * @param value -
   *                The value
   */
  public void setRenderingHint(RenderingHints.Key key, Object value)
  {
    this.hints.put(key, value);
  }

  /**
   * Allows user to get a hint / setting.
   * 
   * @param key -
   *                The key
   * @return The value
   */
  public Object getRenderingHint(RenderingHints.Key key)
  {
    return this.hints.get(key);
  }

  /**
   * @return The Graphics2D.FontRenderContext - AffineTransform is not currently supported so sets to null
   */
  public FontRenderContext getFontRenderContext()
  {
    // A null transform means identity; the context uses antialiased text without fractional
    // metrics.
    FontRenderContext fontRenderContext = new FontRenderContext(null, true, false);
    return fontRenderContext;
  }

  /**
   * Renders the visualisation to an image using the class settings
   * 
   * @param visualization -
   *                The Visualization to be rendered
   * @return The rendered image of the visualisation.
   * @throws VisualizationException
   * @throws IOException 
   */
  private RenderedImage renderVisualization(Visualization visualization) throws VisualizationException, IOException
  {
    RenderedImage im = null;
    File specFile = null;
    File imageFile = null;

    // Add rendering Hints
    for (RenderingHints.Key key : this.hints.keySet())
    {
      visualization.setRenderingHint(key, this.hints.get(key));
    }

    //Write input files if debug info is being logged
    if (log.isDebugEnabled())
    {
        specFile = File.createTempFile("vis-", ".xml");
        dumpSpecification(specFile, visualization);
    }

    //Render the image
    im = visualization.makeImage(Color.white, this.type);

     // Write the output files if debug is being logged
    if (log.isDebugEnabled())
    {
      // These temp files are never deleted, so every debug render leaves two files behind.
      imageFile = File.createTempFile("vis-", ".png");
      dumpImage(imageFile, "PNG", im);
      log.debug("SpecFile=" + specFile.getName() + "  ImageFile=" + imageFile.getName());
    }

    return im;
  }

   /**
   * Writes the visualisation template to file
   * 
   * @param specFile -
   *                The file to write to
   * @param visualization -
   *                The Visualization to be dumped.
   */
  private void dumpSpecification(File specFile, Visualization visualization)
  {
    try
    {
	    // Expects the user source to be registered under "userDataSource"; if it is missing, any
	    // failure is swallowed by the catch below.
	    Source mySource = (Source) visualization.getUserSources().get("userDataSource");
	    List<Source> sourceList = new ArrayList<Source>();
	    sourceList.add(mySource);
	    ConvertToEmbeddedAction action = new ConvertToEmbeddedAction(sourceList);
	    // This converts the user source into embedded data in the live specification, so the
	    // visualisation itself is changed, not only the dumped copy.
	    action.modifyWhole(visualization.getSpecification());
	    String xml = visualization.getSpecification().toXml();
	    FileOutputStream outputStream = new FileOutputStream(specFile);
	    outputStream.write(xml.getBytes("UTF-8"));
	    // If write throws, the stream is not closed; all errors here are dropped silently so that
	    // debug output never stops rendering.
	    outputStream.close();
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Writes the images to a file
   * 
   * @param imageFile -
   *                The file to write to
   * @param fileFormat -
   *                The file format
   * @param image -
   *                The image to be written
   */
  private void dumpImage(File imageFile, String fileFormat, RenderedImage image)
  {
    try
    {
      FileOutputStream outputStream = new FileOutputStream(imageFile);
      ImageIO.write(image, fileFormat, outputStream);
      // As with the specification dump, any error is dropped and the stream stays open if the
      // write fails.
      outputStream.close();
    }
    catch (Exception e)
    {
    }
  }

  public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height)
  {
    // Returning false tells the AWT image machinery that no further updates are needed for this
    // image.
    return false;
  }

}
