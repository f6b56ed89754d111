/*
 * Empty marker event with no data, posted non-sticky through EventBusUtils.
 */
package com.weltetro.petplanet.eventbus;

public class PlanetPageRefreshEvent {
}
