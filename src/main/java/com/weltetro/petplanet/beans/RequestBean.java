/*
 * Empty BaseBean subclass that NoRequestBean extends, adding no fields.
 */
package com.weltetro.petplanet.beans;

public class RequestBean extends BaseBean {
}
