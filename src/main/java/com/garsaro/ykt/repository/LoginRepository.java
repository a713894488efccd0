/*
 * Sends the account and password to apiService.login and posts the resulting UserBean response
 * into a LiveData kept for the repository's life.
 */
package com.garsaro.ykt.repository;

import android.arch.lifecycle.MutableLiveData;

import com.garsaro.ykt.base.BaseRepository;
import com.garsaro.ykt.bean.UserBean;
import com.garsaro.ykt.http.BaseResponse;
import com.garsaro.ykt.http.LiveDataSubscriber;
import com.garsaro.ykt.http.RxSchedulers;

public class LoginRepository extends BaseRepository {

    private MutableLiveData<BaseResponse<UserBean>> userData = new MutableLiveData<>();

    public MutableLiveData<BaseResponse<UserBean>> loginRequest(String account, String password) {
        // The third argument is always 0; every login attempt posts into the same userData, so a
        // retry replaces the earlier response.
        apiService.login(account, password, 0).compose(RxSchedulers.applyScheduler())
                .subscribe(new LiveDataSubscriber<UserBean>() {
                    @Override
                    public void onResponse(BaseResponse<UserBean> response) {
                        userData.postValue(response);
                    }
                });
        return userData;
    }

}
