/*
 * Declares a holder of named integer constants. Each is a public static final int whose upper half
 * is 0x7F0A and whose lower half counts up by one as the names run in sorted order, from ALT at
 * 0x7F0A0000 to zxing_viewfinder_view at 0x7F0A04B2. Callers read the constants by class-qualified
 * name, and nothing is computed, stored or changed at run time, so there is no shared state and no
 * call order to respect. The sort that fixes each value compares characters by code: digits come
 * first, then uppercase letters, then the underscore, then lowercase letters.
 */
package com.lorrivia.mobile.edistribuzione;

/**
 * The class is final and its only constructor is private, so it cannot be subclassed or
 * instantiated and works purely as a namespace. Every field is static final with a constant
 * initializer, which makes each one a compile-time constant. The Java compiler copies the number
 * into every class that uses it, so a changed value reaches callers only after they are recompiled
 * too. Being constants, they can also serve as case labels in a switch statement, where two equal
 * labels would be a compile error.
 */
public final class ViewIdentifiers {

	/**
	 * ALT sits at offset zero, so its value equals the shared base 0x7F0A0000, which is 2131361792
	 * in decimal. The decimal form of any other entry is that base plus its offset. The leading
	 * hex pair 0x7F is below 0x80, so the sign bit stays clear and every value here is a positive
	 * int. Names made only of capitals take offsets 0x00 to 0x09 because every uppercase letter
	 * sorts before every lowercase one.
	 */
	public final static int ALT = 0x7F0A0000;

	public final static int CTRL = 0x7F0A0001;

	public final static int F1 = 0x7F0A0002;

	public final static int F2 = 0x7F0A0003;

	public final static int F3 = 0x7F0A0004;

	public final static int FUNCTION = 0x7F0A0005;

	/**
	 * GridLayout mixes cases yet lands at 0x06 among the all-capital names. Only its first
	 * differing character decides the order: G follows the F of FUNCTION and precedes the M of
	 * META, so the lowercase letters after it never come into play.
	 */
	public final static int GridLayout = 0x7F0A0006;

	public final static int META = 0x7F0A0007;

	public final static int SHIFT = 0x7F0A0008;

	public final static int SYM = 0x7F0A0009;

	/**
	 * This is the first name that begins with a lowercase letter, so it takes offset 0x0A right
	 * after SYM at 0x09. From here to the end, the run continues in plain character order.
	 */
	public final static int accessibility_action_clickable_span = 0x7F0A000A;

	/**
	 * The custom-action suffixes sort as text, not as integers. Starting from _0 at 0x0B, the next
	 * entries are _1, _10, _11 and so on through _19. As a result _19 lands at 0x16, while _2 does
	 * not appear until 0x17.
	 */
	public final static int accessibility_custom_action_0 = 0x7F0A000B;

	public final static int accessibility_custom_action_1 = 0x7F0A000C;

	/**
	 * _10 gets 0x0D, immediately after _1 at 0x0C, because the string "10" sorts before "2".
	 * Deriving an action constant by adding the suffix to _0 therefore gives the wrong name: _0
	 * plus 2 is 0x0D, which is _10, not _2.
	 */
	public final static int accessibility_custom_action_10 = 0x7F0A000D;

	public final static int accessibility_custom_action_11 = 0x7F0A000E;

	public final static int accessibility_custom_action_12 = 0x7F0A000F;

	public final static int accessibility_custom_action_13 = 0x7F0A0010;

	public final static int accessibility_custom_action_14 = 0x7F0A0011;

	public final static int accessibility_custom_action_15 = 0x7F0A0012;

	public final static int accessibility_custom_action_16 = 0x7F0A0013;

	public final static int accessibility_custom_action_17 = 0x7F0A0014;

	public final static int accessibility_custom_action_18 = 0x7F0A0015;

	public final static int accessibility_custom_action_19 = 0x7F0A0016;

	/**
	 * _2 at 0x17 directly follows _19 at 0x16. The ten names _20 to _29 then take 0x18 to 0x21
	 * before _3 appears at 0x22.
	 */
	public final static int accessibility_custom_action_2 = 0x7F0A0017;

	public final static int accessibility_custom_action_20 = 0x7F0A0018;

	public final static int accessibility_custom_action_21 = 0x7F0A0019;

	public final static int accessibility_custom_action_22 = 0x7F0A001A;

	public final static int accessibility_custom_action_23 = 0x7F0A001B;

	public final static int accessibility_custom_action_24 = 0x7F0A001C;

	public final static int accessibility_custom_action_25 = 0x7F0A001D;

	public final static int accessibility_custom_action_26 = 0x7F0A001E;

	public final static int accessibility_custom_action_27 = 0x7F0A001F;

	public final static int accessibility_custom_action_28 = 0x7F0A0020;

	public final static int accessibility_custom_action_29 = 0x7F0A0021;

	/**
	 * _3 at 0x22 is followed only by _30 and _31 before the single digits resume. _4 to _9 then
	 * fill 0x25 to 0x2A, which ends the group.
	 */
	public final static int accessibility_custom_action_3 = 0x7F0A0022;

	public final static int accessibility_custom_action_30 = 0x7F0A0023;

	public final static int accessibility_custom_action_31 = 0x7F0A0024;

	public final static int accessibility_custom_action_4 = 0x7F0A0025;

	public final static int accessibility_custom_action_5 = 0x7F0A0026;

	public final static int accessibility_custom_action_6 = 0x7F0A0027;

	public final static int accessibility_custom_action_7 = 0x7F0A0028;

	public final static int accessibility_custom_action_8 = 0x7F0A0029;

	public final static int accessibility_custom_action_9 = 0x7F0A002A;

	/**
	 * action0 at 0x2B comes before action_bar at 0x2C because the digit 0 has a smaller character
	 * code than the underscore. Any name that extends "action" with a digit sorts ahead of every
	 * name that extends it with an underscore.
	 */
	public final static int action0 = 0x7F0A002B;

	public final static int action_bar = 0x7F0A002C;

	public final static int action_bar_activity_content = 0x7F0A002D;

	public final static int action_bar_container = 0x7F0A002E;

	public final static int action_bar_root = 0x7F0A002F;

	public final static int action_bar_spinner = 0x7F0A0030;

	public final static int action_bar_subtitle = 0x7F0A0031;

	public final static int action_bar_title = 0x7F0A0032;

	public final static int action_container = 0x7F0A0033;

	public final static int action_context_bar = 0x7F0A0034;

	public final static int action_divider = 0x7F0A0035;

	public final static int action_image = 0x7F0A0036;

	public final static int action_menu_divider = 0x7F0A0037;

	public final static int action_menu_presenter = 0x7F0A0038;

	public final static int action_mode_bar = 0x7F0A0039;

	public final static int action_mode_bar_stub = 0x7F0A003A;

	public final static int action_mode_close_button = 0x7F0A003B;

	public final static int action_text = 0x7F0A003C;

	/**
	 * actions at 0x3D follows every action_ name, the last being action_text at 0x3C, because the
	 * underscore sorts before lowercase s. Adding any new action_ name would push actions, and
	 * every name after it, up by one.
	 */
	public final static int actions = 0x7F0A003D;

	public final static int activity_chooser_view_content = 0x7F0A003E;

	public final static int add = 0x7F0A003F;

	public final static int addition_state = 0x7F0A0040;

	public final static int address = 0x7F0A0041;

	public final static int address_misuratore = 0x7F0A0042;

	public final static int address_new_implant = 0x7F0A0043;

	public final static int alertTitle = 0x7F0A0044;

	public final static int all = 0x7F0A0045;

	public final static int always = 0x7F0A0046;

	public final static int amount = 0x7F0A0047;

	public final static int amount_layout = 0x7F0A0048;

	public final static int amount_tv = 0x7F0A0049;

	public final static int anno = 0x7F0A004A;

	public final static int annulla_btn = 0x7F0A004B;

	public final static int apply_button = 0x7F0A004C;

	public final static int arrow = 0x7F0A004D;

	public final static int async = 0x7F0A004E;

	/**
	 * attachments_recycler_view at 0x4F and recycler_view_attachments at 0x280 use the same words
	 * in a different order. They are unrelated constants 561 positions apart, and swapping one for
	 * the other selects a different element without any compile error.
	 */
	public final static int attachments_recycler_view = 0x7F0A004F;

	public final static int auto = 0x7F0A0050;

	/**
	 * barF1 to barF3 take 0x51 to 0x53 and come before barrier at 0x54, because after the shared
	 * "bar" a capital F sorts before a lowercase r.
	 */
	public final static int barF1 = 0x7F0A0051;

	public final static int barF2 = 0x7F0A0052;

	public final static int barF3 = 0x7F0A0053;

	public final static int barrier = 0x7F0A0054;

	public final static int baseline = 0x7F0A0055;

	public final static int beginning = 0x7F0A0056;

	public final static int biometric_switch = 0x7F0A0057;

	public final static int blocking = 0x7F0A0058;

	public final static int body = 0x7F0A0059;

	public final static int body_container = 0x7F0A005A;

	public final static int body_last = 0x7F0A005B;

	public final static int bottom = 0x7F0A005C;

	/**
	 * bottomDecorView at 0x5D and bottom_decor_view at 0x5E look alike but are separate constants
	 * with different values. A lookup using one will not match an element tagged with the other.
	 * The camel-case form sorts first because a capital D precedes the underscore.
	 */
	public final static int bottomDecorView = 0x7F0A005D;

	public final static int bottom_decor_view = 0x7F0A005E;

	public final static int bottom_layout = 0x7F0A005F;

	public final static int bottom_text = 0x7F0A0060;

	public final static int browser_actions_header_text = 0x7F0A0061;

	public final static int browser_actions_menu_item_icon = 0x7F0A0062;

	public final static int browser_actions_menu_item_text = 0x7F0A0063;

	public final static int browser_actions_menu_items = 0x7F0A0064;

	public final static int browser_actions_menu_view = 0x7F0A0065;

	/**
	 * bt_psw_confirm at 0x66 and bt_verifica at 0x67 precede btn_1 at 0x68 because, after the
	 * shared "bt", the underscore sorts before lowercase n.
	 */
	public final static int bt_psw_confirm = 0x7F0A0066;

	public final static int bt_verifica = 0x7F0A0067;

	/**
	 * btn_1 to btn_3 occupy the consecutive values 0x68 to 0x6A, so btn_1 plus 1 equals btn_2.
	 * That arithmetic holds only while no new name sorts between them.
	 */
	public final static int btn_1 = 0x7F0A0068;

