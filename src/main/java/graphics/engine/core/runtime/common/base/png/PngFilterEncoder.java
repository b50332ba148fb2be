/*
 * Applies PNG scanline filtering to a buffer of consecutive raw rows and forwards each filtered
 * row to an inner EventSink. Row y occupies bytes y*rowBytes up to (y+1)*rowBytes-1. Every filter
 * reads only row y and row y-1 and produces rowBytes+1 bytes, with the filter type in byte 0.
 * encodeRow applies one fixed filter chosen by filterType, or for type 5 runs all five and keeps
 * the cheapest. encodeRows walks the rows in order, polls the current CancelToken before each one
 * and passes every result on as a one-row region. Decoding is not provided and throws.
 */
package graphics.engine.core.runtime.common.base.png;

import app.geo.layer.imaging.internal.common.exceptions.NotImplementedError;
import app.geo.layer.imaging.internal.common.exceptions.UnsupportedColorException;
import app.geo.layer.imaging.errors.OperationInterruptedException;
import app.geo.layer.imaging.core.Point;
import app.geo.layer.imaging.core.EventSink;
import app.geo.layer.imaging.core.ImageContext;
import app.geo.layer.imaging.core.StateHolder;
import graphics.engine.core.runtime.threading.CancelToken;

/**
 * PNG 滤波编码器
 */
public class PngFilterEncoder implements EventSink {

    /**
     * Receives every filtered row; this class only transforms and forwards.
     */
    private final EventSink inner;
    private final int rowBytes;       // 每行原始数据的字节数
    private final int expectedCount;  // 期望的总行数
    /**
     * Distance back to the matching byte of the previous pixel, used as the left offset by Sub,
     * Average and Paeth.
     */
    private final int bytesPerPixel;
    private final int filterType;     // 0=None, 1=Sub, 2=Up, 3=Average, 4=Paeth, 5=Adaptive

    public PngFilterEncoder(EventSink inner, int rowBytes, int expectedCount, int bytesPerPixel, int filterType) {
        this.inner = inner;
        this.rowBytes = rowBytes;
        this.expectedCount = expectedCount;
        this.bytesPerPixel = bytesPerPixel;
        this.filterType = filterType;
    }

    private byte[] encodeNone(byte[] raw, int y) {
        byte[] filtered = new byte[rowBytes + 1];
        // Example: rowBytes 3 and y 2 copy raw[6..8] into filtered[1..3].
        System.arraycopy(raw, y * rowBytes, filtered, 1, rowBytes);
        filtered[0] = 0;  // 过滤类型 0：无过滤
        return filtered;
    }

    private byte[] encodeAverage(byte[] raw, int y){
        int rB = rowBytes;
        int bPP = bytesPerPixel;
        byte[] filtered = new byte[rB + 1];
        filtered[0] = 3;  // 过滤类型 3：平均

        // Row 0 has no previous row, so Prior counts as 0 and indices need no y offset.
        if (y == 0) {
            // 第一行：Average(x) = Raw(x) - floor(Raw(x-bpp) / 2)
            // Raw(x-bpp) = 0

            // 头部 bpp 个字节不过滤
            System.arraycopy(raw, 0, filtered, 1, bPP);

            // 后续字节：Average(x) = Raw(x) - floor(Raw(x-bpp) / 2)
            for (int x = bPP; x < rB; x++) {
                // Worked case: raw 200 with left 51 gives 200 - 25 = 175. An underflow such as 10
                // - 100 = -90 wraps to 166 through the byte cast.
                filtered[1 + x] = (byte) ((raw[x] & 0xFF) - (raw[x - bPP] & 0xFF) / 2);
            }
        } else {
            // 后续行：Average(x) = Raw(x) - floor((Raw(x-bpp) + Prior(x)) / 2)

            // 头部字节：Average(x)=Raw(x)-floor((Raw(x-bpp)+Prior(x))/2)
            // Raw(x-bpp) = 0, Prior(x) = Raw(x-rowBytes)
            for (int x = 0; x < bPP; x++) {
                // With left taken as 0 the mean is just Prior/2: raw 80 above 31 gives 80 - 15 =
                // 65.
                filtered[1 + x] = (byte) ((raw[y * rB + x] & 0xFF) -
                        (raw[(y - 1) * rB + x] & 0xFF) / 2);
            }

            // 后续字节：Average(x)=Raw(x)-floor((Raw(x-bpp)+Prior(x))/2)
            for (int x = bPP; x < rB; x++) {
                // Left and above are added as ints before halving, so 255 + 255 = 510 halves to
                // 255 without overflow.
                filtered[1 + x] = (byte) ((raw[y * rB + x] & 0xFF) -
                        ((raw[y * rB + x - bPP] & 0xFF) + (raw[(y - 1) * rB + x] & 0xFF)) / 2);
            }
        }

        return filtered;
    }

