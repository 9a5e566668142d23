// Stand-in for lzy ImagePicker's ImageGridActivity (com.lzy.imagepicker.ui, not served): a plain
// stand-in for the camera/gallery picker. It shows nothing and finishes at once: with images
// supplied through ImagePicker.supplyImages it returns them (result code 1004, extra
// "extra_result_items"); otherwise it returns RESULT_CANCELED with no images.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImageGridActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the library's gallery grid, this shows nothing: the result is whatever a test
        // supplied, or a cancel.
        ArrayList<ImageItem> images = ImagePicker.getInstance().takeSuppliedImages();
        if (images.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, images);
            setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        }
        finish();
    }
}
