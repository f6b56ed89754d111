/*
 * A RequestBean subclass that adds no fields of its own.
 */
package com.weltetro.petplanet.beans;

public class NoRequestBean extends RequestBean {
}
