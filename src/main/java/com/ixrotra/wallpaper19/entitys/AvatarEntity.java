package com.ixrotra.wallpaper19.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * Room table of avatars by url and type; the type is one of the tab titles.
 */
@Entity
public class AvatarEntity implements Serializable {
    private static final long serialVersionUID = 11133333322222L;
    @PrimaryKey(autoGenerate = true)
    private Long _id;
    private String url;
    private String type;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public Long get_id() {
        return this._id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }
}
