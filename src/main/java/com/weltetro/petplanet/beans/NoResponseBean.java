/*
 * A BaseBean subclass that declares no fields of its own.
 */
package com.weltetro.petplanet.beans;

public class NoResponseBean extends BaseBean {
}
