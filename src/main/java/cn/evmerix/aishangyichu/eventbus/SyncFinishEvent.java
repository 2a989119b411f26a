/*
 * Event payload carrying a completion message string, assigned once by the constructor.
 */
package cn.evmerix.aishangyichu.eventbus;

/**
 * 云同步完成
 */
public class SyncFinishEvent {
    public String msg;

    public SyncFinishEvent(String msg) {
        this.msg = msg;
    }
}
