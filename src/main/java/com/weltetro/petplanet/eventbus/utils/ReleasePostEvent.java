package com.weltetro.petplanet.eventbus.utils;

/**
 * 发帖成功event
 */

public class ReleasePostEvent {


}
