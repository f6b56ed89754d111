/*
 * Empty marker event with no payload, posted non-sticky through EventBusUtils.
 */
package com.weltetro.petplanet.eventbus;

public class PetFoodChangedEvent {//宠物食物变化

}