	public final static int btn_2 = 0x7F0A0069;

	public final static int btn_3 = 0x7F0A006A;

	public final static int btn_add = 0x7F0A006B;

	public final static int btn_back_home_screen = 0x7F0A006C;

	public final static int btn_break_1 = 0x7F0A006D;

	public final static int btn_break_2 = 0x7F0A006E;

	public final static int btn_change_password = 0x7F0A006F;

	public final static int btn_close = 0x7F0A0070;

	public final static int btn_confirm = 0x7F0A0071;

	public final static int btn_confirm_phone = 0x7F0A0072;

	public final static int btn_continue = 0x7F0A0073;

	public final static int btn_enter_code = 0x7F0A0074;

	public final static int btn_enter_email = 0x7F0A0075;

	public final static int btn_go_ahead = 0x7F0A0076;

	public final static int btn_register = 0x7F0A0077;

	public final static int btn_salva = 0x7F0A0078;

	public final static int btn_sign = 0x7F0A0079;

	public final static int btn_use_spid = 0x7F0A007A;

	public final static int btn_verifica = 0x7F0A007B;

	/**
	 * button at 0x7C precedes every longer name that begins with it, since a string that is a
	 * prefix of another sorts first.
	 */
	public final static int button = 0x7F0A007C;

	/**
	 * button0 to button9 run from 0x7D to 0x86, so button0 plus n gives buttonN for n from 0 to 9;
	 * for example, 0x7D plus 9 is 0x86, the value of button9. This works because single-digit
	 * suffixes sort in numeric order, and it would stop working once a two-digit suffix such as
	 * button10 sorted in after button1.
	 */
	public final static int button0 = 0x7F0A007D;

	public final static int button1 = 0x7F0A007E;

	public final static int button2 = 0x7F0A007F;

	public final static int button3 = 0x7F0A0080;

	public final static int button4 = 0x7F0A0081;

	public final static int button5 = 0x7F0A0082;

	public final static int button6 = 0x7F0A0083;

	public final static int button7 = 0x7F0A0084;

	public final static int button8 = 0x7F0A0085;

	public final static int button9 = 0x7F0A0086;

	/**
	 * buttonIcArrowLeft at 0x87 follows button9 at 0x86 because digits have smaller character
	 * codes than uppercase letters.
	 */
	public final static int buttonIcArrowLeft = 0x7F0A0087;

	public final static int buttonIcArrowRight = 0x7F0A0088;

	public final static int buttonLeft = 0x7F0A0089;

	public final static int buttonMonth = 0x7F0A008A;

	public final static int buttonOpenMeterPlan = 0x7F0A008B;

	public final static int buttonPanel = 0x7F0A008C;

	public final static int buttonRight = 0x7F0A008D;

	public final static int buttonSendReadings = 0x7F0A008E;

	/**
	 * button_del at 0x8F follows buttonSendReadings at 0x8E, which shows the underscore sorting
	 * after capitals. buttons_layout at 0x91 then follows button_done at 0x90 because the
	 * underscore still sorts before lowercase s.
	 */
	public final static int button_del = 0x7F0A008F;

	public final static int button_done = 0x7F0A0090;

	public final static int buttons_layout = 0x7F0A0091;

	public final static int cancel = 0x7F0A0092;

	public final static int cancel_action = 0x7F0A0093;

	public final static int cb = 0x7F0A0094;

	public final static int cb_dont_show_again = 0x7F0A0095;

	public final static int center = 0x7F0A0096;

	public final static int centerCrop = 0x7F0A0097;

	public final static int center_horizontal = 0x7F0A0098;

	public final static int center_vertical = 0x7F0A0099;

	public final static int chains = 0x7F0A009A;

	public final static int chart = 0x7F0A009B;

	public final static int chart_ly = 0x7F0A009C;

	/**
	 * checkBox at 0x9D and checkbox at 0xA1 differ only in the case of one letter and are distinct
	 * constants four apart. The three checkVersion names fit between them because B sorts before
	 * V, and V sorts before b.
	 */
	public final static int checkBox = 0x7F0A009D;

	public final static int checkVersionButton = 0x7F0A009E;

	public final static int checkVersionDescription = 0x7F0A009F;

	public final static int checkVersionTitle = 0x7F0A00A0;

	public final static int checkbox = 0x7F0A00A1;

	public final static int checked = 0x7F0A00A2;

	public final static int chronometer = 0x7F0A00A3;

	public final static int clip_horizontal = 0x7F0A00A4;

	public final static int clip_vertical = 0x7F0A00A5;

	public final static int close_button = 0x7F0A00A6;

	public final static int closure_date = 0x7F0A00A7;

	public final static int collapseActionView = 0x7F0A00A8;

	public final static int collective_connection_cv = 0x7F0A00A9;

	public final static int collective_connection_loading = 0x7F0A00AA;

	public final static int collective_connection_loading_text_view = 0x7F0A00AB;

	public final static int column = 0x7F0A00AC;

	public final static int column_reverse = 0x7F0A00AD;

	public final static int compilation_help = 0x7F0A00AE;

	public final static int confirm_btn = 0x7F0A00AF;

	public final static int connection_contribution_loss_flag = 0x7F0A00B0;

	/**
	 * constraintLayout at 0xB1 is a prefix of constraintLayout3 at 0xB2, so the shorter name takes
	 * the lower value.
	 */
	public final static int constraintLayout = 0x7F0A00B1;

	public final static int constraintLayout3 = 0x7F0A00B2;

	public final static int container = 0x7F0A00B3;

	public final static int container_configura_enotify = 0x7F0A00B4;

	public final static int container_data = 0x7F0A00B5;

	public final static int container_email = 0x7F0A00B6;

	public final static int container_extra_info = 0x7F0A00B7;

	public final static int container_filter = 0x7F0A00B8;

	public final static int container_filter_button = 0x7F0A00B9;

	public final static int container_filter_cancel = 0x7F0A00BA;

	public final static int container_filter_citta = 0x7F0A00BB;

	public final static int container_filter_province = 0x7F0A00BC;

	public final static int container_info = 0x7F0A00BD;

	public final static int container_main_logout = 0x7F0A00BE;

	public final static int container_program = 0x7F0A00BF;

	public final static int container_readings = 0x7F0A00C0;

	public final static int container_readings_data = 0x7F0A00C1;

	public final static int container_services_all = 0x7F0A00C2;

	public final static int container_sms = 0x7F0A00C3;

	public final static int container_telegram = 0x7F0A00C4;

	public final static int contatti_esecutore_lavori = 0x7F0A00C5;

	public final static int content = 0x7F0A00C6;

	public final static int contentPanel = 0x7F0A00C7;

	public final static int coordinator = 0x7F0A00C8;

	public final static int custom = 0x7F0A00C9;

	public final static int customPanel = 0x7F0A00CA;

	public final static int cvv = 0x7F0A00CB;

	public final static int cvv_layout = 0x7F0A00CC;

	public final static int data_esecutore_lavori = 0x7F0A00CD;

	public final static int date_layout = 0x7F0A00CE;

	public final static int date_picker = 0x7F0A00CF;

	public final static int dayTextView = 0x7F0A00D0;

	public final static int deadline_date = 0x7F0A00D1;

	public final static int decor_content_parent = 0x7F0A00D2;

	public final static int default_activity_button = 0x7F0A00D3;

	public final static int delete = 0x7F0A00D4;

	public final static int delete_tv = 0x7F0A00D5;

	public final static int delivery_layout = 0x7F0A00D6;

	public final static int demolitionGripCardView = 0x7F0A00D7;

	public final static int demolitionGripLoading = 0x7F0A00D8;

	public final static int demolitionGripLoadingTextView = 0x7F0A00D9;

	public final static int demolitionGripRecyclerView = 0x7F0A00DA;

	public final static int description = 0x7F0A00DB;

	public final static int descriptionTotalMonth = 0x7F0A00DC;

	public final static int description_service = 0x7F0A00DD;

	public final static int design_bottom_sheet = 0x7F0A00DE;

	public final static int design_menu_item_action_area = 0x7F0A00DF;

	public final static int design_menu_item_action_area_stub = 0x7F0A00E0;

	public final static int design_menu_item_text = 0x7F0A00E1;

	public final static int design_navigation_view = 0x7F0A00E2;

	public final static int dialog_button = 0x7F0A00E3;

	public final static int dimensions = 0x7F0A00E4;

	public final static int direct = 0x7F0A00E5;

	public final static int disableHome = 0x7F0A00E6;

	public final static int disabled_dot_sequence = 0x7F0A00E7;

	/**
	 * div1 to div3 take 0xE8 to 0xEA and precede divider_k_factor at 0xEB, because after "div" a
	 * digit sorts before lowercase i.
	 */
	public final static int div1 = 0x7F0A00E8;

	public final static int div2 = 0x7F0A00E9;

	public final static int div3 = 0x7F0A00EA;

	public final static int divider_k_factor = 0x7F0A00EB;

	public final static int doc_action = 0x7F0A00EC;

	public final static int doc_image = 0x7F0A00ED;

	public final static int doc_name = 0x7F0A00EE;

	public final static int download = 0x7F0A00EF;

	public final static int draftsRecyclerView = 0x7F0A00F0;

	public final static int drawer = 0x7F0A00F1;

	public final static int eNotifyCardView = 0x7F0A00F2;

	public final static int eNotifyLoading = 0x7F0A00F3;

	public final static int e_payment_cv = 0x7F0A00F4;

	public final static int e_payment_loading = 0x7F0A00F5;

	public final static int edit = 0x7F0A00F6;

	public final static int edit_query = 0x7F0A00F7;

	public final static int enabled_dot_sequence = 0x7F0A00F8;

	public final static int end = 0x7F0A00F9;

	/**
	 * endDate at 0xFA and end_date at 0xFB are two constants one value apart, not two spellings of
	 * one constant. startDate at 0x337 and start_date at 0x338 follow the same pattern.
	 */
	public final static int endDate = 0x7F0A00FA;

	public final static int end_date = 0x7F0A00FB;

	public final static int end_hour = 0x7F0A00FC;

	public final static int end_padder = 0x7F0A00FD;

	public final static int enddate_picker = 0x7F0A00FE;

	public final static int enotify_configuration = 0x7F0A00FF;

	/**
	 * enterAlways is at offset 0x100 (decimal 256), the first entry whose lower half needs a third
	 * hex digit. Its full value is 2131361792 plus 256, which is 2131362048. The carry out of 0xFF
	 * stays inside the lower half, so the 0x7F0A upper half is unchanged.
	 */
	public final static int enterAlways = 0x7F0A0100;

