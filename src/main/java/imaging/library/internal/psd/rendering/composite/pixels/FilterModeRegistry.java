/*
 * Maps numeric blend mode codes to shared BlendMode implementations through a static table built
 * once at class initialisation. Callers pass the code read for a layer, and getMode returns the
 * matching instance or throws ImageException. Each mode class is instantiated exactly once, so
 * every layer using the same code receives the same object, and any state kept inside a mode would
 * be shared between them. No public way exists to add or replace an entry after the table is
 * built.
 */
package imaging.library.internal.psd.rendering.composite.pixels;

import app.geo.layer.core.collections.IntMap;
import imaging.library.internal.psd.model.BlendModeKey;
import imaging.library.internal.psd.rendering.composite.blendmodes.BlendMode;
import imaging.library.internal.psd.rendering.composite.blendmodes.ColorBurnMode;
import imaging.library.internal.psd.rendering.composite.blendmodes.ColorDodgeMode;
import imaging.library.internal.psd.rendering.composite.blendmodes.ColorMode;
import imaging.library.internal.psd.rendering.composite.blendmodes.DarkenMode;
import imaging.library.internal.psd.rendering.composite.blendmodes.DarkerColorMode;
import imaging.library.internal.psd.rendering.composite.blendmodes.DifferenceMode;
import imaging.library.internal.psd.rendering.composite.blendmodes.DissolveMode;
import imaging.library.internal.psd.rendering.composite.blendmodes.DivideMode;
import imaging.library.internal.psd.rendering.composite.blendmodes.ExclusionMode;
import imaging.library.internal.psd.rendering.composite.blendmodes.HardLightMode;
import imaging.library.internal.psd.rendering.composite.blendmodes.HardMixMode;
import imaging.library.internal.psd.rendering.composite.blendmodes.HueMode;
import imaging.library.internal.psd.rendering.composite.blendmodes.LightenMode;
import imaging.library.internal.psd.rendering.composite.blendmodes.LighterColorMode;
import imaging.library.internal.psd.rendering.composite.blendmodes.LinearBurnMode;
import imaging.library.internal.psd.rendering.composite.blendmodes.LinearDodgeMode;
import imaging.library.internal.psd.rendering.composite.blendmodes.LinearLightMode;
import imaging.library.internal.psd.rendering.composite.blendmodes.LuminosityMode;
import imaging.library.internal.psd.rendering.composite.blendmodes.MultiplyMode;
import imaging.library.internal.psd.rendering.composite.blendmodes.NormalMode;
import imaging.library.internal.psd.rendering.composite.blendmodes.OverlayMode;
import imaging.library.internal.psd.rendering.composite.blendmodes.PinLightMode;
import imaging.library.internal.psd.rendering.composite.blendmodes.SaturationMode;
import imaging.library.internal.psd.rendering.composite.blendmodes.ScreenMode;
import imaging.library.internal.psd.rendering.composite.blendmodes.SoftLightMode;
import imaging.library.internal.psd.rendering.composite.blendmodes.SubtractMode;
import imaging.library.internal.psd.rendering.composite.blendmodes.VividLightMode;
import app.geo.layer.imaging.internal.common.exceptions.ImageException;
import app.geo.layer.core.enums.ArrayFormatter;

public final class FilterModeRegistry {
  // keyed by four-character blend mode codes
  private static final IntMap<Long, BlendMode> MODES = new IntMap<>();
  
  static {
    // The L suffix makes each key a Long, which matters because lookups box a long; an int literal
    // here would box to Integer and never equal a Long key.
    MODES.putValue(1852797549L, new NormalMode());
    MODES.putValue(1684632435L, new DissolveMode());
    MODES.putValue(1768188278L, new ColorBurnMode());
    MODES.putValue(1684633120L, new ColorDodgeMode());
    MODES.putValue(1684107883L, new DarkenMode());
    MODES.putValue(1684629094L, new DifferenceMode());
    MODES.putValue(1936553316L, new ExclusionMode());
    MODES.putValue(1718842722L, new SubtractMode());
    MODES.putValue(1717856630L, new DivideMode());
    MODES.putValue(1749838196L, new HardLightMode());
    MODES.putValue(1749903736L, new HardMixMode());
    MODES.putValue(1818850405L, new LightenMode());
    MODES.putValue(1818391150L, new LinearBurnMode());
    MODES.putValue(1684751212L, new DarkerColorMode());
    MODES.putValue(1818518631L, new LinearDodgeMode());
    MODES.putValue(1818706796L, new LighterColorMode());
    MODES.putValue(1816947060L, new LinearLightMode());
    MODES.putValue(1836411936L, new MultiplyMode());
    MODES.putValue(1870030194L, new OverlayMode());
    MODES.putValue(1884055924L, new PinLightMode());
    MODES.putValue(1935897198L, new ScreenMode());
    MODES.putValue(1934387572L, new SoftLightMode());
    MODES.putValue(1984719220L, new VividLightMode());
    MODES.putValue(1752524064L, new HueMode());
    MODES.putValue(1935766560L, new SaturationMode());
    MODES.putValue(1668246642L, new ColorMode());
    MODES.putValue(1819634976L, new LuminosityMode());
  }
  
  /**
   * Performs two lookups, first containsKey and then getValue; the key is boxed with Long.valueOf
   * each time so that it matches the Long keys.
   */
  public static BlendMode getMode(long mode) {
    IntMap<Long, BlendMode> modes = MODES;
    if (!modes.containsKey(Long.valueOf(mode))) {
      // The message shows the code formatted against BlendModeKey, which helps when reporting a
      // code that is not in the table.
      String description = "mode : " + ArrayFormatter.format(BlendModeKey.class, Long.valueOf(mode));
      throw new ImageException(description);
    } 
    // The cast is needed because getValue is called on the raw result; the returned instance is
    // the shared one stored in the table.
    return (BlendMode)modes.getValue(Long.valueOf(mode));
  }
}
