// Stand-in for an obfuscated Firebase in-app-messaging internal (r9.i_2): the kinds of logged events.
package r9;

public enum i_2 {
    IMPRESSION_EVENT_TYPE,
    CLICK_EVENT_TYPE
}