	public final static int enterAlwaysCollapsed = 0x7F0A0101;

	public final static int enter_btn = 0x7F0A0102;

	public final static int error_text = 0x7F0A0103;

	public final static int esecutore_lavori = 0x7F0A0104;

	/**
	 * et_CAP at 0x105, et_FAX at 0x106 and et_PEC at 0x107 come before et_born_date at 0x108,
	 * because after the shared "et_" prefix capitals sort before lowercase letters.
	 */
	public final static int et_CAP = 0x7F0A0105;

	public final static int et_FAX = 0x7F0A0106;

	public final static int et_PEC = 0x7F0A0107;

	public final static int et_born_date = 0x7F0A0108;

	public final static int et_cellulare = 0x7F0A0109;

	public final static int et_cellulare_2 = 0x7F0A010A;

	public final static int et_cf = 0x7F0A010B;

	public final static int et_civic_number = 0x7F0A010C;

	public final static int et_code = 0x7F0A010D;

	public final static int et_common = 0x7F0A010E;

	public final static int et_direction = 0x7F0A010F;

	public final static int et_email = 0x7F0A0110;

	public final static int et_epin = 0x7F0A0111;

	/**
	 * et_fax at 0x112 and et_FAX at 0x106 are both valid, distinct fields because Java names are
	 * case-sensitive. They sit twelve apart, so mixing them up selects a different element without
	 * any compile error.
	 */
	public final static int et_fax = 0x7F0A0112;

	public final static int et_fiscal_code = 0x7F0A0113;

	public final static int et_location = 0x7F0A0114;

	public final static int et_modify_name = 0x7F0A0115;

	public final static int et_name = 0x7F0A0116;

	public final static int et_new_password = 0x7F0A0117;

	public final static int et_new_password2 = 0x7F0A0118;

	public final static int et_office_CAP = 0x7F0A0119;

	public final static int et_office_address = 0x7F0A011A;

	public final static int et_office_civic_number = 0x7F0A011B;

	public final static int et_office_common = 0x7F0A011C;

	public final static int et_office_location = 0x7F0A011D;

	public final static int et_office_phone = 0x7F0A011E;

	public final static int et_office_toponim = 0x7F0A011F;

	public final static int et_old_password = 0x7F0A0120;

	public final static int et_phone = 0x7F0A0121;

	public final static int et_piva = 0x7F0A0122;

	public final static int et_pod = 0x7F0A0123;

	public final static int et_pod_name = 0x7F0A0124;

	public final static int et_psw = 0x7F0A0125;

	public final static int et_psw2 = 0x7F0A0126;

	public final static int et_rag_soc = 0x7F0A0127;

	public final static int et_ref_cf = 0x7F0A0128;

	public final static int et_ref_email = 0x7F0A0129;

	public final static int et_ref_name = 0x7F0A012A;

	public final static int et_ref_surname = 0x7F0A012B;

	public final static int et_search = 0x7F0A012C;

	public final static int et_sex = 0x7F0A012D;

	public final static int et_sms = 0x7F0A012E;

	public final static int et_surname = 0x7F0A012F;

	public final static int et_telegram = 0x7F0A0130;

	public final static int et_title = 0x7F0A0131;

	public final static int et_toponim = 0x7F0A0132;

	public final static int et_website = 0x7F0A0133;

	public final static int exitUntilCollapsed = 0x7F0A0134;

	public final static int expand_activities_button = 0x7F0A0135;

	public final static int expanded_menu = 0x7F0A0136;

	public final static int expire_date = 0x7F0A0137;

	public final static int expiry = 0x7F0A0138;

	public final static int expiry_layout = 0x7F0A0139;

	public final static int fatto = 0x7F0A013A;

	public final static int feedback_layout = 0x7F0A013B;

	public final static int fill = 0x7F0A013C;

	public final static int fill_horizontal = 0x7F0A013D;

	public final static int fill_vertical = 0x7F0A013E;

	public final static int filled = 0x7F0A013F;

	public final static int filter_tv = 0x7F0A0140;

	public final static int fingerprint_description = 0x7F0A0141;

	public final static int fingerprint_error = 0x7F0A0142;

	public final static int fingerprint_icon = 0x7F0A0143;

	public final static int fingerprint_subtitle = 0x7F0A0144;

	/**
	 * firstText at 0x145 and first_text at 0x14B are separate constants six apart. first_cv,
	 * first_dot_sequence and the other first_ names sort between them.
	 */
	public final static int firstText = 0x7F0A0145;

	public final static int first_cv = 0x7F0A0146;

	public final static int first_dot_sequence = 0x7F0A0147;

	public final static int first_horizontal_decor_view = 0x7F0A0148;

	public final static int first_link = 0x7F0A0149;

	/**
	 * Ordinal prefixes sort alphabetically, not by rank: first_number is at 0x14A, fourth_number
	 * at 0x158, second_number at 0x2E4 and third_number at 0x37D. The gaps are uneven, so none of
	 * these values can be computed from another.
	 */
	public final static int first_number = 0x7F0A014A;

	public final static int first_text = 0x7F0A014B;

	public final static int fitCenter = 0x7F0A014C;

	public final static int fitXY = 0x7F0A014D;

	public final static int fixed = 0x7F0A014E;

	public final static int flex_end = 0x7F0A014F;

	public final static int flex_start = 0x7F0A0150;

	public final static int focCardView = 0x7F0A0151;

	public final static int focLoading = 0x7F0A0152;

	public final static int focRecyclerView = 0x7F0A0153;

	public final static int footer = 0x7F0A0154;

	public final static int forever = 0x7F0A0155;

	public final static int fourthText = 0x7F0A0156;

	public final static int fourth_horizontal_decor_view = 0x7F0A0157;

	public final static int fourth_number = 0x7F0A0158;

	public final static int fourth_text = 0x7F0A0159;

	/**
	 * fragment_container_1 to _5 take 0x15A to 0x15E, one apart. fragment_container_left follows
	 * at 0x15F because digits sort before lowercase letters.
	 */
	public final static int fragment_container_1 = 0x7F0A015A;

	public final static int fragment_container_2 = 0x7F0A015B;

	public final static int fragment_container_3 = 0x7F0A015C;

	public final static int fragment_container_4 = 0x7F0A015D;

	public final static int fragment_container_5 = 0x7F0A015E;

	public final static int fragment_container_left = 0x7F0A015F;

	public final static int fragment_container_view_tag = 0x7F0A0160;

	public final static int fragment_graph_header_layout = 0x7F0A0161;

	public final static int fragment_graph_tipodato_textview = 0x7F0A0162;

	public final static int fragment_gse_terna_header_layout = 0x7F0A0163;

	public final static int generic_tv_1 = 0x7F0A0164;

	public final static int generic_tv_2 = 0x7F0A0165;

	public final static int generic_tv_3 = 0x7F0A0166;

	public final static int ghost_view = 0x7F0A0167;

	/**
	 * goAhead at 0x168, go_ahead at 0x169 and go_ahead_button at 0x16A are three distinct
	 * constants. go_ahead precedes go_ahead_button because it is a prefix of it.
	 */
	public final static int goAhead = 0x7F0A0168;

	public final static int go_ahead = 0x7F0A0169;

	public final static int go_ahead_button = 0x7F0A016A;

	public final static int go_button = 0x7F0A016B;

	public final static int go_to_home_button = 0x7F0A016C;

	public final static int gone = 0x7F0A016D;

	public final static int group_divider = 0x7F0A016E;

	public final static int group_of_button = 0x7F0A016F;

	public final static int groups = 0x7F0A0170;

	public final static int gse_table_header = 0x7F0A0171;

	/**
	 * The gse_terna_ names form one contiguous block from 0x172 to 0x18A because they share a long
	 * prefix. gse_table_header at 0x171 sits just ahead of the block, since "gse_ta" sorts before
	 * "gse_te".
	 */
	public final static int gse_terna_bottom_text = 0x7F0A0172;

	public final static int gse_terna_content_layout = 0x7F0A0173;

	public final static int gse_terna_graph_table_buttons_layout = 0x7F0A0174;

	public final static int gse_terna_graph_total_f1_textview = 0x7F0A0175;

	public final static int gse_terna_graph_total_f2_textview = 0x7F0A0176;

	public final static int gse_terna_graph_total_f3_textview = 0x7F0A0177;

	public final static int gse_terna_loading = 0x7F0A0178;

	public final static int gse_terna_tab_description_textview = 0x7F0A0179;

	public final static int gse_terna_table_content_layout = 0x7F0A017A;

	public final static int gse_terna_table_date_label = 0x7F0A017B;

	public final static int gse_terna_table_date_textview = 0x7F0A017C;

	public final static int gse_terna_table_empty_label = 0x7F0A017D;

	public final static int gse_terna_table_f1_label = 0x7F0A017E;

	public final static int gse_terna_table_f1_textview = 0x7F0A017F;

	public final static int gse_terna_table_f2_label = 0x7F0A0180;

	public final static int gse_terna_table_f2_textview = 0x7F0A0181;

	public final static int gse_terna_table_f3_label = 0x7F0A0182;

	public final static int gse_terna_table_f3_textview = 0x7F0A0183;

	public final static int gse_terna_table_footer = 0x7F0A0184;

	public final static int gse_terna_table_incentive_label = 0x7F0A0185;

	public final static int gse_terna_table_incentive_textview = 0x7F0A0186;

	public final static int gse_terna_table_reale_textview = 0x7F0A0187;

	public final static int gse_terna_table_stimato_textview = 0x7F0A0188;

	public final static int gse_terna_table_type_imageview = 0x7F0A0189;

	public final static int gse_terna_table_type_layout = 0x7F0A018A;

	public final static int guideline = 0x7F0A018B;

	public final static int head_container = 0x7F0A018C;

	public final static int head_message = 0x7F0A018D;

	public final static int header = 0x7F0A018E;

	public final static int home = 0x7F0A018F;

	public final static int homeAsUp = 0x7F0A0190;

	public final static int home_btn = 0x7F0A0191;

	public final static int home_multisite_user_msg = 0x7F0A0192;

	/**
	 * horizontalDecorView at 0x193 and horizontal_decor_view at 0x194 are neighbours but not
	 * interchangeable. The camel-case name sorts first because a capital D comes before the
	 * underscore.
	 */
	public final static int horizontalDecorView = 0x7F0A0193;

	public final static int horizontal_decor_view = 0x7F0A0194;

