/*
 * Maps custom view attribute sets to positions. Each int[] lists the attribute IDs of one set, and
 * each int constant named after that set gives the index of one attribute within the matching
 * array. For example, the icon of the Circle set is read at Circle_icon, which is 3. Every array
 * is in ascending order, and every array's positions are covered exactly by its constants. The
 * same ID can sit in several arrays at different positions, so an index is valid only for its own
 * array.
 */
package unnamed;

public final class StyleableAttrs {

    /**
     * Constants are listed by name, not by position. AccessPointLayout_angle is 2 yet comes first,
     * and radius1 at 0 comes third; together the four cover positions 0 to 3.
     */
    public static final int AccessPointLayout_angle = 2;
    public static final int AccessPointLayout_angleInner = 3;
    public static final int AccessPointLayout_radius1 = 0;
    public static final int AccessPointLayout_radiusInner = 1;
    /**
     * Btn covers 0 to 3. btnTextColor at 1 is listed after the padding pair, although in the array
     * it lies between background and paddingLeft.
     */
    public static final int Btn_btnBackground = 0;
    public static final int Btn_btnPaddingLeft = 2;
    public static final int Btn_btnPaddingRight = 3;

    public static final int Btn_btnTextColor = 1;
    public static final int CheckRela_ablecolor = 1;
    public static final int CheckRela_disablecolor = 0;
    public static final int CheckRela_hasCheck = 2;
    /**
     * Circle's border color, border width and circle color at 0 to 2 hold the same IDs as Round at
     * 0 to 2 and Progress_Circle at 2 to 4. So Circle_borderColor 0 and
     * Progress_Circle_borderColor 2 reach the same attribute in different arrays.
     */
    public static final int Circle_borderColor = 0;
    public static final int Circle_borderSelectColor = 5;
    public static final int Circle_borderWidth = 1;
    public static final int Circle_circleColor = 2;
    public static final int Circle_circleSelectColor = 4;
    public static final int Circle_icon = 3;
    public static final int CommonCheckBoxTextView_checkBoxTextColor = 2;
    public static final int CommonCheckBoxTextView_checkBoxVisible = 1;
    public static final int CommonCheckBoxTextView_checkText = 3;
    public static final int CommonCheckBoxTextView_checked_pref = 0;
    /**
     * CommonCheckBox has a single entry, so style at 0 is its only valid index.
     */
    public static final int CommonCheckBox_style = 0;
    /**
     * The old row and the plain row use identical positions 0 to 7, so an index from one block
     * finds the same named slot in the other array. The two arrays themselves hold different IDs.
     */
    public static final int CommonListRowOld_center_summary_old = 2;
    public static final int CommonListRowOld_center_title_old = 1;
    public static final int CommonListRowOld_divider_visible_old = 7;
    public static final int CommonListRowOld_left_icon_old = 0;
    public static final int CommonListRowOld_left_visible_old = 5;
    public static final int CommonListRowOld_right_icon_old = 3;
    public static final int CommonListRowOld_right_text_old = 4;
    public static final int CommonListRowOld_right_visible_old = 6;
    public static final int CommonListRow_center_summary = 2;
    public static final int CommonListRow_center_title = 1;
    public static final int CommonListRow_divider_visible = 7;
    public static final int CommonListRow_left_icon = 0;
    public static final int CommonListRow_left_visible = 5;
    public static final int CommonListRow_right_icon = 3;
    public static final int CommonListRow_right_text = 4;
    public static final int CommonListRow_right_visible = 6;
    /**
     * android_orientation at 2 holds the same ID as RecyclerView_android_orientation at 0.
     */
    public static final int ImageTextBgButton_android_background = 3;
    public static final int ImageTextBgButton_android_orientation = 2;

    /**
     * The four padding constants are listed as bottom 7, left 4, right 6, top 5, so left, top,
     * right and bottom sit at 4, 5, 6 and 7 in the array.
     */
    public static final int ImageTextBgButton_android_paddingBottom = 7;
    public static final int ImageTextBgButton_android_paddingLeft = 4;
    public static final int ImageTextBgButton_android_paddingRight = 6;
    public static final int ImageTextBgButton_android_paddingTop = 5;
    public static final int ImageTextBgButton_android_text = 8;
    public static final int ImageTextBgButton_android_textColor = 1;
    public static final int ImageTextBgButton_android_textSize = 0;
    public static final int ImageTextBgButton_icon = 9;

