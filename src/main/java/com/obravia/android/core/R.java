package com.obravia.android.core;

public final class R {

	public static final class attr {
		public static final int divider_size = 0x7f0100d8;
		public static final int columns = 0x7f0100d9;

		public static final int mask = 0x7f0100f0;
		public static final int porterduffxfermode = 0x7f0100f1;

		public static final int aspectRatio = 0x7f0100ab;
		public static final int aspectRatioEnabled = 0x7f0100ac;
		public static final int dominantMeasurement = 0x7f0100ad;
		public static final int edgeeffect_color = 0x7f0100ae;
		public static final int ignore_horizontal_touches = 0x7f0100af;
		public static final int textAllCapsCompat = 0x7f0100b0;
		public static final int typefaceIndex = 0x7f0100b1;
		public static final int typeface = 0x7f0100b2;
		public static final int html = 0x7f0100b3;
		public static final int nullable = 0x7f0100b4;
		public static final int nullable_error_resource_id = 0x7f0100b5;
		public static final int regex = 0x7f0100b6;
		public static final int regex_error_resource_id = 0x7f0100b7;
		public static final int isEmail = 0x7f0100b8;
		public static final int email_error_resource_id = 0x7f0100b9;
		public static final int dropdown_layout_id = 0x7f0100ba;
		public static final int underline = 0x7f0100bb;
		public static final int animateStateChange = 0x7f0100fe;
		public static final int showProgressbar = 0x7f0100ff;

		public static final int fontProviderAuthority = 0x7f0100e1;
		public static final int fontProviderPackage = 0x7f0100e2;
		public static final int fontProviderQuery = 0x7f0100e3;
		public static final int fontProviderCerts = 0x7f0100e4;
		public static final int fontProviderFetchStrategy = 0x7f0100e5;
		public static final int fontProviderFetchTimeout = 0x7f0100e6;
		public static final int pageMargin = 0x7f0100bc;
		public static final int floatLabelTextAppearance = 0x7f0100da;
		public static final int floatLabelPaddingLeft = 0x7f0100db;
		public static final int floatLabelPaddingRight = 0x7f0100dc;
		public static final int floatLabelPaddingTop = 0x7f0100dd;
		public static final int floatLabelPaddingBottom = 0x7f0100de;
		public static final int floatLabelHint = 0x7f0100df;

		public static final int defaultStatesEnabled = 0x7f0100ce;
		public static final int defaultStatesTint = 0x7f0100cf;
		public static final int fontStyle = 0x7f0100e7;
		public static final int font = 0x7f0100e8;
		public static final int fontWeight = 0x7f0100e9;
		public static final int spanCount = 0x7f01010f;
		public static final int layoutManager = 0x7f01010e;
		public static final int stackFromEnd = 0x7f010111;
		public static final int reverseLayout = 0x7f010110;
		public static final int fastScrollEnabled = 0x7f010112;
		public static final int fastScrollVerticalThumbDrawable = 0x7f010113;
		public static final int fastScrollVerticalTrackDrawable = 0x7f010114;
		public static final int fastScrollHorizontalThumbDrawable = 0x7f010115;
		public static final int fastScrollHorizontalTrackDrawable = 0x7f010116;
	}

	public static final class dimen {
		public static final int fastscroll_default_thickness = 0x7f09006e;
		public static final int fastscroll_margin = 0x7f09006f;
		public static final int fastscroll_minimum_range = 0x7f090070;

		public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f090078;
		public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f090079;
		public static final int item_touch_helper_swipe_escape_velocity = 0x7f09007a;
		public static final int listPreferredItemHeight = 0x7f09007b;
		public static final int listPreferredItemHeightLarge = 0x7f09007c;

		public static final int notification_large_icon_width = 0x7f090082;
		public static final int notification_large_icon_height = 0x7f090081;
		public static final int notification_subtext_size = 0x7f090086;
		public static final int notification_main_column_padding_top = 0x7f090028;
		public static final int notification_small_icon_background_padding = 0x7f090084;
		public static final int notification_small_icon_size_as_large = 0x7f090085;
		public static final int notification_media_narrow_margin = 0x7f090029;
		public static final int notification_right_icon_size = 0x7f090083;
		public static final int notification_big_circle_margin = 0x7f090080;
		public static final int notification_right_side_padding_top = 0x7f090024;
		public static final int notification_action_icon_size = 0x7f09007e;
		public static final int notification_action_text_size = 0x7f09007f;
		public static final int notification_top_pad = 0x7f090087;
		public static final int notification_top_pad_large_text = 0x7f090088;

