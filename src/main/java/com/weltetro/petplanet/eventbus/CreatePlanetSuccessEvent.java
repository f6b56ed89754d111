/*
 * Empty marker event posted non-sticky through EventBusUtils after planet creation.
 */
package com.weltetro.petplanet.eventbus;

public class CreatePlanetSuccessEvent {
}
