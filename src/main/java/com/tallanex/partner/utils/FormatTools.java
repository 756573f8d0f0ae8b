package com.tallanex.partner.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/** Checks and formats of the numbers that the forms take and the screens show. */
public class FormatTools {

	/** A mainland mobile number: 11 digits starting with 1. */
	public static boolean checkPhone(String phone) {
		return phone != null && Pattern.matches("1[3-9]\\d{9}", phone);
	}

	public static boolean checkEmail(String email) {
		return email != null && Pattern.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+", email);
	}

	/** An 18-character identity number whose last character matches its check code. */
	public static boolean checkIdCard(String id) {
		if (id == null || !Pattern.matches("\\d{17}[\\dXx]", id)) return false;
		int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
		int sum = 0;
		for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
		return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
	}

	/** A bank card number of 15 to 19 digits that passes the Luhn check. */
	public static boolean checkBankCard(String card) {
		if (card == null || !Pattern.matches("\\d{15,19}", card)) return false;
		int sum = 0;
		for (int i = card.length() - 1, n = 0; i >= 0; i--, n++) {
			int d = card.charAt(i) - '0';
			if (n % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
			sum += d;
		}
		return sum % 10 == 0;
	}

	/** The amount with two decimals; text that is no number is given back as it is. */
	public static String formatDecimal(String amount) {
		try {
			return new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
		} catch (RuntimeException e) {
			return amount;
		}
	}

	/** An amount to show: two decimals, "0.00" when empty. */
	public static String getFormatAmt(String amount) {
		return amount == null || amount.trim().isEmpty() || "null".equals(amount) ? "0.00" : formatDecimal(amount);
	}

	/** Shows the typed card number in groups of four digits. */
	public static void bankCardNumAddSpace(final EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String digits = s.toString().replace(" ", "");
				String grouped = digits.replaceAll("(\\d{4})(?=\\d)", "$1 ");
				if (!grouped.equals(s.toString())) {
					editText.removeTextChangedListener(this);
					editText.setText(grouped);
					editText.setSelection(grouped.length());
					editText.addTextChangedListener(this);
				}
			}
		});
	}
}