		public static final int textsize_8 = 0x7f09001d;
		public static final int textsize_25 = 0x7f09001c;
		public static final int textsize_24 = 0x7f09001b;
		public static final int textsize_22 = 0x7f090019;
		public static final int textsize_21 = 0x7f090018;
		public static final int textsize_20 = 0x7f090017;
		public static final int textsize_19 = 0x7f090016;
		public static final int textsize_18 = 0x7f090015;
		public static final int textsize_17 = 0x7f090014;
		public static final int textsize_12 = 0x7f09000f;
		public static final int textsize_11 = 0x7f09000e;
		public static final int textsize_10 = 0x7f09000d;
		public static final int textsize_16 = 0x7f090013;
		public static final int textsize_9 = 0x7f09001e;
		public static final int textsize_15 = 0x7f090012;
		public static final int textsize_13 = 0x7f090010;
		public static final int textsize_23 = 0x7f09001a;
		public static final int textsize_14 = 0x7f090011;
		public static final int notification_content_margin_start = 0x7f090027;
		public static final int compat_button_inset_vertical_material = 0x7f090066;
		public static final int compat_button_inset_horizontal_material = 0x7f090065;
		public static final int compat_button_padding_horizontal_material = 0x7f090067;
		public static final int compat_button_padding_vertical_material = 0x7f090068;

		public static final int compat_control_corner_material = 0x7f090069;
	}

	public static final class color {
		public static final int notification_action_color_filter = 0x7f0c0000;
		public static final int notification_icon_bg_color = 0x7f0c005e;
		public static final int notification_material_background_media_default_color = 0x7f0c005f;
		public static final int ripple_material_light = 0x7f0c0069;
		public static final int secondary_text_default_material_light = 0x7f0c006b;

		public static final int primary_text_default_material_dark          = 0x7f0c0064;
		public static final int secondary_text_default_material_dark        = 0x7f0c006a;
	}

	public static final class integer {
		public static final int status_bar_notification_info_maxnum = 0x7f0e0009;

		public static final int cancel_button_image_alpha = 0x7f0e0002;
	}

	public static final class bool {
		public static final int __utils_screensize_large = 0x7f0b0000;
		public static final int __utils_screensize_normal = 0x7f0b0001;
		public static final int __utils_screensize_small = 0x7f0b0002;
		public static final int __utils_screensize_xlarge = 0x7f0b0003;
		public static final int abc_action_bar_embed_tabs = 0x7f0b0004;
	}


	public static final class drawable {


		public static final int notification_template_icon_low_bg = 0x7f020140;
		public static final int notification_template_icon_bg = 0x7f02013f;

		public static final int card = 0x7f02008a;
		public static final int holo_focus = 0x7f0200b9;
		public static final int item_focused = 0x7f0200fc;
		public static final int item_pressed = 0x7f0200fd;
		public static final int selectable_item_background = 0x7f020119;

		public static final int notification_action_background = 0x7f020106;
		public static final int notification_tile_bg = 0x7f02010e;
		public static final int notification_bg = 0x7f020107;
		public static final int notification_bg_low = 0x7f020108;
		public static final int notification_bg_low_normal = 0x7f020109;
		public static final int notification_bg_low_pressed = 0x7f02010a;
		public static final int notification_bg_normal = 0x7f02010b;
		public static final int notification_bg_normal_pressed = 0x7f02010c;
		public static final int notification_icon_background = 0x7f02010d;

		public static final int notify_panel_notification_icon_bg = 0x7f02010f;

		public static final int overscroll_edge = 0x7f020112;
		public static final int overscroll_glow = 0x7f020113;
	}

	public static final class id {
		public static final int action_divider = 0x7f0d0107;

		public static final int TAG_KEY_BINDABLE_VIEW_LAYOUT_ID = 0x7f0d0000;

		public static final int CLEAR = 0x7f0d002f;
		public static final int DST_IN = 0x7f0d0030;
		public static final int DST_OVER = 0x7f0d0031;
		public static final int SRC_OUT = 0x7f0d0032;
		public static final int SRC_OVER = 0x7f0d0033;

		public static final int forever = 0x7f0d0028;
		public static final int italic = 0x7f0d0029;
		public static final int normal = 0x7f0d0013;
		public static final int text = 0x7f0d000e;
		public static final int title = 0x7f0d0010;
		public static final int icon = 0x7f0d004f;

		public static final int info = 0x7f0d010d;
		public static final int right_icon = 0x7f0d010f;
		public static final int time = 0x7f0d010b;
		public static final int chronometer = 0x7f0d010c;
		public static final int end_padder = 0x7f0d0112;

