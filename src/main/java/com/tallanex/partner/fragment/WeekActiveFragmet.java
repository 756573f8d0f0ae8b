/*
 * Shows a ranked list in lv_active. Each change in the fragment's visibility posts a JSON request
 * with quantity "0" to the charts action. When the reply carries return code 0, the entries are
 * numbered from 1 and shown through a new RankListAdapter. The view is bound in onCreateView and
 * unbound in onDestroy, so the result callback checks that the activity and lv_active still exist.
 * mHandler is passed to each NetCotnent task as its UI handler and reacts to dialog and toast
 * message ids.
 */
package com.tallanex.partner.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tallanex.partner.R;
import com.tallanex.partner.adapter.RankListAdapter;
import com.tallanex.partner.jsondto.MyGson;
import com.tallanex.partner.jsondto.RankListInfo;
import com.tallanex.partner.jsondto.RankListReponseDTO;
import com.tallanex.partner.jsondto.RankListRequestDTO;
import com.tallanex.partner.net.ActionOfUrl;
import com.tallanex.partner.net.NetAsyncTask;
import com.tallanex.partner.utils.AppToast;
import com.tallanex.partner.utils.HProgress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本周活跃榜fragment
 */

public class WeekActiveFragmet extends BaseFragment {

    private View weekActiveView;
    /**
     * Entries from the latest successful reply, each numbered by its position.
     */
    private List<RankListInfo> list;
    /**
     * The only request type that requestList and handleResult act on; any other value makes both
     * do nothing.
     */
    private static final int ACTIVE_CODE = 1;
    private RankListAdapter adapter;
    private Unbinder mUnbinder;
    @BindView(R.id.lv_active)
    ListView lv_active;

    /**
     * Shows or dismisses the HProgress dialog, or toasts msg.arg1, by R.id message id; the
     * activity checks skip work once the fragment is detached.
     */
    private Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_dialog:
                    if (getActivity() != null) {
                        HProgress.show(getActivity(), null);
                    }
                    break;
                case R.id.ui_show_text:
                    if (getActivity() != null) {
                        AppToast.showLongText(getActivity(), msg.arg1);
                    }
                    break;
            }
        };
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        weekActiveView = inflater.inflate(R.layout.fragment_week_active, container, false);

        // This fills lv_active, which handleResult reads when a reply arrives.
        mUnbinder = ButterKnife.bind(this, weekActiveView);
        return weekActiveView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding sets lv_active back to null, which handleResult checks for; a second unbind
        // would throw.
        mUnbinder.unbind();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Requests run whether isVisible is true or false, so each visibility change reloads the
        // list.
        requestList(ACTIVE_CODE);

    }

    private void requestList(int type){
        if (type == ACTIVE_CODE){
            // Relative action path, passed as the task's url argument and joined with POST_URL in
            // handleNetworkProcess.
            String url = "pmsAgentInfoAction/charts.action";
            RankListRequestDTO requestDTO = new RankListRequestDTO();
            requestDTO.setQuantity("0");
            String jsondata = MyGson.toJson(requestDTO);
            Map<String, String> params = new HashMap<>();
            // The whole request DTO travels as JSON text in the single form field requestData.
            params.put("requestData", jsondata);
            new NetCotnent(mHandler, type,params).execute(url);
        }
    }
    /**
     * 请求网络数据
     *
     */
    public class NetCotnent extends NetAsyncTask {
        private Map<String, String> mParams;

        /**
         * Chooses the branch in handleResult; the constructor always overwrites this default.
         */
        private int mType = 1;

        /**
         * Reply text written by the network step and read afterwards by handleResult.
         */
        private String result;

        public NetCotnent(Handler uiHandler, int type,
                          Map<String, String> params) {
            super(uiHandler);
            this.mParams = params;
            this.mType = type;
            setDialogId(1);

        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... url) throws Exception {
            result = httptask.getRequestbyPOST(
                    ActionOfUrl.JsonAction.POST_URL, url[0], mParams);

            // Reports "0" when any reply text came back and "1" when the POST gave null; the body
            // itself stays in result.
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            // A missing or empty reply leaves the list unchanged, with no message.
            if (result == null || "".equals(result)) {
                return;
            }
            // The task can finish after the fragment is detached or its views are unbound; both
            // cases stop here.
            if (getActivity() == null || lv_active == null) {
                return;
            }

            switch (mType) {
                case ACTIVE_CODE://本周交易量榜和本周活跃榜数据返回
                    RankListReponseDTO data = MyGson.fromJson(getActivity(), result,RankListReponseDTO.class);
                    // A null parse result also leaves the screen unchanged.
                    if(null != data){
                        list = new ArrayList<>();
                        int retCode = data.getRetCode();
                        // Only code 0 refreshes the list; any other code toasts retMessage and
                        // keeps the current adapter, while the field is left as an empty list.
                        if (retCode == 0){
                            list = data.getResponseDate();
                            // Positions become 1-based strings in reply order: three entries get
                            // "1", "2" and "3".
                            for(int i=0;i < list.size();i++){
                                list.get(i).setNumber((i+1) + "");
                            }
                            // Each reply gets a new adapter rather than an update to the old one.
                            adapter = new RankListAdapter(getActivity());
                            adapter.setDatas(list);
                            lv_active.setAdapter(adapter);
                        }else{
                            AppToast.showLongText(getActivity(),data.getRetMessage());
                        }
                    }
                    break;
            }
        }


    }
}
