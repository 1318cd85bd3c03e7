/*
 * View model with one public MutableLiveData field for passing a login result to observers.
 */
package com.pk.tiktakbook.ViewModel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pk.tiktakbook.Model.Login.LoginModel;

public class LoginViewModel extends ViewModel {
    public MutableLiveData<LoginModel> loginModelMutableLiveData;
}
