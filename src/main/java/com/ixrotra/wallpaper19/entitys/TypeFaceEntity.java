/*
 * Serializable description of a font made of four plain strings: display name, a classes value, a
 * url and a font name. Unlike the other entities here it has no Room annotations, so Room does not
 * map it to a table.
 */
package com.ixrotra.wallpaper19.entitys;

import java.io.Serializable;

public class TypeFaceEntity implements Serializable {
    private String name;
    private String classes;
    private String url;
    private String fontName;
    private static final long serialVersionUID = 1L;

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public String getClasses() {
        return classes;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
