/*
 * Stand-in for the JPush SDK: JPluginPlatformInterface, the vendor-push plugin handle (the app only declares a
 * field of this type).
 */
package cn.jpush.android.api;

public class JPluginPlatformInterface {
}
