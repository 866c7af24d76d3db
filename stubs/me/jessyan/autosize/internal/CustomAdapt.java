// Stand-in for AndroidAutoSize's adapt interface (not served by a registry): the two sizes a screen
// declares for its layout scaling. Nothing here scales the layout.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
