/*
 * Empty presenter base class with no fields or methods.
 */
package com.weltetro.petplanet.base;

public class BasePresenter {

}
