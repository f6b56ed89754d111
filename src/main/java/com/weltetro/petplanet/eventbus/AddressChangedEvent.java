/*
 * Empty marker event posted non-sticky through EventBusUtils for address changes.
 */
package com.weltetro.petplanet.eventbus;

public class AddressChangedEvent {
}
