/*
 * Shared constant values kept in one interface, whose fields are implicitly public static final.
 * Most are string keys. The type codes and scroll codes are small fixed values.
 */
package com.weltetro.petplanet.utils;

public interface Constant {

  String DIFF = "diff";
  String HAS_NEW_VERSION = "has_new_version";
  String NEW_VERSION_NAME = "new_version_name";

  String TOKEN = "token";
  String STATUS = "status_gray";


  String USER_LATITUDE = "user_latitude";
  String USER_LONGITUDE = "user_longitude";
  String USER_AGREEMENT = "user_agreement";

  // Type
  String CAT_TYPE = "1";
  /**
   * The type codes are strings, so compare them with equals, not ==.
   */
  String DOG_TYPE = "2";

  /**
   * The scroll codes are distinct ints from 0 to 2, with zero meaning no scroll target.
   */
  int SCROLL_TO_NONE = 0x00;
  int SCROLL_TO_QUESTION = 0x01;
  int SCROLL_TO_COMMMENT = 0x02;


  String MEMBER_ID = "member_id";
  String PET_ID = "pet_id";
  String IS_COMPLETE_REGISTER = "is_complete_register";
  String COMMUNITY_ID = "community_id";
  String COMMUNITY_NAME = "community_name";
  String PET_ICON = "pet_icon";
  String PET_NAME = "pet_name";
  String NICK_NAME = "nick_name";
  String PHONE = "phone";
  String IS_PLAY_SOUND_OPEN = "is_play_sound_open";
  String IS_SHOW_USER_AGREEMENT_DIALOG = "is_show_user_agreement_dialog";
  String AUTHORIZATION = "Authorization";
  String USER_KEY = "userkey";
  String IS_COMMUNITY_ADMIN = "is_community_admin";
  String IMEI = "IMEI";
}