    private byte[] encodeSub(byte[] raw, int y) {
        int rB = rowBytes;
        int bPP = bytesPerPixel;
        byte[] filtered = new byte[rB + 1];

        // 头部 bpp 个字节：Sub(x) = Raw(x) - Raw(x-bpp)，但 Raw(x-bpp) = 0
        // 所以直接复制原始值
        if (bPP >= 0) System.arraycopy(raw, y * rB, filtered, 1, bPP);

        // 后续字节：Sub(x) = Raw(x) - Raw(x-bpp)，结果 (mod 256)
        for (int x = bPP; x < rB; x++){
            // The two 0x100 offsets cancel, leaving Raw minus left, and the byte cast reduces it
            // mod 256: 10 - 250 = -240 becomes 16.
            filtered[1 + x] = (byte)((0x100 + (raw[y * rB + x] & 0xFF)) - (0x100 + (raw[y * rB + x - bPP] & 0xFF)));
        }

        filtered[0] = 1;  // 过滤类型 1：Sub

        return filtered;
    }

    private byte[] encodePaeth(byte[] raw, int y){
        int rB = rowBytes;
        int bPP = bytesPerPixel;
        byte[] filtered = new byte[rB + 1];

        filtered[0] = 4;  // 过滤类型 4：Paeth
        if (y == 0) {
            // 第一行：Paeth(x) = Raw(x) - PaethPredictor(Raw(x-bpp), 0, 0)
            // 因为 Prior(x) = 0 且 Prior(x-bpp) = 0
            for (int x = 0; x < bPP; x++){
                filtered[1 + x] = (byte)((0x100 + (raw[x] & 0xFF)) - PaethPredictor.predict(0, 0, 0));
            }

            // 后续字节：PaethPredictor(a, 0, 0) = a（因为 b=0, c=0）
            // 等价于 Sub 过滤
            for (int x = bPP; x < rB; x++) {
                // Only row 0 is read, so left is raw[x - bPP] with no row offset.
                int a = raw[x - bPP] & 0xFF;
                filtered[1 + x] = (byte)((0x100 + (raw[x] & 0xFF)) - PaethPredictor.predict(a, 0, 0));
            }
        } else {
            // 后续行：Paeth(x) = Raw(x) - PaethPredictor(a, b, c)
            // 其中：
            // a = Raw(x-bpp)      （左侧，同一行）
            // b = Prior(x)        （上方，上一行）
            // c = Prior(x-bpp)    （左上方，上一行）

            for (int x = 0; x < bPP; x++){
                int b = raw[(y - 1) * rB + x] & 0xFF;  // b = Prior(x)
                // For the first pixel of a later row, left and upper-left fall outside the row and
                // are passed as 0; only the byte above is real.
                filtered[1 + x] = (byte)((0x100 + (raw[y * rB + x] & 0xFF)) - PaethPredictor.predict(0, b, 0));
            }

            for (int x = bPP; x < rB; x++){
                // Neighbours come from the shared input buffer, which is never overwritten because
                // output goes to separate arrays, so row y-1 is still unfiltered here.
                int a = raw[y * rB + x - bPP] & 0xFF;        // a = Raw(x-bpp)
                int b = raw[(y - 1) * rB + x] & 0xFF;        // b = Prior(x)
                int c = raw[(y - 1) * rB + x - bPP] & 0xFF;  // c = Prior(x-bpp)
                filtered[1 + x] = (byte)((0x100 + (raw[y * rB + x] & 0xFF)) - PaethPredictor.predict(a, b, c));
            }
        }

        return filtered;
    }

