/*
 * Declares an empty Serializable class with no fields or methods.
 */
package com.kk.user.presentation.store.model;

import java.io.Serializable;

public class TabsEntity implements Serializable {
}
