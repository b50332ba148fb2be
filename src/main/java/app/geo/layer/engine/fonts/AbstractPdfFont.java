package app.geo.layer.engine.fonts;

import app.geo.layer.engine.cmap.ToUnicodeMap;
import app.geo.layer.runtime.lang.system.PdfException;
import app.geo.layer.engine.common.system.collections.PdfList;
import app.geo.layer.engine.core.EncodingTable;
import app.geo.layer.engine.core.GlyphRun;
import app.pdf.cos.FunctionContext;
import app.pdf.cos.PdfContextHolder;
import app.pdf.cos.PdfObject;
import app.pdf.cos.PdfString;
import pdf.model.stream.StreamSource;
import app.geo.layer.pdf.text.fonts.cmaps.PredefinedCMaps;

public abstract class AbstractPdfFont extends FontBase implements FontModel {
  private int firstChar;
  private PdfList widths;
  private ToUnicodeMap toUnicode;

  protected AbstractPdfFont(FunctionContext contextProvider) {
    super(contextProvider);
    firstChar = Integer.MIN_VALUE;
  }

  public final int getFirstChar() {
    if (firstChar == Integer.MIN_VALUE) {
      firstChar = 0;
      PdfObject firstcharObj = getFontDict().get("FirstChar");
      if (firstcharObj != null) {
        firstChar = firstcharObj.asNumber().intValue();
      }
    }
    return firstChar;
  }

  @Override
  public final ToUnicodeMap getToUnicode() {
    if (toUnicode == null && getFontDict().containsKey("ToUnicode")) {
      PdfObject toUnicodeObj = getFontDict().get("ToUnicode");

      if (toUnicodeObj.isIndirectObject()) {
        toUnicodeObj = toUnicodeObj.getParentObject().getDirectObject();
      }

      if (toUnicodeObj.isDirect()) {
        PdfContextHolder holder = toUnicodeObj.getHolder();
        StreamSource stream = holder.getWriter();
        try {
          toUnicode = new ToUnicodeMap(stream.getBuffer());
          toUnicode.load(holder);
        } finally {
          if (stream != null) {
            stream.dispose();
          }
        }
      } else if (toUnicodeObj.isIndirect()) {
        toUnicode = PredefinedCMaps.lookup(toUnicodeObj.asNameObject().getName());
      }
    }

    return toUnicode;
  }

  public final void setToUnicode(ToUnicodeMap value) {
    if (value.getSourceObject() == null || value.getSourceObject().getParent() == null) {
      throw new PdfException("PdfModel should be initialized");
    }

    if (getFontDict().containsKey("ToUnicode")
        && getToUnicode().getSourceObject()
        != getFontDict().get("ToUnicode").getHolder()) {
      getContextHolder().removeObject(getFontDict().get("ToUnicode").getParentObject());
    }

    toUnicode = value;
    getFontDict().putItem("ToUnicode", toUnicode.getSourceObject().getParent());
  }

  public final PdfList getWidths() {
    if (widths == null) {
      PdfObject widthsObj = getFontDict().get("Widths");
      if (widthsObj != null) {
        widths = widthsObj.toArray().getObjectRefs();
      }
    }
    return widths;
  }

  @Override
  public final boolean canEncodeText(String glyphList, PdfString[] outStringValue) {
    if (super.canEncodeText(glyphList, outStringValue)) {

      if (outStringValue[0].getValue().indexOf("\u0000") != -1) {
        return false;
      }

      PdfList widthArray = getWidths();

      // a glyph whose width entry is zero cannot be shown
      if (widthArray != null) {
        int firstCode = getFirstChar();

        for (int i = 0; i < glyphList.length(); i++) {
          if (glyphList.charAt(i) != 0
              && glyphList.charAt(i) >= firstCode
              && widthArray.size() > (glyphList.charAt(i) - firstCode)
              && ((PdfObject) widthArray.get(glyphList.charAt(i) - firstCode))
              .asNumber()
              .doubleValue() == 0) {
            return false;
          }
        }
      }

      if (isCustomEncoding() && getEncodingTable() instanceof EncodingTable) {

        for (GlyphRun map : getGlyphMapper().lookup(outStringValue[0])) {
          if (!((EncodingTable) getEncodingTable()).getEntries().contains(map)) {
            ((EncodingTable) getEncodingTable()).getEntries().add(map);
          }
        }
      }

      return true;
    }

    return false;
  }

  public final PdfObject getEncodingDict() {
    return getFontDict().get("Encoding");
  }
}