		public static final int width = 0x7f0d0025;
		public static final int height = 0x7f0d0024;

		public static final int line3 = 0x7f0d0008;
		public static final int line1 = 0x7f0d0007;
		public static final int item_touch_helper_previous_elevation = 0x7f0d0006;

		public static final int notification_background = 0x7f0d010e;
		public static final int notification_main_column = 0x7f0d0109;
		public static final int notification_main_column_container = 0x7f0d0108;

		public static final int actions = 0x7f0d0110;
		public static final int action0 = 0x7f0d0103;
		public static final int text2 = 0x7f0d000f;
		public static final int status_bar_latest_event_content = 0x7f0d0105;
		public static final int media_actions = 0x7f0d0106;
		public static final int action_image = 0x7f0d0101;
		public static final int action_text = 0x7f0d0102;
		public static final int cancel_action = 0x7f0d0104;
		public static final int btn_checkBox = 0x7f0d0080;
		public static final int action_container = 0x7f0d0100;
		public static final int icon_group = 0x7f0d0111;
		public static final int right_side = 0x7f0d010a;

		public static final int async = 0x7f0d0026;
		public static final int blocking = 0x7f0d0027;
	}
	public static final class styleable {
		public static final int DefaultButtonStates_defaultStatesEnabled = 0x0000000;
		public static final int DefaultButtonStates_defaultStatesTint = 0x0000001;
		public static final int[] DefaultButtonStates = new int[]{
				0x7f0100ce,
				0x7f0100cf
		};

		public static final int[] FontFamily = {
				0x7f0100e1, 0x7f0100e2, 0x7f0100e3, 0x7f0100e4,
				0x7f0100e5, 0x7f0100e6
		};
		public static final int[] FontFamilyFont = {
				0x7f0100e7, 0x7f0100e8, 0x7f0100e9
		};
		public static final int FontFamilyFont_font = 1;
		public static final int FontFamilyFont_fontStyle = 0;
		public static final int FontFamilyFont_fontWeight = 2;
		public static final int FontFamily_fontProviderAuthority = 0;
		public static final int FontFamily_fontProviderCerts = 3;
		public static final int FontFamily_fontProviderFetchStrategy = 4;
		public static final int FontFamily_fontProviderFetchTimeout = 5;
		public static final int FontFamily_fontProviderPackage = 1;
		public static final int FontFamily_fontProviderQuery = 2;

		public static final int[] FakeGridView = {0x7f0100d8, 0x7f0100d9};
		public static final int FakeGridView_divider_size = 0x00000000;
		public static final int FakeGridView_columns = 0x00000001;
		public static final int[] MaskableLayout = {0x7f0100f0, 0x7f0100f1};
		public static final int MaskableLayout_mask = 0x00000000;
		public static final int MaskableLayout_porterduffxfermode = 0x00000001;
		public static final int[] ObraviaImageView = {0x7f0100ab, 0x7f0100ac, 0x7f0100ad};
		public static final int[] ObraviaListView = {0x7f0100ae, 0x7f0100af};

		public static final int ObraviaImageView_aspectRatio = 0;
		public static final int ObraviaImageView_aspectRatioEnabled = 1;
		public static final int ObraviaImageView_dominantMeasurement = 2;
		public static final int ObraviaListView_edgeeffect_color = 0;
		public static final int ObraviaListView_ignore_horizontal_touches = 1;

		public static final int[] ObraviaTextView = {
				0x7f0100b0, 0x7f0100b1, 0x7f0100b2, 0x7f0100b3,
				0x7f0100b4, 0x7f0100b5, 0x7f0100b6, 0x7f0100b7,
				0x7f0100b8, 0x7f0100b9, 0x7f0100ba, 0x7f0100bb
		};
		public static final int[] NetworkImageView = {
				android.R.attr.src, android.R.attr.scaleType, 0x7f0100fe,
				0x7f0100ff
		};


		public static final int[] ObraviaViewPager = { 0x7f0100bc };
		public static final int[] FloatLabelLayout = {
				0x7f0100da, 0x7f0100db, 0x7f0100dc, 0x7f0100dd,
				0x7f0100de, 0x7f0100df
		};
		public static final int[] RecyclerView = {
				android.R.attr.orientation, android.R.attr.descendantFocusability, 0x7f01010e, 0x7f01010f,
				0x7f010110, 0x7f010111, 0x7f010112, 0x7f010113,
				0x7f010114, 0x7f010115, 0x7f010116
		};