    private byte[] encodeUp(byte[] raw, int y){
        int rB = rowBytes;
        byte[] filtered = new byte[rB + 1];
        filtered[0] = 2;  //过滤类型2：Up

        if (y == 0){
            // 第一行：Up(x) = Raw(x) - Prior(x)，但 Prior(x) = 0
            // 所以直接复制原始值
            System.arraycopy(raw, y * rB, filtered, 1, rB);
        }
        else{
            // 后续行：Up(x) = (Raw(x)-Prior(x))
            for (int x = 0; x < rB; x++){
                // The byte above comes from the same column of row y-1; the offsets cancel and the
                // cast wraps, so 5 - 7 = -2 gives 254.
                filtered[1 + x] =(byte)((0x100 + (raw[y * rB + x] & 0xFF)) - (0x100 + (raw[x + (y - 1) * rB] & 0xFF)));
            }
        }

        return filtered;
    }

    public byte[] encodeRow(byte[] raw, int y) {
        // Values outside 0 to 5 fall to the default and throw UnsupportedColorException.
        switch (filterType) {
            case 0:
                return encodeNone(raw, y);
            case 1:
                return encodeSub(raw, y);
            case 2:
                return encodeUp(raw, y);
            case 3:
                return encodeAverage(raw, y);
            case 4:
                return encodePaeth(raw, y);
            case 5: {
                byte[][] candidates = new byte[5][];
                candidates[0] = encodeNone(raw, y);
                candidates[1] = encodeSub(raw, y);
                candidates[2] = encodeUp(raw, y);
                candidates[3] = encodeAverage(raw, y);
                candidates[4] = encodePaeth(raw, y);

                // A candidate's cost is the sum of its filtered bytes read as unsigned 0..255,
                // skipping the type byte; None is the starting best.
                int minSum = 0;
                for (int i = 1; i < candidates[0].length; i++) {
                    minSum += candidates[0][i] & 0xFF;
                }

                int bestIndex = 0;
                for (int k = 1; k < candidates.length; k++) {
                    int sum = 0;
                    for (int i = 1; i < candidates[k].length; i++) {
                        sum += candidates[k][i] & 0xFF;
                    }
                    // Strict less-than keeps the earlier filter on ties: sums of None 900, Sub 300
                    // and Up 300 choose Sub at index 1.
                    if (sum < minSum) {
                        minSum = sum;
                        bestIndex = k;
                    }
                }
                return candidates[bestIndex];
            }
            default:
                throw new UnsupportedColorException();
        }
    }

    @Override
    public void loadRawData(ImageContext region, byte[] rows, Point dx, Point dy) {
        CancelToken token = CancelToken.current();
        int lineCount = region.getRowCount();

        // When the region's row count differs from expectedCount, row 0 is sent with filter None
        // as its own region and the loop starts at row 1. When the counts match, row 0 goes
        // through encodeRow like the rest.
        if (expectedCount != lineCount) {
            byte[] noneEncodedFirstRow = encodeNone(rows, 0);
            inner.loadRawData(new ImageContext(0, 0, rowBytes, 1), noneEncodedFirstRow, dx, dy);
        }

        for (int i = expectedCount != lineCount ? 1 : 0; i < lineCount; i ++) {
            // Cancellation is polled once per row, so a cancel takes effect between rows, and rows
            // already given to inner stay sent. The None row above goes out before the first poll.
            if (token != null && token.isCancelled()) {
                throw new OperationInterruptedException("The operation has been interrupted.");
            }
            byte[] rowToFilter = encodeRow(rows, i);
            // Each row goes out as a region at x 0, row i, width rowBytes, height 1; the width
            // counts raw bytes, not the rowBytes+1 filtered length.
            inner.loadRawData(new ImageContext(0, i, rowBytes, 1), rowToFilter, dx, dy);
        }
    }

    @Override
    public void loadRawDataWithFactory(ImageContext region, byte[] dest, Point dx, Point dy, StateHolder state) {
        // No unfiltering exists here, so any decode call throws NotImplementedError.
        throw new NotImplementedError();
    }
}
