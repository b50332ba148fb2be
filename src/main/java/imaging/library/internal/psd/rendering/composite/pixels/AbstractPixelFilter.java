/*
 * Base class for pixel sources that belong to a layer group and render through a context. The
 * constructor scans the group's layers for an alpha filter layer and remembers it. Subclasses
 * supply the raw name, pixel reader, cipher and header, and getName cleans the raw name.
 */
package imaging.library.internal.psd.rendering.composite.pixels;

import imaging.library.internal.psd.layers.AlphaFilterLayer;
import imaging.library.internal.psd.model.Layer;
import app.geo.layer.imaging.layers.PsdLayerGroup;
import imaging.library.internal.psd.raster.CipherCore;
import app.geo.layer.imaging.core.Options;
import imaging.library.internal.psd.raster.PixelReader;
import imaging.library.internal.psd.rendering.composite.context.RenderContext;
import imaging.library.internal.psd.rendering.composite.strings.CharUtils;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;
import app.geo.layer.imaging.internal.common.util.TypeUtils;

public abstract class AbstractPixelFilter {
  private PsdLayerGroup info;
  
  private RenderContext context;
  
  private AlphaFilterLayer alphaFilter;
  
  public AbstractPixelFilter(PsdLayerGroup info, RenderContext context) {
    this.info = info;
    this.context = context;
    for (Layer layer : info.getLayers()) {
      // If several layers match, the last one wins, because each match overwrites the field; if
      // none match, the field stays null.
      if (TypeUtils.isInstance(layer, AlphaFilterLayer.class))
        this.alphaFilter = (AlphaFilterLayer)layer; 
    } 
  }
  
  // drops a trailing NUL character
  public String getName() {
    // The raw name must be non-empty; for an empty name, charAt(-1) throws
    // StringIndexOutOfBoundsException.
    String name = getRawName();
    char lastChar = name.charAt(name.length() - 1);
    // Only one trailing NUL is removed; a name ending in two keeps the first one.
    if (CharUtils.charsEqual(lastChar, '\0'))
      return StringUtil2.substring(name, 0, name.length() - 1); 
    return name;
  }
  
  public abstract PixelReader createReader();
  
  public abstract String getRawName();
  
  public abstract CipherCore getCipher();
  
  public abstract Options getHeader();
  
  public PsdLayerGroup getInfo() {
    return this.info;
  }
}
