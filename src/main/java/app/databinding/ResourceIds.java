/*
 * Holds a table of named int ids that together fill one unbroken run of 471 consecutive values,
 * from 2131296256 at ADD up to 2131296726 at wrap_content. Each name gets the next number in the
 * order the names sort as strings. Most fields are compile-time constants with inline
 * initializers, so classes that read them are compiled with the numbers copied in. The rest are
 * blank finals that the nested class's static block fills in, and those numbers land exactly in
 * the gaps that the inline values leave.
 */
package app.databinding;

/**
 * Outer holder with no state or methods of its own; being final it cannot be subclassed.
 * Referencing ResourceIds alone does not initialize the nested class, so it does not run the
 * static block below.
 */
public final class ResourceIds {

    /**
     * Static nested class that carries every id and needs no ResourceIds instance. Its static
     * block runs on the first read of one of its blank-final fields. Reads of the inline constants
     * do not trigger that, since the compiler resolves them without touching the class.
     */
    public final static class Ids {

        /**
         * Start of the run. ADD holds the lowest value, and each field after it in declaration
         * order is exactly one higher than the one before. A field's value is therefore 2131296256
         * plus its position, counting ADD as 0: SHIFT is ninth after ADD and holds 2131296265.
         */
        public final static int ADD = 2131296256;
        public final static int ALT = 2131296257;
        /**
         * Names are ordered by plain character codes, not by words. The uppercase block comes
         * first because capital letters sort before lowercase ones. BOTTOM_END (2131296258)
         * precedes BOTTOM_START (2131296259) because E sorts before S.
         */
        public final static int BOTTOM_END = 2131296258;
        public final static int BOTTOM_START = 2131296259;
        /**
         * CTRL and the other inline fields are constant variables, so a class that reads them is
         * compiled with the number itself. If a value here changes, those callers keep the old
         * number until they are recompiled. Block-assigned fields, by contrast, are read from this
         * class at run time.
         */
        public final static int CTRL = 2131296260;
        public final static int FUNCTION = 2131296261;
        public final static int META = 2131296262;
        public final static int MULTIPLY = 2131296263;
        public final static int SCREEN = 2131296264;
        public final static int SHIFT = 2131296265;
        public final static int SRC_ATOP = 2131296266;
        public final static int SRC_IN = 2131296267;
        public final static int SRC_OVER = 2131296268;
        public final static int SYM = 2131296269;
        public final static int TOP_END = 2131296270;
        public final static int TOP_START = 2131296271;
        /**
         * Lowercase names start here, one past TOP_START at 2131296271. Uppercase twins such as
         * ADD and add are separate fields with different values, because Java names are
         * case-sensitive.
         */
        public final static int accessibility_action_clickable_span = 2131296272;
        public final static int accessibility_custom_action_0 = 2131296273;
        public final static int accessibility_custom_action_1 = 2131296274;
        /**
         * String ordering puts suffix 10 right after suffix 1, so accessibility_custom_action_10
         * is 2131296275. Suffix 2 is only reached after the whole 10 to 19 group, so the numeric
         * suffix cannot be added to a base to find one of these ids.
         */
        public final static int accessibility_custom_action_10 = 2131296275;
        public final static int accessibility_custom_action_11 = 2131296276;
        public final static int accessibility_custom_action_12 = 2131296277;
        public final static int accessibility_custom_action_13 = 2131296278;
        public final static int accessibility_custom_action_14 = 2131296279;
        public final static int accessibility_custom_action_15 = 2131296280;
        public final static int accessibility_custom_action_16 = 2131296281;
        public final static int accessibility_custom_action_17 = 2131296282;
        public final static int accessibility_custom_action_18 = 2131296283;
        public final static int accessibility_custom_action_19 = 2131296284;
        /**
         * Suffix 2 lands at 2131296285, twelve past suffix 0 at 2131296273, because suffix 1 and
         * the ten names 10 through 19 sort ahead of it.
         */
        public final static int accessibility_custom_action_2 = 2131296285;
        public final static int accessibility_custom_action_20 = 2131296286;
        public final static int accessibility_custom_action_21 = 2131296287;
        public final static int accessibility_custom_action_22 = 2131296288;
        public final static int accessibility_custom_action_23 = 2131296289;
        public final static int accessibility_custom_action_24 = 2131296290;
        public final static int accessibility_custom_action_25 = 2131296291;
        public final static int accessibility_custom_action_26 = 2131296292;
        public final static int accessibility_custom_action_27 = 2131296293;
        public final static int accessibility_custom_action_28 = 2131296294;
        public final static int accessibility_custom_action_29 = 2131296295;
        /**
         * Suffixes 30 and 31 sit between 3 and 4 for the same reason. The group of 32 names
         * therefore ends with suffix 9 at 2131296304, not with suffix 31.
         */
        public final static int accessibility_custom_action_3 = 2131296296;
        public final static int accessibility_custom_action_30 = 2131296297;
        public final static int accessibility_custom_action_31 = 2131296298;
        public final static int accessibility_custom_action_4 = 2131296299;
        public final static int accessibility_custom_action_5 = 2131296300;
        public final static int accessibility_custom_action_6 = 2131296301;
        public final static int accessibility_custom_action_7 = 2131296302;
        public final static int accessibility_custom_action_8 = 2131296303;
        public final static int accessibility_custom_action_9 = 2131296304;
        /**
         * action0 sorts before action_bar because the digit 0 has a lower character code than the
         * underscore. Shorter prefixes also come first, which is why action_bar (2131296306)
         * precedes action_bar_activity_content (2131296307).
         */
        public final static int action0 = 2131296305;
        public final static int action_bar = 2131296306;
        public final static int action_bar_activity_content = 2131296307;
        public final static int action_bar_container = 2131296308;
        public final static int action_bar_root = 2131296309;
        public final static int action_bar_spinner = 2131296310;
        public final static int action_bar_subtitle = 2131296311;
        public final static int action_bar_title = 2131296312;
        public final static int action_container = 2131296313;
        public final static int action_context_bar = 2131296314;
        public final static int action_delete = 2131296315;
        public final static int action_divider = 2131296316;
        public final static int action_image = 2131296317;
        public final static int action_menu_divider = 2131296318;
        public final static int action_menu_presenter = 2131296319;
        public final static int action_mode_bar = 2131296320;
        public final static int action_mode_bar_stub = 2131296321;
        public final static int action_mode_close_button = 2131296322;
        public final static int action_save = 2131296323;
        public final static int action_text = 2131296324;
        public final static int actions = 2131296325;
        public final static int activity_chooser_view_content = 2131296326;
        /**
         * add (2131296327) is a different id from ADD (2131296256). Using one in place of the
         * other compiles without complaint and only yields a different number at run time.
         */
        public final static int add = 2131296327;
        public final static int adjust_height = 2131296328;
        public final static int adjust_width = 2131296329;
        public final static int alertTitle = 2131296330;
        public final static int all = 2131296331;
        public final static int always = 2131296332;
        public final static int async = 2131296333;
        public final static int auto = 2131296334;
        /**
         * First blank final: with no initializer here, the number 2131296335, left free between
         * auto (2131296334) and barrier (2131296336), comes from the static block. Because it is
         * not a constant variable, it cannot serve as a switch case label or an annotation element
         * value; both need constant expressions.
         */
        public final static int backButton;
        public final static int barrier = 2131296336;
        public final static int beginning = 2131296337;
        public final static int blocking = 2131296338;
        public final static int bluetoothVoiceReplyFixLabel = 2131296339;
        /**
         * This field and the next are both blank finals, so the block fills the consecutive pair
         * 2131296340 and 2131296341 between bluetoothVoiceReplyFixLabel and bold.
         */
        public final static int bluetooth_helper_a2dp_container;
        public final static int bluetooth_helper_car_container;
        public final static int bold = 2131296342;
        public final static int bottom = 2131296343;
        public final static int bt_a2dp_text = 2131296344;
        public final static int bt_mono_text = 2131296345;
        /**
         * Blank finals are mixed in among constants here. btnGetTranslation takes 2131296346 and
         * btnSave takes 2131296349 from the block, while btnReadIncomingCall and btnReadSms
         * between them keep their inline 2131296347 and 2131296348.
         */
        public final static int btnGetTranslation;
        public final static int btnReadIncomingCall = 2131296347;
        public final static int btnReadSms = 2131296348;
        public final static int btnSave;
        public final static int btnSmsPrivacy = 2131296350;
        public final static int btnSmsTitle = 2131296351;
        /**
         * Five blank finals in a row, filled by the block with 2131296352 through 2131296356 in
         * this same order. btn_car_container, just after them, resumes the inline values at
         * 2131296357.
         */
        public final static int btn_bt_a2dp_no;
        public final static int btn_bt_a2dp_yes;
        public final static int btn_bt_mono_both;
        public final static int btn_bt_mono_calls;
        public final static int btn_bt_mono_music;
        public final static int btn_car_container = 2131296357;
        /**
         * btn_car_no, btn_car_yes and btn_done take 2131296358 to 2131296360 from the block, then
         * btn_later continues inline at 2131296361. The run stays unbroken only while the block's
         * numbers match these gaps exactly.
         */
        public final static int btn_car_no;
        public final static int btn_car_yes;
        public final static int btn_done;
        public final static int btn_later = 2131296361;
        public final static int btn_neg = 2131296362;
        public final static int btn_next = 2131296363;
        /**
         * btn_ok gets 2131296364 from the block, between btn_next at 2131296363 and btn_pos at
         * 2131296365.
         */
        public final static int btn_ok;
        public final static int btn_pos = 2131296365;
        /**
         * The voice reply pair takes 2131296366 and 2131296367 from the block; yes sorts after no,
         * so it gets the higher number.
         */
        public final static int btn_voice_reply_no;
        public final static int btn_voice_reply_yes;
        public final static int buttonPanel = 2131296368;
        public final static int cancel_action = 2131296369;
        public final static int cancel_btn = 2131296370;
        public final static int cancel_button = 2131296371;
        public final static int cbAskToRead = 2131296372;
        public final static int cbAskToReadAlways = 2131296373;
        public final static int cbAskToReadPrivacy = 2131296374;
        public final static int cbBluetoothVoiceReplyFix = 2131296375;
        public final static int cbBtSco = 2131296376;
        public final static int cbCancelButton = 2131296377;
        public final static int cbEnabled = 2131296378;
        public final static int cbHideIcon = 2131296379;
        public final static int cbIgnoreDND = 2131296380;
        public final static int cbPrivacy = 2131296381;
        public final static int cbScreenOnButton = 2131296382;
        public final static int cbSpeakerFix = 2131296383;
        public final static int cbTranslate = 2131296384;
        public final static int cbVoiceReply = 2131296385;
        public final static int center = 2131296386;
        public final static int center_horizontal = 2131296387;
        public final static int center_vertical = 2131296388;
        public final static int chains = 2131296389;
        public final static int changelog_bullet = 2131296390;
        public final static int changelog_text = 2131296391;
        public final static int checkbox = 2131296392;
        public final static int checked = 2131296393;
        public final static int chip = 2131296394;
        public final static int chip_group = 2131296395;
        public final static int chronometer = 2131296396;
        public final static int clear_text = 2131296397;
        /**
         * click_intercept is a blank final at 2131296398, between the inline clear_text and
         * clip_horizontal.
         */
        public final static int click_intercept;
        public final static int clip_horizontal = 2131296399;
        public final static int clip_vertical = 2131296400;
        public final static int collapseActionView = 2131296401;
        public final static int confirm_button = 2131296402;
        /**
         * container (2131296403) is block-assigned, while content, contentPanel, contentView and
         * content_frame right after it are inline. contentView sorts before content_frame because
         * uppercase V has a lower code than the underscore.
         */
        public final static int container;
        public final static int content = 2131296404;
        public final static int contentPanel = 2131296405;
        public final static int contentView = 2131296406;
        public final static int content_frame = 2131296407;
        public final static int coordinator = 2131296408;
        public final static int custom = 2131296409;
        public final static int customPanel = 2131296410;
        public final static int cut = 2131296411;
        public final static int dark = 2131296412;
        public final static int dataBinding = 2131296413;
        public final static int date_picker_actions = 2131296414;
        public final static int decor_content_parent = 2131296415;
        public final static int default_activity_button = 2131296416;
        public final static int description = 2131296417;
        public final static int description_hint = 2131296418;
        public final static int design_bottom_sheet = 2131296419;
        public final static int design_menu_item_action_area = 2131296420;
        public final static int design_menu_item_action_area_stub = 2131296421;
        public final static int design_menu_item_text = 2131296422;
        public final static int design_navigation_view = 2131296423;
        public final static int dialog_button = 2131296424;
        public final static int dialog_root = 2131296425;
        public final static int dialog_title = 2131296426;
        public final static int dimensions = 2131296427;
        public final static int direct = 2131296428;
        public final static int disableHome = 2131296429;
        public final static int downVoteCount = 2131296430;
        public final static int drawer_container = 2131296431;
        public final static int drawer_layout = 2131296432;
        public final static int dropdown_icon = 2131296433;
        public final static int dropdown_menu = 2131296434;
        public final static int edit_query = 2131296435;
        public final static int edittext = 2131296436;
        public final static int empty = 2131296437;
        public final static int end = 2131296438;
        public final static int end_padder = 2131296439;
        public final static int enterAlways = 2131296440;
        public final static int enterAlwaysCollapsed = 2131296441;
        public final static int errorView = 2131296442;
        public final static int etTaskerProfileName = 2131296443;
        public final static int exitUntilCollapsed = 2131296444;
        public final static int expand_activities_button = 2131296445;
        public final static int expanded_menu = 2131296446;
        public final static int extended = 2131296447;
        /**
         * fab is filled by the block with 2131296448. fab_create and fab_submit follow it inline,
         * because a name sorts before any longer name it is a prefix of.
         */
        public final static int fab;
        public final static int fab_create = 2131296449;
        public final static int fab_submit = 2131296450;
        public final static int fade = 2131296451;
        public final static int feature1 = 2131296452;
        public final static int feature2 = 2131296453;
        public final static int feature3 = 2131296454;
        public final static int fill = 2131296455;
        public final static int fill_horizontal = 2131296456;
        public final static int fill_vertical = 2131296457;
        public final static int filled = 2131296458;
        public final static int filter_chip = 2131296459;
        public final static int fitToContents = 2131296460;
        public final static int fixed = 2131296461;
        public final static int followerCount = 2131296462;
        public final static int forever = 2131296463;
        public final static int fragment_container_view_tag = 2131296464;
        /**
         * getTranslationProgress is block-assigned and sorts ahead of ghost_view because the
         * second letter e precedes h.
         */
        public final static int getTranslationProgress;
        public final static int ghost_view = 2131296466;
        public final static int ghost_view_holder = 2131296467;
        public final static int gone = 2131296468;
        public final static int group_divider = 2131296469;
        public final static int groups = 2131296470;
        public final static int hasFeature1 = 2131296471;
        public final static int hasFeature2 = 2131296472;
        public final static int hasFeature3 = 2131296473;
        public final static int hideable = 2131296474;
        public final static int home = 2131296475;
        public final static int homeAsUp = 2131296476;
        public final static int icon = 2131296477;
        public final static int icon_group = 2131296478;
        public final static int icon_only = 2131296479;
        public final static int ifRoom = 2131296480;
        public final static int image = 2131296481;
        public final static int info = 2131296482;
        public final static int invisible = 2131296483;
        public final static int italic = 2131296484;
        public final static int item_touch_helper_previous_elevation = 2131296485;
        public final static int label = 2131296486;
        public final static int labeled = 2131296487;
        public final static int largeLabel = 2131296488;
        public final static int left = 2131296489;
        public final static int light = 2131296490;
        /**
         * line1 is followed directly by line3 at 2131296492. The values stay consecutive even
         * where the names skip a digit, so a name's digits say nothing about its id.
         */
        public final static int line1 = 2131296491;
        public final static int line3 = 2131296492;
        public final static int list = 2131296493;
        public final static int listFreeTitle = 2131296494;
        public final static int listMode = 2131296495;
        public final static int listSubTitle = 2131296496;
        public final static int listTitle = 2131296497;
        public final static int list_item = 2131296498;
        public final static int loadingView = 2131296499;
        public final static int loading_container = 2131296500;
        public final static int loading_progress = 2131296501;
        public final static int loading_text = 2131296502;
        public final static int masked = 2131296503;
        public final static int material_target_prompt_view = 2131296504;
        public final static int media_actions = 2131296505;
        public final static int message = 2131296506;
        public final static int middle = 2131296507;
        public final static int mini = 2131296508;
        public final static int monospace = 2131296509;
        public final static int month_grid = 2131296510;
        public final static int month_navigation_bar = 2131296511;
        public final static int month_navigation_fragment_toggle = 2131296512;
        public final static int month_navigation_next = 2131296513;
        public final static int month_navigation_previous = 2131296514;
        public final static int month_title = 2131296515;
        public final static int mtrl_calendar_day_selector_frame = 2131296516;
        public final static int mtrl_calendar_days_of_week = 2131296517;
        public final static int mtrl_calendar_frame = 2131296518;
        public final static int mtrl_calendar_main_pane = 2131296519;
        public final static int mtrl_calendar_months = 2131296520;
        public final static int mtrl_calendar_selection_frame = 2131296521;
        public final static int mtrl_calendar_text_input_frame = 2131296522;
        public final static int mtrl_calendar_year_selector_frame = 2131296523;
        public final static int mtrl_card_checked_layer_id = 2131296524;
        public final static int mtrl_child_content_container = 2131296525;
        public final static int mtrl_internal_children_alpha_tag = 2131296526;
        public final static int mtrl_picker_fullscreen = 2131296527;
        public final static int mtrl_picker_header = 2131296528;
        public final static int mtrl_picker_header_selection_text = 2131296529;
        public final static int mtrl_picker_header_title_and_selection = 2131296530;
        public final static int mtrl_picker_header_toggle = 2131296531;
        public final static int mtrl_picker_text_input_date = 2131296532;
        public final static int mtrl_picker_text_input_range_end = 2131296533;
        public final static int mtrl_picker_text_input_range_start = 2131296534;
        public final static int mtrl_picker_title_text = 2131296535;
        /**
         * multiply here is 2131296536, which is 273 above MULTIPLY at 2131296263; the two are
         * separate ids.
         */
        public final static int multiply = 2131296536;
        public final static int name = 2131296537;
        public final static int nav_list = 2131296538;
        public final static int navigation_header_container = 2131296539;
        public final static int never = 2131296540;
        public final static int next_btn = 2131296541;
        public final static int noFeature1 = 2131296542;
        public final static int noFeature2 = 2131296543;
        public final static int noFeature3 = 2131296544;
        public final static int noScroll = 2131296545;
        public final static int none = 2131296546;
        public final static int normal = 2131296547;
        public final static int notification_background = 2131296548;
        public final static int notification_main_column = 2131296549;
        public final static int notification_main_column_container = 2131296550;
        public final static int off = 2131296551;
        public final static int off_on = 2131296552;
        public final static int on = 2131296553;
        public final static int onAttachStateChangeListener = 2131296554;
        public final static int onDateChanged = 2131296555;
        public final static int outline = 2131296556;
        public final static int packed = 2131296557;
        public final static int parallax = 2131296558;
        public final static int parent = 2131296559;
        public final static int parentPanel = 2131296560;
        public final static int parent_matrix = 2131296561;
        public final static int password_toggle = 2131296562;
        public final static int peekHeight = 2131296563;
        public final static int percent = 2131296564;
        public final static int permissions_title = 2131296565;
        public final static int pin = 2131296566;
        public final static int powered_by = 2131296567;
        /**
         * price, priceLabel, and progress through progressLabel are blank finals. The block gives
         * them 2131296568, 2131296569 and 2131296572 to 2131296574, around the inline priority
         * (2131296570) and privacy (2131296571).
         */
        public final static int price;
        public final static int priceLabel;
        public final static int priority = 2131296570;
        public final static int privacy = 2131296571;
        public final static int progress;
        public final static int progressContainer;
        public final static int progressLabel;
        /**
         * progress_container and progressContainer are separate ids (2131296576 and 2131296573),
         * as are progress_label and progressLabel. The casing style alone decides which number a
         * caller gets.
         */
        public final static int progress_circular = 2131296575;
        public final static int progress_container = 2131296576;
        public final static int progress_horizontal = 2131296577;
        public final static int progress_label = 2131296578;
        /**
         * purchaseButton takes 2131296579 from the block.
         */
        public final static int purchaseButton;
        public final static int radio = 2131296580;
        public final static int right = 2131296581;
        public final static int right_icon = 2131296582;
        public final static int right_side = 2131296583;
        public final static int root = 2131296584;
        public final static int rounded = 2131296585;
        public final static int sans = 2131296586;
        /**
         * saveTranslationProgress gets 2131296587 from the block and sorts before
         * save_non_transition_alpha because uppercase T precedes the underscore.
         */
        public final static int saveTranslationProgress;
        public final static int save_non_transition_alpha = 2131296588;
        public final static int save_overlay_view = 2131296589;
        public final static int scale = 2131296590;
        public final static int scrGeneral = 2131296591;
        public final static int screen = 2131296592;
        public final static int scroll = 2131296593;
        public final static int scrollIndicatorDown = 2131296594;
        public final static int scrollIndicatorUp = 2131296595;
        public final static int scrollView = 2131296596;
        public final static int scrollable = 2131296597;
        public final static int search = 2131296598;
        public final static int search_badge = 2131296599;
        public final static int search_bar = 2131296600;
        public final static int search_button = 2131296601;
        public final static int search_close_btn = 2131296602;
        public final static int search_edit_frame = 2131296603;
        public final static int search_go_btn = 2131296604;
        public final static int search_mag_icon = 2131296605;
        public final static int search_plate = 2131296606;
        public final static int search_src_text = 2131296607;
        public final static int search_voice_btn = 2131296608;
        public final static int seek_speech_pitch = 2131296609;
        public final static int seek_speech_pitch_title = 2131296610;
        public final static int seek_speech_speed = 2131296611;
        public final static int seek_speech_speed_title = 2131296612;
        public final static int seek_speech_volume = 2131296613;
        public final static int seek_speech_volume_title = 2131296614;
        public final static int select_dialog_listview = 2131296615;
        public final static int selected = 2131296616;
        public final static int serif = 2131296617;
        public final static int shortcut = 2131296618;
        public final static int showCustom = 2131296619;
        public final static int showHome = 2131296620;
        public final static int showTitle = 2131296621;
        public final static int show_tutorial = 2131296622;
        public final static int skipCollapsed = 2131296623;
        public final static int slide = 2131296624;
        public final static int smallLabel = 2131296625;
        public final static int snack_bar = 2131296626;
        public final static int snack_bar_enable = 2131296627;
        public final static int snack_bar_ignore = 2131296628;
        public final static int snack_bar_text = 2131296629;
        public final static int snackbar_action = 2131296630;
        public final static int snackbar_text = 2131296631;
        public final static int snap = 2131296632;
        public final static int snapMargins = 2131296633;
        public final static int sp_delay_announcement = 2131296634;
        public final static int sp_repeat_announcement = 2131296635;
        public final static int sp_speech_language = 2131296636;
        public final static int sp_voice_engine = 2131296637;
        public final static int sp_voice_language = 2131296638;
        public final static int spacer = 2131296639;
        public final static int split_action_bar = 2131296640;
        public final static int spread = 2131296641;
        public final static int spread_inside = 2131296642;
        /**
         * src_atop, src_in and src_over (2131296643 to 2131296645) repeat the names of SRC_ATOP,
         * SRC_IN and SRC_OVER (2131296266 to 2131296268) in lowercase, but not their values.
         */
        public final static int src_atop = 2131296643;
        public final static int src_in = 2131296644;
        public final static int src_over = 2131296645;
        public final static int standard = 2131296646;
        public final static int start = 2131296647;
        /**
         * startButton comes after start (2131296647) by the prefix rule and is filled by the
         * block.
         */
        public final static int startButton;
        public final static int status = 2131296649;
        public final static int status_bar_latest_event_content = 2131296650;
        public final static int stretch = 2131296651;
        public final static int submenuarrow = 2131296652;
        public final static int submit_area = 2131296653;
        public final static int swAction = 2131296654;
        public final static int swipe_to_refresh = 2131296655;
        public final static int tabMode = 2131296656;
        public final static int tag_accessibility_actions = 2131296657;
        public final static int tag_accessibility_clickable_spans = 2131296658;
        public final static int tag_accessibility_heading = 2131296659;
        public final static int tag_accessibility_pane_title = 2131296660;
        public final static int tag_screen_reader_focusable = 2131296661;
        public final static int tag_transition_group = 2131296662;
        public final static int tag_unhandled_key_event_manager = 2131296663;
        public final static int tag_unhandled_key_listeners = 2131296664;
        /**
         * tbTranslation and tbTxtSpeak take 2131296665 and 2131296666 from the block; r sorts
         * before x, which fixes their order.
         */
        public final static int tbTranslation;
        public final static int tbTxtSpeak;
        public final static int tellMeMore = 2131296667;
        public final static int testProfileBtn = 2131296668;
        public final static int test_checkbox_android_button_tint = 2131296669;
        public final static int test_checkbox_app_button_tint = 2131296670;
        public final static int text = 2131296671;
        /**
         * text2 follows text directly and comes before textEnd, because the digit 2 sorts before
         * uppercase E.
         */
        public final static int text2 = 2131296672;
        public final static int textEnd = 2131296673;
        public final static int textSpacerNoButtons = 2131296674;
        public final static int textSpacerNoTitle = 2131296675;
        public final static int textStart = 2131296676;
        public final static int textWatcher = 2131296677;
        public final static int text_input_end_icon = 2131296678;
        public final static int text_input_start_icon = 2131296679;
        public final static int textinput_counter = 2131296680;
        public final static int textinput_error = 2131296681;
        public final static int textinput_helper_text = 2131296682;
        public final static int time = 2131296683;
        public final static int title = 2131296684;
        public final static int titleDividerNoCustom = 2131296685;
        public final static int title_hint = 2131296686;
        public final static int title_template = 2131296687;
        public final static int toggle = 2131296688;
        /**
         * toolbar is filled by the block with 2131296689, between toggle and top.
         */
        public final static int toolbar;
        public final static int top = 2131296690;
        public final static int topPanel = 2131296691;
        public final static int touch_outside = 2131296692;
        public final static int transition_current_scene = 2131296693;
        public final static int transition_layout_save = 2131296694;
        public final static int transition_position = 2131296695;
        public final static int transition_scene_layoutid_cache = 2131296696;
        public final static int transition_transform = 2131296697;
        public final static int tutorial_btn = 2131296698;
        public final static int tutorial_tap_capture = 2131296699;
        public final static int tv_text = 2131296700;
        public final static int tv_title = 2131296701;
        public final static int unchecked = 2131296702;
        public final static int uniform = 2131296703;
        public final static int unlabeled = 2131296704;
        public final static int up = 2131296705;
        public final static int upVoteCount = 2131296706;
        public final static int useLogo = 2131296707;
        /**
         * viewPager (2131296708), view_pager (2131296710) and viewpager (2131296712) are three
         * distinct ids, with view_offset_helper and view_pager_tabs between them. The first two
         * are block-assigned and the last is inline.
         */
        public final static int viewPager;
        public final static int view_offset_helper = 2131296709;
        public final static int view_pager;
        public final static int view_pager_tabs = 2131296711;
        public final static int viewpager = 2131296712;
        public final static int visible = 2131296713;
        public final static int visible_removing_fragment_view_tag = 2131296714;
        /**
         * voice_reply_desc and voice_reply_upgrade (2131296715 and 2131296718) are block-assigned.
         * voice_reply_pro_purchased and voice_reply_title fill the numbers between them inline.
         */
        public final static int voice_reply_desc;
        public final static int voice_reply_pro_purchased = 2131296716;
        public final static int voice_reply_title = 2131296717;
        public final static int voice_reply_upgrade;
        public final static int voteCount = 2131296719;
        public final static int voteCountContainer = 2131296720;
        public final static int voteDownBtn = 2131296721;
        public final static int voteUpBtn = 2131296722;
        public final static int wide = 2131296723;
        public final static int withText = 2131296724;
        public final static int wrap = 2131296725;
        /**
         * End of the run: wrap_content holds the highest value, 2131296726, which is 470 above
         * ADD, giving 471 ids with no gaps or repeats. Every value is positive and below
         * Integer.MAX_VALUE, so none equals the default 0 of an unassigned int field.
         */
        public final static int wrap_content = 2131296726;

