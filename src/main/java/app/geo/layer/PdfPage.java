package app.geo.layer;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a {@link PdfDocument}: its size in points and the images drawn on it.
 */
public class PdfPage {
    private double width = 595;
    private double height = 842;
    private final Content content = new Content();

    public void setSize(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public Content getContent() {
        return content;
    }

    /**
     * The page's content: each added image is drawn fitted and centred on the page.
     */
    public static class Content {
        private final List<PdfImage> images = new ArrayList<>();

        public void addImage(PdfImage image) {
            images.add(image);
        }

        public List<PdfImage> getImages() {
            return images;
        }
    }
}
