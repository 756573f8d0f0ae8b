/*
 * Builds the two wheels after inflation. The province wheel lists every province from the bundled
 * JSON, and choosing one refills the city wheel and records the choice in BuildConfig.
 * provinceIndex ties the wheels together, since the city wheel reports only a position within the
 * current province.
 */
package com.tallanex.partner.city;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tallanex.partner.R;
import com.tallanex.partner.utils.BuildConfig;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Province and city wheels over the list in res/raw/city.json. The chosen ones are kept in
 * BuildConfig (PRO_ID, PRO_TEXT, CITY_ID, CITY_TEXT), which AreaDialog reports.
 */
public class CityPicker extends LinearLayout {
	private List<Province> provinces;
	private int provinceIndex;

	static class City {
		int id;
		String name;
	}

	static class Province extends City {
		/**
		 * Province reuses City's id and name. citys must hold at least one city, since showCities
		 * reads the first.
		 */
		List<City> citys;
	}

	public CityPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		LayoutInflater.from(getContext()).inflate(R.layout.city_picker, this);
		InputStreamReader reader = new InputStreamReader(getResources().openRawResource(R.raw.city));
		try {
			provinces = new Gson().fromJson(reader,
					new TypeToken<List<Province>>() {}.getType());
		} finally {
			try {
				reader.close();
			} catch (IOException ignored) {
			}
		}
		final ScrollerNumberPicker provincePicker = (ScrollerNumberPicker) findViewById(R.id.province);
		final ScrollerNumberPicker cityPicker = (ScrollerNumberPicker) findViewById(R.id.city);
		ArrayList<String> names = new ArrayList<String>();
		for (Province p : provinces) names.add(p.name);
		provincePicker.setData(names);
		provincePicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
			@Override
			public void endSelect(int id, String text) {
				showCities(cityPicker, id);
			}

			@Override
			public void selecting(int id, String text) {
			}
		});
		cityPicker.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
			@Override
			public void endSelect(int id, String text) {
				// The city position is looked up in the province last set by showCities.
				City city = provinces.get(provinceIndex).citys.get(id);
				BuildConfig.CITY_ID = city.id;
				BuildConfig.CITY_TEXT = city.name;
			}

			@Override
			public void selecting(int id, String text) {
			}
		});
		// Shows the first province's cities and records them, so BuildConfig holds a valid pair
		// before the user touches a wheel.
		showCities(cityPicker, 0);
	}

	/** Chooses the province and its first city. */
	private void showCities(ScrollerNumberPicker cityPicker, int index) {
		Province province = provinces.get(index);
		provinceIndex = index;
		BuildConfig.PRO_ID = province.id;
		BuildConfig.PRO_TEXT = province.name;
		ArrayList<String> names = new ArrayList<String>();
		for (City c : province.citys) names.add(c.name);
		cityPicker.setData(names);
		// Choosing a province resets the city to its first one, matching the wheel, which setData
		// returns to the top.
		BuildConfig.CITY_ID = province.citys.get(0).id;
		BuildConfig.CITY_TEXT = province.citys.get(0).name;
	}
}