	public final static int hourTextView = 0x7F0A0195;

	public final static int hour_layout = 0x7F0A0196;

	public final static int ic_help_compilation = 0x7F0A0197;

	public final static int icon = 0x7F0A0198;

	public final static int icon_group = 0x7F0A0199;

	public final static int ifRoom = 0x7F0A019A;

	public final static int image = 0x7F0A019B;

	public final static int imageView = 0x7F0A019C;

	public final static int img_program_1 = 0x7F0A019D;

	public final static int immessa_button = 0x7F0A019E;

	public final static int incentive_text_view = 0x7F0A019F;

	public final static int include = 0x7F0A01A0;

	public final static int info = 0x7F0A01A1;

	public final static int insertData = 0x7F0A01A2;

	public final static int insertDataImageView = 0x7F0A01A3;

	public final static int insertDataLink = 0x7F0A01A4;

	public final static int insert_num_pod = 0x7F0A01A5;

	public final static int invisible = 0x7F0A01A6;

	public final static int invoice_date = 0x7F0A01A7;

	public final static int invoice_layout = 0x7F0A01A8;

	public final static int invoice_type = 0x7F0A01A9;

	public final static int invoices_rv = 0x7F0A01AA;

	public final static int italian_nation_fields_layout = 0x7F0A01AB;

	public final static int italic = 0x7F0A01AC;

	public final static int item_touch_helper_previous_elevation = 0x7F0A01AD;

	public final static int iv_arrow = 0x7F0A01AE;

	public final static int iv_arrow_citta = 0x7F0A01AF;

	public final static int iv_arrow_province = 0x7F0A01B0;

	public final static int iv_fav = 0x7F0A01B1;

	public final static int iv_icon = 0x7F0A01B2;

	public final static int iv_icon_1 = 0x7F0A01B3;

	public final static int iv_icon_2 = 0x7F0A01B4;

	public final static int iv_icon_3 = 0x7F0A01B5;

	public final static int iv_icon_4 = 0x7F0A01B6;

	public final static int iv_icon_5 = 0x7F0A01B7;

	public final static int iv_magnify = 0x7F0A01B8;

	public final static int iv_reset_text = 0x7F0A01B9;

	public final static int iv_spid_icon = 0x7F0A01BA;

	public final static int iv_splash = 0x7F0A01BB;

	public final static int iva = 0x7F0A01BC;

	public final static int k_factor_ly = 0x7F0A01BD;

	public final static int k_factor_misuratore = 0x7F0A01BE;

	public final static int ka = 0x7F0A01BF;

	public final static int kp = 0x7F0A01C0;

	public final static int kr = 0x7F0A01C1;

	public final static int labeled = 0x7F0A01C2;

	public final static int largeLabel = 0x7F0A01C3;

	public final static int layout_inline = 0x7F0A01C4;

	public final static int layout_multiline = 0x7F0A01C5;

	public final static int layout_password = 0x7F0A01C6;

	public final static int layout_password2 = 0x7F0A01C7;

	public final static int layout_root = 0x7F0A01C8;

	public final static int left = 0x7F0A01C9;

	public final static int leftButtonMonth = 0x7F0A01CA;

	public final static int leftButtonYear = 0x7F0A01CB;

	public final static int line = 0x7F0A01CC;

	public final static int line1 = 0x7F0A01CD;

	public final static int line3 = 0x7F0A01CE;

	public final static int listMode = 0x7F0A01CF;

	public final static int list_item = 0x7F0A01D0;

	public final static int loadChartsTitle = 0x7F0A01D1;

	public final static int load_charts_link_layout = 0x7F0A01D2;

	public final static int loader = 0x7F0A01D3;

	public final static int loading = 0x7F0A01D4;

	public final static int loading_text_view = 0x7F0A01D5;

	public final static int location_operation = 0x7F0A01D6;

	public final static int logo = 0x7F0A01D7;

	public final static int ly_info = 0x7F0A01D8;

	public final static int ly_pod = 0x7F0A01D9;

	public final static int masked = 0x7F0A01DA;

	public final static int media_actions = 0x7F0A01DB;

	public final static int medium_tension_button = 0x7F0A01DC;

	public final static int menu = 0x7F0A01DD;

	public final static int menu_cancel = 0x7F0A01DE;

	public final static int menu_info = 0x7F0A01DF;

	public final static int mese = 0x7F0A01E0;

	public final static int message = 0x7F0A01E1;

	public final static int meterConstantLayout = 0x7F0A01E2;

	/**
	 * meterConstantNumber1 to meterConstantNumber3 are consecutive at 0x1E3 to 0x1E5.
	 * meterConstantLayout at 0x1E2 precedes them because L sorts before N.
	 */
	public final static int meterConstantNumber1 = 0x7F0A01E3;

	public final static int meterConstantNumber2 = 0x7F0A01E4;

	public final static int meterConstantNumber3 = 0x7F0A01E5;

	public final static int middle = 0x7F0A01E6;

	public final static int mini = 0x7F0A01E7;

	public final static int modalCb = 0x7F0A01E8;

	public final static int modalDescription = 0x7F0A01E9;

	public final static int modalLayout = 0x7F0A01EA;

	public final static int monophase_button = 0x7F0A01EB;

	public final static int monthAndYearTextView = 0x7F0A01EC;

	public final static int mtrl_child_content_container = 0x7F0A01ED;

	public final static int mtrl_internal_children_alpha_tag = 0x7F0A01EE;

	public final static int multiply = 0x7F0A01EF;

	public final static int myreadings_link = 0x7F0A01F0;

	public final static int myreadings_link_layout = 0x7F0A01F1;

	public final static int name = 0x7F0A01F2;

	public final static int navigation_header_container = 0x7F0A01F3;

	public final static int navigation_view_main = 0x7F0A01F4;

	public final static int navigation_view_prefs = 0x7F0A01F5;

	public final static int negative_button = 0x7F0A01F6;

	public final static int network_power_outage_cv = 0x7F0A01F7;

	public final static int network_power_outage_loading = 0x7F0A01F8;

	public final static int network_power_outage_loading_text_view = 0x7F0A01F9;

	public final static int never = 0x7F0A01FA;

	public final static int newConnectionCardView = 0x7F0A01FB;

	public final static int newConnectionLoading = 0x7F0A01FC;

	public final static int newRequestsButton = 0x7F0A01FD;

	public final static int new_simulation = 0x7F0A01FE;

	public final static int no_data_textview = 0x7F0A01FF;

	public final static int none = 0x7F0A0200;

	public final static int normal = 0x7F0A0201;

	public final static int notification_background = 0x7F0A0202;

	public final static int notification_main_column = 0x7F0A0203;

	public final static int notification_main_column_container = 0x7F0A0204;

	public final static int nowrap = 0x7F0A0205;

	public final static int off = 0x7F0A0206;

	public final static int omni_date = 0x7F0A0207;

	/**
	 * The omni_ names run from omni_date at 0x207 to omni_title at 0x20B. omnichannel_layout
	 * follows at 0x20C because, after "omni", the underscore sorts before lowercase c.
	 */
	public final static int omni_download = 0x7F0A0208;

	public final static int omni_empty_view = 0x7F0A0209;

	public final static int omni_message = 0x7F0A020A;

	public final static int omni_title = 0x7F0A020B;

	public final static int omnichannel_layout = 0x7F0A020C;

	public final static int on = 0x7F0A020D;

	public final static int openMeterPlanLoading = 0x7F0A020E;

	public final static int openMeterPlanTitle = 0x7F0A020F;

	public final static int order_id = 0x7F0A0210;

	public final static int otherRequestsCardView = 0x7F0A0211;

	public final static int otherRequestsLoading = 0x7F0A0212;

	public final static int otherRequestsLoadingTextView = 0x7F0A0213;

	public final static int outline = 0x7F0A0214;

	public final static int packed = 0x7F0A0215;

	public final static int pan = 0x7F0A0216;

	public final static int pan_layout = 0x7F0A0217;

	public final static int parallax = 0x7F0A0218;

	public final static int parent = 0x7F0A0219;

	public final static int parentPanel = 0x7F0A021A;

	public final static int parent_matrix = 0x7F0A021B;

	public final static int pay_button = 0x7F0A021C;

	public final static int payment_date = 0x7F0A021D;

	public final static int payment_mode = 0x7F0A021E;

	public final static int payment_state = 0x7F0A021F;

	public final static int pb_items_loading = 0x7F0A0220;

	public final static int pb_loading = 0x7F0A0221;

	/**
	 * pb_readings1 to pb_readings3 take 0x222 to 0x224. pb_items_loading at 0x220 and pb_loading
	 * at 0x221 come first because i and l sort before r.
	 */
	public final static int pb_readings1 = 0x7F0A0222;

	public final static int pb_readings2 = 0x7F0A0223;

	public final static int pb_readings3 = 0x7F0A0224;

	public final static int percent = 0x7F0A0225;

	public final static int phone_prefix = 0x7F0A0226;

	public final static int picker_month = 0x7F0A0227;

	public final static int picker_year = 0x7F0A0228;

	public final static int pin = 0x7F0A0229;

	/**
	 * plusTV at 0x22A and plus_tv at 0x22B differ in case and punctuation and are distinct values
	 * one apart.
	 */
	public final static int plusTV = 0x7F0A022A;

	public final static int plus_tv = 0x7F0A022B;

	public final static int pod = 0x7F0A022C;

	public final static int pod_misuratore = 0x7F0A022D;

	public final static int pod_prefix = 0x7F0A022E;

	public final static int pod_production_layout = 0x7F0A022F;

	public final static int pod_tv = 0x7F0A0230;

	public final static int positive_button = 0x7F0A0231;

	public final static int powerDecreaseCardView = 0x7F0A0232;

	public final static int powerDecreaseLoading = 0x7F0A0233;

	public final static int powerDecreaseRecyclerView = 0x7F0A0234;

	/**
	 * power_decrease_cv at 0x235 and powerDecreaseCardView at 0x232 are separate constants three
	 * apart. The camel-case name sorts first because capitals precede the underscore.
	 */
	public final static int power_decrease_cv = 0x7F0A0235;

	public final static int power_decrease_loading = 0x7F0A0236;

	public final static int power_decrease_loading_tv = 0x7F0A0237;

	public final static int power_increase_cv = 0x7F0A0238;

	public final static int power_increase_loading = 0x7F0A0239;

	public final static int power_misuratore = 0x7F0A023A;

	public final static int prelevata_button = 0x7F0A023B;

