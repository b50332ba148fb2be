/*
 * Loadable content that exposes its first parsed value entry.
 */
package app.geo.layer.imaging.tiffcontent;

import app.geo.layer.imaging.metadata.ValueEntry;

public interface TiffValueHolder extends app.geo.layer.imaging.model.LoadableContent {

	ValueEntry getFirstValue();

}
