/*
 * Holds drawable resource ids as int constants. Each value must match the id the app's built
 * resource table gives that drawable, because a stale value makes a lookup reach a different
 * drawable or none.
 */
package com.renletro.android.library;

/**
 * Drawable resource identifiers.
 */
public final class DrawableResources {
	/**
	 * These are compile-time constants, so classes that read them copy the value in when compiled
	 * and must be rebuilt if a value here changes.
	 */
	public static final int colourcircle = 0x7f020008;
	public static final int common_full_open_on_phone = 0x7f020009;
	public static final int common_ic_googleplayservices = 0x7f02000A;
	public static final int common_signin_btn_icon_dark = 0x7f02000B;
	public static final int common_signin_btn_icon_disabled_dark = 0x7f02000C;
	public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f02000D;
	public static final int common_signin_btn_icon_disabled_focus_light = 0x7f02000E;
	public static final int common_signin_btn_icon_disabled_light = 0x7f02000F;
	public static final int common_signin_btn_icon_focus_dark = 0x7f020010;
	public static final int common_signin_btn_icon_focus_light = 0x7f020011;
	public static final int common_signin_btn_icon_light = 0x7f020012;
	public static final int common_signin_btn_icon_normal_dark = 0x7f020013;
	public static final int common_signin_btn_icon_normal_light = 0x7f020014;
	public static final int common_signin_btn_icon_pressed_dark = 0x7f020015;
	public static final int common_signin_btn_icon_pressed_light = 0x7f020016;
	public static final int common_signin_btn_text_dark = 0x7f020017;
	public static final int common_signin_btn_text_disabled_dark = 0x7f020018;
	public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020019;
	public static final int common_signin_btn_text_disabled_focus_light = 0x7f02001A;
	public static final int common_signin_btn_text_disabled_light = 0x7f02001B;
	public static final int common_signin_btn_text_focus_dark = 0x7f02001C;
	public static final int common_signin_btn_text_focus_light = 0x7f02001D;
	public static final int common_signin_btn_text_light = 0x7f02001E;
	public static final int common_signin_btn_text_normal_dark = 0x7f02001F;
	public static final int common_signin_btn_text_normal_light = 0x7f020020;
	public static final int common_signin_btn_text_pressed_dark = 0x7f020021;
	public static final int common_signin_btn_text_pressed_light = 0x7f020022;
	public static final int ic_launcher = 0x7f020023;
	public static final int ic_plusone_medium_off_client = 0x7f020025;
	public static final int ic_plusone_small_off_client = 0x7f020026;
	public static final int ic_plusone_standard_off_client = 0x7f020027;
	public static final int ic_plusone_tall_off_client = 0x7f020028;
	public static final int powered_by_google_dark = 0x7f020058;
	public static final int powered_by_google_light = 0x7f020059;
	public static final int save = 0x7f02005A;
	/**
	 * These two are blank finals set in the static block, so they are not compile-time constants:
	 * readers load them at run time, and they cannot serve as switch case labels.
	 */
	public static final int applications_icon_32x32;
	public static final int bookmarks_icon_32x32;

	static {
		// Runs once when the class initialises, before any code can read the two fields.
		applications_icon_32x32 = 0x7f020005;
		bookmarks_icon_32x32 = 0x7f020007;
	}
}
