package com.pk.tiktakbook.Model;

import com.google.gson.annotations.SerializedName;

public class SellModel {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