    /**
     * LinearLayoutICS: divider 0, showDividers 1, dividerPadding 2, matching its three entries.
     */
    public static final int LinearLayoutICS_divider = 0;
    public static final int LinearLayoutICS_dividerPadding = 2;
    public static final int LinearLayoutICS_showDividers = 1;
    /**
     * In List_Cell, lineColor 2, lineWidth 3 and text through textSize at 7 to 10 hold the same
     * IDs as List_Check at 1, 2 and 3 to 6. The meta trio takes the last positions, 11 to 13.
     */
    public static final int List_Cell_arrow = 0;
    public static final int List_Cell_icon = 1;
    public static final int List_Cell_lineColor = 2;
    public static final int List_Cell_lineWidth = 3;
    public static final int List_Cell_meta = 11;
    public static final int List_Cell_metaColor = 12;
    public static final int List_Cell_metaSize = 13;
    public static final int List_Cell_number = 4;
    public static final int List_Cell_numberColor = 5;
    public static final int List_Cell_numberSize = 6;
    public static final int List_Cell_text = 7;
    public static final int List_Cell_textColor = 8;
    public static final int List_Cell_textPadding = 9;
    public static final int List_Cell_textSize = 10;
    /**
     * List_Check's own entries start at 7: disableColor 7, enableColor 8, checked 9. icon at 0 is
     * shared with Circle and List_Cell.
     */
    public static final int List_Check_checked = 9;
    public static final int List_Check_disableColor = 7;
    public static final int List_Check_enableColor = 8;
    public static final int List_Check_icon = 0;
    public static final int List_Check_lineColor = 1;
    public static final int List_Check_lineWidth = 2;
    public static final int List_Check_text = 3;
    public static final int List_Check_textColor = 4;
    public static final int List_Check_textPadding = 5;
    public static final int List_Check_textSize = 6;