	public final static int prod_expiration_date = 0x7F0A023C;

	public final static int prod_extended_message = 0x7F0A023D;

	public final static int prod_message = 0x7F0A023E;

	public final static int prod_owner = 0x7F0A023F;

	public final static int prod_title = 0x7F0A0240;

	public final static int prodotta_button = 0x7F0A0241;

	public final static int produttori_layout = 0x7F0A0242;

	public final static int progress_circular = 0x7F0A0243;

	public final static int progress_horizontal = 0x7F0A0244;

	public final static int progress_web_loader = 0x7F0A0245;

	public final static int prova = 0x7F0A0246;

	public final static int question_description = 0x7F0A0247;

	public final static int question_title = 0x7F0A0248;

	public final static int quote_simulator_cv = 0x7F0A0249;

	public final static int quote_simulator_loading = 0x7F0A024A;

	public final static int quote_simulator_rv = 0x7F0A024B;

	public final static int radio = 0x7F0A024C;

	public final static int radioButton = 0x7F0A024D;

	public final static int rating_bar = 0x7F0A024E;

	public final static int rb_accept = 0x7F0A024F;

	public final static int rb_accept2 = 0x7F0A0250;

	public final static int readings_bottom_text = 0x7F0A0251;

	/**
	 * The readings_ names fill a single block from 0x251 to 0x27C. readings_table_f1_label at
	 * 0x271 and gse_terna_table_f1_label at 0x17E share a suffix but not a value. Offsets within
	 * one block say nothing about the other; for example, the f1 label and its f1 textview are one
	 * apart in both blocks only because their neighbours happen to match.
	 */
	public final static int readings_content_layout = 0x7F0A0252;

	public final static int readings_graph_table_buttons_layout = 0x7F0A0253;

	public final static int readings_graph_total_f1_textview = 0x7F0A0254;

	public final static int readings_graph_total_f2_textview = 0x7F0A0255;

	public final static int readings_graph_total_f3_textview = 0x7F0A0256;

	public final static int readings_info_codice_layout = 0x7F0A0257;

	public final static int readings_info_codice_pod_divider = 0x7F0A0258;

	public final static int readings_info_codice_textview = 0x7F0A0259;

	public final static int readings_info_data_sostituzione_divider = 0x7F0A025A;

	public final static int readings_info_data_sostituzione_layout = 0x7F0A025B;

	public final static int readings_info_data_sostituzione_textview = 0x7F0A025C;

	public final static int readings_info_itp_spinner = 0x7F0A025D;

	public final static int readings_info_matricola_divider = 0x7F0A025E;

	public final static int readings_info_matricola_layout = 0x7F0A025F;

	public final static int readings_info_matricola_textview = 0x7F0A0260;

	public final static int readings_info_nuovo_label = 0x7F0A0261;

	public final static int readings_info_old_codice_divider = 0x7F0A0262;

	public final static int readings_info_old_codice_layout = 0x7F0A0263;

	public final static int readings_info_old_codice_textview = 0x7F0A0264;

	public final static int readings_info_old_matricola_divider = 0x7F0A0265;

	public final static int readings_info_old_matricola_layout = 0x7F0A0266;

	public final static int readings_info_old_matricola_textview = 0x7F0A0267;

	public final static int readings_info_pod_layout = 0x7F0A0268;

	public final static int readings_info_pod_textview = 0x7F0A0269;

	public final static int readings_info_sostituito_label = 0x7F0A026A;

	public final static int readings_loading = 0x7F0A026B;

	public final static int readings_tab_description_textview = 0x7F0A026C;

	public final static int readings_table_content_layout = 0x7F0A026D;

	public final static int readings_table_date_label = 0x7F0A026E;

	public final static int readings_table_date_textview = 0x7F0A026F;

	public final static int readings_table_empty_label = 0x7F0A0270;

	public final static int readings_table_f1_label = 0x7F0A0271;

	public final static int readings_table_f1_textview = 0x7F0A0272;

	public final static int readings_table_f2_label = 0x7F0A0273;

	public final static int readings_table_f2_textview = 0x7F0A0274;

	public final static int readings_table_f3_label = 0x7F0A0275;

	public final static int readings_table_f3_textview = 0x7F0A0276;

	public final static int readings_table_footer = 0x7F0A0277;

	public final static int readings_table_header = 0x7F0A0278;

	public final static int readings_table_reale_textview = 0x7F0A0279;

	public final static int readings_table_stimato_textview = 0x7F0A027A;

	public final static int readings_table_type_imageview = 0x7F0A027B;

	public final static int readings_table_type_layout = 0x7F0A027C;

	/**
	 * recyclerView at 0x27D, recycler_view at 0x27E, recycler_view_address at 0x27F and
	 * recycler_view_attachments at 0x280 are four distinct constants with consecutive values.
	 */
	public final static int recyclerView = 0x7F0A027D;

	public final static int recycler_view = 0x7F0A027E;

	public final static int recycler_view_address = 0x7F0A027F;

	public final static int recycler_view_attachments = 0x7F0A0280;

	public final static int register = 0x7F0A0281;

	public final static int register_btn = 0x7F0A0282;

	public final static int report_btn = 0x7F0A0283;

	public final static int report_interruption_cv = 0x7F0A0284;

	public final static int report_interruption_loading = 0x7F0A0285;

	public final static int requestTracedImplantsCardView = 0x7F0A0286;

	public final static int requestTracedImplantsLoading = 0x7F0A0287;

	public final static int requestTracedImplantsLoadingTextView = 0x7F0A0288;

	public final static int request_date = 0x7F0A0289;

	public final static int request_id = 0x7F0A028A;

	public final static int request_mode = 0x7F0A028B;

	public final static int reset_tv = 0x7F0A028C;

	public final static int resume = 0x7F0A028D;

	public final static int return_button = 0x7F0A028E;

	public final static int right = 0x7F0A028F;

	public final static int rightButtonMonth = 0x7F0A0290;

	public final static int rightButtonYear = 0x7F0A0291;

	public final static int rightLayout = 0x7F0A0292;

	public final static int right_arrow = 0x7F0A0293;

	public final static int right_icon = 0x7F0A0294;

	public final static int right_layout = 0x7F0A0295;

	public final static int right_side = 0x7F0A0296;

	public final static int rl_pod_title = 0x7F0A0297;

	public final static int root_layout = 0x7F0A0298;

	/**
	 * row at 0x299 comes first, then row1 to row4 at 0x29A to 0x29D, then row_reverse at 0x29E.
	 * The prefix alone sorts first, names extended with digits come next, and names extended with
	 * an underscore come last.
	 */
	public final static int row = 0x7F0A0299;

	public final static int row1 = 0x7F0A029A;

	public final static int row2 = 0x7F0A029B;

	public final static int row3 = 0x7F0A029C;

	public final static int row4 = 0x7F0A029D;

	public final static int row_reverse = 0x7F0A029E;

	public final static int rubric_description = 0x7F0A029F;

	public final static int rubric_recycler_view = 0x7F0A02A0;

	public final static int rubric_tv = 0x7F0A02A1;

	public final static int rv_cell_numbers = 0x7F0A02A2;

	/**
	 * The rv_ names run from rv_cell_numbers at 0x2A2 to rv_summary at 0x2AA. s_CAP follows at
	 * 0x2AB because r sorts before s at the first character.
	 */
	public final static int rv_drawer_items = 0x7F0A02A3;

	public final static int rv_list = 0x7F0A02A4;

	public final static int rv_pod_list = 0x7F0A02A5;

	public final static int rv_private_service_full_items = 0x7F0A02A6;

	public final static int rv_profile = 0x7F0A02A7;

	public final static int rv_questions = 0x7F0A02A8;

	public final static int rv_services = 0x7F0A02A9;

	public final static int rv_summary = 0x7F0A02AA;

	/**
	 * s_CAP at 0x2AB starts the s_ names, which end with s_toponim at 0x2B8 just before save at
	 * 0x2B9. The underscore in the second position sorts before lowercase a.
	 */
	public final static int s_CAP = 0x7F0A02AB;

	public final static int s_common = 0x7F0A02AC;

	public final static int s_fav_contact = 0x7F0A02AD;

	public final static int s_formation = 0x7F0A02AE;

	public final static int s_nacionality = 0x7F0A02AF;

	public final static int s_nation = 0x7F0A02B0;

	public final static int s_office_CAP = 0x7F0A02B1;

	public final static int s_office_common = 0x7F0A02B2;

	public final static int s_office_nation = 0x7F0A02B3;

	public final static int s_office_provincia = 0x7F0A02B4;

	public final static int s_office_toponim = 0x7F0A02B5;

	public final static int s_profession = 0x7F0A02B6;

	public final static int s_provincia = 0x7F0A02B7;

	public final static int s_toponim = 0x7F0A02B8;

	public final static int save = 0x7F0A02B9;

	public final static int save_btn = 0x7F0A02BA;

	public final static int save_image_matrix = 0x7F0A02BB;

	public final static int save_in_rubric = 0x7F0A02BC;

	public final static int save_non_transition_alpha = 0x7F0A02BD;

	public final static int save_scale_type = 0x7F0A02BE;

	public final static int scanButton = 0x7F0A02BF;

	public final static int scanImageView = 0x7F0A02C0;

	public final static int screen = 0x7F0A02C1;

	public final static int scroll = 0x7F0A02C2;

	public final static int scrollIndicatorDown = 0x7F0A02C3;

	public final static int scrollIndicatorUp = 0x7F0A02C4;

	public final static int scrollView = 0x7F0A02C5;

	public final static int scroll_view = 0x7F0A02C6;

	public final static int scrollable = 0x7F0A02C7;

	public final static int searchAddressCV = 0x7F0A02C8;

	public final static int searchSuppliesCardView = 0x7F0A02C9;

	public final static int searchSuppliesLoading = 0x7F0A02CA;

	public final static int searchTextViewLy = 0x7F0A02CB;

	public final static int search_badge = 0x7F0A02CC;

	public final static int search_bar = 0x7F0A02CD;

	public final static int search_button = 0x7F0A02CE;

	public final static int search_by_code_button = 0x7F0A02CF;

	public final static int search_close_btn = 0x7F0A02D0;

	public final static int search_edit_frame = 0x7F0A02D1;

	public final static int search_go_btn = 0x7F0A02D2;

	public final static int search_icon = 0x7F0A02D3;

	public final static int search_layout = 0x7F0A02D4;

	public final static int search_mag_icon = 0x7F0A02D5;

	public final static int search_plate = 0x7F0A02D6;

