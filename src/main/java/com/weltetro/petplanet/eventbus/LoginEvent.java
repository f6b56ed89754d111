/*
 * Empty marker event posted sticky, so subscribers registering later still receive it.
 */
package com.weltetro.petplanet.eventbus;

public class LoginEvent {

}
