/*
 * Declares what a font object offers to text code: string and glyph-range width measurement, font
 * descriptor and dictionary facts, encoding and glyph mapping, embedding state, and resetting of
 * state and caches. It extends FunctionContext.
 */
package app.geo.layer.engine.fonts;

import app.geo.layer.engine.core.CharEncoding;
import app.geo.layer.engine.core.GlyphData;
import app.geo.layer.engine.glyphs.GlyphMapper;
import app.geo.layer.FontResource;
import app.pdf.cos.Container;
import app.pdf.cos.FunctionContext;
import app.pdf.cos.FunctionNode;
import app.pdf.cos.PdfString;

public interface Type1Font extends FunctionContext {

  void reset();

  void resetState();

  double getGlyphWidth(PdfString glyphString, double fontSize);

  Container getFontDescriptor();

  double getStringWidth(String text, double fontSize);

  boolean isEmbedded();

  Container getFontProgramType();

  boolean isSymbolic();

  boolean isFixedPitch();

  boolean isBold();

  String getBaseFontName();

  boolean isCustomEncoding();

  GlyphMapper getGlyphMapper();

  /**
   * Narrows the inherited return type to FunctionNode, so callers holding this interface get the
   * narrower type without a cast.
   */
  @Override
  FunctionNode getContext();

  Container getType();

  /**
   * outStringValue serves as an out parameter. AbstractPdfFont reads slot 0 after the base check
   * passes, so callers must pass an array with at least one element.
   */
  boolean canEncodeText(String text,
      PdfString[] outStringValue);

  GlyphData getGlyphProgram();

  double toGlyphSpace(double i);

  void setEmbedded(boolean isEmbedded);

  double toTextSpace(double i);

  boolean hasUnicodeMap();

  FontResource getFontResource();

  CharEncoding getEncodingTable();

  double getRangeWidth(PdfString textString,
      int startPos, int endPost, double fontSize,
      GlyphMetric[][] outGlyphMetric);

  GlyphData getGlyphNames();

  String getSubtype();

  void clearCache();

  CharEncoding getCharEncoding();
}
