// Stand-in for ShareSDK's Platform: only a type here; the OnekeyShare stand-in shares through
// Android's own share sheet and names no platform.
package cn.sharesdk.framework;

public class Platform {
}
