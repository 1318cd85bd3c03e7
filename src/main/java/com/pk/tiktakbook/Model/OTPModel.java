/*
 * Gson target that reads only the message text from the reply.
 */
package com.pk.tiktakbook.Model;

import com.google.gson.annotations.SerializedName;

public class OTPModel {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
