package com.obravia.android.services.analytics.google.v4;

public final class R
{
	

	public static final class attr
	{
		public static final int aspectRatio = 0x7f0100ab;
		/**  Determines how the {@link ObraviaImageView} will respond to aspect ratios.
 */
		public static final int aspectRatioEnabled = 0x7f0100ac;
		/**  Sets whether views width or height is the dominant view based on the associated aspect ratio.
 */
		public static final int dominantMeasurement = 0x7f0100ad;
		/**  Determines if the {@link ObraviaListView} should use a custom edge effect color on scroll
 */
		public static final int edgeeffect_color = 0x7f0100ae;
		/**  Determines whether we only want to support scrolling {@link ObraviaListView} vertically  
 */
		public static final int ignore_horizontal_touches = 0x7f0100af;
		/**  Boolean maintained for support library compatibility
 */
		public static final int textAllCapsCompat = 0x7f0100b0;
		/**  Index into typefaces array for font selection.
 */
		public static final int typefaceIndex = 0x7f0100b1;
		/**  Font to use.
 */
		public static final int typeface = 0x7f0100b2;
		public static final int html = 0x7f0100b3;
		/**  Whether the input field can be empty.
 */
		public static final int nullable = 0x7f0100b4;
		/**  Optional string resource used to display an error when the input is empty.
 */
		public static final int nullable_error_resource_id = 0x7f0100b5;
		/**  String representing the pattern to which the inserted data must adhere.
 */
		public static final int regex = 0x7f0100b6;
		/**  Optional string resource used to display an error when the pattern did not match.
 */
		public static final int regex_error_resource_id = 0x7f0100b7;
		/**  Flag whether input must be an e-mail address.
 */
		public static final int isEmail = 0x7f0100b8;
		/**  Optional string resource used to display an error when input is not valid.
 */
		public static final int email_error_resource_id = 0x7f0100b9;
		public static final int dropdown_layout_id = 0x7f0100ba;
		/**  Render text underlined to indicate input regions
 */
		public static final int underline = 0x7f0100bb;
		public static final int pageMargin = 0x7f0100bc;
		public static final int mask = 0x7f0100f0;
		/**  Determines the transfer mode for the mask.
 */
		public static final int porterduffxfermode = 0x7f0100f1;
		/**  Used to determine which aspect ratio to choose when scaling the view.
 */
		public static final int imageAspectRatioAdjust = 0x7f0100ed;
		/**  Hard coded aspect ratio.
 */
		public static final int imageAspectRatio = 0x7f0100ee;
		public static final int circleCrop = 0x7f0100ef;
		public static final int defaultStatesEnabled = 0x7f0100ce;
		/**  The default color for tint
 */
		public static final int defaultStatesTint = 0x7f0100cf;
		public static final int divider_size = 0x7f0100d8;
		/**  If non-zero, this is used to specify the number of columns.
 */
		public static final int columns = 0x7f0100d9;
		public static final int floatLabelTextAppearance = 0x7f0100da;
		public static final int floatLabelPaddingLeft = 0x7f0100db;
		public static final int floatLabelPaddingRight = 0x7f0100dc;
		public static final int floatLabelPaddingTop = 0x7f0100dd;
		public static final int floatLabelPaddingBottom = 0x7f0100de;
		public static final int floatLabelHint = 0x7f0100df;
		public static final int fontProviderAuthority = 0x7f0100e1;
		public static final int fontProviderPackage = 0x7f0100e2;
		public static final int fontProviderQuery = 0x7f0100e3;
		public static final int fontProviderCerts = 0x7f0100e4;
		public static final int fontProviderFetchStrategy = 0x7f0100e5;
		public static final int fontProviderFetchTimeout = 0x7f0100e6;
		public static final int fontStyle = 0x7f0100e7;
		public static final int font = 0x7f0100e8;
		public static final int fontWeight = 0x7f0100e9;
		public static final int layoutManager = 0x7f01010e;
		public static final int spanCount = 0x7f01010f;
		public static final int reverseLayout = 0x7f010110;
		public static final int stackFromEnd = 0x7f010111;
		public static final int fastScrollEnabled = 0x7f010112;
		public static final int fastScrollVerticalThumbDrawable = 0x7f010113;
		public static final int fastScrollVerticalTrackDrawable = 0x7f010114;
		public static final int fastScrollHorizontalThumbDrawable = 0x7f010115;
		public static final int fastScrollHorizontalTrackDrawable = 0x7f010116;
		/**  Determines if the network image view should animate change of the views state
 */
		public static final int animateStateChange = 0x7f0100fe;
		/**  Determines if the network image view should show a progress bar
 */
		public static final int showProgressbar = 0x7f0100ff;
		/**  Size of button
 */
		public static final int buttonSize = 0x7f010124;
		/**  Color of button
 */
		public static final int colorScheme = 0x7f010125;
		/**  Set of required scopes
 */
		public static final int scopeUris = 0x7f010126;
	}
	public static final class bool
	{
		public static final int abc_action_bar_embed_tabs = 0x7f0b0004;
		/**  Defines if the screen size is large
 */
		public static final int __utils_screensize_large = 0x7f0b0000;
		/**  Defines if the screen size is normal
 */
		public static final int __utils_screensize_normal = 0x7f0b0001;
		/**  Defines if the screen size is small
 */
		public static final int __utils_screensize_small = 0x7f0b0002;
		/**  Defines if the screen size is extra large
 */
		public static final int __utils_screensize_xlarge = 0x7f0b0003;
	}
	public static final class color
	{
		/**  Color of the action image
 */
		public static final int notification_action_color_filter = 0x7f0c0000;
		/**  Color to use if there is no color
 */
		public static final int notification_icon_bg_color = 0x7f0c005e;
		/**  Default backcolor of big views
 */
		public static final int notification_material_background_media_default_color = 0x7f0c005f;
		/**  Material color for normal text
 */
		public static final int primary_text_default_material_dark = 0x7f0c0064;
		/**  Material color for ripple
 */
		public static final int ripple_material_light = 0x7f0c0069;
		/**  Material color for secondary text
 */
		public static final int secondary_text_default_material_dark = 0x7f0c006a;
		/**  Material color for secondary text
 */
		public static final int secondary_text_default_material_light = 0x7f0c006b;
		/**  Color for dark button
 */
		public static final int common_google_signin_btn_text_dark = 0x7f0c0089;
		public static final int common_google_signin_btn_text_dark_default = 0x7f0c003c;
		public static final int common_google_signin_btn_text_dark_disabled = 0x7f0c003d;
		public static final int common_google_signin_btn_text_dark_focused = 0x7f0c003e;
		public static final int common_google_signin_btn_text_dark_pressed = 0x7f0c003f;
		/**  Color for light button
 */
		public static final int common_google_signin_btn_text_light = 0x7f0c008a;
		public static final int common_google_signin_btn_text_light_default = 0x7f0c0040;
		public static final int common_google_signin_btn_text_light_disabled = 0x7f0c0041;
		public static final int common_google_signin_btn_text_light_focused = 0x7f0c0042;
		public static final int common_google_signin_btn_text_light_pressed = 0x7f0c0043;
		/**  Color for tinting images on button
 */
		public static final int common_google_signin_btn_tint = 0x7f0c008b;
	}
	public static final class dimen
	{
		public static final int notification_right_side_padding_top = 0x7f090024;
		/**  Default textsize for textviews.
 */
		public static final int textsize_10 = 0x7f09000d;
		/**  Default textsize for textviews.
 */
		public static final int textsize_11 = 0x7f09000e;
		/**  Default textsize for textviews.
 */
		public static final int textsize_12 = 0x7f09000f;
		/**  Default textsize for textviews.
 */
		public static final int textsize_13 = 0x7f090010;
		/**  Default textsize for textviews.
 */
		public static final int textsize_14 = 0x7f090011;
		/**  Default textsize for textviews.
 */
		public static final int textsize_15 = 0x7f090012;
		/**  Default textsize for textviews.
 */
		public static final int textsize_16 = 0x7f090013;
		/**  Default textsize for textviews.
 */
		public static final int textsize_17 = 0x7f090014;
		/**  Default textsize for textviews.
 */
		public static final int textsize_18 = 0x7f090015;
		/**  Default textsize for textviews.
 */
		public static final int textsize_19 = 0x7f090016;
		/**  Default textsize for textviews.
 */
		public static final int textsize_20 = 0x7f090017;
		/**  Default textsize for textviews.
 */
		public static final int textsize_21 = 0x7f090018;
		/**  Default textsize for textviews.
 */
		public static final int textsize_22 = 0x7f090019;
		/**  Default textsize for textviews.
 */
		public static final int textsize_23 = 0x7f09001a;
		/**  Default textsize for textviews.
 */
		public static final int textsize_24 = 0x7f09001b;
		/**  Default textsize for textviews.
 */
		public static final int textsize_25 = 0x7f09001c;
		/**  Default textsize for textviews.
 */
		public static final int textsize_8 = 0x7f09001d;
		/**  Default textsize for textviews.
 */
		public static final int textsize_9 = 0x7f09001e;
		public static final int notification_content_margin_start = 0x7f090027;
		/**  Margin at the top of notifications if there is a large text.
 */
		public static final int notification_top_pad_large_text = 0x7f090088;
		public static final int notification_main_column_padding_top = 0x7f090028;
		/**  Standard height of a view in a list.
 */
		public static final int listPreferredItemHeight = 0x7f09007b;
		/**  Alternate height of a view in a large list.
 */
		public static final int listPreferredItemHeightLarge = 0x7f09007c;
		/**  Height and width of large icons in notifications
 */
		public static final int notification_large_icon_height = 0x7f090081;
		/**  Height and width of larger icons when small icon is rendered as large
 */
		public static final int notification_small_icon_size_as_large = 0x7f090085;
		public static final int notification_media_narrow_margin = 0x7f090029;
		/**  Size of the icon on the right side of notifications.
 */
		public static final int notification_right_icon_size = 0x7f090083;
		public static final int notification_top_pad = 0x7f090087;
		public static final int notification_small_icon_background_padding = 0x7f090084;
		/**  Height and width of large icons in notifications
 */
		public static final int notification_large_icon_width = 0x7f090082;
		public static final int notification_big_circle_margin = 0x7f090080;
		/**  Text size of the notification actions.
 */
		public static final int notification_action_text_size = 0x7f09007f;
		public static final int notification_subtext_size = 0x7f090086;
		/**  Size of action icons in view
 */
		public static final int notification_action_icon_size = 0x7f09007e;
		public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f090078;
		public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f090079;
		public static final int item_touch_helper_swipe_escape_velocity = 0x7f09007a;
		/**  Amount of padding by default when using compat material buttons.
 */
		public static final int compat_button_padding_horizontal_material = 0x7f090067;
		/**  Amount of padding by default when using compat material buttons.
 */
		public static final int compat_button_padding_vertical_material = 0x7f090068;
		public static final int compat_button_inset_horizontal_material = 0x7f090065;
		public static final int compat_button_inset_vertical_material = 0x7f090066;
		/**  Radius of the control corners.
 */
		public static final int compat_control_corner_material = 0x7f090069;
		/**  Default thickness for the fast scroller track.
 */
		public static final int fastscroll_default_thickness = 0x7f09006e;
		/**  Default thickness for margins of the fast scroller.
 */
		public static final int fastscroll_margin = 0x7f09006f;
		/**  Minimum width or height of the scroller range.
 */
		public static final int fastscroll_minimum_range = 0x7f090070;
	}
	public static final class id
	{
		public static final int CLEAR = 0x7f0d002f;
		/**  DstIn Blend Mode
 */
		public static final int DST_IN = 0x7f0d0030;
		/**  DstOver Blend Mode
 */
		public static final int DST_OVER = 0x7f0d0031;
		/**  SrcOut Blend Mode
 */
		public static final int SRC_OUT = 0x7f0d0032;
		/**  SrcOver Blend Mode
 */
		public static final int SRC_OVER = 0x7f0d0033;
		/**  view.setTag() key to save the layout resid along with the view.
 */
		public static final int TAG_KEY_BINDABLE_VIEW_LAYOUT_ID = 0x7f0d0000;
		/**  Flag used to differentiate item touch helper animations. See ItemTouchHelper.
 */
		public static final int item_touch_helper_previous_elevation = 0x7f0d0006;
		public static final int adjust_height = 0x7f0d002d;
		public static final int adjust_width = 0x7f0d002e;
		public static final int blocking = 0x7f0d0027;
		public static final int async = 0x7f0d0026;
		public static final int forever = 0x7f0d0028;
		public static final int italic = 0x7f0d0029;
		public static final int right_side = 0x7f0d010a;
		public static final int normal = 0x7f0d0013;
		public static final int notification_main_column_container = 0x7f0d0108;
		public static final int notification_main_column = 0x7f0d0109;
		public static final int width = 0x7f0d0025;
		public static final int height = 0x7f0d0024;
		public static final int dark = 0x7f0d0043;
		public static final int auto = 0x7f0d0042;
		public static final int icon_group = 0x7f0d0111;
		public static final int right_icon = 0x7f0d010f;
		public static final int line3 = 0x7f0d0008;
		public static final int action_divider = 0x7f0d0107;
		public static final int info = 0x7f0d010d;
		public static final int chronometer = 0x7f0d010c;
		public static final int time = 0x7f0d010b;
		public static final int end_padder = 0x7f0d0112;
		public static final int line1 = 0x7f0d0007;
		public static final int text2 = 0x7f0d000f;
		public static final int text = 0x7f0d000e;
		public static final int notification_background = 0x7f0d010e;
		public static final int actions = 0x7f0d0110;
		public static final int light = 0x7f0d0044;
		public static final int action_text = 0x7f0d0102;
		public static final int media_actions = 0x7f0d0106;
		public static final int cancel_action = 0x7f0d0104;
		public static final int status_bar_latest_event_content = 0x7f0d0105;
		public static final int action_image = 0x7f0d0101;
		public static final int icon = 0x7f0d004f;
		public static final int icon_only = 0x7f0d003f;
		public static final int action0 = 0x7f0d0103;
		public static final int wide = 0x7f0d0041;
		public static final int standard = 0x7f0d0040;
		public static final int none = 0x7f0d0017;
		public static final int action_container = 0x7f0d0100;
		public static final int title = 0x7f0d0010;
		public static final int btn_checkBox = 0x7f0d0080;
	}
	public static final class integer
	{
		public static final int google_play_services_version = 0x7f0e0007;
		public static final int status_bar_notification_info_maxnum = 0x7f0e0009;
		/**  Default alpha value for a controls cancel button.
 */
		public static final int cancel_button_image_alpha = 0x7f0e0002;
	}
	public static final class layout
	{
		/**  Checkbox for the library internal
 */
		public static final int checkbox = 0x7f040021;
		public static final int notification_action = 0x7f040045;
		public static final int notification_action_tombstone = 0x7f040046;
		public static final int notification_template_custom_big = 0x7f04004d;
		public static final int notification_template_icon_group = 0x7f04004e;
		public static final int notification_template_part_chronometer = 0x7f040052;
		public static final int notification_template_part_time = 0x7f040053;
		public static final int notification_media_cancel_action = 0x7f040048;
		public static final int notification_template_media = 0x7f040050;
		public static final int notification_template_media_custom = 0x7f040051;
		public static final int notification_media_action = 0x7f040047;
		public static final int notification_template_big_media_narrow = 0x7f04004b;
		public static final int notification_template_big_media = 0x7f040049;
		public static final int notification_template_lines_media = 0x7f04004f;
		public static final int notification_template_big_media_narrow_custom = 0x7f04004c;
		public static final int notification_template_big_media_custom = 0x7f04004a;
	}
	public static final class drawable
	{
		public static final int card = 0x7f02008a;
		public static final int common_full_open_on_phone = 0x7f02008e;
		public static final int common_google_signin_btn_text_disabled = 0x7f02009c;
		public static final int common_google_signin_btn_text_dark_normal_background = 0x7f02009b;
		public static final int common_google_signin_btn_text_dark = 0x7f020098;
		public static final int common_google_signin_btn_text_light_normal_background = 0x7f0200a0;
		public static final int common_google_signin_btn_text_light_focused = 0x7f02009e;
		public static final int common_google_signin_btn_text_light_normal = 0x7f02009f;
		public static final int common_google_signin_btn_icon_disabled = 0x7f020093;
		public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f020092;
		public static final int common_google_signin_btn_text_light = 0x7f02009d;
		public static final int common_google_signin_btn_icon_light_normal = 0x7f020096;
		public static final int common_google_signin_btn_icon_light_normal_background = 0x7f020097;
		public static final int common_google_signin_btn_icon_light = 0x7f020094;
		public static final int common_google_signin_btn_icon_light_focused = 0x7f020095;
		public static final int common_google_signin_btn_text_dark_focused = 0x7f020099;
		public static final int common_google_signin_btn_icon_dark_focused = 0x7f020090;
		public static final int common_google_signin_btn_text_dark_normal = 0x7f02009a;
		public static final int common_google_signin_btn_icon_dark = 0x7f02008f;
		public static final int common_google_signin_btn_icon_dark_normal = 0x7f020091;
		public static final int notification_bg_low_normal = 0x7f020109;
		public static final int notification_bg = 0x7f020107;
		public static final int notification_bg_normal = 0x7f02010b;
		public static final int googleg_disabled_color_18 = 0x7f0200b6;
		public static final int notification_bg_low = 0x7f020108;
		public static final int googleg_standard_color_18 = 0x7f0200b7;
		public static final int notification_bg_low_pressed = 0x7f02010a;
		public static final int notification_bg_normal_pressed = 0x7f02010c;
		public static final int holo_focus = 0x7f0200b9;
		public static final int item_focused = 0x7f0200fc;
		public static final int item_pressed = 0x7f0200fd;
		public static final int notification_action_background = 0x7f020106;
		public static final int notification_icon_background = 0x7f02010d;
		public static final int notification_template_icon_bg = 0x7f02013f;
		public static final int notification_template_icon_low_bg = 0x7f020140;
		public static final int notification_tile_bg = 0x7f02010e;
		public static final int notify_panel_notification_icon_bg = 0x7f02010f;
		public static final int overscroll_edge = 0x7f020112;
		public static final int overscroll_glow = 0x7f020113;
		public static final int selectable_item_background = 0x7f020119;
	}
	public static final class string
	{
		public static final int status_bar_notification_info_overflow = 0x7f070025;
		/**  Notification ticker
 */
		public static final int common_google_play_services_notification_ticker = 0x7f070019;
		/**  Title of the button to enable Google Play Services on the device when an API is disabled.
 */
		public static final int common_google_play_services_enable_button = 0x7f070013;
		/**  Title of the notification for updating Google Play Services.
 */
		public static final int common_google_play_services_update_title = 0x7f07001e;
		/**  Error message to indicate that Google Play Services internal error on the device.
 */
		public static final int common_google_play_services_unknown_issue = 0x7f07001a;
		/**  User-visible string for the content of a button that links the user to Play Store, which has an option for updating Google Play services.
 */
		public static final int common_google_play_services_update_button = 0x7f07001c;
		/**  Error message to indicate that Google Play Services requires an update on the device.
 */
		public static final int common_google_play_services_update_text = 0x7f07001d;
		/**  Title of the button to install the Google Play Services app on the device.
 */
		public static final int common_google_play_services_install_button = 0x7f070016;
		public static final int common_open_on_phone = 0x7f070021;
		/**  Text that will be shown on the Android Wear device about a Google Play services update.
 */
		public static final int common_google_play_services_wear_update_text = 0x7f070020;
		/**  Message (subtitle) of the button to enable Google Play Services on the device when an API is disabled.
 */
		public static final int common_google_play_services_enable_text = 0x7f070014;
		public static final int common_google_play_services_enable_title = 0x7f070015;
		public static final int common_google_play_services_install_title = 0x7f070018;
		public static final int common_google_play_services_install_text = 0x7f070017;
		public static final int common_signin_button_text = 0x7f070022;
		public static final int common_google_play_services_updating_text = 0x7f07001f;
		public static final int common_signin_button_text_long = 0x7f070023;
		public static final int common_google_play_services_unsupported_text = 0x7f07001b;
	}
	public static final class style
	{
		public static final int Obravia_EditText = 0x7f0a0030;
		public static final int Obravia_ProgressBar = 0x7f0a000c;
		public static final int Obravia_ProgressBar_Dark = 0x7f0a000d;
		public static final int Obravia_ProgressBar_Horizontal = 0x7f0a000e;
		public static final int Obravia_ProgressBar_Small = 0x7f0a000f;
		public static final int Obravia_SpinnerItem = 0x7f0a00b7;
		public static final int TextAppearance_Compat_Notification = 0x7f0a0096;
		public static final int TextAppearance_Compat_Notification_Info = 0x7f0a0097;
		public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0a0098;
		public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0a0124;
		public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0a0125;
		public static final int TextAppearance_Compat_Notification_Media = 0x7f0a0099;
		public static final int TextAppearance_Compat_Notification_Time = 0x7f0a009a;
		public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0a009b;
		public static final int TextAppearance_Compat_Notification_Title = 0x7f0a009c;
		public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0a009d;
		public static final int Theme_Obravia = 0x7f0a0028;
		public static final int Theme_Obravia_Dialog = 0x7f0a0029;
		public static final int Theme_Obravia_DialogWhenLarge = 0x7f0a0003;
		public static final int Theme_Obravia_FloatingActivity = 0x7f0a0139;
		public static final int Theme_Obravia_Light = 0x7f0a002a;
		public static final int Widget_Compat_NotificationActionContainer = 0x7f0a009e;
		public static final int Widget_Compat_NotificationActionText = 0x7f0a009f;
		public static final int obravia_framelayout_selectable = 0x7f0a002b;
	}
	public static final class styleable
	{
		public static final int ObraviaImageView_aspectRatio = 0;
		public static final int ObraviaImageView_aspectRatioEnabled = 1;
		public static final int ObraviaImageView_dominantMeasurement = 2;
		public static final int ObraviaListView_edgeeffect_color = 0;
		public static final int ObraviaListView_ignore_horizontal_touches = 1;
		public static final int ObraviaTextView_dropdown_layout_id = 10;
		public static final int ObraviaTextView_email_error_resource_id = 9;
		public static final int ObraviaTextView_html = 3;
		public static final int ObraviaTextView_isEmail = 8;
		public static final int ObraviaTextView_nullable = 4;
		public static final int ObraviaTextView_nullable_error_resource_id = 5;
		public static final int ObraviaTextView_regex = 6;
		public static final int ObraviaTextView_regex_error_resource_id = 7;
		public static final int ObraviaTextView_textAllCapsCompat = 0;
		public static final int ObraviaTextView_typeface = 2;
		public static final int ObraviaTextView_typefaceIndex = 1;
		public static final int ObraviaTextView_underline = 11;
		public static final int ObraviaViewPager_pageMargin = 0;
		public static final int DefaultButtonStates_defaultStatesEnabled = 0;
		public static final int DefaultButtonStates_defaultStatesTint = 1;
		public static final int FakeGridView_columns = 1;
		public static final int FakeGridView_divider_size = 0;
		public static final int FloatLabelLayout_floatLabelHint = 5;
		public static final int FloatLabelLayout_floatLabelPaddingBottom = 4;
		public static final int FloatLabelLayout_floatLabelPaddingLeft = 1;
		public static final int FloatLabelLayout_floatLabelPaddingRight = 2;
		public static final int FloatLabelLayout_floatLabelPaddingTop = 3;
		public static final int FloatLabelLayout_floatLabelTextAppearance = 0;
		public static final int FontFamilyFont_font = 1;
		public static final int FontFamilyFont_fontStyle = 0;
		public static final int FontFamilyFont_fontWeight = 2;
		public static final int FontFamily_fontProviderAuthority = 0;
		public static final int FontFamily_fontProviderCerts = 3;
		public static final int FontFamily_fontProviderFetchStrategy = 4;
		public static final int FontFamily_fontProviderFetchTimeout = 5;
		public static final int FontFamily_fontProviderPackage = 1;
		public static final int FontFamily_fontProviderQuery = 2;
		public static final int LoadingImageView_circleCrop = 2;
		public static final int LoadingImageView_imageAspectRatio = 1;
		public static final int LoadingImageView_imageAspectRatioAdjust = 0;
		public static final int MaskableLayout_mask = 0;
		public static final int MaskableLayout_porterduffxfermode = 1;
		public static final int NetworkImageView_android_scaleType = 1;
		public static final int NetworkImageView_android_src = 0;
		public static final int NetworkImageView_animateStateChange = 2;
		public static final int NetworkImageView_showProgressbar = 3;
		public static final int RecyclerView_android_descendantFocusability = 1;
		public static final int RecyclerView_android_orientation = 0;
		public static final int RecyclerView_fastScrollEnabled = 6;
		public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;
		public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;
		public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7;
		public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8;
		public static final int RecyclerView_layoutManager = 2;
		public static final int RecyclerView_reverseLayout = 4;
		public static final int RecyclerView_spanCount = 3;
		public static final int RecyclerView_stackFromEnd = 5;
		public static final int SignInButton_buttonSize = 0;
		public static final int SignInButton_colorScheme = 1;
		public static final int SignInButton_scopeUris = 2;
		public static final int[] ObraviaImageView = { 0x7f0100ab, 0x7f0100ac, 0x7f0100ad };
		public static final int[] ObraviaListView = { 0x7f0100ae, 0x7f0100af };
		public static final int[] ObraviaTextView = { 0x7f0100b0, 0x7f0100b1, 0x7f0100b2, 0x7f0100b3, 0x7f0100b4,
				0x7f0100b5, 0x7f0100b6, 0x7f0100b7, 0x7f0100b8, 0x7f0100b9, 0x7f0100ba, 0x7f0100bb };
		public static final int[] ObraviaViewPager = { 0x7f0100bc };
		public static final int[] DefaultButtonStates = { 0x7f0100ce, 0x7f0100cf };
		public static final int[] FakeGridView = { 0x7f0100d8, 0x7f0100d9 };
		public static final int[] FloatLabelLayout = { 0x7f0100da, 0x7f0100db, 0x7f0100dc, 0x7f0100dd, 0x7f0100de,
				0x7f0100df };
		public static final int[] FontFamily = { 0x7f0100e1, 0x7f0100e2, 0x7f0100e3, 0x7f0100e4, 0x7f0100e5, 0x7f0100e6 };
		public static final int[] FontFamilyFont = { 0x7f0100e7, 0x7f0100e8, 0x7f0100e9 };
		public static final int[] LoadingImageView = { 0x7f0100ed, 0x7f0100ee, 0x7f0100ef };
		public static final int[] MaskableLayout = { 0x7f0100f0, 0x7f0100f1 };
		public static final int[] NetworkImageView = { 0x01010119, 0x0101011d, 0x7f0100fe, 0x7f0100ff };
		public static final int[] RecyclerView = { 0x010100c4, 0x010100f1, 0x7f01010e, 0x7f01010f, 0x7f010110, 0x7f010111,
				0x7f010112, 0x7f010113, 0x7f010114, 0x7f010115, 0x7f010116 };
		public static final int[] SignInButton = { 0x7f010124, 0x7f010125, 0x7f010126 };
	}
}
