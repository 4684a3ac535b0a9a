/*
 * Empty class with no members or behaviour.
 */
package com.kk.user.widget.kkmain.handler;

public class Placeholder {
}
