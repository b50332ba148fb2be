/*
 * Loads the AFM metrics resource for a standard font and keeps the few values that later calls
 * read: cap height, stem width, bounding box, ascender, descender, italic angle and the per-glyph
 * metric lines. The constructor opens the resource and calls parse, which walks it token by token
 * with readToken and skipWhitespace and fills fields for the keywords it keeps. The getters and
 * measureWidth only read those fields, so all state is set once during construction.
 */
package app.geo.layer.engine.fonts;

import app.geo.layer.engine.common.helpers.KeywordIndex;
import app.geo.layer.engine.common.system.DoubleParser;
import app.geo.layer.engine.common.system.MessageUtil;
import app.geo.layer.engine.common.system.collections.ObjectHashMap;
import app.geo.layer.engine.common.system.globalization.Locales;
import app.geo.layer.engine.common.system.io.DataBuffer;
import app.geo.layer.engine.common.system.io.TokenReader;
import app.geo.layer.engine.common.system.resources.ResourceLoader;
import app.geo.layer.lang.Strings;
import app.geo.layer.pdf.text.fonts.cmaps.GlyphNameMap;
import pdf.document.StringCodec;

public final class AfmFontMetrics {

  // AFM keywords; the position of each one is its case in parse()
  private static final KeywordIndex KEYWORDS = new KeywordIndex("StartCharMetrics",
      "FontName", "FullName", "FamilyName", "Weight", "FontBBox", "Version", "Notice", "EncodingScheme",
      "MappingScheme", "EscChar", "CharacterSet", "Characters", "IsBaseFont", "VVector", "IsFixedV", "CapHeight",
      "XHeight", "Ascender", "Descender", "UnderlinePosition", "UnderlineThickness", "ItalicAngle", "CharWidth",
      "IsFixedPitch", "StdHW", "StdVW");

  /**
   * The resource path comes from a fixed template with the name StringCodec.fontName gives for
   * fontId. The buffer is disposed in finally, so it is released even when parse throws.
   */
  public AfmFontMetrics(int fontId) {

    String resourcePath = MessageUtil.format(
        "com/aspose/pdf/engine/commondata/text/fonts/StandartFonts/{0}.afm",
        StringCodec.fontName(fontId));

    DataBuffer resourceData = ResourceLoader.defaultLoader().open(resourcePath);
    try {
      parse(resourceData);
    } finally {
      if (resourceData != null) {
        resourceData.dispose();
      }
    }
  }

  /**
   * Skips leading whitespace, then appends characters until it meets one of the separator
   * characters or the end of input. The separator that stops the loop is consumed and not
   * returned, so the next call starts past it.
   */
  private static String readToken(TokenReader reader) {
    skipWhitespace(reader);
    char ch = (char) reader.next();
    StringBuilder token = new StringBuilder();
    while (!StringCodec.contains("\n\r\b \t\f", Strings.repeat(ch, 1))
        && !StringCodec.atEnd(reader)) {
      token.append(ch);
      ch = (char) reader.next();
    }
    return token.toString();
  }