	public final static int search_pod_cv = 0x7F0A02D7;

	public final static int search_range_tv = 0x7F0A02D8;

	public final static int search_specific_supplie = 0x7F0A02D9;

	public final static int search_src_text = 0x7F0A02DA;

	public final static int search_tv = 0x7F0A02DB;

	public final static int search_txt = 0x7F0A02DC;

	public final static int search_voice_btn = 0x7F0A02DD;

	public final static int secondText = 0x7F0A02DE;

	public final static int second_cb = 0x7F0A02DF;

	public final static int second_cv = 0x7F0A02E0;

	public final static int second_dot_sequence = 0x7F0A02E1;

	public final static int second_horizontal_decor_view = 0x7F0A02E2;

	public final static int second_link = 0x7F0A02E3;

	public final static int second_number = 0x7F0A02E4;

	public final static int second_text = 0x7F0A02E5;

	public final static int select_dialog_listview = 0x7F0A02E6;

	public final static int select_pod_container = 0x7F0A02E7;

	public final static int selected = 0x7F0A02E8;

	public final static int sendButton = 0x7F0A02E9;

	public final static int sendNewCode = 0x7F0A02EA;

	public final static int send_button = 0x7F0A02EB;

	public final static int send_button_layout = 0x7F0A02EC;

	public final static int send_csv_link = 0x7F0A02ED;

	public final static int send_feedback_tv = 0x7F0A02EE;

	public final static int service_icon = 0x7F0A02EF;

	public final static int service_name = 0x7F0A02F0;

	public final static int service_status = 0x7F0A02F1;

	public final static int shiftImplantsCardView = 0x7F0A02F2;

	public final static int shiftImplantsLoading = 0x7F0A02F3;

	public final static int shift_counter_cv = 0x7F0A02F4;

	public final static int shift_counter_loading = 0x7F0A02F5;

	public final static int shopping_cart_amount_number = 0x7F0A02F6;

	public final static int shopping_cart_download_tv = 0x7F0A02F7;

	public final static int shopping_cart_iv = 0x7F0A02F8;

	public final static int shopping_cart_layout = 0x7F0A02F9;

	public final static int shopping_cart_toolbar = 0x7F0A02FA;

	public final static int shopping_cart_tv = 0x7F0A02FB;

	public final static int shortcut = 0x7F0A02FC;

	public final static int showCustom = 0x7F0A02FD;

	public final static int showHome = 0x7F0A02FE;

	public final static int showTitle = 0x7F0A02FF;

	public final static int show_detail = 0x7F0A0300;

	public final static int show_graph = 0x7F0A0301;

	public final static int show_table = 0x7F0A0302;

	public final static int sign_and_send_button = 0x7F0A0303;

	public final static int simulation_list_tv = 0x7F0A0304;

	public final static int smallLabel = 0x7F0A0305;

	public final static int snackbar_action = 0x7F0A0306;

	public final static int snackbar_text = 0x7F0A0307;

	public final static int snap = 0x7F0A0308;

	public final static int snapMargins = 0x7F0A0309;

	/**
	 * sp_CAPs at 0x30A comes first among the sp_ names, and sp_CAPs_delivery at 0x30B follows as
	 * its extension. sp_applicant_title comes next at 0x30C because capitals sort before lowercase
	 * a.
	 */
	public final static int sp_CAPs = 0x7F0A030A;

	public final static int sp_CAPs_delivery = 0x7F0A030B;

	public final static int sp_applicant_title = 0x7F0A030C;

	public final static int sp_applicants = 0x7F0A030D;

	public final static int sp_causes = 0x7F0A030E;

	public final static int sp_commons = 0x7F0A030F;

	public final static int sp_commons_delivery = 0x7F0A0310;

	public final static int sp_immobile_type = 0x7F0A0311;

	public final static int sp_implants_typology = 0x7F0A0312;

	public final static int sp_nat_office = 0x7F0A0313;

	public final static int sp_nation = 0x7F0A0314;

	public final static int sp_pod = 0x7F0A0315;

	public final static int sp_pods = 0x7F0A0316;

	public final static int sp_power_need = 0x7F0A0317;

	public final static int sp_provinces = 0x7F0A0318;

	public final static int sp_provinces_delivery = 0x7F0A0319;

	public final static int sp_ref_nation = 0x7F0A031A;

	public final static int sp_regime_type = 0x7F0A031B;

	public final static int sp_request_motivation = 0x7F0A031C;

	public final static int sp_request_typology = 0x7F0A031D;

	public final static int sp_shift_distance = 0x7F0A031E;

	public final static int sp_sources = 0x7F0A031F;

	public final static int sp_state = 0x7F0A0320;

	public final static int sp_tension_typology = 0x7F0A0321;

	public final static int sp_toponym = 0x7F0A0322;

	public final static int sp_toponym_delivery = 0x7F0A0323;

	public final static int sp_trace_code = 0x7F0A0324;

	public final static int sp_typology = 0x7F0A0325;

	public final static int sp_use_type = 0x7F0A0326;

	public final static int space_around = 0x7F0A0327;

	public final static int space_between = 0x7F0A0328;

	public final static int space_evenly = 0x7F0A0329;

	public final static int spacer = 0x7F0A032A;

	public final static int special_effects_controller_view_tag = 0x7F0A032B;

	public final static int spid_logo = 0x7F0A032C;

	public final static int spinnerMenuEnergySelection = 0x7F0A032D;

	public final static int spinnerMenuIncentiveSelection = 0x7F0A032E;

	public final static int split_action_bar = 0x7F0A032F;

	public final static int spread = 0x7F0A0330;

	public final static int spread_inside = 0x7F0A0331;

	public final static int src_atop = 0x7F0A0332;

	public final static int src_in = 0x7F0A0333;

	public final static int src_over = 0x7F0A0334;

	public final static int standard = 0x7F0A0335;

	public final static int start = 0x7F0A0336;

	public final static int startDate = 0x7F0A0337;

	public final static int start_date = 0x7F0A0338;

	public final static int start_hour = 0x7F0A0339;

	public final static int startdate_picker = 0x7F0A033A;

	public final static int state = 0x7F0A033B;

	public final static int stato = 0x7F0A033C;

	public final static int status_bar = 0x7F0A033D;

	public final static int status_bar_latest_event_content = 0x7F0A033E;

	public final static int stepper = 0x7F0A033F;

	public final static int stepper_info = 0x7F0A0340;

	public final static int stretch = 0x7F0A0341;

	public final static int subdivision_cv = 0x7F0A0342;

	public final static int subdivision_loading = 0x7F0A0343;

	public final static int subdivision_loading_text_view = 0x7F0A0344;

	public final static int submenuarrow = 0x7F0A0345;

	public final static int submit_area = 0x7F0A0346;

	public final static int summary_payment_layout = 0x7F0A0347;

	public final static int summary_tv = 0x7F0A0348;

	public final static int switch_customer_presence = 0x7F0A0349;

	public final static int switch_delivery = 0x7F0A034A;

	public final static int switch_email = 0x7F0A034B;

	public final static int switch_implants_responsible = 0x7F0A034C;

	public final static int switch_lift_people = 0x7F0A034D;

	public final static int switch_sms = 0x7F0A034E;

	public final static int switch_source = 0x7F0A034F;

	public final static int switch_split_address = 0x7F0A0350;

	public final static int switch_split_payment = 0x7F0A0351;

	public final static int switch_telegram = 0x7F0A0352;

	public final static int switch_use_supplies = 0x7F0A0353;

	public final static int tabMode = 0x7F0A0354;

	public final static int tab_buttons = 0x7F0A0355;

	public final static int tab_juridical = 0x7F0A0356;

	public final static int tab_physical = 0x7F0A0357;

	public final static int tabs_ly = 0x7F0A0358;

	/**
	 * The tag_ names run without a break from 0x359 to 0x365, thirteen values in all. Inserting a
	 * new tag_ name would shift the tag_ names after it and every later name, including all the
	 * zxing_ entries.
	 */
	public final static int tag_accessibility_actions = 0x7F0A0359;

	public final static int tag_accessibility_clickable_spans = 0x7F0A035A;

	public final static int tag_accessibility_heading = 0x7F0A035B;

	public final static int tag_accessibility_pane_title = 0x7F0A035C;

	public final static int tag_on_apply_window_listener = 0x7F0A035D;

	public final static int tag_on_receive_content_listener = 0x7F0A035E;

	public final static int tag_on_receive_content_mime_types = 0x7F0A035F;

	public final static int tag_screen_reader_focusable = 0x7F0A0360;

	public final static int tag_state_description = 0x7F0A0361;

	public final static int tag_transition_group = 0x7F0A0362;

	public final static int tag_unhandled_key_event_manager = 0x7F0A0363;

	public final static int tag_unhandled_key_listeners = 0x7F0A0364;

	public final static int tag_window_insets_animation_callback = 0x7F0A0365;

	public final static int takePhoto = 0x7F0A0366;

	public final static int taxable = 0x7F0A0367;

	public final static int tension_misuratore = 0x7F0A0368;

	public final static int text = 0x7F0A0369;

	public final static int text2 = 0x7F0A036A;

	public final static int textLinked = 0x7F0A036B;

	public final static int textSpacerNoButtons = 0x7F0A036C;

	public final static int textSpacerNoTitle = 0x7F0A036D;

	public final static int textStart = 0x7F0A036E;

	public final static int textView = 0x7F0A036F;

	public final static int textView2 = 0x7F0A0370;

	public final static int textView3 = 0x7F0A0371;

	public final static int textView4 = 0x7F0A0372;

	public final static int text_input_password_toggle = 0x7F0A0373;

	public final static int text_wb = 0x7F0A0374;

	public final static int text_wb_under_image = 0x7F0A0375;

	public final static int textinput_counter = 0x7F0A0376;

	public final static int textinput_error = 0x7F0A0377;

	public final static int textinput_helper_text = 0x7F0A0378;

	public final static int thirdText = 0x7F0A0379;

	public final static int third_cv = 0x7F0A037A;

	public final static int third_dot_sequence = 0x7F0A037B;

	public final static int third_horizontal_decor_view = 0x7F0A037C;

	public final static int third_number = 0x7F0A037D;

	public final static int third_text = 0x7F0A037E;

	public final static int threephase_button = 0x7F0A037F;

	public final static int time = 0x7F0A0380;

	public final static int title = 0x7F0A0381;

	public final static int titleDividerNoCustom = 0x7F0A0382;

	public final static int title_applicant = 0x7F0A0383;

