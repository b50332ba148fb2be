package app.geo.layer.imaging.core;

import app.geo.layer.imaging.factories.Factory;
import app.geo.layer.imaging.internal.system.streams.ProgressReporter;

/** Factory of the reporters told the progress of loads. */
public class ProgressReporterFactory implements Factory<ProgressReporter> {
}
