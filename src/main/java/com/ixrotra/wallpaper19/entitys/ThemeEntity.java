package com.ixrotra.wallpaper19.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity
public class ThemeEntity implements Serializable {
    private static final long serialVersionUID = 11133333322222L;
    /**
     * Left null on new instances so Room assigns the key when the row is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    private Long _id;
    private String name;
    private String url;
    private Double hot;

    public ThemeEntity(String name, String url,Double hot) {
        this.name = name;
        this.url = url;
        this.hot = hot;
    }

    public Double getHot() {
        return hot;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public Long get_id() {
        return this._id;
    }

    public void setHot(Double hot) {
        this.hot = hot;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    public void set_id(Long _id) {
        this._id = _id;
    }


}
