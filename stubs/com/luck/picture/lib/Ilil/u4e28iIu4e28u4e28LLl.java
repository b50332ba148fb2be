/*
 * Stand-in for PictureSelector's result callback (com.luck.picture.lib), under the package and
 * names the app calls.
 */
package com.luck.picture.lib.Ilil;

import java.util.ArrayList;

public interface u4e28iIu4e28u4e28LLl<T> {

    /**
     * The picked media, at least one.
     */
    void BelmeVia(ArrayList<T> result);

    void onCancel();
}
