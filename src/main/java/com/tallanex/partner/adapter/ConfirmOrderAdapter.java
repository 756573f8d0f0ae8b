/*
 * Shows the products of an order confirmation list, each row with a name, price, a fixed
 * minimum-order text and an editable quantity with plus and minus controls. The adapter works on
 * the caller's list object directly, so addDatas and setmDatas change that list too. Quantities
 * chosen with the buttons are kept per list position in quantities and restored when a row is
 * rebound. Each accepted step also posts a message to the handler passed in, with what set to 100
 * and the new count in arg1. The buttons keep the quantity between 10 and 100.
 */
package com.tallanex.partner.adapter;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tallanex.partner.R;
import com.tallanex.partner.activity.OrderEnsureActivity;
import com.tallanex.partner.jsondto.Product;
import com.tallanex.partner.widget.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderAdapter extends BaseAdapter {
	private List<Product> products;
	private LayoutInflater inflater;
	private OrderEnsureActivity context;
	private Handler handler;
	/**
	 * Maps a list position to the last quantity set through plus or minus; positions never changed
	 * are absent and read back as 10.
	 */
	private SparseIntArray quantities = new SparseIntArray();

	public ConfirmOrderAdapter(OrderEnsureActivity context,Handler handler, List<Product> data) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.products = data;
		this.handler=handler;
	}

	/**
	 * 添加数据
	 * 
	 * @param list
	 */
	public void addDatas(List<Product> list) {
		// Appends to the same list object passed to the constructor, then redraws the rows.
		products.addAll(list);

		notifyDataSetChanged();
	}

	/**
	 * 重置纪录
	 * 
	 * @param datas
	 */
	public void setmDatas(ArrayList<Product> datas) {
		// A null argument is ignored and the current rows stay; otherwise the contents are
		// replaced in place rather than swapping the list reference.
		if (datas != null) {
			this.products.clear();
			this.products.addAll(datas);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reassigned at the start of each getView call; the listeners use the local holder copy below,
	 * not this field.
	 */
	ViewHolder itemView = null;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			itemView = new ViewHolder();
			convertView = inflater.inflate(R.layout.order_list_item, null);
			itemView.iv_pos_image = (ImageView) convertView.findViewById(R.id.iv_pos_image);
			itemView.tv_pos_name = (TextView) convertView.findViewById(R.id.tv_pos_name);
			itemView.tv_pos_num = (TextView) convertView.findViewById(R.id.tv_pos_num);
			itemView.tv_pos_privce = (TextView) convertView.findViewById(R.id.tv_pos_privce);
			itemView.tv_buy_num = (TextView) convertView.findViewById(R.id.tv_buy_num);
			itemView.tv_transport = (TextView) convertView.findViewById(R.id.tv_transport);
			
			itemView.number=(EditText)convertView.findViewById(R.id.number);
			itemView.minus=(FontTextView)convertView.findViewById(R.id.minus);
			itemView.plus=(FontTextView)convertView.findViewById(R.id.plus);
			
			convertView.setTag(itemView);
		} else {
			itemView = (ViewHolder) convertView.getTag();
		}
		// 监听器只操作本行的控件
		final ViewHolder holder = itemView;
		Product posDTO = products.get(position);
		// 加载pos图片
		if (context.getString(R.string.pos_name1).contains(posDTO.getName())) {
			itemView.iv_pos_image.setBackgroundResource(R.mipmap.pos_1);
		} else if(context.getString(R.string.pos_name2).contains(posDTO.getName()))
		{
			itemView.iv_pos_image.setBackgroundResource(R.mipmap.pos_2);
		}
		
		// A recycled row still carries the watcher from its previous binding; removing it first
		// keeps one watcher per EditText instead of piling them up.
		if (holder.watcher != null) {
			holder.number.removeTextChangedListener(holder.watcher);
		}
		holder.watcher = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				// Only parses and logs the value; the count sent to the handler comes from the
				// plus and minus buttons.
				String text=holder.number.getText().toString().trim();
				if(text.isEmpty())
				{
					return;
				}
				int num=Integer.parseInt(text);
				Log.d("tgh", num+"");
			}
		};
		itemView.number.addTextChangedListener(holder.watcher);
		
		itemView.plus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String text=holder.number.getText().toString().trim();
				if(text.isEmpty())
				{
					return;
				}
				int num=Integer.parseInt(text);
				num+=1;
				// Example: text "99" becomes 100 and is accepted; text "100" becomes 101, so
				// nothing changes and no message is sent.
				if(num<=100)
				 {
				 holder.number.setText(num+"");
				 // Storing by position lets a later rebind restore this value through
				 // quantities.get below.
				 quantities.put(position, num);
				 Message msg=new Message();
				 msg.arg1=num;
				 msg.what=100;
				 handler.sendMessage(msg);
				 }
			}
		});
		
		
		
		itemView.minus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				String text=holder.number.getText().toString().trim();
				if(text.isEmpty())
				{
					return;
				}
				int num=Integer.parseInt(text);
				num-=1;
				 // Example: "11" becomes 10 and is accepted; "10" becomes 9 and is rejected, so 10
				 // is the floor. Unlike plus, the message goes out before the text is updated.
				 if(num>=10)
				 {
				 Message msg=new Message();
				 msg.arg1=num;
				 msg.what=100;
				 handler.sendMessage(msg);
				 quantities.put(position, num);
				 holder.number.setText(num+"");
				 }
				
			}
		});
		
		itemView.tv_pos_name.setText(posDTO.getName());
		// Fixed text that matches the floor of 10 enforced by the minus button.
		itemView.tv_pos_num.setText("10台起订");
		itemView.tv_pos_privce.setText(posDTO.getPrice());
		// Each bind shows the row's last chosen quantity, or the minimum of 10. The watcher added
		// above sees this change too.
		itemView.number.setText(quantities.get(position, 10)+"");
		return convertView;
	}

	static class ViewHolder {
		public ImageView iv_pos_image;
		public TextView tv_pos_name;
		public TextView tv_pos_num;
		public TextView tv_pos_privce;
		public TextView tv_buy_num;
		public TextView tv_transport;
		public EditText number;
		public FontTextView minus;
		public FontTextView plus;
		public LinearLayout layout;//加减布剧
		public TextWatcher watcher;
	}

	

}