	public final static int title_applicant_title = 0x7F0A0384;

	public final static int title_cap = 0x7F0A0385;

	public final static int title_cap_delivery = 0x7F0A0386;

	public final static int title_common = 0x7F0A0387;

	public final static int title_common_delivery = 0x7F0A0388;

	public final static int title_how_much_power = 0x7F0A0389;

	public final static int title_immobile_type = 0x7F0A038A;

	public final static int title_insert_pod = 0x7F0A038B;

	public final static int title_payment_list = 0x7F0A038C;

	public final static int title_pod = 0x7F0A038D;

	public final static int title_province = 0x7F0A038E;

	public final static int title_province_delivery = 0x7F0A038F;

	public final static int title_request_motivation = 0x7F0A0390;

	public final static int title_request_typology = 0x7F0A0391;

	public final static int title_service = 0x7F0A0392;

	public final static int title_state = 0x7F0A0393;

	public final static int title_template = 0x7F0A0394;

	public final static int title_tension_typology = 0x7F0A0395;

	public final static int title_toponym = 0x7F0A0396;

	public final static int title_toponym_delivery = 0x7F0A0397;

	public final static int title_trace_code = 0x7F0A0398;

	public final static int title_tracking_list = 0x7F0A0399;

	public final static int title_typology = 0x7F0A039A;

	public final static int title_underline = 0x7F0A039B;

	public final static int title_use_type = 0x7F0A039C;

	public final static int title_which_tension = 0x7F0A039D;

	public final static int toolbar = 0x7F0A039E;

	public final static int toolbarDate = 0x7F0A039F;

	public final static int toolbar_logo = 0x7F0A03A0;

	public final static int toolbar_modify_text = 0x7F0A03A1;

	public final static int toolbar_title = 0x7F0A03A2;

	public final static int tooltip = 0x7F0A03A3;

	public final static int top = 0x7F0A03A4;

	public final static int topPanel = 0x7F0A03A5;

	public final static int top_left_text = 0x7F0A03A6;

	public final static int top_right_text = 0x7F0A03A7;

	public final static int top_text = 0x7F0A03A8;

	public final static int totalDayTextView = 0x7F0A03A9;

	public final static int totalDayValue = 0x7F0A03AA;

	public final static int totalHourTextValue = 0x7F0A03AB;

	/**
	 * totalMonthValue at 0x3AC precedes totalMonthsTextValue at 0x3AD because, after "totalMonth",
	 * a capital V sorts before a lowercase s.
	 */
	public final static int totalMonthValue = 0x7F0A03AC;

	public final static int totalMonthsTextValue = 0x7F0A03AD;

	public final static int totalPeriodTextView = 0x7F0A03AE;

	public final static int total_invoices_tv = 0x7F0A03AF;

	public final static int total_tracking_tv = 0x7F0A03B0;

	public final static int touch_outside = 0x7F0A03B1;

	public final static int trace_code = 0x7F0A03B2;

	public final static int tracking_cv = 0x7F0A03B3;

	public final static int tracking_layout = 0x7F0A03B4;

	public final static int tracking_loading = 0x7F0A03B5;

	public final static int tracking_rv = 0x7F0A03B6;

	/**
	 * The transition_ names occupy 0x3B7 to 0x3BB, and tv_description follows at 0x3BC because r
	 * sorts before v at the second character.
	 */
	public final static int transition_current_scene = 0x7F0A03B7;

	public final static int transition_layout_save = 0x7F0A03B8;

	public final static int transition_position = 0x7F0A03B9;

	public final static int transition_scene_layoutid_cache = 0x7F0A03BA;

	public final static int transition_transform = 0x7F0A03BB;

	public final static int tv_description = 0x7F0A03BC;

	public final static int tv_info_readings = 0x7F0A03BD;

	public final static int tv_load_charts_description = 0x7F0A03BE;

	public final static int tv_load_charts_image_view = 0x7F0A03BF;

	public final static int tv_load_charts_title = 0x7F0A03C0;

	public final static int tv_loading_readings = 0x7F0A03C1;

	public final static int tv_modify_profile = 0x7F0A03C2;

	public final static int tv_name_profile = 0x7F0A03C3;

	public final static int tv_no_readings = 0x7F0A03C4;

	public final static int tv_pod = 0x7F0A03C5;

	public final static int tv_pod_direction = 0x7F0A03C6;

	public final static int tv_pod_k_factor = 0x7F0A03C7;

	public final static int tv_pod_number = 0x7F0A03C8;

	public final static int tv_pod_prod = 0x7F0A03C9;

	public final static int tv_pod_stat = 0x7F0A03CA;

	public final static int tv_subtitle = 0x7F0A03CB;

	public final static int tv_text_1 = 0x7F0A03CC;

	public final static int tv_text_2 = 0x7F0A03CD;

	public final static int tv_text_3 = 0x7F0A03CE;

	public final static int tv_title = 0x7F0A03CF;

	public final static int tv_title1 = 0x7F0A03D0;

	public final static int tv_title2 = 0x7F0A03D1;

	public final static int tv_title3 = 0x7F0A03D2;

	public final static int tv_title_citta = 0x7F0A03D3;

	public final static int tv_title_profile = 0x7F0A03D4;

	public final static int tv_title_province = 0x7F0A03D5;

	public final static int tv_title_readings = 0x7F0A03D6;

	public final static int tv_value1 = 0x7F0A03D7;

	public final static int tv_value2 = 0x7F0A03D8;

	public final static int tv_value3 = 0x7F0A03D9;

	public final static int tv_version = 0x7F0A03DA;

	public final static int txt_address = 0x7F0A03DB;

	public final static int txt_address_delivery = 0x7F0A03DC;

	public final static int txt_cf = 0x7F0A03DD;

	public final static int txt_civic_number = 0x7F0A03DE;

	public final static int txt_civic_number_delivery = 0x7F0A03DF;

	public final static int txt_code = 0x7F0A03E0;

	public final static int txt_compilation_help = 0x7F0A03E1;

	public final static int txt_contact = 0x7F0A03E2;

	public final static int txt_data_address = 0x7F0A03E3;

	public final static int txt_data_address_delivery = 0x7F0A03E4;

	public final static int txt_data_civic_number = 0x7F0A03E5;

	public final static int txt_data_civic_number_delivery = 0x7F0A03E6;

	public final static int txt_data_code = 0x7F0A03E7;

	public final static int txt_data_customer = 0x7F0A03E8;

	public final static int txt_data_detail_motivation = 0x7F0A03E9;

	/**
	 * txt_data_email at 0x3EA and txt_title_email at 0x459 pair up by name but are 111 apart. Code
	 * that switches between the data and title forms must name each constant, since no fixed
	 * offset links the pairs.
	 */
	public final static int txt_data_email = 0x7F0A03EA;

	public final static int txt_data_fiscal_code = 0x7F0A03EB;

	public final static int txt_data_free_answer = 0x7F0A03EC;

	public final static int txt_data_internal = 0x7F0A03ED;

	public final static int txt_data_invoice_number = 0x7F0A03EE;

	public final static int txt_data_location = 0x7F0A03EF;

	public final static int txt_data_location_delivery = 0x7F0A03F0;

	public final static int txt_data_location_implant = 0x7F0A03F1;

	public final static int txt_data_location_implant_delivery = 0x7F0A03F2;

	public final static int txt_data_name = 0x7F0A03F3;

	public final static int txt_data_nation = 0x7F0A03F4;

	public final static int txt_data_note = 0x7F0A03F5;

	public final static int txt_data_other_juridic_title = 0x7F0A03F6;

	public final static int txt_data_other_motivation = 0x7F0A03F7;

	public final static int txt_data_other_power_need = 0x7F0A03F8;

	public final static int txt_data_other_title = 0x7F0A03F9;

	public final static int txt_data_other_use_type = 0x7F0A03FA;

	public final static int txt_data_phone = 0x7F0A03FB;

	public final static int txt_data_pod = 0x7F0A03FC;

	public final static int txt_data_practice_code = 0x7F0A03FD;

	public final static int txt_data_presso_delivery = 0x7F0A03FE;

	public final static int txt_data_ragione_sociale = 0x7F0A03FF;

	public final static int txt_data_reference = 0x7F0A0400;

	public final static int txt_data_referente = 0x7F0A0401;

	public final static int txt_data_referente_telephone = 0x7F0A0402;

	public final static int txt_data_request_id = 0x7F0A0403;

	public final static int txt_data_request_power = 0x7F0A0404;

	public final static int txt_data_riferimento = 0x7F0A0405;

	public final static int txt_data_subdivison_number = 0x7F0A0406;

	public final static int txt_data_surname = 0x7F0A0407;

	public final static int txt_data_telephone = 0x7F0A0408;

	public final static int txt_data_telephone_reference = 0x7F0A0409;

	public final static int txt_data_text = 0x7F0A040A;

	public final static int txt_data_work_date = 0x7F0A040B;

	public final static int txt_data_work_motivation = 0x7F0A040C;

	public final static int txt_desc_cod = 0x7F0A040D;

	public final static int txt_desc_comp = 0x7F0A040E;

	public final static int txt_desc_insert = 0x7F0A040F;

	public final static int txt_desc_phone = 0x7F0A0410;

	public final static int txt_desc_profile = 0x7F0A0411;

	public final static int txt_description_shift_distance = 0x7F0A0412;

	public final static int txt_detail_motivation = 0x7F0A0413;

	public final static int txt_detail_motivation_optional = 0x7F0A0414;

	public final static int txt_email = 0x7F0A0415;

	public final static int txt_email_desc = 0x7F0A0416;

	public final static int txt_end_date = 0x7F0A0417;

	public final static int txt_end_hour = 0x7F0A0418;

	public final static int txt_error_commons = 0x7F0A0419;

	public final static int txt_facebook_channel = 0x7F0A041A;

	/**
	 * txt_first_number at 0x41B and txt_fourth_number at 0x41C are neighbours, while
	 * txt_second_number is at 0x446 and txt_third_number at 0x44F. This repeats the alphabetical,
	 * not ordinal, spacing seen in the unprefixed number names.
	 */
	public final static int txt_first_number = 0x7F0A041B;

	public final static int txt_fourth_number = 0x7F0A041C;

	public final static int txt_header_message = 0x7F0A041D;

	public final static int txt_implant_typology = 0x7F0A041E;

	public final static int txt_info1 = 0x7F0A041F;

	public final static int txt_info2 = 0x7F0A0420;

	public final static int txt_info_password2 = 0x7F0A0421;

