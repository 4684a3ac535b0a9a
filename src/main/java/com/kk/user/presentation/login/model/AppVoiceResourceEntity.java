/*
 * Serializable entity with no fields or methods of its own.
 */
package com.kk.user.presentation.login.model;

import java.io.Serializable;

public class AppVoiceResourceEntity implements Serializable {
}
