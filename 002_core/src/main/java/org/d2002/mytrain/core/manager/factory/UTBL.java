/*
 * Declares an empty public class with no fields or methods.
 */
package org.d2002.mytrain.core.manager.factory;

public class UTBL {

}
