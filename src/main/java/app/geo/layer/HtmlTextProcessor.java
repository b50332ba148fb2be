/*
 * Builds the content-stream operators for a rich-text form field's appearance. buildElements
 * parses the field's RV markup, picks a starting style from DS (or from the default appearance's
 * font, size and colour), and walks the body element recursively. As it walks, processNode and its
 * helpers layer each element's style onto a StyleContext and send the text runs to a ChunkWriter.
 * The result wraps the border commands and the writer's commands in marked content and a saved
 * graphics state. The textWriter field is shared state: buildElements must create it before any
 * process method runs.
 */
package app.geo.layer;

import pdf.document2.PdfHelper;
import app.pdf.cos.FunctionContext;
import app.pdf.cos.PdfDictionary;
import app.geo.layer.runtime.drawing.Rgba;
import app.geo.layer.runtime.lang.system.StringFormatter;
import app.geo.layer.runtime.lang.system.collections.PdfList;
import app.geo.layer.runtime.lang.system.globalization.Culture;
import app.geo.layer.runtime.lang.system.io.PdfRevision;
import app.geo.layer.runtime.lang.system.text.Encoding;
import app.geo.layer.runtime.platform.base.xml.DocumentImpl;
import app.geo.layer.runtime.platform.base.xml.NodeBase;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HtmlTextProcessor extends HtmlTagWorker
{
	/**
	 * A new writer is made on each buildElements call, over the previous drawing context and the
	 * field rectangle; every process method writes into it, so they only work during that call.
	 */
	private ChunkWriter textWriter;

	HtmlTextProcessor(FunctionContext trailer, PdfApplyOptions pdfApplyOptions)
	{
		super(trailer, pdfApplyOptions);
	}

	/**
	 * The context that withStyle returns is passed only to this element's children, so the caller
	 * goes on with the context it passed in; with no style attribute the children inherit it as
	 * is.
	 */
	private void processSpan(NodeBase node, ChunkWriter.StyleContext currentStyle) 
	{
		ChunkWriter.StyleContext oldStyle = currentStyle;
		if (node.getAttributes().getNamedItem("style") != null)
		{
			oldStyle = oldStyle.withStyle(node.getAttributes().getNamedItem("style").getTextContent());
		}
	
		Iterator children = node.getChildNodes().iterator();
		while (children.hasNext())
		{
			processNode((NodeBase) children.next(), oldStyle);
		}
	}
	
	/**
	 * Unlike span and p, no style attribute is read here, so every child starts from the inherited
	 * context.
	 */
	private void processBody(NodeBase node, ChunkWriter.StyleContext currentStyle) 
	{
	
		Iterator children = node.getChildNodes().iterator();
		while (children.hasNext())
		{
			processNode((NodeBase) children.next(), currentStyle);
		}
	
	}
	
	/**
	 * Dispatches on node type: text nodes are written out, elements are recursed into by name, and
	 * any other node type is ignored. For text, "ab\r\ncd" writes "ab", then "\n", then "cd" after
	 * the loop, each with the current context.
	 */
	private void processNode(NodeBase node, ChunkWriter.StyleContext currentStyle) 
	{
	   if (node.getNodeType() == 3 /* Text Node */)
	   {
	       String text = node.getTextContent();
	       char[] chars = text.toCharArray();
	       String tmp = "";
	       for (char c : chars)
	       {
	           // Carriage returns are dropped, so a CRLF pair gives exactly one line break.
	           if (c == '\r')
	           {
	           }
	           else if (c == '\n')
	           {
	               if (tmp != "")
	               {
	            	   textWriter.write(tmp, currentStyle);
	               }
	            	   // The break is written even when no text came before it, so "\n\n" writes
	            	   // two separate "\n" chunks.
	            	   textWriter.write("\n", currentStyle);
	               tmp = "";
	           }
	           else
	           {
	               tmp = tmp + c;
	           }
	       }
	
	       // Flushes the run after the last line feed; text with no line feed is written as a
	       // single chunk.
	       if (!tmp.equals(""))
	       {
	    	   textWriter.write(tmp, currentStyle);
	       }
	       return;
	   }
	   else if (node.getNodeType() == 1 /* Element Node */)
	   {
	       
	       if ("p".equals(node.getName()))
	       {
	           processParagraph(node, currentStyle);
	           return;
	       }
	       else if ("span".equals(node.getName()))
	       {
	           processSpan(node, currentStyle);
	           return;
	       }
	       else if ("body".equals(node.getName()))
	       {
	           processBody(node, currentStyle);
	           return;
	       }
	       else if ("i".equals(node.getName()))
	       {
	           ChunkWriter.StyleContext oldStyle = currentStyle;
	           // The context is copied before italic is added, so the change reaches only this
	           // element's subtree and not the siblings that share the caller's context;
	           // processSpan then also applies any style attribute on the element.
	           currentStyle = (ChunkWriter.StyleContext) oldStyle.copy();
	           currentStyle.styles.put("font-style", "italic");
	           processSpan(node, currentStyle);
	           return;
	       }
	       else if ("b".equals(node.getName()))
	       {
	           ChunkWriter.StyleContext oldStyle = currentStyle;
	           currentStyle = (ChunkWriter.StyleContext) oldStyle.copy();
	           currentStyle.styles.put("font-weight", "bold");
	           processSpan(node, currentStyle);
	           return;
	       }
	       else
	       {
	
	           // Elements with other names are treated as transparent: their children are walked
	           // with the unchanged context.
	           Iterator children = node.iterator();
	           while (children.hasNext())
	           {
	               processNode((NodeBase) children.next(), currentStyle);
	           }
	
	           return;
	       }
	   }
	}

	/**
	 * Same as processSpan. No break is emitted for a paragraph, so line breaks come only from line
	 * feeds in the text.
	 */
	private void processParagraph(NodeBase node, ChunkWriter.StyleContext currentStyle)
	{
		ChunkWriter.StyleContext oldStyle = currentStyle;
		if (node.getAttributes().getNamedItem("style") != null)
		{
			oldStyle = oldStyle.withStyle(node.getAttributes().getNamedItem("style").getTextContent());
		}
	    Iterator children = node.getChildNodes().iterator();
	    while (children.hasNext())
	    {
	       processNode((NodeBase) children.next(), oldStyle);
	    }
	}


	@Override
	protected final List buildElements(DrawingContext.Settings graphics, DrawingContext previous)
	{
		if (DocumentContext.getCurrent().getForm().getDictionary() != null && DocumentContext.getCurrent().getForm().getDictionary().containsKey( "DR")) {
			PdfDictionary defaultResources = DocumentContext.getCurrent().getForm().getDictionary().getItem( "DR").toDictionary();
			if (defaultResources.containsKey( "Font"))
			{
				defaultResources.getItem( "Font").toDictionary();
			}
		}
		
		if (getAppearance().get( "N").getValue().toDictionary().containsKey( "Resources"))
		{
			PdfDictionary resources = getAppearance().get( "N").value.toDictionary().getItem( "Resources").toDictionary();
			if (resources != null && resources.containsKey( "Font")) {
				resources.getItem( "Font").toDictionary();
			}

		}
		previous.getState().reset();

		List m_Contents = new ArrayList();

		// Without a rich value the list is empty: no marked content, no border and no text are
		// produced.
		if (getRichValue() == null)
			return m_Contents;

		
		textWriter = new ChunkWriter(previous, getRect());

		DocumentImpl doc = new DocumentImpl();
		doc.loadXml(getRichValue());
		// Only the first body element is rendered; content outside it is not visited.
		NodeBase body = doc.getElementsByTagName("body").item(0);
		
		// Starting style: the DS string takes precedence over the default appearance as a whole.
		// Justification is added afterwards in either case.
		ChunkWriter.StyleContext t = new ChunkWriter.StyleContext();
		// Set document default style
		if (getDefaultStyle() != null)
		{
			t = t.withStyle(getDefaultStyle());
		}
		else
		{
			if (getDefaultAppearance() != null)
			{
				if (getDefaultAppearance().getFontName() != null && !getDefaultAppearance().getFontName().equals(""))
				{
					String family = getDefaultAppearance().getFontName();
					 t.styles.put("font-family", family);
				}
				
				if (getDefaultAppearance().getFontSize() > 0.0)
				{
					double size = getDefaultAppearance().getFontSize();
					
					// The size is formatted with the current culture's number format and a pt
					// suffix.
					t.styles.put("font-size", StringFormatter.formatWithProvider(Culture.getCurrent().getNumberFormat(), "{0,1:G}pt", size));
				}
				
				Rgba rgb = getDefaultAppearance().getColor();
		       // The colour becomes "#" followed by the red, green and blue channels, each
		       // formatted in hexadecimal.
		       t.styles.put("color",  String.format("#%02X%02X%02X",
		           rgb.getRed(),
		    	   rgb.getGreen(),
		    	   rgb.getBlue() ));
			}
		}
		if (isJustified())
		{
			t.styles.put("text-align","justify");
		}
		processNode(body, t);


		PdfList rawList = new PdfList();
		PdfList commandList = new PdfList();
		// Output order: begin Tx marked content, save state, border, text, restore state, end
		// marked content. The restore keeps the text's state changes from outliving the
		// appearance.
		m_Contents.add(new Operators.BeginMarkedContent("Tx"));
		m_Contents.add(new Operators.SaveGraphicsState());
		m_Contents.addAll(super.getBorderCommands(previous));
		m_Contents.addAll(textWriter.getCommands());

		m_Contents.add(new Operators.RestoreGraphicsState());
		m_Contents.add(new Operators.EndMarkedContent());

		return m_Contents;
	}


	/**
	 * Returns the RV entry of the field dictionary as a string, or null when the key is absent.
	 */
	public final String getRichValue() {
		if (getAcroFormDictionary().containsKey("RV")) {
			if (!(PdfHelper.getRootSettings(getAcroFormDictionary(), "RV") instanceof PdfRevision)) {
				return PdfHelper.getStringValue(getAcroFormDictionary(), "RV");
			} else {
				PdfRevision rv = (PdfRevision) PdfHelper.getRootSettings(getAcroFormDictionary(), "RV");

				if (rv != null) {
					return Encoding.getDefault().getString(rv.getData());
				}
			}
		}
		return null;
	}
	/**
	 * Reads the DS default-style string that buildElements prefers over the default appearance.
	 */
	public final String getDefaultStyle() {
		return PdfHelper.getStringValue(getAcroFormDictionary(), "DS");
	}

@Override
public final String getContent() {
	return super.getContent();
}
}
