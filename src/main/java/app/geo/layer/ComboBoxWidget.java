/*
 * Builds the dictionary and drawing operations for a combo box choice widget. initDictionary fills
 * the widget dictionary with the choice keys, a border style and a background entry, then binds
 * that dictionary to the options and applies defaults. buildDrawOps wraps the base background
 * operations in a saved graphics state and then shows the selected option's export value. That
 * text is sized and colored from DA or a parent field, measured with fonts from the existing
 * appearance resources or a fresh set, and placed according to quadding.
 */
package app.geo.layer;

import app.geo.layer.imaging.color.Rgba;
import app.pdf.cos.FunctionContext;
import app.pdf.cos.NumericValue;
import app.pdf.cos.PdfArray2;
import app.pdf.cos.PdfDictionary2;
import app.pdf.cos.PdfName;
import java.util.ArrayList;
import java.util.List;

/**
 * Appearance for a combo box (choice) widget.
 *
 * Extends {@link WidgetBase} with combo-box-specific dictionary keys
 * ({@code FT}, {@code Ff}, {@code Opt}) and builds the draw operations
 * for the selected value text.
 */
public final class ComboBoxWidget extends WidgetBase
    {

    ComboBoxWidget(final FunctionContext factory, final WidgetInfo info)
        {
        super(factory, info);
        }

    /**
     * Runs the base setup first, then sets FT to the name Ch, fixed F and Ff numbers, and an empty
     * Opt array created for the same document.
     */
    @Override
    final void initDictionary(final FieldInfo document)
        {
        super.initDictionary(document);
        getDictionary().put("FT", new PdfName("Ch"));
        getDictionary().put("F", new NumericValue(4.0));
        getDictionary().put("Ff", new NumericValue(131072.0));
        getDictionary().put("Opt", new PdfArray2(document.document));
        final PdfDictionary2 dictionary_BS = new PdfDictionary2(document.document);
        dictionary_BS.putItem("S", new PdfName("S"));
        dictionary_BS.putItem("W", new NumericValue(0.0));
        getDictionary().putItem("BS", dictionary_BS);
        final PdfDictionary2 dictionary_MK = new PdfDictionary2(document.document);
        final PdfArray2 array = new PdfArray2(document.document);
        dictionary_MK.putItem("BG", array);
        array.add(new NumericValue(1.0));
        getDictionary().put("MK", dictionary_MK);
        // The options object receives the completed dictionary before applyDefaults runs.
        getOptions().setDictionary(getDictionary());
        applyDefaults();
        }

    @Override
    protected final java.util.List buildDrawOps(final FieldAnnotation.Background backgroundColor, final FieldAnnotation field)
        {
        final DaSpec daSpec = getDaSpec();
        final List lines = new ArrayList<>();
        // Base background operations sit between SaveState and RestoreState, so any state they set
        // does not carry into the text operations that follow.
        lines.add(new ContentStreamWriter.SaveState());
        lines.addAll(super.buildDrawOps(backgroundColor, field));
        // The font spec size doubles as a horizontal inset: with size 10, right alignment keeps 10
        // units from the right edge and left alignment starts at 21.
        final double additionalXOffset = getFontSpec() != null ? getFontSpec().getSize() : 0;
        lines.add(new ContentStreamWriter.RestoreState());

        Rgba textColor = Rgba.DEFAULT_COLOR;
        // Without a DA size, the font is two-thirds of the box height; for example, a height of 30
        // gives size 20.
        double fontSize = getBounds().getHeight() / 1.5;
        // Only indexes from 1 to the option count pick text; index 0, negative and out-of-range
        // values show an empty string.
        final String text = getSelectedIndex() > 0 && getSelectedIndex() <= getOptions().size()
                               ? getOptions().getOption(getSelectedIndex()).getExportValue()
                               : "";
        String fontName = "Helv";

        if (daSpec != null)
            {
            if (daSpec.getSize() != 0.0) fontSize = daSpec.getSize();
            fontName = daSpec.getFontName();
            textColor = daSpec.getTextColor();
            if ("".equals(fontName) || fontName == null) fontName = "Helv";
            }

        final PageResources resources;
        // The normal appearance's resources are reused only when they already hold the chosen
        // font; otherwise the factory is reset and a new resource set is built, and the font is
        // looked up there.
        if (field.getDictionary().getAppearance("N") != null &&
            field.getDictionary().getAppearance("N").getResources().getFonts() != null &&
            field.getDictionary().getAppearance("N").getResources().getFonts().containsFont(fontName))
            {
            resources = field.getDictionary().getAppearance("N").getResources();
            }
        else
            {
            ResourceFactory.getInstance().reset();
            resources = ResourceFactory.getInstance().createResources();
            }
        final FontResource font = resources.getFonts().getFont(fontName);

        if (getParentField() != null)
            {
            textColor = getParentField().getTextColor();
            }

        double textWidth = 0.0;
        // If measuring fails, the width stays 0.0, so alignment treats the text as having no
        // width.
        try
            {
            textWidth = font.getMetrics().measure(text, fontSize);
            }
        catch (final Exception ignored)
            {
            // ignore
            }

        double textXOffset;
        // Quadding picks the x offset: for box width 100, text width 40 and inset 10, value 2
        // gives 50, value 1 gives 30, value 0 gives 21, and any other value gives 0.
        switch (getQuadding())
            {
            case 2:
                textXOffset = getBounds().getWidth() - additionalXOffset - textWidth;
                break;
            case 1:
                textXOffset = (getBounds().getWidth() - textWidth) / 2;
                break;
            case 0:
                textXOffset = additionalXOffset * 2 + 1;
                break;
            default:
                textXOffset = 0.0;
                break;
            }
        // Vertical: center on bounds
        final double textYOffset = (getBounds().getHeight() - fontSize) / 2;

        lines.add(new ContentStreamWriter.SetFillColor(textColor));
        lines.add(new ContentStreamWriter.BeginText());
        lines.add(new ContentStreamWriter.SetFont(fontName, fontSize));
        lines.add(new ContentStreamWriter.SetTextPosition(textXOffset, textYOffset));
        lines.add(new ContentStreamWriter.ShowText(text));
        lines.add(new ContentStreamWriter.EndText());
        return lines;
        }
    }
