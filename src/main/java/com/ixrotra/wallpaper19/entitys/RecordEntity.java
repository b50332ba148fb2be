package com.ixrotra.wallpaper19.entitys;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class RecordEntity implements Serializable {
    private static final long serialVersionUID = 11133333322222L;
    /**
     * Boxed so a new record can leave it null and let Room assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private Long _id;
    private String url;
    private String type;
    /**
     * Not stored by Room, so every record read from the database starts unselected.
     */
    @Ignore
    private boolean isSelect;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public Long get_id() {
        return this._id;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public void setType(String type) {
        this.type = type;
    }
    public void set_id(Long _id) {
        this._id = _id;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