		public static final int ObraviaTextView_html = 0x00000003;
		public static final int ObraviaTextView_nullable = 0x00000004;
		public static final int ObraviaTextView_nullable_error_resource_id = 0x00000005;
		public static final int ObraviaTextView_regex = 0x00000006;
		public static final int ObraviaTextView_regex_error_resource_id = 0x00000007;
		public static final int ObraviaTextView_isEmail = 0x00000008;
		public static final int ObraviaTextView_email_error_resource_id = 0x00000009;
		public static final int ObraviaTextView_dropdown_layout_id = 0x0000000a;

		public static final int ObraviaTextView_textAllCapsCompat = 0x00000000;
		public static final int ObraviaTextView_typefaceIndex = 0x00000001;
		public static final int ObraviaTextView_typeface = 0x00000002;

		public static final int ObraviaTextView_underline = 0x0000000b;

		public static final int ObraviaViewPager_pageMargin = 0;
		public static final int FloatLabelLayout_floatLabelTextAppearance = 0;
		public static final int FloatLabelLayout_floatLabelPaddingLeft = 1;
		public static final int FloatLabelLayout_floatLabelPaddingRight = 2;
		public static final int FloatLabelLayout_floatLabelPaddingTop = 3;
		public static final int FloatLabelLayout_floatLabelPaddingBottom = 4;
		public static final int FloatLabelLayout_floatLabelHint = 5;
		public static final int NetworkImageView_android_src = 0;
		public static final int NetworkImageView_android_scaleType = 1;
		public static final int NetworkImageView_animateStateChange = 2;
		public static final int NetworkImageView_showProgressbar = 3;
		public static final int RecyclerView_android_orientation = 0;
		public static final int RecyclerView_android_descendantFocusability = 1;

		public static final int RecyclerView_spanCount = 3;
		public static final int RecyclerView_layoutManager = 2;
		public static final int RecyclerView_stackFromEnd = 5;
		public static final int RecyclerView_reverseLayout = 4;
		public static final int RecyclerView_fastScrollEnabled = 6;
		public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7;
		public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8;
		public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;
		public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;

	}

	public static final class style {
		public static final int Obravia_ProgressBar = 2131361804;
		public static final int Obravia_ProgressBar_Dark = 2131361805;
		public static final int Obravia_ProgressBar_Small = 2131361807;
		public static final int Obravia_ProgressBar_Horizontal = 2131361806;

		public static final int Theme_Obravia = 2131361832;
		public static final int Theme_Obravia_Light = 2131361834;
		public static final int Theme_Obravia_Dialog = 2131361833;
		public static final int obravia_framelayout_selectable = 2131361835;

		public static final int Obravia_EditText = 2131361840;
		public static final int Obravia_SpinnerItem = 2131361975;
		public static final int Theme_Obravia_FloatingActivity = 2131362105;
		public static final int Theme_Obravia_DialogWhenLarge = 2131361795;

		public static final int TextAppearance_Compat_Notification = 0x7f0a0096;
		public static final int TextAppearance_Compat_Notification_Title = 0x7f0a009c;
		public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0a0124;
		public static final int TextAppearance_Compat_Notification_Time = 0x7f0a009a;
		public static final int TextAppearance_Compat_Notification_Info = 0x7f0a0097;
		public static final int TextAppearance_Compat_Notification_Media = 0x7f0a0099;
		public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0a009d;
		public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0a0125;
		public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0a009b;
		public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0a0098;

		public static final int Widget_Compat_NotificationActionContainer = 0x7f0a009e;
		public static final int Widget_Compat_NotificationActionText = 0x7f0a009f;
	}

	public static final class layout {
		public static final int checkbox = 0x7f040021;
		public static final int notification_action = 0x7f040045;
		public static final int notification_action_tombstone = 0x7f040046;
		public static final int notification_media_action = 0x7f040047;
		public static final int notification_media_cancel_action = 0x7f040048;
		public static final int notification_template_big_media = 0x7f040049;
		public static final int notification_template_big_media_narrow = 0x7f04004b;
		public static final int notification_template_lines_media = 0x7f04004f;
		public static final int notification_template_media = 0x7f040050;
		public static final int notification_template_part_chronometer = 0x7f040052;
		public static final int notification_template_part_time = 0x7f040053;
		public static final int notification_template_custom_big = 0x7f04004d;
		public static final int notification_template_icon_group = 0x7f04004e;
		public static final int notification_template_big_media_narrow_custom = 0x7f04004c;
		public static final int notification_template_big_media_custom = 0x7f04004a;
		public static final int notification_template_media_custom = 0x7f040051;
	}

	public static final class string {
		public static final int status_bar_notification_info_overflow = 0x7f070025;
	}
}
