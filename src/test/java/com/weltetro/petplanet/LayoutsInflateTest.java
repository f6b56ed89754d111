/*
 * Inflates every layout named in LAYOUTS with an AppCompatActivity context and checks that each
 * listed id exists in it and is, or extends, the listed view class. Each row is a layout name,
 * optionally followed by a colon and comma-separated id entries. An entry is either a bare id,
 * which expects a TextView, or id=Name, where Name is either a short key looked up in ABBR or a
 * simple class name used as written. All failures are collected into one string, so a single run
 * reports every bad layout and id instead of stopping at the first.
 */
package com.weltetro.petplanet;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/** Every layout the code inflates holds the views its code binds, of the bound types ("id" alone: TextView). */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {
    /**
     * Short keys for common classes, written as Key=SimpleName pairs joined by commas. A key is
     * looked up by searching for "Key=" in this string, so the first occurrence wins. Each key's
     * text plus "=" must therefore appear nowhere before its own pair, and no full class name used
     * in a row may appear here followed by "=".
     */
    private static final String ABBR = "I=ImageView,L=LinearLayout,R=RelativeLayout,V=RecyclerView,X=XRecyclerView,B=Button,H=HeaderView,F=FrameLayout,C=CornerImageView,E=AppCompatEditText";
    /**
     * One row per layout. A row without a colon, such as "activity_start", only checks that the
     * layout inflates. Ids and layout names are resource entry names resolved at run time, so a
     * misspelt name shows up as a missing view or an inflation failure in the report rather than
     * as a build error.
     */
    private static final String[] LAYOUTS = {
            "activity_add_address:btn_save=B,edt_address=E,edt_nick_name=E,edt_phone_num=E,ll_region=L,switch_address=Switch,tv_address,tv_nick_name,tv_phone_num,tv_region,tv_region_value",
            "activity_address_manage:rv=V,tv_add_address",
            "activity_back_package:root_view=L,rv=X",
            "activity_base_ui:content_layout=F,title_layout=R,title_left_btn=B,title_left_img=I,title_name_txt,title_right_btn,title_right_img=I,left_layout=R,right_layout=R",
            "activity_bind_phone:btn_login=B,mobile_num_login_view=MobileNumLoginView",
            "activity_black_list:recycler_view=X",
            "activity_browse_image:browseViewPager=PhotoViewPager,root_view=R,selected_txt",
            "activity_cancellation_account:apply_layout=L,cancellation_txt,error_page=R,listView=MyListView,loaError_img=I,loadError_msg_txt,reload_btn,root_view=R,rv=V,tv_logout",
            "activity_chat:btn_face=I,btn_img=I,btn_voice_or_text=I,buttom_layout=L,chat_list_view=DropDownListView,chat_view=ChatView,et_chat=EmoticonsEditText,rl_input=R",
            "activity_commit_planet_info:btn_next=B,community_layout=R,community_txt,countDownButton=CountDownButton,header_img=C,input_phone_layout=L,input_ver_code_layout=L,ll_phone=L,phoneNumEditText=E,phone_num_txt,planet_name_edt=EditText,planet_name_layout=R,planet_name_txt,real_name_edt=EditText,real_name_layout=L,real_name_txt,tv_community,verificationCodeEditText=E,wechat_edt=EditText,wechat_layout=R,wechat_txt",
            "activity_exchange:root_view=L,rv=X",
            "activity_feed_list:buttom_layout=L,header_view=H,header_view_one=H,header_view_three=H,header_view_two=H,iv_ranking=I,ll_one=L,ll_three=L,ll_two=L,recycler_view=X,tv_Food_count,tv_feed_count_one,tv_feed_count_three,tv_feed_count_two,tv_pet_name_one,tv_pet_name_three,tv_pet_name_two,tv_pet_nickname,tv_rank",
            "activity_feedback:feed_back_edt=EditText,imgs_recycler_view=V,tv_feed_back",
            "activity_friends_list:container=F",
            "activity_login:btn_login=B,ll_phone_login_layout=L,loginQQImg=I,loginWeiBoImg=I,loginWeiXinImg=I,login_img=I,mobile_num_login_view=MobileNumLoginView,slogan_txt,threeLoginIconLayout=L,tv_login_protocol,tv_pet_planet",
            "activity_member_list:recycler_view=X",
            "activity_pet_breed_choose:my_search_view=MySearchView,rv_search_list=V,tab_layout=SlidingTabLayout2,tv_cancel,view_pager=ViewPager2",
            "activity_pet_info:appbar_layout=AppBarLayout,coordinator_layout=CoordinatorLayout,data_layout=L,pet_info_view=PetInfoView,photo_album_view=PhotoAlbumView,tab_layout=SlidingTabLayout2,view_pager=ViewPager2",
            "activity_photo_album:btn_change_photo=B,btn_set_cover=B,ll=L,photo_album_view=PhotoAlbumView",
            "activity_planet_create:btn_next=B,check_fail_page=R,checking_page=R,empty_page=R,error_page=R,iv_check_fail=I,iv_checking=I,jump_btn,loaError_img=I,loadError_msg_txt,loading_page=R,noDataImg=I,noData_msg_txt,normal_page=R,progress=ProgressBar,progressbar_msg_txt,recycler_view=V,reload_btn,tv_check_fail,tv_checking,tv_commit,tv_join,tv_ok,tv_reason",
            "activity_post_detail:comment_view=CommentView,content_txt,dynamic_image_view=DynamicImageView,input_keyboard_view=InputKeyboardView,nested_scroll_view=NestedScrollView,post_function_view=PostFunctionView,root_view=R,super_like_layout=SuperLikeLayout,topic_name_txt,user_view=UserView",
            "activity_questions_list:btn_commit=B,edt_answer=E,rv=V",
            "activity_record:root_view=L,tab_layout=SlidingTabLayout2,view_pager=ViewPager2",
            "activity_regiest_pet_info:header_img=I,nick_name_edt=EditText,nick_name_layout=R,nick_name_txt,pet_birthday_layout=R,pet_birthday_tv,pet_birthday_txt,pet_home_layout=R,pet_home_tv,pet_home_txt,pet_name_edt=EditText,pet_name_layout=R,pet_name_txt,pet_sex_layout=R,pet_sex_txt,pet_sign_edt=EditText,pet_sign_layout=R,pet_sign_txt,pet_varieties_layout=R,pet_varieties_tv,pet_varieties_txt,pet_weight_edt=EditText,pet_weight_layout=R,pet_weight_txt,save_btn=B,sex_gg_txt,sex_mm_txt",
            "activity_register:header_img=I,next_btn=B,nick_name_edt=ClearEditText",
            "activity_release:back_txt,content_txt=EmoticonsEditText,imgs_recycler_view=V,qq_emoticons_keyboard=QqEmoticonsKeyBoard,root_view=L,select_tag_txt,tag_flow_layout=TagFlowLayout,title_layout=R,title_txt",
            "activity_report:commit_txt,tag_flow_layout=TagFlowLayout,title_txt",
            "activity_search:history_tag_layout=TagFlowLayout,iv_clear_history=I,ll_search_history=L,ll_search_pager=L,my_search_view=MySearchView,rl_history_title=R,tab_layout=SlidingTabLayout2,tv_history,view_pager=ViewPager2",
            "activity_select_community:city,rv=X,search_view=MySearchView",
            "activity_select_planet:buttom_layout=F,create_planet_btn=B,go_home_btn=B,iv_close=I,iv_location=I,iv_scan=I,ll_search_layout=L,ll_selected_planet=L,ll_unSelected_planet=L,map=MapView,next_btn=B,planet_img=C,rv_search_result=V,searchView=MySearchView,tv_address,tv_community_name,tv_member",
            "activity_setting:about_layout=R,black_list_layout=L,cancellation_layout=L,check_version_arrow_img=I,check_version_layout=R,clear_cache_layout=R,feedback_layout=R,logout_txt,root_view=L,used_cache_txt,voice_layout=R,voice_switch=Switch",
            "activity_start",
            "activity_task:root_view=L,rv=X",
            "activity_topic_detail:appbar_layout=AppBarLayout,content_layout=R,coordinator_layout=CoordinatorLayout,def_inner_page_layout=F,def_page_layout=L,join_topic_txt,left_img=I,left_white_img=I,root_view=R,tab_layout=SlidingTabLayout2,title_name_txt,toolbar=Toolbar,topic_cover_img=I,topic_des_txt,topic_name_txt,topic_num_txt,view_pager=ViewPager2",
            "activity_topic_square:iv_left_search=I,recycler_view=X,search_edt=ClearEditText,search_layout=R",
            "activity_video_detail:all_screen_img=ImageButton,back_img=I,bg_img=I,comment_view=CommentView,container=F,content_txt,controller_current_time,controller_end_time,controller_progress_bar=SeekBar,controller_stop_play=ImageButton,cover_image=C,duration_txt,full_screen_group=F,full_screen_layut=F,input_keyboard_view=InputKeyboardView,loading_view=L,media_controller=VideoController,nested_scroll_view=NestedScrollView,page_layout=R,play_pause_img=I,post_function_view=PostFunctionView,root_view=R,super_like_layout=SuperLikeLayout,top_layout=F,topic_name_txt,user_view=UserView,video_layout=F,video_texture_view=MyVideoTextureView,video_title_layout=L,vp_title_txt",
            "activty_planet_manager:arrow_img=I,icon_layout=R,member_layout=R,pet_name_layout=R,pet_name_txt,planet_img=C,qrcode_layout=R,status_txt",
            "dialog_feed_explain:rv=V",
            "dialog_feed_list_rules:ranking_txt,reward_recycler_view=V,reward_txt,rules_recycler_view=V",
            "dialog_upload:message_txt,num_txt,pregress=ProgressBar,progress_txt",
            "fragment_base_ui:content_layout=F",
            "fragment_cat_breed:dialog,rv=X,sideBar=SideBar",
            "fragment_dog:ll_child=R,rv_child=X,rv_fund=V",
            "fragment_dynamic:root_view=R,tab_layout=SlidingTabLayout,view_pager=ViewPager",
            "fragment_feed_list:buttom_layout=L,feed_recycler_view=X,header_view=H,tv_Food_count,tv_pet_nickname,tv_rank",
            "fragment_funds:rv_fund=SwipeRecyclerView,tv_draw,tv_expenditure_month,tv_expenditure_today,tv_expenditure_total,tv_month,tv_year",
            "fragment_growth_track:recycler_view=X",
            "fragment_health:rv_function=V,rv_remind=SwipeRecyclerView",
            "fragment_knowledge:my_search_view=MySearchView,root_view=R,tab_layout=SlidingTabLayout2,view_pager=ViewPager2",
            "fragment_list:recycler_view=X,super_like_layout=SuperLikeLayout",
            "fragment_message_friend:recycler_view=X",
            "fragment_message_interactive:recycler_view=X",
            "fragment_petcard:appbar_layout=AppBarLayout,coordinator_layout=CoordinatorLayout,data_layout=L,function_recycler_view=V,pet_info_view=PetInfoView,regiest_btn=B,regiest_layout=L,root_view=R,tab_layout=SlidingTabLayout2,view_pager=ViewPager2",
            "fragment_planet:chat_recycler_view=V,empty_page=R,error_page=R,iv_empty=I,loaError_img=I,loadError_msg_txt,loading_page=R,normal_page=R,progress=ProgressBar,progressbar_msg_txt,recycler_view=X,reload_btn,super_like_layout=SuperLikeLayout,tv_empty,tv_empty_create,tv_empty_join",
            "fragment_search_dog:rl_search=R,rv_search_result=X",
            "fragment_universe:recycler_view=X,super_like_layout=SuperLikeLayout",
            "header_exchange:tv_address,tv_backpack,tv_pet_coin",
            "header_planet_list:banner=Banner,banner_indicator_view=ImgIndicatorView,fl_banner=F,header_img=C,header_layout=L,more_img=I,more_title_txt,more_txt,notice_indicator_view=ImgIndicatorView,notice_page_menu_layout=PageMenuLayout,overlay_layout=OverlayLayout,pet_info_layout=R,planet_address_txt,planet_boss_layout=R,planet_illustration_layout=R,planet_img=I,planet_info_layout=L,planet_name_txt,planet_num_txt,star_list_layout=R,star_recycler_view=V,topic_indicator_view=ImgIndicatorView,topic_page_menu_layout=PageMenuLayout,user_name_txt",
            "header_view_hot_breed:rl_hot_breed=R,tag_layout=TagFlowLayout",
            "item_address:iv_delete=I,iv_edit=I,ll_default_setting=L,tv_address,tv_nick_name,tv_phone_num",
            "item_backpage:icon_img=I,tv_commodity_name,tv_exchange_time,tv_pet_coin,tv_status",
            "item_black_list:age_txt,header_view=H,pet_varieties_txt,send_btn,sex_img=I,tv_shit_officer,user_name_txt",
            "item_child_rule:title_txt",
            "item_commodity:iv_commodity_avatar=I,tv_commodity_price",
            "item_community:distance,rl_join=L,tv_address,tv_community_name,tv_join_planet",
            "item_community_detail_post:comment_edit_view=CommentEditView,dynamic_image_view=DynamicImageView,item_layout=L,list_comment_view=ListCommentView,post_function_view=PostFunctionView,root_view=L,title_txt=FolderTextView,top_layout=L,topic_name_txt,type_title_name_txt,user_view=UserView",
            "item_community_detail_video:all_screen_img=ImageButton,back_img=I,bg_img=I,comment_edit_view=CommentEditView,container=F,controller_current_time,controller_end_time,controller_progress_bar=SeekBar,controller_stop_play=ImageButton,cover_image=C,duration_txt,item_layout=L,list_comment_view=ListCommentView,loading_view=L,media_controller=VideoController,play_pause_img=I,post_function_view=PostFunctionView,root_view=L,title_txt=FolderTextView,top_layout=L,topic_name_txt,type_title_name_txt,user_view=UserView,video_frame_layout=F,video_layout=F,video_texture_view=MyVideoTextureView,video_title_layout=L,vp_title_txt",
            "item_create_planet_instructions:rv_child=V,title_txt",
            "item_day_task:reward_type_txt,tv_reward,tv_status,tv_title",
            "item_dialog_feed_list_rules:txt",
            "item_dialog_feed_list_rules_reward:ranking_txt,reward_txt",
            "item_feed_explain:rv_child=V,tv_title",
            "item_feed_explain_child:tv_explain_txt",
            "item_feed_list:header_view=H,item_layout=L,tv_Food_count,tv_pet_nickname,tv_rank",
            "item_feedback_select_img:delete_img=I,img=C,item_layout=F",
            "item_first_letter:tv_first_letter",
            "item_flow:tv_status",
            "item_fragment_message_friends:age_txt,header_view=H,pet_varieties_txt,rl_item=L,send_btn,sex_img=I,tv_shit_officer,user_name_txt",
            "item_fragment_message_interactive:action_name_txt,content_txt,cover_img=I,header_view=H,item_layout=L,time_txt,user_name_txt",
            "item_fund_title:tv_date,tv_total_expenses",
            "item_funds_content:iv_edit=I,tv_expenditure_total,tv_record_event,tv_record_remark",
            "item_growth_track:item_layout=L,iv_avatar=C,tv_content,tv_date",
            "item_health_record:iv_edit=I,tv_record_event,tv_record_time",
            "item_input_selected_img:comment_imgs=I,delete_img=I",
            "item_knowledge_child:ll_item=L,tv_knowledge_title",
            "item_knowledge_parent:iv_indicator=View,ll_item=L,tv_knowledge_title",
            "item_logout:iv=I,tv_logout",
            "item_member_list:age_txt,header_view=H,pet_varieties_txt,remove_btn,send_btn=NumTextView,sex_img=I,tv_shit_officer,user_name_txt",
            "item_menu_notice_layout:iv_line=I,tv_icon,tv_title",
            "item_menu_topic_layout:content_txt,img=C,item_layout=L,title_txt,tv_topic_tag",
            "item_pet_breed_item:item_layout=L,iv_line=View,tv_tag_txt",
            "item_petcard_function:iv_image=I,tv_text",
            "item_plant_search:distance_txt,tv_content",
            "item_popup_window_comment:child_comment_layout=L,child_comment_list_view=V,comment_content_txt,header_view=H,item_layout=R,pet_type_txt,reply_txt,sex_img=I,top_layout=R,user_name_layout=L,user_name_txt,zan_layout=L,zan_txt=NumTextView",
            "item_popup_window_comment_child:comment_content_txt,header_view=H,pet_type_txt,sex_img=I,user_name_txt",
            "item_popup_window_second_comment:child_comment_layout=L,child_comment_list_view=V,comment_content_txt,header_view=H,item_layout=R,pet_type_txt,reply_txt,sex_img=I,top_layout=R,user_name_layout=L,user_name_txt,zan_layout=L,zan_txt=NumTextView",
            "item_popup_window_share:item_layout=L,share_img=I,share_txt",
            "item_question:position_txt,tv_question",
            "item_recycler_view_chat:content_txt,header_view=H,item_layout=L",
            "item_recycler_view_comment_simple:comment_content_txt,item_layout=L,user_name_txt",
            "item_release_select_img:delete_img=I,img=C,item_layout=F",
            "item_remind:iv_edit=I,tv_remark,tv_remind_event,tv_remind_time",
            "item_remind_title:tv_title",
            "item_star_list:header_view=H,item_layout=L,tv_feed_count,tv_pet_name",
            "item_tag:tv_tag_txt",
            "item_tag_hot_topic:tag_txt",
            "item_toolbtn_qq:iv_icon=I",
            "jmui_drop_down_list_header:jmui_loading_img=I,loading_view=L",
            "layout_item:fl_image=F,iv_image=I",
            "loadsir_empty:empty_page=R,jump_btn,noDataImg=I,noData_msg_txt",
            "loadsir_error:error_page=R,loaError_img=I,loadError_msg_txt,reload_btn",
            "loadsir_loading:loading_page=R,progress=ProgressBar,progressbar_msg_txt",
            "pickerview_custom_lunar:edt_fund=E,edt_remark=E,rl_event=R,rl_fund=R,rl_remark=R,rv_event=V,tv_cancel,tv_date,tv_date_value,tv_event,tv_fund,tv_ok,tv_remark,tv_title,view_pick_view_header=L",
            "pickerview_custom_options:tv_cancel,tv_ok,tv_title",
            "popup_exchange_explain:rv=V",
            "popup_window_about:close_img=I,community_convention_txt,privacy_policy_txt,user_agreement_txt",
            "popup_window_comment_input:root_view=QqEmoticonsKeyBoard",
            "popup_window_comment_second:button_layout=R,close_img=I,comment_edt=EmoticonsEditText,comment_recycler_view=X,comment_total_txt,data_page_layout=R,load_error_txt,nodata_msg_layout=R,progressbar_layout=L,progressbar_msg_txt,top_view=L",
            "popup_window_comment_second_header:content_txt,follow_layout=L,header_view=H,pet_type_txt,sex_img=I,user_name_txt",
            "popup_window_exchange:iv_commodity_avatar=I,iv_more=I,rl_layout=R,tv_address,tv_commodity_name,tv_commodity_price,tv_nick_name,tv_phone_num,tv_save",
            "popup_window_get_reward:img=I,tv_confirm",
            "popup_window_more:black_list_txt,delete_txt,report_txt",
            "popup_window_planet_user:immigration_layout=L,immigration_txt,qr_code_layout=L,qrcode_txt",
            "popup_window_qrcode:address_txt,btn_layout=L,notice_txt,planet_name_txt,qr_code_img=I,qr_code_layout=R,save_layout=L,save_txt,share_txt,top_img=I",
            "popup_window_save_and_share_img:cancel_txt,save_txt,share_txt",
            "popup_window_share:rv_share=V,title_txt",
            "popup_window_task_sign:rv=V,tv_draw",
            "popup_window_verify_code:btn_confirm,countDownButton=CountDownButton,title,verificationCodeEditText=E",
            "task_head_view:days_reward_type_txt,iv_dash=View,iv_today=I,iv_tomorrow=I,ll_day_task=L,ll_sign_reward=L,rl_today=R,rl_tomorrow=R,tomorrow_reward_type_txt,tv_draw,tv_today,tv_today_reward,tv_tomorrow,tv_tomorrow_reward",
            "view_apps:gv_apps=GridView",
            "view_comment:comment_list_layout=R,comment_list_view=V,load_error_txt,nodata_msg_layout=R",
            "view_comment_edit:comment_edt=EmoticonsEditText,comment_edt_layout_txt=L",
            "view_func_emoticon_qq:view_eiv=EmoticonsIndicatorView,view_epv=EmoticonsFuncView,view_etv=QqEmoticonsToolBarView",
            "view_header:header_img=C,iv_sex=I",
            "view_input_keyboard:button_layout=R,comment_edt=EmoticonsEditText",
            "view_item_recycler_view_list_comment:question_recycler_view=V",
            "view_keyboard_qq:btn_emoticon=I,btn_image=I,btn_release_note=I,btn_send=B,btn_voice=I,et_chat=EmoticonsEditText,img_recycler_view=V,ly_kvml=FuncLayout,voice_sign_txt",
            "view_keyboard_voice:lottie_animation=LottieAnimationView,record_duration,record_finished_layout=L,record_img=I,record_layout=R,record_txt,rerecord_txt,voice_view=CustomVoiceView",
            "view_mobile_num_login:countDownButton=CountDownButton,phoneNumEditText=E,verificationCodeEditText=E",
            "view_pet_info:feed_btn,header_layout=L,header_view=H,image_progress_bar=ImageProgressBar,info_layout=L,iv_feed=I,ll_feed_btn=L,pet_info_layout=R,root_view=R,share_btn=B,tv_Food_count,tv_body_weight,tv_community_id,tv_community_name,tv_motto,tv_pet_age,tv_pet_breed,tv_pet_nickname,tv_remaining_progress,tv_reward,tv_shit_officer",
            "view_planet:iv_planet=C,iv_planet_bg=I",
            "view_post_function:comment_txt=NumTextView,feed_txt=NumTextView,share_txt=NumTextView",
            "view_progress:progress_bg_img=I,progress_img=I",
            "view_search:edt_search=ClearEditText,iv_left_search=I,iv_right_search=I,search_layout=L,tv_cancel",
            "view_sign_reward_left:iv_today=I,reward_type_txt,rl_dash_line=View,tv_draw,tv_today,tv_today_reward",
            "view_sign_reward_right:iv_today=I,reward_type_txt,tv_draw,tv_today,tv_today_reward",
            "view_user:follow_btn=NumTextView,follow_layout=R,header_view=H,more_img=I,pet_food_total_txt,pet_type_txt,sex_img=I,user_name_txt",
            "view_voice:play_img=AnimImageView,receive_duration_txt,root_view=L,send_duration_txt",
    };

    /**
     * The test fails only once, at the end, with every problem listed; an empty report means every
     * row passed.
     */
    @Test
    public void layoutsHoldTheirBoundViews() {
        // The activity, taken through its lifecycle to resumed by setup(), supplies the context,
        // theme and resources for every inflation.
        Context c = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Collects "layout/id " for views that are missing or of the wrong type, and "layout:
        // exception " for layouts that fail to inflate.
        StringBuilder bad = new StringBuilder();
        for (String row : LAYOUTS) {
            // p[0] is the layout name; p[1] exists only when the row has a colon and holds the id
            // entries.
            String[] p = row.split(":");
            // The try wraps one row at a time, so an exception in one layout is recorded and the
            // loop goes on to the next row.
            try {
                // getIdentifier returns 0 for an unknown layout name, and inflating resource 0
                // throws, which the catch records as a failure for that row. A FrameLayout parent
                // with attachToRoot false lets the root's layout params be built without adding
                // the root anywhere.
                View root = LayoutInflater.from(c).inflate(c.getResources().getIdentifier(p[0], "layout", c.getPackageName()), new FrameLayout(c), false);
                // A row with no colon gives an empty entry list, so only inflation is checked for
                // it.
                for (String e : p.length > 1 ? p[1].split(",") : new String[0]) {
                    // q has length 1 for a bare id and length 2 for id=Type.
                    String[] q = e.split("=");
                    // Examples from the first row: "btn_save=B" finds "B=" in ABBR, and the text
                    // after it up to the next comma gives "Button". "switch_address=Switch" finds
                    // no "Switch=", so "Switch" is used as written. "tv_address" has no type, so
                    // "TextView" is used. For "X", splitting on "X=" makes element 1 start with
                    // "XRecyclerView,B=Button", and cutting at the comma leaves "XRecyclerView".
                    String t = q.length == 1 ? "TextView" : ABBR.contains(q[1] + "=") ? ABBR.split(q[1] + "=")[1].split(",")[0] : q[1];
                    // findViewById searches the whole inflated tree from the root, so the depth of
                    // the view does not matter; a view that is not found gives null.
                    View v = root.findViewById(c.getResources().getIdentifier(q[0], "id", c.getPackageName()));
                    // The loop below walks from the view's runtime class up through its
                    // superclasses, comparing simple names, so subclasses pass. For example, when
                    // AppCompat inflation creates an AppCompatTextView for a TextView tag, it
                    // still matches "TextView" one level up. Matching is by simple name only, so a
                    // class of that name in any package is accepted.
                    Class<?> k = v == null ? null : v.getClass();
                    while (k != null && !k.getSimpleName().equals(t)) k = k.getSuperclass();
                    // k is null both when the view is missing and when no class in its chain has
                    // the expected name; both cases give the same "layout/id" entry.
                    if (k == null) bad.append(p[0]).append('/').append(q[0]).append(' ');
                }
            } catch (RuntimeException ex) {
                // The exception's toString gives its class and message, e.g.
                // Resources.NotFoundException for an unknown layout name, or InflateException when
                // a class named in the XML cannot be built. Errors are not RuntimeExceptions, so
                // they are not caught here and stop the test at once.
                bad.append(p[0]).append(": ").append(ex).append(' ');
            }
        }
        // Comparing against "" makes a failure message show the whole list of problems as the
        // actual value.
        assertEquals("", bad.toString());
    }
}
