/*
 * Wraps the default greenrobot EventBus instance so callers register, unregister and post without
 * touching it directly. Registration is guarded so repeat calls do nothing, and each event type
 * has its own overload that fixes whether it is posted plainly or sticky. Plain posts reach only
 * subscribers registered at that moment; sticky posts are also cached per event class and handed
 * to subscribers that register later for sticky delivery.
 */
package com.weltetro.petplanet.eventbus.utils;

import com.weltetro.petplanet.eventbus.AddressChangedEvent;
import com.weltetro.petplanet.eventbus.CommentEvent;
import com.weltetro.petplanet.eventbus.CreatePlanetSuccessEvent;
import com.weltetro.petplanet.eventbus.FeedEvent;
import com.weltetro.petplanet.eventbus.FollowUserEvent;
import com.weltetro.petplanet.eventbus.LoginEvent;
import com.weltetro.petplanet.eventbus.PetFoodChangedEvent;
import com.weltetro.petplanet.eventbus.PlanetPageRefreshEvent;
import com.weltetro.petplanet.eventbus.ReceivedPromptMessageEvent;
import com.weltetro.petplanet.eventbus.ShareEvent;
import com.weltetro.petplanet.eventbus.VideoStatusEvent;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {


    public static void register(Object subscriber) {
        // EventBus throws if the same subscriber registers twice, so this check lets lifecycle
        // code call register repeatedly.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }




    public static void unregister(Object subscriber) {
        // Unregistering only when registered makes a second call, or one before register, do
        // nothing.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * EventBusEvent has both a plain and a sticky overload, so the caller chooses delivery.
     */
    public static void sendEvent(EventBusEvent event) {
        EventBus.getDefault().post(event);
    }

    public static void sendEvent(AddressChangedEvent event) {
        EventBus.getDefault().post(event);
    }

    /**
     * ReleasePostEvent lives in this utils package, so it needs no import.
     */
    public static void sendEvent(ReleasePostEvent event) {
        EventBus.getDefault().post(event);
    }

    public static void sendEvent(PetFoodChangedEvent event) {
        EventBus.getDefault().post(event);
    }

    public static void sendEvent(ReceivedPromptMessageEvent event) {
        EventBus.getDefault().post(event);
    }

    public static void sendEvent(CreatePlanetSuccessEvent event) {
        EventBus.getDefault().post(event);
    }


    /**
     * The cached copy stays until the next sticky post of the same class replaces it or it is
     * removed.
     */
    public static void sendStickyEvent(EventBusEvent event) {
        EventBus.getDefault().postSticky(event);
    }

    /**
     * Like the other sticky posts, each new post replaces the cached event of its type.
     */
    public static void sendStickyEvent(CommentEvent commentEvent){
        EventBus.getDefault().postSticky(commentEvent);
    }

    public static void sendStickyEvent(FeedEvent feedEvent){
        EventBus.getDefault().postSticky(feedEvent);
    }

    public static void sendStickyEvent(FollowUserEvent followUserEvent){
        EventBus.getDefault().postSticky(followUserEvent);
    }

    /**
     * Posted sticky so screens created after login still receive it when they register.
     */
    public static void sendStickyEvent(LoginEvent event){
        EventBus.getDefault().postSticky(event);
    }

    /**
     * Plain post: a video status change reaches only currently registered subscribers and nothing
     * is cached.
     */
    public static void sendEvent(VideoStatusEvent videoEvent){
        EventBus.getDefault().post(videoEvent);
    }

    public static void sendStickyEvent(ShareEvent shareEvent){
        EventBus.getDefault().postSticky(shareEvent);
    }

    public static void sendEvent(PlanetPageRefreshEvent planetPageRefreshEvent){
        EventBus.getDefault().post(planetPageRefreshEvent);
    }
    /**
     * 定义事件code常量
     */
    public static final class EventCode {
        public static final int A = 1118481;
        public static final int B = 2236962;
        public static final int C = 3355443;
        public static final int D = 4473924;
        public static final int E = 5592405;
    }
}
