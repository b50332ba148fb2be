/*
 * Maps this module's data-binding layout resources to their binding classes. A static table turns
 * each layout resource id into an internal constant from 1 to 15. getDataBinder switches on that
 * constant, checks the root view's tag string against the expected one and builds the matching
 * binding. getLayoutId does the reverse lookup from tag to resource id, convertBrIdToString turns
 * binding variable ids into names, and collectDependencies lists the mappers of other modules. All
 * tables are filled in static initializers and are only read afterwards.
 */
package com.ixrotra.wallpaper19;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixrotra.wallpaper19.databinding.ActivityCollectionBindingImpl;
import com.ixrotra.wallpaper19.databinding.ActivityCutBindingImpl;
import com.ixrotra.wallpaper19.databinding.ActivityLauncherBindingImpl;
import com.ixrotra.wallpaper19.databinding.ActivityMainBindingImpl;
import com.ixrotra.wallpaper19.databinding.ActivityThemeBindingImpl;
import com.ixrotra.wallpaper19.databinding.ActivityThemeMoreBindingImpl;
import com.ixrotra.wallpaper19.databinding.ActivityWallpaperDetailsBindingImpl;
import com.ixrotra.wallpaper19.databinding.FraAvatarBindingImpl;
import com.ixrotra.wallpaper19.databinding.FraMain01BindingImpl;
import com.ixrotra.wallpaper19.databinding.FraMain02BindingImpl;
import com.ixrotra.wallpaper19.databinding.FraMain03BindingImpl;
import com.ixrotra.wallpaper19.databinding.FraMain04BindingImpl;
import com.ixrotra.wallpaper19.databinding.FraMainMyBindingImpl;
import com.ixrotra.wallpaper19.databinding.ItemCollectionBindingImpl;
import com.ixrotra.wallpaper19.databinding.LayoutTitleBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The internal constants start at 1 because SparseIntArray.get returns 0 for a key that was
   * never put, so 0 means the layout is not handled here. Each value must stay unique and have its
   * own case in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYCOLLECTION = 1;

  private static final int LAYOUT_ACTIVITYCUT = 2;

  private static final int LAYOUT_ACTIVITYLAUNCHER = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYTHEME = 5;

  private static final int LAYOUT_ACTIVITYTHEMEMORE = 6;

  private static final int LAYOUT_ACTIVITYWALLPAPERDETAILS = 7;

  private static final int LAYOUT_FRAAVATAR = 8;

  private static final int LAYOUT_FRAMAIN01 = 9;

  private static final int LAYOUT_FRAMAIN02 = 10;

  private static final int LAYOUT_FRAMAIN03 = 11;

  private static final int LAYOUT_FRAMAIN04 = 12;

  private static final int LAYOUT_FRAMAINMY = 13;

  private static final int LAYOUT_ITEMCOLLECTION = 14;

  private static final int LAYOUT_LAYOUTTITLEBAR = 15;

  /**
   * The capacity of 15 matches the fifteen layouts put below. A resource id missing from this
   * table reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Keys come from the R class in package con.hdsjj.dbfdg, not from this class's package. Adding
    // a layout needs a put here, a constant above, a case in getDataBinder and a tag entry in
    // InnerLayoutIdLookup, or the lookups disagree.
    INTERNAL_LAYOUT_ID_LOOKUP.put(con.hdsjj.dbfdg.R.layout.activity_collection, LAYOUT_ACTIVITYCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(con.hdsjj.dbfdg.R.layout.activity_cut, LAYOUT_ACTIVITYCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(con.hdsjj.dbfdg.R.layout.activity_launcher, LAYOUT_ACTIVITYLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(con.hdsjj.dbfdg.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(con.hdsjj.dbfdg.R.layout.activity_theme, LAYOUT_ACTIVITYTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(con.hdsjj.dbfdg.R.layout.activity_theme_more, LAYOUT_ACTIVITYTHEMEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(con.hdsjj.dbfdg.R.layout.activity_wallpaper_details, LAYOUT_ACTIVITYWALLPAPERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(con.hdsjj.dbfdg.R.layout.fra_avatar, LAYOUT_FRAAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(con.hdsjj.dbfdg.R.layout.fra_main_01, LAYOUT_FRAMAIN01);
    INTERNAL_LAYOUT_ID_LOOKUP.put(con.hdsjj.dbfdg.R.layout.fra_main_02, LAYOUT_FRAMAIN02);
    INTERNAL_LAYOUT_ID_LOOKUP.put(con.hdsjj.dbfdg.R.layout.fra_main_03, LAYOUT_FRAMAIN03);
    INTERNAL_LAYOUT_ID_LOOKUP.put(con.hdsjj.dbfdg.R.layout.fra_main_04, LAYOUT_FRAMAIN04);
    INTERNAL_LAYOUT_ID_LOOKUP.put(con.hdsjj.dbfdg.R.layout.fra_main_my, LAYOUT_FRAMAINMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(con.hdsjj.dbfdg.R.layout.item_collection, LAYOUT_ITEMCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(con.hdsjj.dbfdg.R.layout.layout_title_bar, LAYOUT_LAYOUTTITLEBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: the resource id of activity_cut yields 2, which selects the LAYOUT_ACTIVITYCUT
    // case. An unknown id yields 0, skips the switch and reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is compared to one fixed string per layout, so a view inflated from a different
      // layout or variant is rejected instead of being bound with the wrong class.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value the lookup can return (1 to 15) has a case here, and each case either returns
      // or throws. The final return null is therefore reached only for ids that are not in the
      // table.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOLLECTION: {
          // equals is called on the literal, so a tag that is not a String is simply unequal and
          // leads to the exception below.
          if ("layout/activity_collection_0".equals(tag)) {
            return new ActivityCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUT: {
          if ("layout/activity_cut_0".equals(tag)) {
            return new ActivityCutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cut is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCHER: {
          if ("layout/activity_launcher_0".equals(tag)) {
            return new ActivityLauncherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHEME: {
          if ("layout/activity_theme_0".equals(tag)) {
            return new ActivityThemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHEMEMORE: {
          if ("layout/activity_theme_more_0".equals(tag)) {
            return new ActivityThemeMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_theme_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLPAPERDETAILS: {
          if ("layout/activity_wallpaper_details_0".equals(tag)) {
            return new ActivityWallpaperDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallpaper_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAAVATAR: {
          if ("layout/fra_avatar_0".equals(tag)) {
            return new FraAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAIN01: {
          if ("layout/fra_main_01_0".equals(tag)) {
            return new FraMain01BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_01 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAIN02: {
          if ("layout/fra_main_02_0".equals(tag)) {
            return new FraMain02BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_02 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAIN03: {
          if ("layout/fra_main_03_0".equals(tag)) {
            return new FraMain03BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_03 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAIN04: {
          if ("layout/fra_main_04_0".equals(tag)) {
            return new FraMain04BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_04 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINMY: {
          if ("layout/fra_main_my_0".equals(tag)) {
            return new FraMainMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_my is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLLECTION: {
          if ("layout/item_collection_0".equals(tag)) {
            return new ItemCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLEBAR: {
          if ("layout/layout_title_bar_0".equals(tag)) {
            return new LayoutTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_bar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map is unboxed only after the null check, so an unknown tag cannot cause a
    // NullPointerException here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.library.middle.DataBinderMapperImpl());
    result.add(new com.viterbi.common.DataBinderMapperImpl());
    result.add(new com.solrodex.sticker.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding variable ids 0 to 3 mapped to their names, with 0 as the catch-all "_all" entry.
   * Because this is a nested holder class, the array is built only when convertBrIdToString is
   * first called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "onClickListener");
      sKeys.put(2, "titleColor");
      sKeys.put(3, "titleStr");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Must hold the same fifteen tag strings that getDataBinder compares against, each keyed to
     * the same resource id used in INTERNAL_LAYOUT_ID_LOOKUP. Like the other holder, its map is
     * built on first use.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/activity_collection_0", con.hdsjj.dbfdg.R.layout.activity_collection);
      sKeys.put("layout/activity_cut_0", con.hdsjj.dbfdg.R.layout.activity_cut);
      sKeys.put("layout/activity_launcher_0", con.hdsjj.dbfdg.R.layout.activity_launcher);
      sKeys.put("layout/activity_main_0", con.hdsjj.dbfdg.R.layout.activity_main);
      sKeys.put("layout/activity_theme_0", con.hdsjj.dbfdg.R.layout.activity_theme);
      sKeys.put("layout/activity_theme_more_0", con.hdsjj.dbfdg.R.layout.activity_theme_more);
      sKeys.put("layout/activity_wallpaper_details_0", con.hdsjj.dbfdg.R.layout.activity_wallpaper_details);
      sKeys.put("layout/fra_avatar_0", con.hdsjj.dbfdg.R.layout.fra_avatar);
      sKeys.put("layout/fra_main_01_0", con.hdsjj.dbfdg.R.layout.fra_main_01);
      sKeys.put("layout/fra_main_02_0", con.hdsjj.dbfdg.R.layout.fra_main_02);
      sKeys.put("layout/fra_main_03_0", con.hdsjj.dbfdg.R.layout.fra_main_03);
      sKeys.put("layout/fra_main_04_0", con.hdsjj.dbfdg.R.layout.fra_main_04);
      sKeys.put("layout/fra_main_my_0", con.hdsjj.dbfdg.R.layout.fra_main_my);
      sKeys.put("layout/item_collection_0", con.hdsjj.dbfdg.R.layout.item_collection);
      sKeys.put("layout/layout_title_bar_0", con.hdsjj.dbfdg.R.layout.layout_title_bar);
    }
  }
}
