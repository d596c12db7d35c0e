package com.lordeto.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Patterns;
import android.widget.Toast;

/**
 * Alerts, toasts and the field checks shared by the screens.
 */
public class LordeToUtils {

	/**
	 * Shows the message in an alert that closes with OK.
	 */
	public static void showAlert(String message, Context context) {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setMessage(message);
		alert.setPositiveButton("OK", null);
		alert.show();
	}

	public static void ShowToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * True for null, empty or whitespace-only text, as a failed request gives.
	 */
	public static boolean isBlank(String text) {
		return text == null || text.trim().length() == 0;
	}

	/**
	 * Names hold letters and spaces only, e.g. "Ravi Kumar" passes and "Ravi2" does not.
	 */
	public static boolean validateNameField(String name) {
		return name.matches("[a-zA-Z ]+");
	}

	public static boolean validateEmailId(String email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
}