        // Assigned at class initialization, so these ids are not compile-time constants.
        static {
            // Java requires each static final without an initializer to be assigned exactly once
            // here; leaving one out or assigning it twice fails to compile. Nothing in this class
            // reads these fields before the block finishes.
            backButton = 2131296335;
            bluetooth_helper_a2dp_container = 2131296340;
            bluetooth_helper_car_container = 2131296341;
            btnGetTranslation = 2131296346;
            btnSave = 2131296349;
            btn_bt_a2dp_no = 2131296352;
            btn_bt_a2dp_yes = 2131296353;
            btn_bt_mono_both = 2131296354;
            btn_bt_mono_calls = 2131296355;
            btn_bt_mono_music = 2131296356;
            btn_car_no = 2131296358;
            btn_car_yes = 2131296359;
            btn_done = 2131296360;
            btn_ok = 2131296364;
            btn_voice_reply_no = 2131296366;
            btn_voice_reply_yes = 2131296367;
            click_intercept = 2131296398;
            container = 2131296403;
            fab = 2131296448;
            // getTranslationProgress at 2131296465 sits between the inline
            // fragment_container_view_tag (2131296464) and ghost_view (2131296466).
            getTranslationProgress = 2131296465;
            price = 2131296568;
            priceLabel = 2131296569;
            progress = 2131296572;
            progressContainer = 2131296573;
            progressLabel = 2131296574;
            purchaseButton = 2131296579;
            saveTranslationProgress = 2131296587;
            // startButton gets 2131296648; the inline start holds the number just below it.
            startButton = 2131296648;
            tbTranslation = 2131296665;
            tbTxtSpeak = 2131296666;
            toolbar = 2131296689;
            // viewPager and view_pager are assigned back to back with 2131296708 and 2131296710,
            // skipping 2131296709, which view_offset_helper holds inline.
            viewPager = 2131296708;
            view_pager = 2131296710;
            voice_reply_desc = 2131296715;
            voice_reply_upgrade = 2131296718;
        }
    }
}