    /**
     * Loading: duration 0, src 1, src1 2, clockdirection 3.
     */
    public static final int Loading_clockdirection = 3;
    public static final int Loading_duration = 0;
    public static final int Loading_src = 1;
    public static final int Loading_src1 = 2;
    /**
     * Lock_Pattern groups colors by ring and state. Outer, middle and inner take 2, 3, 4 for
     * normal, 5, 6, 7 for selected and 8, 9, 10 for error, with lineErrorColor last at 11.
     * lineColor 0 and lineWidth 1 share their IDs with List_Cell and List_Check.
     */
    public static final int Lock_Pattern_innerColor = 4;
    public static final int Lock_Pattern_innerErrorColor = 10;
    public static final int Lock_Pattern_innerSelectColor = 7;
    public static final int Lock_Pattern_lineColor = 0;
    public static final int Lock_Pattern_lineErrorColor = 11;
    public static final int Lock_Pattern_lineWidth = 1;
    public static final int Lock_Pattern_middleColor = 3;
    public static final int Lock_Pattern_middleErrorColor = 9;
    public static final int Lock_Pattern_middleSelectColor = 6;
    public static final int Lock_Pattern_outerColor = 2;
    public static final int Lock_Pattern_outerErrorColor = 8;
    public static final int Lock_Pattern_outerSelectColor = 5;
    /**
     * Unlike most blocks, the Progress_Circle constants are listed in index order, 0 to 9.
     */
    public static final int Progress_Circle_barColor = 0;
    public static final int Progress_Circle_barWidth = 1;
    public static final int Progress_Circle_borderColor = 2;
    public static final int Progress_Circle_borderWidth = 3;
    public static final int Progress_Circle_circleColor = 4;
    public static final int Progress_Circle_clockwise = 5;
    public static final int Progress_Circle_progress = 6;
    public static final int Progress_Circle_spinColor = 7;
    public static final int Progress_Circle_spinHeight = 8;
    public static final int Progress_Circle_spinWidth = 9;
    /**
     * RecyclerView's spanCount at 2 is listed after reverseLayout at 3. Only the numbers, not the
     * listing order, decide the slot.
     */
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_layoutManager = 1;
    public static final int RecyclerView_reverseLayout = 3;
    public static final int RecyclerView_spanCount = 2;
    public static final int RecyclerView_stackFromEnd = 4;
    /**
     * Round's radius at 3 is its only entry not shared with Circle.
     */
    public static final int Round_borderColor = 0;
    public static final int Round_borderWidth = 1;
    public static final int Round_circleColor = 2;
    public static final int Round_radius = 3;
    /**
     * SwipeBackLayout: edge_size 0, edge_flag 1, then the shadow entries left 2, right 3, bottom
     * 4.
     */
    public static final int SwipeBackLayout_edge_flag = 1;
    public static final int SwipeBackLayout_edge_size = 0;
    public static final int SwipeBackLayout_shadow_bottom = 4;
    public static final int SwipeBackLayout_shadow_left = 2;
    public static final int SwipeBackLayout_shadow_right = 3;
    /**
     * SwipeListView spans 0 to 11. swipeOpenOnLongPress at 0 and the two drawables at 10 and 11
     * bound the range.
     */
    public static final int SwipeListView_swipeActionLeft = 8;
    public static final int SwipeListView_swipeActionRight = 9;
    public static final int SwipeListView_swipeAnimationTime = 1;
    public static final int SwipeListView_swipeBackView = 6;
    public static final int SwipeListView_swipeCloseAllItemsWhenMoveList = 4;
    public static final int SwipeListView_swipeDrawableChecked = 10;
    public static final int SwipeListView_swipeDrawableUnchecked = 11;
    public static final int SwipeListView_swipeFrontView = 5;
    public static final int SwipeListView_swipeMode = 7;
    public static final int SwipeListView_swipeOffsetLeft = 2;
    public static final int SwipeListView_swipeOffsetRight = 3;
    public static final int SwipeListView_swipeOpenOnLongPress = 0;
    /**
     * Switch_Button: default and pressed button at 0 and 1, bottom 2, frame 3, mask 4.
     */
    public static final int Switch_Button_bottom = 2;
    public static final int Switch_Button_buttonDefault = 0;
    public static final int Switch_Button_buttonPressed = 1;
    public static final int Switch_Button_frame = 3;
    public static final int Switch_Button_mask = 4;
    /**
     * TitleIndicator puts titlePadding at 0 and footerTriangleHeight at 9. The footer color, line
     * color and line height are listed first but sit at 8, 7 and 6.
     */
    public static final int TitleIndicator_clipPadding = 1;
    public static final int TitleIndicator_footerColor = 8;
    public static final int TitleIndicator_footerLineColor = 7;
    public static final int TitleIndicator_footerLineHeight = 6;
    public static final int TitleIndicator_footerTriangleHeight = 9;
    public static final int TitleIndicator_textColorr = 2;
    public static final int TitleIndicator_textColorrSelected = 3;
    public static final int TitleIndicator_textSizeNormal = 4;
    public static final int TitleIndicator_textSizeSelected = 5;
    public static final int TitleIndicator_titlePadding = 0;
    /**
     * inner_common_pref covers 0 to 9, with the two right icons at 8 and 9.
     */
    public static final int inner_common_pref_ui_enable_checkbox = 6;
    public static final int inner_common_pref_ui_first_text = 1;
    public static final int inner_common_pref_ui_icon = 0;
    public static final int inner_common_pref_ui_right_btn_text = 5;
    public static final int inner_common_pref_ui_right_icon1 = 8;
    public static final int inner_common_pref_ui_right_icon2 = 9;
    public static final int inner_common_pref_ui_right_text = 4;
    public static final int inner_common_pref_ui_seek_max_level = 7;
    public static final int inner_common_pref_ui_second_text = 2;
    public static final int inner_common_pref_ui_third_text = 3;
    /**
     * sysopti_pref and sysopti_pref_old share every index. A constant from either block, such as
     * left_margin at 19, addresses the same named slot in either array, even though the arrays
     * hold different IDs.
     */
    public static final int sysopti_pref_button = 10;
    public static final int sysopti_pref_button_background = 11;
    public static final int sysopti_pref_checkbox_left = 9;
    public static final int sysopti_pref_enable_checkbox = 8;
    public static final int sysopti_pref_icon_pref = 0;
    public static final int sysopti_pref_img_right = 12;
    public static final int sysopti_pref_left_margin = 19;
    public static final int sysopti_pref_old_button_background_old = 11;
    public static final int sysopti_pref_old_button_old = 10;
    public static final int sysopti_pref_old_checkbox_left_old = 9;
    public static final int sysopti_pref_old_enable_checkbox_old = 8;
    public static final int sysopti_pref_old_icon_pref_old = 0;
    public static final int sysopti_pref_old_img_right_old = 12;
    public static final int sysopti_pref_old_left_margin_old = 19;
    public static final int sysopti_pref_old_paddingTop_old = 3;
    public static final int sysopti_pref_old_right_icon1_old = 16;
    public static final int sysopti_pref_old_right_icon2_old = 17;
    public static final int sysopti_pref_old_seek_max_level_old = 15;
    public static final int sysopti_pref_old_show_new_old = 14;
    public static final int sysopti_pref_old_show_summary_old = 7;
    public static final int sysopti_pref_old_smallsize_old = 13;
    public static final int sysopti_pref_old_space_bottom_visible_old = 21;
    public static final int sysopti_pref_old_space_height_old = 18;
    public static final int sysopti_pref_old_space_top_visible_old = 20;
    public static final int sysopti_pref_old_summaryColor_old = 6;
    public static final int sysopti_pref_old_summary_old = 5;
    public static final int sysopti_pref_old_titleColor_old = 4;
    public static final int sysopti_pref_old_titleSize_old = 2;
    public static final int sysopti_pref_old_title_pref_old = 1;
    /**
     * The rest of the sysopti_pref indices come after the _old block only because of the order of
     * the names.
     */
    public static final int sysopti_pref_paddingTop = 3;
    public static final int sysopti_pref_right_icon1 = 16;
    public static final int sysopti_pref_right_icon2 = 17;
    public static final int sysopti_pref_seek_max_level = 15;
    public static final int sysopti_pref_show_new = 14;
    public static final int sysopti_pref_show_summary = 7;
    public static final int sysopti_pref_smallsize = 13;
    public static final int sysopti_pref_space_bottom_visible = 21;
    public static final int sysopti_pref_space_height = 18;
    public static final int sysopti_pref_space_top_visible = 20;
    public static final int sysopti_pref_summary = 5;
    public static final int sysopti_pref_summaryColor = 6;
    public static final int sysopti_pref_title = 1;
    public static final int sysopti_pref_titleColor = 4;
    public static final int sysopti_pref_titleSize = 2;

