package com.pk.tiktakbook.Model.Register;

import com.google.gson.annotations.SerializedName;

public class RegisterModel {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
