/*
 * Gson target for the profile reply with name, email, phone and grade, all as strings.
 * ProfileActivity puts each into a text field, grade into the class field.
 */
package com.pk.tiktakbook.Model.Profile;

import com.google.gson.annotations.SerializedName;

public class Profile {

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("phone")
    private String phone;

    @SerializedName("grade")
    private String grade;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getGrade() {
        return grade;
    }
}