    /**
     * Each array's length equals the number of index constants for its set, so the highest
     * constant is always the length minus one.
     */
    public static final int[] AccessPointLayout = {2130771993, 2130771994, 2130771995, 2130771996};
    public static final int[] Btn = {2130771997, 2130771998, 2130771999, 2130772000};
    public static final int[] CheckRela = {2130772001, 2130772002, 2130772003};
    public static final int[] Circle = {2130771973, 2130771974, 2130771975, 2130771978, 2130772004, 2130772005};
    public static final int[] CommonCheckBox = {2130772006};
    public static final int[] CommonCheckBoxTextView = {2130772007, 2130772008, 2130772009, 2130772010};
    public static final int[] CommonListRow = {2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018};
    public static final int[] CommonListRowOld = {2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026};
    /**
     * The last entry equals Circle[3], List_Cell[1] and List_Check[0], and each of those slots is
     * named icon in its block.
     */
    public static final int[] ImageTextBgButton = {16842901, 16842904, 16842948, 16842964, 16842966, 16842967, 16842968, 16842969, 16843087, 2130771978};
    public static final int[] LinearLayoutICS = {2130772027, 2130772028, 2130772029};
    public static final int[] List_Cell = {2130771970, 2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983, 2130771989, 2130771990, 2130771991, 2130771992, 2130772030, 2130772031, 2130772032};
    public static final int[] List_Check = {2130771978, 2130771979, 2130771980, 2130771989, 2130771990, 2130771991, 2130771992, 2130772033, 2130772034, 2130772035};
    public static final int[] Loading = {2130771977, 2130771988, 2130772036, 2130772037};
    public static final int[] Lock_Pattern = {2130771979, 2130771980, 2130772038, 2130772039, 2130772040, 2130772041, 2130772042, 2130772043, 2130772044, 2130772045, 2130772046, 2130772047};
    public static final int[] Progress_Circle = {2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771984, 2130771985, 2130771986, 2130771987};
    /**
     * The first entry equals ImageTextBgButton[2], and both slots are named android_orientation.
     */
    public static final int[] RecyclerView = {16842948, 2130772048, 2130772049, 2130772050, 2130772051};
    public static final int[] Round = {2130771973, 2130771974, 2130771975, 2130772052};
    public static final int[] SwipeBackLayout = {2130772053, 2130772054, 2130772055, 2130772056, 2130772057};
    public static final int[] SwipeListView = {2130772058, 2130772059, 2130772060, 2130772061, 2130772062, 2130772063, 2130772064, 2130772065, 2130772066, 2130772067, 2130772068, 2130772069};
    public static final int[] Switch_Button = {2130772070, 2130772071, 2130772072, 2130772073, 2130772074};
    public static final int[] TitleIndicator = {2130772075, 2130772076, 2130772077, 2130772078, 2130772079, 2130772080, 2130772081, 2130772082, 2130772083, 2130772084};
    public static final int[] inner_common_pref = {2130772085, 2130772086, 2130772087, 2130772088, 2130772089, 2130772090, 2130772091, 2130772092, 2130772093, 2130772094};
    /**
     * 22 entries at positions 0 to 21, addressed by the sysopti_pref constants.
     */
    public static final int[] sysopti_pref = {2130772095, 2130772096, 2130772097, 2130772098, 2130772099, 2130772100, 2130772101, 2130772102, 2130772103, 2130772104, 2130772105, 2130772106, 2130772107, 2130772108, 2130772109, 2130772110, 2130772111, 2130772112, 2130772113, 2130772114, 2130772115, 2130772116};
    /**
     * Also 22 entries. Its positions match sysopti_pref one for one, while every ID differs.
     */
    public static final int[] sysopti_pref_old = {2130772117, 2130772118, 2130772119, 2130772120, 2130772121, 2130772122, 2130772123, 2130772124, 2130772125, 2130772126, 2130772127, 2130772128, 2130772129, 2130772130, 2130772131, 2130772132, 2130772133, 2130772134, 2130772135, 2130772136, 2130772137, 2130772138};
}
