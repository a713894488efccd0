/*
 * Logs a user in through LoginRepository and exposes the user data response as LiveData. userLogin
 * replaces the field with the repository's LiveData, so getUserData must be read after each login
 * call to see its result.
 */
package com.garsaro.ykt.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.garsaro.ykt.bean.UserBean;
import com.garsaro.ykt.http.BaseResponse;
import com.garsaro.ykt.repository.LoginRepository;

/**
 * 登录相关
 */
public class LoginViewModel extends AndroidViewModel {
    //用户信息
    private MutableLiveData<BaseResponse<UserBean>> userData = new MutableLiveData<>();
    private LoginRepository loginRePository;

    public LoginViewModel(@NonNull Application application) {
        super(application);
        loginRePository = new LoginRepository();
    }

    /**
     * 登录
     * @param username
     * @param pwd
     */
    public void userLogin(String username,String pwd){
        // An observer on the object replaced here is not moved to the new one.
        userData = loginRePository.loginRequest(username, pwd);
    }
    public MutableLiveData<BaseResponse<UserBean>> getUserData() {
        return userData;
    }
}
