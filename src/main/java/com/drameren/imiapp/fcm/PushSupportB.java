/*
 * Empty abstract class; it declares no fields, constructors or methods.
 */
package com.drameren.imiapp.fcm;

public abstract class PushSupportB {
}
