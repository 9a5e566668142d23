// Stand-in for lzy ImagePicker (com.lzy.imagepicker, not served): the shared picker settings.
// The camera/gallery picker itself is a plain stand-in (ui.ImageGridActivity): no camera or
// gallery is shown, and it hands back only images that a test supplied here beforehand.
package com.lzy.imagepicker;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImagePicker {

    /** Result code of a pick that returned images. */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** Result extra: ArrayList of ImageItem. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private static final ImagePicker INSTANCE = new ImagePicker();

    /**
     * The crop settings are only stored and no crop ever happens here, unlike the library, which
     * uses them when cropping is on.
     */
    private int focusWidth = 800;
    private int focusHeight = 800;
    private int outPutX = 800;
    private int outPutY = 800;
    private final ArrayList<ImageItem> supplied = new ArrayList<>();

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    /** Width of the crop frame. */
    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    /** Height of the crop frame. */
    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    /** Width of the saved image. */
    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    /** Height of the saved image. */
    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }

    /** Images the next pick returns (for tests); the pick uses them up. */
    public synchronized void supplyImages(List<ImageItem> items) {
        supplied.clear();
        if (items != null) supplied.addAll(items);
    }

    /** Takes the supplied images, leaving none for the next pick. */
    public synchronized ArrayList<ImageItem> takeSuppliedImages() {
        ArrayList<ImageItem> items = new ArrayList<>(supplied);
        supplied.clear();
        return items;
    }
}
