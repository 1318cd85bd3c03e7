/*
 * Gson target for the login reply, holding the access token and a nested user whose id and name
 * are read. id is an Integer, so it is null rather than 0 when the key is missing.
 */
package com.pk.tiktakbook.Model.Login;

import com.google.gson.annotations.SerializedName;

public class LoginModel {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("user")
    private User user;

    public String getAccessToken() {
        return accessToken;
    }

    public User getUser() {
        return user;
    }

    public static class User {

        @SerializedName("id")
        private Integer id;

        @SerializedName("name")
        private String name;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
