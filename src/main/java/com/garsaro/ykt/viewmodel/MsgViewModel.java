/*
 * Loads the full message list for a project through MsgRepository and exposes it as LiveData.
 * getAllMsgData replaces the field with the repository's LiveData, so getMsgData must be read
 * after that call.
 */
package com.garsaro.ykt.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.garsaro.ykt.bean.AllMsgsBean;
import com.garsaro.ykt.http.BaseResponse;
import com.garsaro.ykt.repository.MsgRepository;

import java.util.List;

/**
 * 获取消息相关
 */
public class MsgViewModel extends AndroidViewModel {
    //消息列表
    private MutableLiveData<BaseResponse<List<AllMsgsBean>>> msgData = new MutableLiveData<>();

    private MsgRepository mRepository;

    public MsgViewModel(@NonNull Application application) {
        super(application);
        mRepository = new MsgRepository();
    }

    /**
     * 获取全部消息
     *
     * @param projectId
     */
    public void getAllMsgData(int projectId) {
        msgData =  mRepository.getAllMsgData(projectId);
    }

    /**
     * Returns the LiveData stored by the latest getAllMsgData call, or the empty initial one if
     * none was made.
     */
    public MutableLiveData<BaseResponse<List<AllMsgsBean>>> getMsgData() {
        return msgData;
    }
}
