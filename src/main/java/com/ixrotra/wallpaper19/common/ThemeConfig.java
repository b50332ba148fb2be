package com.ixrotra.wallpaper19.common;

import android.content.Context;

import com.ixrotra.wallpaper19.entitys.CorlorEntity;
import com.ixrotra.wallpaper19.entitys.ThemeEntity;
import com.ixrotra.wallpaper19.entitys.TypeFaceEntity;

import con.hdsjj.dbfdg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed lists the screens are built from: the avatar and wallpaper category titles, the themes,
 * the signature colors and the signature typefaces. Every title is also the `type` the stored
 * avatars and wallpapers carry, so a title finds its items in the database.
 */
public class ThemeConfig {

    /**
     * Avatar categories, one tab each on the second main page.
     */
    public static List<String> getTabTitles() {
        List<String> list = new ArrayList<>();
        list.add("插画头像");
        list.add("动漫系列");
        list.add("可爱萌宠");
        list.add("文字头像");
        return list;
    }

    /**
     * Wallpaper categories, one tab each on the third main page.
     */
    public static List<String> getTitles() {
        List<String> list = new ArrayList<>();
        list.add("自然风景");
        list.add("星空宇宙");
        list.add("城市夜景");
        list.add("简约纯色");
        return list;
    }

    /**
     * Each theme's name is an avatar or wallpaper title. Its image is a drawable of the app, given
     * as an android.resource url so it loads like any other url.
     */
    public static List<ThemeEntity> getThemeList(Context context) {
        List<ThemeEntity> list = new ArrayList<>();
        list.add(new ThemeEntity("插画头像", getResourceUrl(context, R.drawable.hd_theme_01), 12.6));
        list.add(new ThemeEntity("动漫系列", getResourceUrl(context, R.drawable.hd_theme_02), 9.8));
        list.add(new ThemeEntity("自然风景", getResourceUrl(context, R.drawable.hd_theme_03), 8.5));
        list.add(new ThemeEntity("星空宇宙", getResourceUrl(context, R.drawable.hd_theme_04), 6.3));
        return list;
    }

    private static String getResourceUrl(Context context, int resId) {
        return "android.resource://" + context.getPackageName() + "/" + resId;
    }

    /**
     * Color resource ids for the signature; callers resolve them with getColor.
     */
    public static List<CorlorEntity> getColors() {
        int[] ids = {
                android.R.color.white,
                android.R.color.darker_gray,
                android.R.color.black,
                android.R.color.holo_red_light,
                android.R.color.holo_red_dark,
                android.R.color.holo_orange_light,
                android.R.color.holo_orange_dark,
                android.R.color.holo_green_light,
                android.R.color.holo_green_dark,
                android.R.color.holo_blue_light,
                android.R.color.holo_blue_dark,
                android.R.color.holo_purple
        };
        List<CorlorEntity> list = new ArrayList<>();
        for (int id : ids) {
            CorlorEntity entity = new CorlorEntity();
            entity.setCorlorId(id);
            list.add(entity);
        }
        return list;
    }

    public static List<CorlorEntity> getColorList() {
        return getColors();
    }

    /**
     * The first entry is the default font: it has no url, so it is found by its name. The others
     * name a file in the assets "fonts/" folder.
     */
    public static List<TypeFaceEntity> getTypeFaces() {
        List<TypeFaceEntity> list = new ArrayList<>();
        list.add(newTypeFace("默认字体", ""));
        list.add(newTypeFace("衬线体", "serif.ttf"));
        list.add(newTypeFace("细体", "light.ttf"));
        list.add(newTypeFace("粗斜体", "bold_italic.ttf"));
        return list;
    }

    private static TypeFaceEntity newTypeFace(String name, String url) {
        TypeFaceEntity entity = new TypeFaceEntity();
        entity.setName(name);
        entity.setUrl(url);
        return entity;
    }
}