	public final static int txt_ins_phone_desc = 0x7F0A0422;

	public final static int txt_instagram_channel = 0x7F0A0423;

	public final static int txt_internal_optional = 0x7F0A0424;

	public final static int txt_linkedin_channel = 0x7F0A0425;

	public final static int txt_location_implant = 0x7F0A0426;

	public final static int txt_location_implant_delivery = 0x7F0A0427;

	public final static int txt_location_implant_optional = 0x7F0A0428;

	public final static int txt_location_implant_optional_delivery = 0x7F0A0429;

	public final static int txt_location_optional = 0x7F0A042A;

	public final static int txt_location_optional_delivery = 0x7F0A042B;

	public final static int txt_name = 0x7F0A042C;

	public final static int txt_nat_office = 0x7F0A042D;

	public final static int txt_nation = 0x7F0A042E;

	public final static int txt_note_optional = 0x7F0A042F;

	public final static int txt_number = 0x7F0A0430;

	public final static int txt_other_info = 0x7F0A0431;

	public final static int txt_other_juridic_title = 0x7F0A0432;

	public final static int txt_other_motivation = 0x7F0A0433;

	public final static int txt_other_power_need = 0x7F0A0434;

	public final static int txt_other_title = 0x7F0A0435;

	public final static int txt_phone = 0x7F0A0436;

	public final static int txt_phone_number = 0x7F0A0437;

	public final static int txt_piva = 0x7F0A0438;

	public final static int txt_pod_optional = 0x7F0A0439;

	public final static int txt_presso_optional_delivery = 0x7F0A043A;

	public final static int txt_psw = 0x7F0A043B;

	public final static int txt_psw2 = 0x7F0A043C;

	public final static int txt_question = 0x7F0A043D;

	public final static int txt_rag_soc = 0x7F0A043E;

	public final static int txt_ref_cf = 0x7F0A043F;

	public final static int txt_ref_email = 0x7F0A0440;

	public final static int txt_ref_name = 0x7F0A0441;

	public final static int txt_ref_nation = 0x7F0A0442;

	public final static int txt_ref_surname = 0x7F0A0443;

	public final static int txt_request_power = 0x7F0A0444;

	public final static int txt_result = 0x7F0A0445;

	public final static int txt_second_number = 0x7F0A0446;

	public final static int txt_site_link = 0x7F0A0447;

	public final static int txt_start_date = 0x7F0A0448;

	public final static int txt_start_hour = 0x7F0A0449;

	public final static int txt_subdivision_number_optional = 0x7F0A044A;

	public final static int txt_subdivison_number = 0x7F0A044B;

	public final static int txt_surname = 0x7F0A044C;

	public final static int txt_terms_conditions = 0x7F0A044D;

	public final static int txt_terms_conditions2 = 0x7F0A044E;

	public final static int txt_third_number = 0x7F0A044F;

	public final static int txt_title = 0x7F0A0450;

	public final static int txt_title_address = 0x7F0A0451;

	public final static int txt_title_applicant = 0x7F0A0452;

	public final static int txt_title_cause = 0x7F0A0453;

	public final static int txt_title_code = 0x7F0A0454;

	public final static int txt_title_complete = 0x7F0A0455;

	public final static int txt_title_customer = 0x7F0A0456;

	public final static int txt_title_customer_optional = 0x7F0A0457;

	public final static int txt_title_delivery_address = 0x7F0A0458;

	public final static int txt_title_email = 0x7F0A0459;

	public final static int txt_title_fiscal_code = 0x7F0A045A;

	public final static int txt_title_free_answer = 0x7F0A045B;

	public final static int txt_title_insert = 0x7F0A045C;

	public final static int txt_title_internal = 0x7F0A045D;

	public final static int txt_title_invoice_number = 0x7F0A045E;

	public final static int txt_title_location = 0x7F0A045F;

	public final static int txt_title_location_delivery = 0x7F0A0460;

	public final static int txt_title_name = 0x7F0A0461;

	public final static int txt_title_nation = 0x7F0A0462;

	public final static int txt_title_note = 0x7F0A0463;

	public final static int txt_title_note_optional = 0x7F0A0464;

	public final static int txt_title_operation_localization = 0x7F0A0465;

	public final static int txt_title_other_title = 0x7F0A0466;

	public final static int txt_title_other_use_type = 0x7F0A0467;

	public final static int txt_title_phone = 0x7F0A0468;

	public final static int txt_title_pod = 0x7F0A0469;

	public final static int txt_title_pod_optional = 0x7F0A046A;

	public final static int txt_title_practice_code = 0x7F0A046B;

	public final static int txt_title_presso_delivery = 0x7F0A046C;

	public final static int txt_title_profile = 0x7F0A046D;

	public final static int txt_title_ragione_sociale = 0x7F0A046E;

	public final static int txt_title_reference = 0x7F0A046F;

	public final static int txt_title_referente = 0x7F0A0470;

	public final static int txt_title_referente_tel = 0x7F0A0471;

	public final static int txt_title_request_id = 0x7F0A0472;

	public final static int txt_title_request_id_optional = 0x7F0A0473;

	public final static int txt_title_riferimento = 0x7F0A0474;

	public final static int txt_title_riferimento_tel = 0x7F0A0475;

	public final static int txt_title_shift_distance = 0x7F0A0476;

	public final static int txt_title_surname = 0x7F0A0477;

	public final static int txt_title_technical_contacts = 0x7F0A0478;

	public final static int txt_title_telephone = 0x7F0A0479;

	public final static int txt_title_telephone_reference = 0x7F0A047A;

	public final static int txt_title_work_date = 0x7F0A047B;

	public final static int txt_title_work_motivation = 0x7F0A047C;

	public final static int txt_twitter_channel = 0x7F0A047D;

	public final static int txt_youtube_channel = 0x7F0A047E;

	/**
	 * type at 0x47F is followed in value by unchecked at 0x480 and then uniform at 0x481, even
	 * though the declarations below list uniform first.
	 */
	public final static int type = 0x7F0A047F;

	public final static int uniform = 0x7F0A0481;

	/**
	 * unit1 to unit3 take the consecutive values 0x482 to 0x484, directly after uniform at 0x481,
	 * because "unit" sorts after "unif".
	 */
	public final static int unit1 = 0x7F0A0482;

	public final static int unit2 = 0x7F0A0483;

	public final static int unit3 = 0x7F0A0484;

	public final static int unlabeled = 0x7F0A0485;

	/**
	 * unchecked is declared after unlabeled, but its value 0x480 falls between type and uniform,
	 * because "unc" sorts before "uni". Java attaches no meaning to declaration order for these
	 * values, so a field's position in the file is no guide to its number, and a search by value
	 * must compare the numbers themselves.
	 */
	public final static int unchecked = 0x7F0A0480;

	public final static int up = 0x7F0A0486;

	public final static int uploadFile = 0x7F0A0487;

	public final static int uploadPhoto = 0x7F0A0488;

	public final static int useLogo = 0x7F0A0489;

	public final static int value = 0x7F0A048A;

	public final static int value_your_experience = 0x7F0A048B;

	public final static int verifyCounterCardView = 0x7F0A048C;

	public final static int verifyCounterLoading = 0x7F0A048D;

	public final static int verifyCounterRecyclerView = 0x7F0A048E;

	public final static int verifyTensionCardView = 0x7F0A048F;

	public final static int verifyTensionLoading = 0x7F0A0490;

	public final static int verifyTensionRecyclerView = 0x7F0A0491;

	public final static int verify_interruption_cv = 0x7F0A0492;

	public final static int verify_interruption_loading = 0x7F0A0493;

	public final static int vertical_stepper_rv = 0x7F0A0494;

	public final static int view = 0x7F0A0495;

	/**
	 * view at 0x495 precedes view1 to view3 at 0x496 to 0x498, which precede view_offset_helper at
	 * 0x499. The same order applies: prefix first, then digits, then the underscore.
	 */
	public final static int view1 = 0x7F0A0496;

	public final static int view2 = 0x7F0A0497;

	public final static int view3 = 0x7F0A0498;

	public final static int view_offset_helper = 0x7F0A0499;

	/**
	 * The three view_tree_ names take 0x49A to 0x49C and come after view_offset_helper, because t
	 * sorts after o.
	 */
	public final static int view_tree_lifecycle_owner = 0x7F0A049A;

	public final static int view_tree_saved_state_registry_owner = 0x7F0A049B;

	public final static int view_tree_view_model_store_owner = 0x7F0A049C;

	public final static int visible = 0x7F0A049D;

	public final static int visible_removing_fragment_view_tag = 0x7F0A049E;

	public final static int web_view = 0x7F0A049F;

	public final static int welcome_text = 0x7F0A04A0;

	public final static int which_tension_layout = 0x7F0A04A1;

	public final static int withText = 0x7F0A04A2;

	public final static int wrap = 0x7F0A04A3;

	public final static int wrap_content = 0x7F0A04A4;

	public final static int wrap_reverse = 0x7F0A04A5;

	/**
	 * The zxing_ names form the final block, 0x4A6 to 0x4B2, because z sorts after every other
	 * leading letter used here. Any new name starting with a letter before z would push the whole
	 * block up by one.
	 */
	public final static int zxing_back_button = 0x7F0A04A6;

	public final static int zxing_barcode_scanner = 0x7F0A04A7;

	public final static int zxing_barcode_surface = 0x7F0A04A8;

	public final static int zxing_camera_closed = 0x7F0A04A9;

	public final static int zxing_camera_error = 0x7F0A04AA;

	public final static int zxing_decode = 0x7F0A04AB;

	public final static int zxing_decode_failed = 0x7F0A04AC;

	public final static int zxing_decode_succeeded = 0x7F0A04AD;

	public final static int zxing_possible_result_points = 0x7F0A04AE;

	public final static int zxing_preview_failed = 0x7F0A04AF;

	public final static int zxing_prewiew_size_ready = 0x7F0A04B0;

	public final static int zxing_status_view = 0x7F0A04B1;

	/**
	 * This is the last entry, at offset 0x4B2 (decimal 1202), so its full value is 2131361792 plus
	 * 1202, which is 2131362994. A new name sorting after it would take 0x7F0A04B3, and one
	 * sorting earlier would move this entry there instead.
	 */
	public final static int zxing_viewfinder_view = 0x7F0A04B2;


	/**
	 * The empty private constructor means no instance can be created from outside. Together with
	 * the final modifier, it leaves static access through the class name as the only way to reach
	 * the constants.
	 */
	private ViewIdentifiers() {
	}
}