  private void parse(DataBuffer resourceData) {
    TokenReader reader = new TokenReader(resourceData);
    try {
      int count = 0;
      String token;
      while (!StringCodec.atEnd(reader)) {
        token = readToken(reader);
        int keyId = KEYWORDS.indexOf(token);
        switch (keyId) {
          // Keywords whose values are not kept (XHeight here, and MappingScheme, Characters,
          // UnderlinePosition and others below) still read their values so the reader moves past
          // them. A non-integer value in an integer slot makes Integer.parseInt throw
          // NumberFormatException.
          case 17:
            Integer.parseInt(readToken(reader));
            break;
          case 16:
            capHeight = Integer.parseInt(readToken(reader));
            break;
          case 9:
            Integer.parseInt(readToken(reader));
            break;
          case 12:
            Integer.parseInt(readToken(reader));
            break;
          case 3:
            readToken(reader);
            break;
          // CharacterSet, Version, EncodingScheme and Notice read their value with
          // reader.nextToken rather than readToken, the same call used for each character metric
          // line below.
          case 11:
            reader.nextToken();
            break;
          case 6:
            reader.nextToken();
            break;
          case 8:
            reader.nextToken();
            break;
          case 22:

            // ItalicAngle is the only kept value parsed as a double, using the default locale.
            italicAngle = DoubleParser.parse(readToken(reader), Locales.defaultLocale());
            break;
          case 26:
            stdVW = Integer.parseInt(readToken(reader));
            break;
          case 21:
            Integer.parseInt(readToken(reader));
            break;
          case 20:
            Integer.parseInt(readToken(reader));
            break;
          case 18:
            ascender = Integer.parseInt(readToken(reader));
            break;
          case 19:

            descender = Integer.parseInt(readToken(reader));
            break;
          case 2:
            readToken(reader);
            break;
          case 5:
            // The four bounding-box integers are stored in the order they appear in the file.
            fontBBox = new int[]{
                Integer.parseInt(readToken(reader)),
                Integer.parseInt(readToken(reader)),
                Integer.parseInt(readToken(reader)),
                Integer.parseInt(readToken(reader))};
            break;
          case 10:
            Integer.parseInt(readToken(reader));
            break;
          case 14:
            Integer.parseInt(readToken(reader));
            Integer.parseInt(readToken(reader));
            break;

          case 24:
            token = readToken(reader);

            Boolean.parseBoolean(token);
            break;
          // StartCharMetrics: the next token gives the number of metric lines. Each line is read
          // whole after skipping whitespace, parsed by CharMetricLine and stored under its glyph
          // name, which is the key measureWidth looks up. A fresh map replaces any earlier one.
          case 0:
            charMetrics = new ObjectHashMap();

            count = Integer.parseInt(readToken(reader));


            for (int i = 0; i < count; i++) {

              skipWhitespace(reader);
              String metricsLine = reader.nextToken();

              CharMetricLine charLine = new CharMetricLine(metricsLine);
              charMetrics.put(charLine.getGlyphName(), charLine);
            }
            break;
          case 23:
            Integer.parseInt(readToken(reader));
            Integer.parseInt(readToken(reader));
            break;

          case 13:
            token = readToken(reader);
            Boolean.parseBoolean(token);
            break;
          case 25:
            Integer.parseInt(readToken(reader));
            break;
          case 1:
            readToken(reader);
            break;
          case 15:
            token = readToken(reader);
            Boolean.parseBoolean(token);
            break;
          case 7:
            reader.nextToken();

            break;
          case 4:
            readToken(reader);

            break;
          default:
            break;

        }
      }
    } finally {
      reader.dispose();
    }
  }

  private static void skipWhitespace(TokenReader reader) {

    while (StringCodec.contains("\n\r\b \t\f",
        Strings.repeat((char) reader.peek(), 1))
        && !StringCodec.atEnd(reader)) {
      reader.next();
    }


  }

  private ObjectHashMap charMetrics;
  private int capHeight;
  private int stdVW;
  private int[] fontBBox;
  private int ascender;
  private int descender;
  private double italicAngle;

  public final double getItalicAngle() {
    return italicAngle;
  }

  /**
   * Sums the widths of the characters from startIndex through endIndex inclusive. Each character
   * is mapped through nameMap to a glyph name, and its AFM width is scaled by fontSize / 1000, so
   * a width of 500 at size 12 adds 6. A name with no metric line adds nothing and leaves its
   * glyphMetrics slot untouched. glyphMetrics is indexed from startIndex, so it needs endIndex -
   * startIndex + 1 slots.
   */
  public final double measureWidth(String glyphString,
      int startIndex, int endIndex, double fontSize,
      GlyphNameMap nameMap, GlyphMetric[] glyphMetrics) {

    double totalWidth = 0;

    for (int i = startIndex; i <= endIndex; i++) {
      char glyphChar = glyphString.charAt(i);

      String glyphName = nameMap.glyphName(glyphChar);
      String o = "";

      // drop byte order marks from the glyph name
      for (int j = 0; j < glyphName.length(); j++) {

        char c = glyphName.charAt(j);
        if (c != 65279) {
          o += c;
        }
      }
      // .notdef is measured as space, so a character with no glyph of its own still gets the space
      // width when the metrics have a space entry.
      if (".notdef".equals(o)) {
        o = "space";
      }
      if (charMetrics.containsKey(o)) {

        double glyphWidth =
            ((CharMetricLine) charMetrics.get(o)).getMetrics()
                .getWidth()
                * fontSize / 1000;

        if (glyphMetrics != null) {
          glyphMetrics[i - startIndex].width = glyphWidth;
        }
        totalWidth += glyphWidth;
      }
    }
    return totalWidth;

  }

  public final int getCapHeight() {
    return capHeight;
  }

  public final int[] getFontBBox() {
    return fontBBox;
  }

  public final int getAscender() {
    return ascender;
  }

  public final int getDescender() {
    return descender;
  }

  public final int getStdVW() {
    return stdVW;
  }
}
