/*
 * Dialog that lists strings through SelectAdapter and reports a choice to a SelectInter. Tapping a
 * row closes the dialog, then sends the row's text and its position, in that order. The negative
 * button only closes it. The data list passed in is used both for the adapter and for looking up
 * the tapped text.
 */
package com.tallanex.partner.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.tallanex.partner.R;
import com.tallanex.partner.adapter.SelectAdapter;
import com.tallanex.partner.net.SelectInter;

import java.util.List;

public class CommentDialog extends Dialog {

    private Context context;
    private List<String> data;
    private SelectAdapter adapter;
    private SelectInter inter;

    @BindView(R.id.negative)
    Button mnegative;
    @BindView(R.id.tv_title)
    TextView mtv_title;
    @BindView(R.id.lv)
    ListView mlv;

    public CommentDialog(Context context, int theme, List<String> data,
                         SelectInter inter) {
        super(context, theme);
        this.context = context;
        this.data = data;
        this.inter = inter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selsect);
        ButterKnife.bind(this);
        initView();
    }

    @OnItemClick(R.id.lv)
    public void setOnItemClick(AdapterView<?> parent, View view, int position,
                               long id) {
        setDismiss();
        inter.textValueListener(data.get(position));
        inter.positionValueListener(position);
    }

    private void initView() {
        adapter = new SelectAdapter(context, data);
        mlv.setAdapter(adapter);
    }

    /**
     * Writes straight to the bound view, which exists only after onCreate. Call this once the
     * dialog has been shown.
     */
    public void setTitle(String title) {
        mtv_title.setText(title);
    }

    @OnClick(R.id.negative)
    public void negative() {
        setDismiss();
    }

    /**
     * Both the negative button and a row tap close the dialog through this method.
     */
    public void setDismiss() {
        dismiss();
    }
}
