/*
 * Builds a two-page PDF from in-memory bitmaps, saves it, and then parses the raw bytes by regular
 * expression. Parsing follows the chain startxref, xref table, trailer, catalog, page tree, and on
 * to each page. Every step asserts its structure, so a wrong offset, length or reference fails the
 * test at the point where it is used.
 */
package app.geo.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.InflaterInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The PDF classes alone: the saved file is read back through its cross-reference table. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfDocumentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The pages differ in bitmap size and colour, one opaque red and one fully transparent, so the
     * test can tell which image ended up on which page.
     */
    @Test
    public void twoPagesOfTheSetSizeEachHoldTheirImage() throws Exception {
        PdfDocument doc = new PdfDocument();
        addPage(doc, 40, 30, 0xFFFF0000);
        addPage(doc, 20, 50, 0x00000000);
        File file = folder.newFile("out.pdf");
        doc.save(file.getPath());

        List<Page> pages = readPages(file);
        assertEquals(2, pages.size());
        // The media box must be written with exactly two decimals and single spaces, because the
        // comparison is on text.
        assertEquals("[0 0 595.28 841.89]", pages.get(0).mediaBox);
        assertEquals("40x30", pages.get(0).image);
        assertEquals("20x50", pages.get(1).image);
    }

    /**
     * The bitmap is encoded as PNG, which Android compresses losslessly and for which it ignores
     * the quality argument. PdfImage.load then receives the image in a file format, not as raw
     * pixels.
     */
    private static void addPage(PdfDocument doc, int width, int height, int colour) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        PdfPage page = doc.getPages().addPage();
        page.setSize(595.28, 841.89);
        PdfImage image = new PdfImage();
        image.load(new ByteArrayInputStream(png.toByteArray()));
        page.getContent().addImage(image);
    }

    /** A page as read from the file: its media box and its image's "WxH". */
    public static class Page {
        public String mediaBox;
        public String image;
    }

    /**
     * Reads the file as a PDF reader would start to: trailer, cross-reference table (every offset
     * must point at "N 0 obj"), catalog, page tree, then each page's media box, its content
     * (which draws the image) and its image XObject, whose samples must inflate to W x H x 3.
     */
    public static List<Page> readPages(File file) throws Exception {
        // ISO-8859-1 maps each byte to one char, so string indices equal the byte offsets that the
        // xref table and /Length refer to.
        byte[] bytes = Files.readAllBytes(file.toPath());
        String pdf = new String(bytes, StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-1.") && pdf.endsWith("%%EOF\n"));
        // The last startxref is taken, because a file can contain more than one.
        int xref = Integer.parseInt(find(pdf.substring(pdf.lastIndexOf("startxref")), "startxref\\s+(\\d+)"));
        // The region begins at the startxref offset and lookingAt anchors the match there, so the
        // offset must point exactly at the "xref" keyword.
        Matcher table = Pattern.compile("xref\n0 (\\d+)\n").matcher(pdf).region(xref, pdf.length());
        assertTrue(table.lookingAt());
        Map<String, String> objects = new HashMap<>();
        // The loop starts at 1, skipping entry 0. Each xref entry is 20 bytes, with a 10-digit
        // offset first. For id 3, the offset is read from table.end()+60 up to table.end()+70.
        for (int id = 1; id < Integer.parseInt(table.group(1)); id++) {
            int offset = Integer.parseInt(pdf.substring(table.end() + id * 20, table.end() + id * 20 + 10));
            assertTrue("object " + id, pdf.startsWith(id + " 0 obj", offset));
            objects.put(String.valueOf(id), pdf.substring(offset, pdf.indexOf("endobj", offset)));
        }
        // The search starts at the xref offset, so any "trailer" text earlier in the file is not
        // picked up.
        String trailer = pdf.substring(pdf.indexOf("trailer", xref));
        String catalog = objects.get(find(trailer, "/Root (\\d+) 0 R"));
        String tree = objects.get(find(catalog, "/Pages (\\d+) 0 R"));
        List<Page> pages = new ArrayList<>();
        Matcher kids = Pattern.compile("(\\d+) 0 R").matcher(find(tree, "/Kids \\[([^\\]]*)\\]"));
        while (kids.find()) {
            String dict = objects.get(kids.group(1));
            Page page = new Page();
            page.mediaBox = find(dict, "/MediaBox (\\[[^\\]]*\\])");
            // The page's content stream must draw the image XObject named /Im1.
            assertTrue(stream(objects.get(find(dict, "/Contents (\\d+) 0 R"))).contains("/Im1 Do"));
            // The pattern needs the XObject dictionary written literally as "<< /Im1 N 0 R", with
            // that spacing.
            String image = objects.get(find(dict, "/XObject << /Im1 (\\d+) 0 R"));
            assertTrue(image.contains("/Type /XObject /Subtype /Image"));
            int width = Integer.parseInt(find(image, "/Width (\\d+)"));
            int height = Integer.parseInt(find(image, "/Height (\\d+)"));
            // The stream bytes are zlib-inflated, which assumes Flate encoding with no other
            // filter.
            byte[] samples = new InflaterInputStream(new ByteArrayInputStream(
                    stream(image).getBytes(StandardCharsets.ISO_8859_1))).readAllBytes();
            // Three bytes per pixel means RGB samples with alpha dropped. The 40x30 page must give
            // 3600 bytes.
            assertEquals(width * height * 3, samples.length);
            page.image = width + "x" + height;
            pages.add(page);
        }
        // The page tree's /Count must equal the number of kids that were found and checked.
        assertEquals(find(tree, "/Count (\\d+)"), String.valueOf(pages.size()));
        return pages;
    }

    /** The data of a stream object, exactly /Length bytes, followed by endstream. */
    private static String stream(String object) {
        // The stream data is cut by /Length, not by searching for endstream, so a wrong length
        // shows up in the check that follows.
        int length = Integer.parseInt(find(object, "/Length (\\d+)"));
        int start = object.indexOf("stream\n") + "stream\n".length();
        // The 10 chars after the data must be exactly "\nendstream", which pins /Length to the
        // exact byte count.
        assertEquals("\nendstream", object.substring(start + length, start + length + 10));
        return object.substring(start, start + length);
    }

    /**
     * Returns capture group 1 of the first match. When nothing matches, the failure message is the
     * regex itself.
     */
    private static String find(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        assertTrue(regex, m.find());
        return m.group(1);
    }
}
