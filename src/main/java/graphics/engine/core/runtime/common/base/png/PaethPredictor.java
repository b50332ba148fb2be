package graphics.engine.core.runtime.common.base.png;

/** The Paeth predictor of PNG filtering. */
final class PaethPredictor {
    private PaethPredictor() {
    }

    /** Of left (a), above (b) and upper left (c), the one nearest to a + b - c; ties go to a, then b. */
    static int predict(int a, int b, int c) {
        int p = a + b - c;
        int pa = Math.abs(p - a);
        int pb = Math.abs(p - b);
        int pc = Math.abs(p - c);
        if (pa <= pb && pa <= pc) {
            return a;
        }
        return pb <= pc ? b : c;
    }
}
