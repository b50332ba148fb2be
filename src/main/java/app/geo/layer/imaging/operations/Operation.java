package app.geo.layer.imaging.operations;

import app.geo.layer.imaging.core.CacheStrategy;

/** A running operation: its size in steps, the step reached and the cache strategy it follows. */
public class Operation {
    private int size;
    private int step;
    private CacheStrategy strategy;

    public static Operation create(int size) {
        Operation operation = new Operation();
        operation.size = size;
        return operation;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public CacheStrategy getStrategy() {
        return strategy;
    }

    public void setStrategy(CacheStrategy strategy) {
        this.strategy = strategy;
    }
}
