/*
 * Empty Serializable base that most of the beans extend.
 */
package com.weltetro.petplanet.beans;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
