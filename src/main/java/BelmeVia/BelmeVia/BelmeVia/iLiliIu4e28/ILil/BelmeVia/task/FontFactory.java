package BelmeVia.BelmeVia.BelmeVia.iLiliIu4e28.ILil.BelmeVia.task;

/** Makes the fonts of one name. */
interface FontFactory {

    String getName();
}
