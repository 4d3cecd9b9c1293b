/*
 * Holds string resource ids as int constants. Each must match the id the app's built resources
 * give that string, because getText and getString look the string up by this number at run time.
 */
package com.renletro.android.library;

/**
 * String resource identifiers.
 */
public final class StringResources {
	/**
	 * Initialised in place, these are compile-time constants that get copied into compiled
	 * callers, which must be rebuilt when a value changes.
	 */
	public static final int accept = 0x7f070002;
	public static final int app_name = 0x7f070024;
	public static final int app_version_name = 0x7f070025;
	public static final int blank = 0x7f070023;
	public static final int common_android_wear_notification_needs_update_text = 0x7f070009;
	public static final int common_android_wear_update_text = 0x7f070016;
	public static final int common_android_wear_update_title = 0x7f070014;
	public static final int common_google_play_services_enable_button = 0x7f070012;
	public static final int common_google_play_services_enable_text = 0x7f070011;
	public static final int common_google_play_services_enable_title = 0x7f070010;
	public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f07000B;
	public static final int common_google_play_services_install_button = 0x7f07000F;
	public static final int common_google_play_services_install_text_tablet = 0x7f07000E;
	public static final int common_google_play_services_install_text_phone = 0x7f07000D;
	public static final int common_google_play_services_install_title = 0x7f07000C;
	public static final int common_google_play_services_invalid_account_text = 0x7f07001A;
	public static final int common_google_play_services_invalid_account_title = 0x7f070019;
	public static final int common_google_play_services_needs_enabling_title = 0x7f07000A;
	public static final int common_google_play_services_network_error_text = 0x7f070018;
	public static final int common_google_play_services_network_error_title = 0x7f070017;
	public static final int common_google_play_services_notification_needs_installation_title = 0x7f070007;
	public static final int common_google_play_services_notification_needs_update_title = 0x7f070008;
	public static final int common_google_play_services_notification_ticker = 0x7f070006;
	public static final int common_google_play_services_unknown_issue = 0x7f07001B;
	public static final int common_google_play_services_unsupported_text = 0x7f07001D;
	public static final int common_google_play_services_unsupported_title = 0x7f07001C;
	public static final int common_google_play_services_update_button = 0x7f07001E;
	public static final int common_google_play_services_update_text = 0x7f070015;
	public static final int common_google_play_services_update_title = 0x7f070013;
	public static final int common_open_on_phone = 0x7f070021;
	public static final int common_signin_button_text = 0x7f07001F;
	public static final int common_signin_button_text_long = 0x7f070020;
	public static final int create_calendar_message = 0x7f070005;
	public static final int create_calendar_title = 0x7f070004;
	public static final int decline = 0x7f070003;
	public static final int store_picture_message = 0x7f070001;
	public static final int store_picture_title = 0x7f070000;
	public static final int wallet_buy_button_place_holder = 0x7f070022;
	/**
	 * Blank finals: their values come from the static block, so they are not compile-time
	 * constants, and callers read the field at run time.
	 */
	public static final int appdialog_changenumberset;
	public static final int appdialog_configure_this_widget;
	public static final int appdialog_none;
	/**
	 * AppPickerDialog and AppSelectDialog use this as their dialog title.
	 */
	public static final int appdialog_selectclickevent;
	public static final int license_buy_button;
	public static final int license_continue_button;
	/**
	 * LicenseCheckCallback passes this text to postHideProgress when a is called.
	 */
	public static final int license_debug_allow;
	/**
	 * Unlike most of its neighbours in the license group, this one is a compile-time constant.
	 */
	public static final int license_debug_application_error = 0x7f07002A;
	public static final int license_debug_check_license = 0x7f070027;
	/**
	 * LicenseCheckCallback passes this text to postHideProgress when b is called.
	 */
	public static final int license_debug_dont_allow;
	public static final int license_free_dialog_title;
	public static final int license_full_application_name;
	public static final int license_unlicensed_dialog_body;
	public static final int license_unlicensed_dialog_feature_disabled;
	public static final int license_unlicensed_dialog_title;
	public static final int link1 = 0x7f07003C;
	public static final int review_suggestion_continue_button;
	public static final int review_suggestion_message;
	public static final int review_suggestion_review_button;
	public static final int review_suggestion_title;
	public static final int tablet_id = 0x7f07003D;
	public static final int wildfire_id = 0x7f07003E;
	/**
	 * Written in decimal rather than hex; they are read the same way as the other ids.
	 */
	public static final int config_helptext_app = 2131165242;
	public static final int config_launchbtnwidget = 2131165241;
	public static final int config_resetwidget = 2131165243;

	static {
		// Runs once at class initialisation and sets every blank final declared above; a blank
		// final left unset here would stop the class from compiling.
		appdialog_changenumberset = 0x7f070037;
		appdialog_configure_this_widget = 0x7f070038;
		appdialog_none = 0x7f070036;
		appdialog_selectclickevent = 0x7f070035;
		license_buy_button = 0x7f07002F;
		license_continue_button = 0x7f070030;
		license_debug_allow = 0x7f070029;
		license_debug_dont_allow = 0x7f070028;
		license_free_dialog_title = 0x7f07002C;
		license_full_application_name = 0x7f070026;
		license_unlicensed_dialog_body = 0x7f07002D;
		license_unlicensed_dialog_feature_disabled = 0x7f07002E;
		license_unlicensed_dialog_title = 0x7f07002B;
		review_suggestion_continue_button = 0x7f070034;
		review_suggestion_message = 0x7f070032;
		review_suggestion_review_button = 0x7f070033;
		review_suggestion_title = 0x7f070031;
	}
}
