package com.pk.tiktakbook.Utils;

import android.os.Bundle;

public class Const {

    /**
     * Filled by the first sell step and read by ImagesActivity.
     */
    public static Bundle MY_BUNDLE_ONE = new Bundle();
}
