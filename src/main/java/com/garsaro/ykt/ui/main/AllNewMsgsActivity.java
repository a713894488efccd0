/*
 * Shows every message group for the stored project as a sectioned list and opens a tapped message
 * in WebPageActivity. createViewModel sets up msgViewModel, oncreateUI builds the adapter over
 * msgSection and requests the data, and the observer from dataObserver keeps each non-null
 * response and rebuilds the rows through updateView. The adapter and updateView share the same
 * msgSection list, so a click position maps straight onto the row the adapter shows.
 */
package com.garsaro.ykt.ui.main;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.garsaro.ykt.R;
import com.garsaro.ykt.adapter.AllNewsAdapter;
import com.garsaro.ykt.base.BaseActivity;
import com.garsaro.ykt.bean.AllMsgsBean;
import com.garsaro.ykt.bean.MsgSection;
import com.garsaro.ykt.http.BaseResponse;
import com.garsaro.ykt.ui.web.WebPageActivity;
import com.garsaro.ykt.util.AppUtil;
import com.garsaro.ykt.util.LogUtil;
import com.garsaro.ykt.util.SPUtil;
import com.garsaro.ykt.viewmodel.MsgViewModel;

import java.util.ArrayList;
import java.util.List;

public class AllNewMsgsActivity extends BaseActivity {
    @BindView(R.id.rv_msg)
    RecyclerView rvMsg;
    private MsgViewModel msgViewModel;
    /**
     * Latest groups from the server; each response replaces this list rather than adding to it.
     */
    private List<AllMsgsBean> allMsgsBeanList = new ArrayList<>();
    /**
     * Flattened rows for the adapter, with header rows and message rows interleaved in group
     * order.
     */
    private List<MsgSection> msgSection = new ArrayList<>();
    private AllNewsAdapter allNewsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newmsgs;
    }

    @Override
    protected void oncreateUI(Bundle savedInstanceState) {
        showTitleBar();
        // The title extra is optional; without extras no title is set here.
        if (getIntent().getExtras() != null) {
            LogUtil.e("标题啊----"+getIntent().getExtras().getString("title"));
            setTitle(getIntent().getExtras().getString("title"));
        }
        AppUtil.initRecyclerViewStyle(mContext,rvMsg, LinearLayoutManager.VERTICAL);

        allNewsAdapter=new AllNewsAdapter(R.layout.item_news,R.layout.item_section,msgSection);
        rvMsg.setAdapter(allNewsAdapter);
        allNewsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes msgSection directly because the adapter was built on this same
            // list; header rows carry no message, so only message rows navigate.
            MsgSection section = msgSection.get(position);
            if (section.isHeader) {
                // section headers are not clickable
            } else {
                AllMsgsBean.NewMsgsBean data = section.t;
                Intent intent=new Intent(mContext,WebPageActivity.class);
                intent.putExtra("webTitle",getString(R.string.app_name));
                intent.putExtra("webLoadUrl",data.getMsgContentUrl());
                startActivity(intent);
            }
        });
        // msgViewModel must already be assigned by createViewModel when this runs, or this call
        // throws; the project id comes from shared preferences.
        msgViewModel.getAllMsgData(SPUtil.getInstance().getInt("projectId"));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void createViewModel() {
        super.createViewModel();
        msgViewModel= ViewModelProviders.of(this).get(MsgViewModel.class);
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        if (msgViewModel!=null){
            msgViewModel.getMsgData().observe(this, (BaseResponse<List<AllMsgsBean>> response) ->{
                LogUtil.e("题库数据"+response.getData());
                // Responses with null data are only logged, so the list keeps its previous rows.
                if (response.getData()!=null){
                    allMsgsBeanList=response.getData();
                    updateView();
                }
            });
        }
    }

    private void updateView(){
        // Each group becomes one header row followed by one row per message, so a group with no
        // messages still shows its header. Rows from an earlier response are dropped first.
        msgSection.clear();
        for (int i = 0; i < allMsgsBeanList.size(); i++) {
            msgSection.add(new MsgSection(true, allMsgsBeanList.get(i).getMsgTypeName()));
            for (AllMsgsBean.NewMsgsBean info:allMsgsBeanList.get(i).getNewMsgs()) {
                msgSection.add(new MsgSection(info));
            }
        }
        // Example: two groups with 2 and 0 messages give 4 rows in order: header, message,
        // message, header.
        allNewsAdapter.setNewData(msgSection);
    }



}
