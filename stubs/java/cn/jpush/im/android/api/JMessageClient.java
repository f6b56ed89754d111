// In-process stand-in for the JMessage IM SDK (not served): the client, over a static in-memory IM server that lasts as long
// as the process (reset() empties it, for tests). As the service keeps its session across app starts, login stores the user
// name in the app's own SharedPreferences and init() logs that user in again; logout forgets it.
// Store: users (known once they log in, are messaged or join a group; a user's first login sets the password), each user's
// conversations, groups (made by their first member's createGroupConversation; a later joiner announces itself with a
// group_member_added message). One app, so app keys are "".
// Profiles: the app sets none; the backend sets each account's nickname, avatar and address through the service's admin
// side (updateUserProfile, called by the stub server). They belong to the backend's accounts, so reset() keeps them. A single
// conversation's avatar file is the picture at the account's avatar address, fetched into the app's cache dir (avatarFile).
// Delivery: sendMessage puts a copy (direct receive, unread + 1 unless that chat is entered) in each receiver's conversation
// and raises MessageEvent at once if the receiver is the user logged in then (with a notification whose tap raises
// NotificationClickEvent); events for other users wait for their next login, messages grouped per conversation as
// OfflineMessageEvent. So a test may log in as A, create a message, log in as B and send it (B's MessageEvent), or send as A
// and log in as B (offline path). Receivers get onEvent(E) on the raising thread and onEventMainThread(E) on the main Looper.
package cn.jpush.im.android.api;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.EventNotificationContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class JMessageClient {
    private static final String CLICK = "cn.jpush.im.android.NOTIFICATION_CLICK";
    private static Context context;
    private static int notificationFlag;
    private static UserInfo me;
    private static String entered;
    private static long lastServerId;
    private static final Map<String, UserInfo> users = new HashMap<>();
    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, List<Conversation>> conversations = new HashMap<>();
    private static final Map<Long, GroupInfo> groups = new HashMap<>();
    private static final Map<String, List<Object>> pending = new HashMap<>();
    private static final List<Object> receivers = new ArrayList<>();
    private static final Map<String, String[]> profiles = new ConcurrentHashMap<>();

    /** Empties the server and forgets the session: a clean IM for the next app. */
    public static void reset() {
        me = null;
        entered = null;
        users.clear();
        passwords.clear();
        conversations.clear();
        groups.clear();
        pending.clear();
        receivers.clear();
    }

    /** A start of the app: the user logged in at an earlier start (if any) is logged in again; receivers start anew. */
    public static void init(Context ctx, boolean msgRoaming) {
        context = ctx.getApplicationContext();
        String stored = session().getString("user", null);
        me = stored == null ? null : user(stored);
        entered = null;
        receivers.clear();
        BroadcastReceiver click = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                Message m = find(intent.getIntExtra("id", 0));
                if (m != null) {
                    dispatch(new NotificationClickEvent(m));
                }
            }
        };
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(click, new IntentFilter(CLICK), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(click, new IntentFilter(CLICK));
        }
    }

    /** The backend's side of the service: sets the account's nickname, avatar address and address. */
    public static void updateUserProfile(String userName, String nickname, String avatar, String address) {
        profiles.put(userName, new String[]{nickname, avatar, address});
    }

    /** Nickname, avatar and address of the account; nulls when the backend set none. */
    public static String[] profile(String userName) {
        String[] p = profiles.get(userName);
        return p != null ? p : new String[3];
    }

    /** The picture at an avatar address, fetched once (on the caller's thread) into the app's cache dir; null when there is none or it can't be had. */
    public static File avatarFile(String address) {
        if (address == null || address.isEmpty()) {
            return null;
        }
        File f = new File(context.getCacheDir(), "jmessage_avatar_" + Integer.toHexString(address.hashCode()));
        if (!f.isFile()) {
            try (InputStream in = new URL(address).openStream()) {
                Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                f.delete();
                return null;
            }
        }
        return f;
    }

    /** Nothing is logged either way. */
    public static void setDebugMode(boolean debug) {
    }

    /** 0: no notifications for received messages. */
    public static void setNotificationFlag(int flag) {
        notificationFlag = flag;
    }

    /** Fails with 801004 on a password other than the user's first. Then raises the events kept for the user. */
    public static void login(String userName, String password, BasicCallback callback) {
        String known = passwords.get(userName);
        if (known != null && !known.equals(password)) {
            callback.gotResult(801004, "invalid password");
            return;
        }
        passwords.put(userName, password);
        me = user(userName);
        session().edit().putString("user", userName).apply();
        entered = null;
        callback.gotResult(0, "Success");
        List<Object> events = pending.remove(userName);
        if (events == null) {
            return;
        }
        Map<Conversation, List<Message>> offline = new LinkedHashMap<>();
        for (Object e : events) {
            if (e instanceof MessageEvent) {
                Message m = ((MessageEvent) e).getMessage();
                List<Message> l = offline.get(m.getConversation());
                if (l == null) {
                    offline.put(m.getConversation(), l = new ArrayList<>());
                }
                l.add(m);
            } else {
                dispatch(e);
            }
        }
        for (Map.Entry<Conversation, List<Message>> e : offline.entrySet()) {
            dispatch(new OfflineMessageEvent(e.getKey(), e.getValue()));
        }
    }

    public static void logout() {
        me = null;
        entered = null;
        session().edit().remove("user").apply();
    }

    private static SharedPreferences session() {
        return context.getSharedPreferences("jmessage_stub", Context.MODE_PRIVATE);
    }

    public static UserInfo getMyInfo() {
        return me;
    }

    /** 898002 for a user the server does not know. */
    public static void getUserInfo(String userName, String appKey, GetUserInfoCallback callback) {
        UserInfo u = users.get(userName);
        callback.gotResult(u == null ? 898002 : 0, u == null ? "user not exist" : "Success", u);
    }

    /** 898002 for a group nobody made. */
    public static void getGroupInfo(long groupId, final GetGroupInfoCallback callback) {
        final GroupInfo g = groups.get(groupId);
        Runnable r = () -> callback.gotResult(g == null ? 898002 : 0, g == null ? "group not exist" : "Success", g);
        if (callback.runInUiThread) {
            new Handler(Looper.getMainLooper()).post(r);
        } else {
            r.run();
        }
    }

    public static List<Conversation> getConversationList() {
        return me == null ? null : new ArrayList<>(list(me.getUserName()));
    }

    public static Conversation getSingleConversation(String userName, String appKey) {
        return conversation(ConversationType.single, userName, false);
    }

    public static Conversation getGroupConversation(long groupId) {
        return conversation(ConversationType.group, String.valueOf(groupId), false);
    }

    /** Drops the conversation and its messages; the user stays in the group. */
    public static boolean deleteSingleConversation(String userName) {
        return me != null && list(me.getUserName()).remove(getSingleConversation(userName, ""));
    }

    public static boolean deleteGroupConversation(long groupId) {
        return me != null && list(me.getUserName()).remove(getGroupConversation(groupId));
    }

    /** The logged-in user's conversation; with create a missing one is made and a group is joined. Null when nobody is logged in. */
    public static Conversation conversation(ConversationType type, String targetId, boolean create) {
        if (me == null) {
            return null;
        }
        Conversation c = conversation(me.getUserName(), type, targetId, create);
        if (create && type == ConversationType.group) {
            List<UserInfo> members = ((GroupInfo) c.getTargetInfo()).getGroupMembers();
            if (!members.contains(me)) {
                members.add(me);
                if (members.size() > 1) {
                    sendMessage(c.createSendMessage(new EventNotificationContent(
                            EventNotificationContent.EventNotificationType.group_member_added, Collections.singletonList(me.getUserName()))));
                }
            }
        }
        return c;
    }

    private static Conversation conversation(String owner, ConversationType type, String targetId, boolean create) {
        List<Conversation> l = list(owner);
        for (Conversation c : l) {
            if (c.getType() == type && c.getTargetId().equals(targetId)) {
                return c;
            }
        }
        if (!create) {
            return null;
        }
        Conversation c = new Conversation(type, targetId, owner, type == ConversationType.single ? user(targetId) : group(Long.parseLong(targetId)));
        l.add(c);
        return c;
    }

    private static List<Conversation> list(String owner) {
        List<Conversation> l = conversations.get(owner);
        if (l == null) {
            conversations.put(owner, l = new ArrayList<>());
        }
        return l;
    }

    private static UserInfo user(String userName) {
        UserInfo u = users.get(userName);
        if (u == null) {
            users.put(userName, u = new UserInfo(userName));
        }
        return u;
    }

    private static GroupInfo group(long groupId) {
        GroupInfo g = groups.get(groupId);
        if (g == null) {
            groups.put(groupId, g = new GroupInfo(groupId));
        }
        return g;
    }

    public static Message createSingleCustomMessage(String userName, Map<String, ?> values) {
        return single(userName).createSendMessage(new CustomContent(values));
    }

    public static Message createSingleImageMessage(String userName, File file) throws FileNotFoundException {
        ImageContent content = new ImageContent(file);
        return single(userName).createSendMessage(content);
    }

    /** The single conversation to create a message in; when nobody is logged in a detached one, whose messages fail to send. */
    private static Conversation single(String userName) {
        Conversation c = conversation(ConversationType.single, userName, true);
        return c != null ? c : new Conversation(ConversationType.single, userName, null, user(userName));
    }

    public static void sendMessage(Message message) {
        sendMessage(message, null);
    }

    /** Delivers to the single target or every other group member, then calls the message's callback (871300 when nobody is logged in). */
    public static void sendMessage(Message message, MessageSendingOptions options) {
        if (me == null) {
            message.status = MessageStatus.send_fail;
            if (message.callback != null) {
                message.callback.gotResult(871300, "not logged in");
            }
            return;
        }
        message.status = MessageStatus.send_going;
        Conversation c = message.getConversation();
        UserInfo from = message.getFromUser();
        List<String> to = new ArrayList<>();
        if (c.getType() == ConversationType.single) {
            to.add(c.getTargetId());
        } else {
            for (UserInfo u : ((GroupInfo) c.getTargetInfo()).getGroupMembers()) {
                if (u != from) {
                    to.add(u.getUserName());
                }
            }
        }
        message.serverId = ++lastServerId;
        message.unreceipt = options != null && options.isNeedReadReceipt() ? to.size() : 0;
        for (String t : to) {
            Conversation rc = conversation(t, c.getType(), c.getType() == ConversationType.single ? from.getUserName() : c.getTargetId(), true);
            Message r = new Message(rc, from, message.content, MessageDirect.receive, message.getCreateTime());
            r.serverId = message.serverId;
            r.origin = message;
            message.copies.add(r);
            boolean online = me.getUserName().equals(t);
            boolean open = online && (rc.getType() == ConversationType.single ? "" : "group:").concat(rc.getTargetId()).equals(entered);
            if (!open) {
                rc.unread++;
            }
            raise(t, new MessageEvent(r));
            if (online && !open && notificationFlag != 0) {
                notify(r);
            }
        }
        message.status = MessageStatus.send_success;
        if (message.callback != null) {
            message.callback.gotResult(0, "Success");
        }
    }

    /** Received messages of this single chat neither count as unread nor notify until exitConversation. */
    public static void enterSingleConversation(String userName, String appKey) {
        entered = userName;
    }

    /** The same for this group's received messages. */
    public static void enterGroupConversation(long groupId) {
        entered = "group:" + groupId;
    }

    public static void exitConversation() {
        entered = null;
    }

    public static void registerEventReceiver(Object receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public static void unRegisterEventReceiver(Object receiver) {
        receivers.remove(receiver);
    }

    /** Raises the event now if the user is logged in, else keeps it for the user's next login. */
    public static void raise(String userName, Object event) {
        if (me != null && me.getUserName().equals(userName)) {
            dispatch(event);
            return;
        }
        List<Object> l = pending.get(userName);
        if (l == null) {
            pending.put(userName, l = new ArrayList<>());
        }
        l.add(event);
    }

    private static void dispatch(final Object event) {
        for (final Object r : new ArrayList<>(receivers)) {
            for (final Method m : r.getClass().getMethods()) {
                if (m.getParameterTypes().length != 1 || m.getParameterTypes()[0] != event.getClass()) {
                    continue;
                }
                if (m.getName().equals("onEvent")) {
                    invoke(m, r, event);
                } else if (m.getName().equals("onEventMainThread")) {
                    new Handler(Looper.getMainLooper()).post(() -> invoke(m, r, event));
                }
            }
        }
    }

    private static void invoke(Method m, Object receiver, Object event) {
        try {
            m.setAccessible(true);
            m.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static Message find(int id) {
        if (me != null) {
            for (Conversation c : list(me.getUserName())) {
                Message m = c.getMessage(id);
                if (m != null) {
                    return m;
                }
            }
        }
        return null;
    }

    private static void notify(Message m) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel("jmessage", "Chat", NotificationManager.IMPORTANCE_DEFAULT));
        }
        MessageContent c = m.getContent();
        Intent tap = new Intent(CLICK).setPackage(context.getPackageName()).putExtra("id", m.getId());
        nm.notify(m.getId(), new NotificationCompat.Builder(context, "jmessage")
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(m.getFromName())
                .setContentText(c instanceof TextContent ? ((TextContent) c).getText() : "[" + c.getContentType() + "]")
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, m.getId(), tap, Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0))
                .build());
    }
}
