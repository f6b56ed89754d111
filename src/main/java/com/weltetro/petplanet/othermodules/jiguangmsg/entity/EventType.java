package com.weltetro.petplanet.othermodules.jiguangmsg.entity;

/**
 * Event kinds for conversation changes, drafts and friend requests.
 */
public enum EventType {
    createConversation,//创建会话
    deleteConversation,//删除会话
    draft,//草稿
    addFriend//添加好友事件
}
