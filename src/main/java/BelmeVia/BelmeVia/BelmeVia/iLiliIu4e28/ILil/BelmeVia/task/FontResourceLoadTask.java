/*
 * Makes a named font available to a repository and reports success as a Boolean from run. loadFont
 * returns true at once if findFont already resolves the name and index. Otherwise it copies the
 * font file into FontRepository.cacheFolder, adds the copy to the repository's sources and repeats
 * the lookup. Any RuntimeException from copying, registering or the second lookup yields false
 * instead of propagating.
 */
package BelmeVia.BelmeVia.BelmeVia.iLiliIu4e28.ILil.BelmeVia.task;

import app.geo.layer.imaging.internal.common.drawing.DrawingFont;
import app.geo.layer.imaging.internal.common.files.FileUtils;
import app.geo.layer.imaging.internal.common.files.PathUtils;
import app.geo.layer.imaging.internal.common.streams.Tasks;
import app.geo.layer.imaging.internal.core.util.BufferKey;
import app.geo.layer.core.runtime.base.arrays.StringUtil2;

final class FontResourceLoadTask extends Tasks.ResultTask<Boolean> {
    private FontRepository owner;
    private String fontName;
    private int index;
    private String fileName;

    FontResourceLoadTask(FontRepository lookupOwner, String lookupName, int lookupIndex, String lookupFile) {
        super();
        this.owner = lookupOwner;
        this.fontName = lookupName;
        this.index = lookupIndex;
        this.fileName = lookupFile;
    }

    private Boolean loadFont() {
        DrawingFont found = this.owner.findFont(this.fontName, this.index);
        boolean loaded = false;
        if (found != null) {
            return true;
        } else {
            // Copy the font file into the cache folder, register it and look the font up again.
            try {
                // The cache file name joins BufferKey.getKey() with the source's file name; if a
                // file of that name already exists it is reused rather than copied again.
                String token = StringUtil2.join(BufferKey.getKey(), PathUtils.getFileName(this.fileName));
                String resolved = PathUtils.combine(FontRepository.cacheFolder, token);
                if (!FileUtils.exists(resolved)) {
                    FileUtils.copy(this.fileName, resolved, true);
                }

                // The copy is registered even when it already existed, before the second lookup,
                // so findFont can resolve fonts from it.
                this.owner.sources.addFile(resolved);
            } catch (RuntimeException e) {
                return false;
            }

            try {
                // True only if this repeated lookup now finds the font; a null result leaves
                // loaded false.
                if (this.owner.findFont(this.fontName, this.index) != null) {
                    loaded = true;
                }
            } catch (RuntimeException e) {
                return false;
            }

            return loaded;
        }
    }

    @Override
    public final Object run() {
        return this.loadFont();
    }
}
