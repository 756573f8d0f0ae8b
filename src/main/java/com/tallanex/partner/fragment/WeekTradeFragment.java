/*
 * Shows a ranked list in lv_trade. Each change in the fragment's visibility posts a JSON request
 * with quantity "1" to the charts action. When the reply carries return code 0, the entries are
 * numbered from 1 and shown through a new RankListAdapter. The view is bound in onCreateView and
 * unbound in onDestroy, so the result callback checks lv_trade before setting the adapter.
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

/**本周交易量fragment*/
public class WeekTradeFragment extends BaseFragment {

    /**
     * The only request type that requestList and handleResult act on; any other value makes both
     * do nothing.
     */
    private static final int TRADE_CODE = 1;
    private RankListAdapter adapter;
    private Unbinder mUnbinder;
    /**
     * Entries from the latest successful reply, each numbered by its position.
     */
    private List<RankListInfo> list;
    @BindView(R.id.lv_trade)
    ListView lv_trade;
    private View weekTradeView;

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
        weekTradeView = inflater.inflate(R.layout.fragment_week_trade, container, false);
        // This fills lv_trade, which handleResult reads when a reply arrives.
        mUnbinder = ButterKnife.bind(this, weekTradeView);
        return weekTradeView;
    }
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Requests run whether isVisible is true or false, so each visibility change reloads the
        // list.
        requestList(TRADE_CODE);
    }
    private void requestList(int type){
        if (type == TRADE_CODE){
            String url = "pmsAgentInfoAction/charts.action";
            RankListRequestDTO requestDTO = new RankListRequestDTO();
            // This request differs from WeekActiveFragmet's only in the quantity value "1".
            requestDTO.setQuantity("1");
            String jsondata = MyGson.toJson(requestDTO);
            Map<String, String> params = new HashMap<>();
            params.put("requestData", jsondata);
            // The relative action path is passed as the task's url argument and joined with
            // POST_URL in handleNetworkProcess.
            new NetCotnent(mHandler, type,params).execute(url);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding sets lv_trade back to null, which handleResult checks for; a second unbind
        // would throw.
        mUnbinder.unbind();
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

            switch (mType) {
                case TRADE_CODE://本周交易量榜和本周活跃榜数据返回
                    RankListReponseDTO data = MyGson.fromJson(getActivity(), result,RankListReponseDTO.class);
                    if(null != data){
                        list = new ArrayList<>();
                        int retCode = data.getRetCode();
                        // Only code 0 refreshes the list; any other code toasts retMessage and
                        // keeps the current adapter.
                        if (retCode == 0){
                            list = data.getResponseDate();
                            // Positions become 1-based strings in reply order: three entries get
                            // "1", "2" and "3".
                            for(int i=0;i < list.size();i++){
                                list.get(i).setNumber((i+1) + "");
                            }
                            // The entries are already numbered by this point, and only the view is
                            // checked; an unbound fragment stops here.
                            if (lv_trade == null) {
                                return;
                            }
                            adapter = new RankListAdapter(getActivity());
                            adapter.setDatas(list);
                            lv_trade.setAdapter(adapter);
                        }else{
                            AppToast.showLongText(getActivity(),data.getRetMessage());
                        }
                    }
                    break;
            }
        }


    }
}
