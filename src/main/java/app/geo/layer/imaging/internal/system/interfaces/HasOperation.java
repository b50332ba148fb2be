package app.geo.layer.imaging.internal.system.interfaces;

import app.geo.layer.imaging.operations.Operation;

/** An object that may carry an operation. */
public interface HasOperation {
    Operation getOperation();
}
