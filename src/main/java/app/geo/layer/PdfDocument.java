/*
 * Builds a PDF in memory and writes it to a file in one go. save numbers every object first, then
 * writes the catalog, the page tree and each page's images, page dictionary and content stream
 * through Writer. Writer.finish then adds the cross-reference table and trailer from the offsets
 * it recorded.
 */
package app.geo.layer;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A PDF document built page by page; save writes it as a PDF 1.4 file with a cross-reference
 * table.
 */
public class PdfDocument {
    private final Pages pages = new Pages();

    public Pages getPages() {
        return pages;
    }

    public void save(String path) {
        Writer writer = new Writer();
        // Writer.text encodes in ISO-8859-1, so each char of the second line becomes one byte
        // above 127.
        writer.text("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
        List<PdfPage> list = pages.list;
        // Objects 1 and 2 are the catalog and the page tree; each page then takes one object for
        // itself, one for its content stream and one or two per image.
        int next = 3;
        int[] pageIds = new int[list.size()];
        StringBuilder kids = new StringBuilder();
        // This pass only counts; e.g. starting at 3, a page with one plain image and one with
        // alpha takes 3 (page), 4 (content), 5, 6 and mask 7, so the next page gets 8.
        for (int i = 0; i < list.size(); i++) {
            pageIds[i] = next;
            next += 2;
            for (PdfImage image : list.get(i).getContent().getImages()) {
                next += image.getAlpha() == null ? 1 : 2;
            }
            kids.append(pageIds[i]).append(" 0 R ");
        }
        writer.object(1, "<< /Type /Catalog /Pages 2 0 R >>");
        writer.object(2, "<< /Type /Pages /Kids [ " + kids + "] /Count " + list.size() + " >>");
        for (int i = 0; i < list.size(); i++) {
            PdfPage page = list.get(i);
            // Images are numbered here in the same order as in the counting pass; otherwise the
            // references would point at the wrong objects.
            int id = pageIds[i] + 2;
            StringBuilder xObjects = new StringBuilder();
            StringBuilder drawing = new StringBuilder();
            int index = 0;
            for (PdfImage image : page.getContent().getImages()) {
                String name = "Im" + (++index);
                // Names restart at Im1 on each page, since each page has its own resources
                // dictionary.
                xObjects.append('/').append(name).append(' ').append(id).append(" 0 R ");
                String mask = "";
                if (image.getAlpha() != null) {
                    // The mask is written as the object right after its image.
                    mask = " /SMask " + (id + 1) + " 0 R";
                }
                writer.stream(id, "/Type /XObject /Subtype /Image /Width " + image.getWidth() + " /Height "
                        + image.getHeight() + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode"
                        + mask, image.getRgb());
                id++;
                if (image.getAlpha() != null) {
                    writer.stream(id, "/Type /XObject /Subtype /Image /Width " + image.getWidth() + " /Height "
                            + image.getHeight() + " /ColorSpace /DeviceGray /BitsPerComponent 8 /Filter /FlateDecode",
                            image.getAlpha());
                    id++;
                }
                // The smaller ratio fits the whole image while keeping its shape; e.g. a 1000x500
                // image on 595x842 gives scale 0.595, drawn 595x297.5 at y 272.25.
                double scale = Math.min(page.getWidth() / image.getWidth(), page.getHeight() / image.getHeight());
                double w = image.getWidth() * scale;
                double h = image.getHeight() * scale;
                // Locale.US keeps '.' as the decimal point whatever the default locale.
                drawing.append(String.format(Locale.US, "q %.2f 0 0 %.2f %.2f %.2f cm /%s Do Q\n",
                        w, h, (page.getWidth() - w) / 2, (page.getHeight() - h) / 2, name));
            }
            writer.object(pageIds[i], String.format(Locale.US,
                    "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 %.2f %.2f] /Resources << /XObject << %s>> >> /Contents %d 0 R >>",
                    page.getWidth(), page.getHeight(), xObjects, pageIds[i] + 1));
            writer.stream(pageIds[i] + 1, "", drawing.toString().getBytes(StandardCharsets.US_ASCII));
        }
        // next - 1 is the highest object number given out.
        byte[] bytes = writer.finish(next - 1);
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * The document's pages, in the order they were added.
     */
    public static class Pages {
        private final List<PdfPage> list = new ArrayList<>();

        public PdfPage addPage() {
            PdfPage page = new PdfPage();
            list.add(page);
            return page;
        }
    }

    /**
     * Writes numbered objects and remembers their offsets for the cross-reference table.
     */
    private static class Writer {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private final List<long[]> offsets = new ArrayList<>();

        void text(String text) {
            byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
            out.write(bytes, 0, bytes.length);
        }

        void object(int id, String body) {
            // Records the byte offset where the object starts, before it is written.
            offsets.add(new long[]{id, out.size()});
            text(id + " 0 obj\n" + body + "\nendobj\n");
        }

        void stream(int id, String entries, byte[] data) {
            offsets.add(new long[]{id, out.size()});
            text(id + " 0 obj\n<< " + entries + " /Length " + data.length + " >>\nstream\n");
            out.write(data, 0, data.length);
            text("\nendstream\nendobj\n");
        }

        byte[] finish(int count) {
            // Indexed by object number, so the table lists entries in number order whatever order
            // the objects were written in.
            long[] byId = new long[count + 1];
            for (long[] entry : offsets) {
                byId[(int) entry[0]] = entry[1];
            }
            // startxref must give the offset of the xref keyword, which begins at the current
            // size.
            int start = out.size();
            StringBuilder xref = new StringBuilder("xref\n0 " + (count + 1) + "\n0000000000 65535 f \n");
            for (int id = 1; id <= count; id++) {
                // Each entry is exactly 20 bytes: a ten-digit offset, a five-digit generation, n
                // and a two-character line end.
                xref.append(String.format(Locale.US, "%010d 00000 n \n", byId[id]));
            }
            xref.append("trailer\n<< /Size ").append(count + 1).append(" /Root 1 0 R >>\nstartxref\n")
                    .append(start).append("\n%%EOF\n");
            text(xref.toString());
            return out.toByteArray();
        }
    }
}
