/*
 * Event payload carrying a failure message string, assigned once by the constructor.
 */
package cn.evmerix.aishangyichu.eventbus;

/**
 * 云同步失败
 */
public class SyncFailedEvent {
    public String msg;

    public SyncFailedEvent(String msg) {
        this.msg = msg;
    }
}
