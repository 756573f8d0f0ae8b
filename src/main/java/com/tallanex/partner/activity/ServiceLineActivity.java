/*
 * Builds a three-row list from the TITLES strings. Tapping a row opens AboutOursActivity with the
 * matching DISPLAYS value as the display extra.
 */
package com.tallanex.partner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tallanex.partner.R;
import com.tallanex.partner.app.InitApplication;
import com.tallanex.partner.widget.TopBarView;

/**
 * 服务专线: the copyright, service counselor and assistance pages, each an AboutOursActivity display
 * mode.
 */
public class ServiceLineActivity extends BaseActivity {
	private static final int[] TITLES = {R.string.copyright, R.string.server_counselor, R.string.assist};
	/**
	 * Parallel to TITLES, since the tapped position indexes both: position 1 shows the
	 * server_counselor title and sends display 3. The two arrays must keep the same length and
	 * order.
	 */
	private static final int[] DISPLAYS = {0, 3, 4};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_line);
		InitApplication.getInstance().addActivity(this);
		TopBarView topBar = findViewById(R.id.topbar);
		topBar.setActivity(this);
		topBar.setTitle(getString(R.string.service_line));
		String[] rows = new String[TITLES.length];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = getString(TITLES[i]);
		}
		ListView list = findViewById(R.id.list_serviceline);
		list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
		// The position is the row index from the ArrayAdapter and is used directly as the DISPLAYS
		// index.
		list.setOnItemClickListener((parent, view, position, id) ->
				startActivity(new Intent(this, AboutOursActivity.class).putExtra("display", DISPLAYS[position])));
	}
}
